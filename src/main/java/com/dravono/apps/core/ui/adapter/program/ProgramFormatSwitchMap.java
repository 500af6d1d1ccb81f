/*
 * Assigns each constant of two format enums a case number from 1 to 5, keyed by the constant's
 * ordinal, so that code can branch on a small integer instead of on the enum. The two arrays
 * number the same formats differently: ROUNDTABLE is 1 in the first array and 5 in the second, and
 * LIVE_STREAM is 5 in the first and 1 in the second. Any constant without a line in the static
 * block keeps Java's default value of 0.
 */
package com.dravono.apps.core.ui.adapter.program;

import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum;

public final class ProgramFormatSwitchMap {
    public static final int[] $SwitchMap$com$dravono$apps$android$coreapi$type$Core_PlanningFormatEnum = new int[Core_PlanningFormatEnum.values().length];
    /**
     * Filled in the static block, after the first array's entries are set, and sized to the number
     * of ProgramFormat constants.
     */
    public static final int[] $SwitchMap$com$dravono$apps$core$ui$adapter$program$ProgramFormat;

    static {
        $SwitchMap$com$dravono$apps$android$coreapi$type$Core_PlanningFormatEnum[Core_PlanningFormatEnum.ROUNDTABLE.ordinal()] = 1;
        $SwitchMap$com$dravono$apps$android$coreapi$type$Core_PlanningFormatEnum[Core_PlanningFormatEnum.PRE_RECORDED.ordinal()] = 2;
        $SwitchMap$com$dravono$apps$android$coreapi$type$Core_PlanningFormatEnum[Core_PlanningFormatEnum.PHYSICAL.ordinal()] = 3;
        $SwitchMap$com$dravono$apps$android$coreapi$type$Core_PlanningFormatEnum[Core_PlanningFormatEnum.ON_DEMAND.ordinal()] = 4;
        $SwitchMap$com$dravono$apps$android$coreapi$type$Core_PlanningFormatEnum[Core_PlanningFormatEnum.LIVE_STREAM.ordinal()] = 5;
        $SwitchMap$com$dravono$apps$core$ui$adapter$program$ProgramFormat = new int[ProgramFormat.values().length];
        $SwitchMap$com$dravono$apps$core$ui$adapter$program$ProgramFormat[ProgramFormat.LIVE_STREAM.ordinal()] = 1;
        $SwitchMap$com$dravono$apps$core$ui$adapter$program$ProgramFormat[ProgramFormat.PRE_RECORDED.ordinal()] = 2;
        $SwitchMap$com$dravono$apps$core$ui$adapter$program$ProgramFormat[ProgramFormat.PHYSICAL.ordinal()] = 3;
        $SwitchMap$com$dravono$apps$core$ui$adapter$program$ProgramFormat[ProgramFormat.ON_DEMAND.ordinal()] = 4;
        $SwitchMap$com$dravono$apps$core$ui$adapter$program$ProgramFormat[ProgramFormat.ROUNDTABLE.ordinal()] = 5;
    }
}
