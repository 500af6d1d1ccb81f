/*
 * Five program formats, with conversions to and from the API's Core_PlanningFormatEnum. Each
 * conversion looks up a constant's ordinal in an array of ProgramFormatSwitchMap and switches on
 * the case number found there, so that array decides which constants pair up. A number with no
 * case throws NoWhenBranchMatchedException.
 */
package com.dravono.apps.core.ui.adapter.program;

import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum;

import kotlin.NoWhenBranchMatchedException;

public enum ProgramFormat {
    LIVE_STREAM,
    PRE_RECORDED,
    PHYSICAL,
    ON_DEMAND,
    ROUNDTABLE;

    public static final ProgramFormat from(Core_PlanningFormatEnum format) {
        // A null format throws NullPointerException at ordinal(), before any lookup.
        switch (ProgramFormatSwitchMap.$SwitchMap$com$dravono$apps$android$coreapi$type$Core_PlanningFormatEnum[format.ordinal()]) {
            case 1:
                return ROUNDTABLE;
            case 2:
                return PRE_RECORDED;
            case 3:
                return PHYSICAL;
            case 4:
                return ON_DEMAND;
            case 5:
                return LIVE_STREAM;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Core_PlanningFormatEnum toCore() {
        // Indexes the second array with this constant's own ordinal.
        switch (ProgramFormatSwitchMap.$SwitchMap$com$dravono$apps$core$ui$adapter$program$ProgramFormat[ordinal()]) {
            case 1:
                return Core_PlanningFormatEnum.LIVE_STREAM;
            case 2:
                return Core_PlanningFormatEnum.PRE_RECORDED;
            case 3:
                return Core_PlanningFormatEnum.PHYSICAL;
            case 4:
                return Core_PlanningFormatEnum.ON_DEMAND;
            case 5:
                return Core_PlanningFormatEnum.ROUNDTABLE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
