package com.dravono.apps.core.ui.utils;

import android.content.Context;
import android.text.format.DateFormat;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.ZonedDateTime;

import java.util.Date;

public final class DateTimeFormatter {
    private DateTimeFormatter() {
    }

    /**
     * Date and time in the device's date and time formats (12 or 24 hours) and in its time zone.
     */
    public static final String format(ZonedDateTime time, Context context) {
        Date date = DateTimeUtils.toDate(time.toInstant());
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
