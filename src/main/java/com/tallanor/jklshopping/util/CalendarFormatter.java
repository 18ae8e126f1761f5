package com.tallanor.jklshopping.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarFormatter {

    /**
     * Builds a new SimpleDateFormat on each call. An invalid pattern throws
     * IllegalArgumentException.
     */
    public static String format2(Calendar date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date.getTime());
    }
}
