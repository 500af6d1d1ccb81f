/*
 * Boots the application under Robolectric and checks its startup. The default app must leave no
 * declared field null. The signed-in variant, once its startup config fetch has landed and an
 * activity makes it visible, must show as online at the backend.
 */
package com.dravono.apps.android;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DravonoAppTest {

    @Test
    public void theManifestsAppStartsWithEveryFieldSet() throws IllegalAccessException {
        DravonoApp app = (DravonoApp) RuntimeEnvironment.getApplication();
        // Covers every declared field, private and static ones included; setAccessible is needed
        // to read the private ones, and a null value fails with the field's name as message.
        for (Field field : DravonoApp.class.getDeclaredFields()) {
            field.setAccessible(true);
            assertNotNull(field.getName(), field.get(app));
        }
    }

    @Test
    @Config(application = SignedInApp.class)
    public void aSignedInAppFetchesTheConfigAndIsOnlineWhileVisible() throws InterruptedException {
        SignedInApp app = (SignedInApp) RuntimeEnvironment.getApplication();
        app.awaitStarted();
        Robolectric.buildActivity(Activity.class).setup();
        SignedInApp.await(() -> SignedInApp.backend().isOnline(app.userId()));
    }
}
