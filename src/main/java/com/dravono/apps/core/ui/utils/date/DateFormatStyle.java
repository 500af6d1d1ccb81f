package com.dravono.apps.core.ui.utils.date;

/**
 * Each style is a skeleton for DateFormat.getBestDateTimePattern, so the fields come in the
 * locale's order.
 */
public enum DateFormatStyle {
    DATE_FULL_YEAR("ddMMyyyy");

    private final String skeleton;

    DateFormatStyle(String skeleton) {
        this.skeleton = skeleton;
    }

    public final String getSkeleton() {
        return this.skeleton;
    }
}
