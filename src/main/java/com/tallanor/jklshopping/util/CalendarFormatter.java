/*
 * Formats a Calendar's instant as text with a SimpleDateFormat pattern, in the default time zone
 * and locale.
 */
package com.tallanor.jklshopping.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarFormatter {

    public static String format(Calendar date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date.getTime());
    }
}
