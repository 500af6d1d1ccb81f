/*
 * Five format constants; declaration order fixes each one's ordinal.
 */
package com.dravono.apps.android.coreapi.type

enum class Core_PlanningFormatEnum {
    ROUNDTABLE,
    PRE_RECORDED,
    PHYSICAL,
    ON_DEMAND,
    LIVE_STREAM
}
