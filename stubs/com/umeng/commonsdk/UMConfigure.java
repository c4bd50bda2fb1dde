// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk.UMConfigure): keeps the settings; no
// data leaves the device, and full init waits for the user's privacy consent.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static String appKey;
    private static String channel;
    private static boolean policyGranted;
    private static boolean initialized;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = policyGranted;
    }
}
