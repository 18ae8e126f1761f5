/*
 * Reads fields from an 18-character ID number at fixed positions, and counts whole days from a
 * yyyy-MM-dd date to today.
 */
package com.tallanor.jklshopping.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class IdCardUtil {

    public static String getBirthDate(String idNumber) {
        // Indices 6 to 13 hold yyyyMMdd, so 19900101 there gives 1990-01-01; input shorter than 14
        // chars throws.
        String bYear = idNumber.substring(6, 10);
        String bMonth = idNumber.substring(10, 12);
        String bDay = idNumber.substring(12, 14);
        return bYear + "-" + bMonth + "-" + bDay;
    }

    public static boolean isMale(String idNumber) {
        // Only the 17th character is read: an odd digit means male, and a non-digit throws
        // NumberFormatException.
        int genderNum = Integer.parseInt(idNumber.substring(16, 17));
        return genderNum % 2 == 1;
    }

    /**
     *
     * @param targetDate yyyy-MM-dd
     */
    public static long daysSince(String targetDate) {
        long days = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            Date today = calendar.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = dateFormat.format(today);
            long target = parseDateMillis(targetDate);
            long current = parseDateMillis(currentDate);
            // Both dates are midnight instants. Integer division drops any partial day, so a gap
            // one hour short of a day gives 0. A future date gives a negative count.
            days = (current - target) / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
        }
        return days;
    }

    private static Long parseDateMillis(String dateStr) {
        Calendar calendar = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(dateStr);
            // Giving the instant to a GMT+08:00 calendar leaves it unchanged, so the result is the
            // millis from the default-zone parse.
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            calendar.setTime(date);
        } catch (ParseException e) {
            Global.warn("日期解析异常");
        }
        // After a parse error, calendar is still null and this throws NullPointerException, which
        // daysSince turns into 0.
        return calendar.getTime().getTime();
    }
}
