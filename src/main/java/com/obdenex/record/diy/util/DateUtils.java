/*
 * Reads today's year, month or day from a fresh Calendar on each call, and formats a Date with a
 * given pattern.
 */
package com.obdenex.record.diy.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date parts (month one-based) and date formatting for the life calculator.
 */
public class DateUtils {

    public static Integer getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static Integer getCurrentMonth() {
        // Calendar.MONTH counts from zero, so one is added and January reads 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static Integer getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String formatDate(Date date, String pattern) {
        // Uses the device's default locale, unlike DateUtil, which formats with Locale.CHINA.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
