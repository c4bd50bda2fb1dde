package com.obdenex.record.diy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date helpers. Days are "yyyy-MM-dd"; the statistics screen shows a day as "yyyy年M月d日".
 */
public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String LABEL = "yyyy年M月d日";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar parse(String text, String pattern) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
            return c;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static int year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** One-based month. */
    public static int month() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int day() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Year when true, one-based month when false. */
    public static int getYearOrMonth(boolean isYear) {
        return isYear ? year() : month();
    }

    public static int getDay() {
        return day();
    }

    public static String today() {
        return format(new Date(), DAY);
    }

    public static String getCurrentDate() {
        return today();
    }

    public static String getCurrentTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** The day n days after a "yyyy-MM-dd" date, in the same form. */
    public static String addDays(String date, int n) {
        Calendar c = parse(date, DAY);
        if (c == null) return date;
        c.add(Calendar.DAY_OF_MONTH, n);
        return format(c.getTime(), DAY);
    }

    /** Whole days from start to end, both "yyyy-MM-dd"; negative when end is earlier. */
    public static int daysBetween(String start, String end) {
        Calendar a = parse(start, DAY), b = parse(end, DAY);
        if (a == null || b == null) return 0;
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0);
    }

    /** "今日", "昨日" or "M月d日" for a shown "yyyy年M月d日" date. */
    public static String periodLabel(String label) {
        Calendar c = parse(label, LABEL);
        if (c == null) return "";
        Calendar today = startOfToday();
        if (c.equals(today)) return "今日";
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (c.equals(today)) return "昨日";
        return format(c.getTime(), "M月d日");
    }

    public static String previousDay(String label) {
        Calendar c = parse(label, LABEL);
        if (c == null) return label;
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format(c.getTime(), LABEL);
    }

    /** The following day; the same text when the shown day is today or later (no future days). */
    public static String nextDay(String label) {
        Calendar c = parse(label, LABEL);
        if (c == null || !c.before(startOfToday())) return label;
        c.add(Calendar.DAY_OF_MONTH, 1);
        return format(c.getTime(), LABEL);
    }

    /** Monday of the shown day's week, "yyyy-MM-dd". */
    public static String weekStart(String label) {
        Calendar c = parse(label, LABEL);
        if (c == null) return null;
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return format(c.getTime(), DAY);
    }

    /** Sunday of the shown day's week, "yyyy-MM-dd". */
    public static String weekEnd(String label) {
        String start = weekStart(label);
        return start == null ? null : addDays(start, 6);
    }

    /** First day of the shown day's month, "yyyy-MM-dd". */
    public static String monthStart(String label) {
        Calendar c = parse(label, LABEL);
        if (c == null) return null;
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c.getTime(), DAY);
    }

    /**
     * Days lived since a "yyyy-MM-dd" birth date ("day") and the weekends in them ("week").
     * Empty when the date cannot be read.
     */
    public static Map<String, Integer> calcDaysAndWeeks(String birth) {
        Map<String, Integer> map = new HashMap<>();
        Calendar c = parse(birth, DAY);
        if (c == null) return map;
        int days = daysBetween(format(c.getTime(), DAY), today());
        map.put("day", days);
        map.put("week", days / 7);
        return map;
    }
}
