/*
 * Suppresses repeated actions: checkThrottled returns true when the same key fires again within
 * the interval since the last accepted call; otherwise it records this call as the last accepted
 * one.
 */
package com.obdenex.record.diy.util;

public class ThrottleUtil {
    private static long lastTime = 0;
    private static long intervalMs = 600L;
    private static int lastKey = -1;

    public static boolean isThrottled() {
        return checkThrottled(-1, intervalMs);
    }

    public static boolean checkThrottled(int key, long intervalMs) {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastTime;
        // A clock that moved backwards gives a negative diff; that call is allowed but not
        // recorded.
        if (diff < 0) {
            return false;
        }
        // The lastTime > 0 check lets the very first call through, even though key -1 matches the
        // initial lastKey.
        if (lastKey == key && lastTime > 0 && diff < intervalMs) {
            return true;
        }
        lastTime = currentTime;
        lastKey = key;
        return false;
    }
}
