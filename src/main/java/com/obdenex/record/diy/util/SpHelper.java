/*
 * Wraps one named SharedPreferences file opened in private mode, fetching it from the context on
 * every call instead of holding it. Each getter returns the caller's default when the key is
 * absent. Each setter opens an editor, writes one value and calls apply, which updates memory at
 * once and writes to disk in the background, so a read right after a write sees the new value.
 */
package com.obdenex.record.diy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sp帮助类
 * Sp的get set方法
 */

public class SpHelper {

    private final Context context;
    private final String spName;

    public SpHelper(Context context, String spName) {
        this.context = context;
        this.spName = spName;
    }

    private SharedPreferences.Editor edit2() {
        return prefs().edit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public int getInt2(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLong2(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public String getString2(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putInt2(String key, int value) {
        edit2().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        edit2().putLong(key, value).apply();
    }

    public void putString2(String key, String value) {
        edit2().putString(key, value).apply();
    }

    public void putBoolean2(String key, boolean value) {
        edit2().putBoolean(key, value).apply();
    }

}
