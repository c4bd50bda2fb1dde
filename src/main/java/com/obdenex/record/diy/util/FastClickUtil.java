/*
 * Reports whether this call comes within 200 ms of the previous one; every call resets the
 * reference time, throttled or not.
 */
package com.obdenex.record.diy.util;

public class FastClickUtil {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long l=time-lastClickTime;
        boolean flag = l <= 200;
        lastClickTime = time;
        return flag;
    }
}
