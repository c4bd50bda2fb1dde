/*
 * Wraps the bytedance ad SDK. initAd runs a one-time init with a config built from AdConfig's app
 * id and the stored personal-ads preference, then starts the SDK, or reports success at once if
 * the SDK is already ready. The "isOpen" flag in the "ADNotice" preferences defaults to true and
 * drives the personal_ads_type value, both at init and when setAdOpen changes it at runtime.
 * isInitialized needs both the local flag and SDK readiness, and BannerAdManager checks it before
 * creating its ad loader.
 */
package com.obdenex.record.diy.ad;

import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.obdenex.record.diy.App;
import com.obdenex.record.diy.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkHelper {

    private static TTAdConfig buildAdConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .directDownloadNetworkType()
                .data(buildPersonalAdsJson(isAdOpen()))
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }

                })
                .build();
    }

    private static boolean initialized;//只第一次调用

    private static void initAdSdk(TTAdSdk.Callback callback) {
        // 确保只初始化一次
        if (!initialized) {
            // Stores the result of init, so a false return leaves initialized false and the next
            // initAd call tries init again; start is attempted in either case.
            initialized = TTAdSdk.init(App.getInstance(), buildAdConfig());
        }
        startAdSdk(callback);
    }


    private static void startAdSdk(TTAdSdk.Callback callback) {
        if (TTAdSdk.isSdkReady()) {
            if (callback != null) callback.success();
        } else {
            // The wrapper forwards success and failure only when the caller gave a callback; a
            // null callback still starts the SDK.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (callback != null) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if (callback != null) {
                        callback.fail(code, msg);
                    }
                }
            });
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }


    /**
     * Produces a one-element array; for example, enable=true gives
     * [{"name":"personal_ads_type","value":"1"}]. If a JSON exception occurs, it returns an empty
     * string.
     */
    private static String buildPersonalAdsJson(boolean enable) {
        try {
            JSONArray adParamArray = new JSONArray();
            JSONObject personalAdsParam = new JSONObject();
            personalAdsParam.put("name", "personal_ads_type");
            personalAdsParam.put("value", enable ? "1" : "0");
            adParamArray.put(personalAdsParam);
            return adParamArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAdOpen() {
        SharedPreferences preferences = App.getInstance().getSharedPreferences("ADNotice", 0);
        return preferences.getBoolean("isOpen", true);
    }

    public static void initAd(TTAdSdk.Callback callback) {
        initAdSdk(callback);
    }

    public static boolean isInitialized() {
        return initialized && TTAdSdk.isSdkReady();
    }


    /**
     * Returns a boxed Boolean that is true only for the vivo, xiaomi and baidu channel strings.
     */
    public static Boolean isRestrictedChannel() {
        String appChannel = App.getInstance().getString(R.string.app_channel);
        return "vivo".equals(appChannel) ||
                "xiaomi".equals(appChannel) ||
                "baidu".equals(appChannel);
    }

    public static void setAdOpen(boolean open) {
        SharedPreferences preferences = App.getInstance().getSharedPreferences("ADNotice", 0);
        preferences.edit().putBoolean("isOpen", open).apply();
        // Pushes only the new personal-ads data to the running SDK, so the change applies without
        // a re-init. The preference written above keeps the choice for the next buildAdConfig.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsJson(open)).build());
    }
}
