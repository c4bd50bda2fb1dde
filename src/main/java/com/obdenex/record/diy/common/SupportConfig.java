package com.obdenex.record.diy.common;

import android.text.TextUtils;

import com.obdenex.record.diy.App;
import com.obdenex.record.diy.R;

/**
 * Process-wide support settings: the Umeng key (replaced by the remote ad config when it sends
 * one) and the customer service QQ shown on the about page once loaded.
 */
public class SupportConfig {

    public static String appKey = "YOUR_UMENG_APP_KEY";
    public static boolean needInit = true;
    public static boolean loaded = false;
    public static String supportQq = "";

    public static void init() {
        supportQq = App.getInstance().getString(R.string.support_qq);
        loaded = !TextUtils.isEmpty(supportQq);
        needInit = false;
    }
}
