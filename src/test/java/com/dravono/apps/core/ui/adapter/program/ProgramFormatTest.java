/*
 * Checks that ProgramFormat.from maps every generated Core_PlanningFormatEnum constant to a
 * ProgramFormat of the same name, and that toCore returns that very constant. A core constant
 * without a matching ProgramFormat therefore fails this test.
 */
package com.dravono.apps.core.ui.adapter.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramFormatTest {
    @Test
    public void mapsEveryCoreFormatToItsOwnNameAndBack() {
        for (Core_PlanningFormatEnum core : Core_PlanningFormatEnum.values()) {
            ProgramFormat format = ProgramFormat.from(core);
            assertEquals(core.name(), format.name());
            assertSame(core, format.toCore());
        }
    }
}
