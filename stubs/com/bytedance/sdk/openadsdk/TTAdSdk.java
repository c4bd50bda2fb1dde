// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): SDK entry; init and start succeed, ads never fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;
    private static TTAdManager manager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        manager = new TTAdManager();
        return true;
    }

    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "TTAdSdk.init was not called");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    /** Takes the new personalisation data into the running config. */
    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null) config.data = adConfig.data;
    }
}
