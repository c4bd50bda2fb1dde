package com.obdenex.record.diy.ad;

import com.obdenex.record.diy.App;
import com.obdenex.record.diy.R;

/**
 * Holds ad settings in static fields shared by the whole process.
 */
public class AdConfig {
    /**
     * Style 5 suppresses the banner in BannerAdActivity.
     */
    public static int adStyle = 1;  // ad style
    private static String appId = "YOUR_AD_APP_ID";
    public static boolean isHuaweiChannel() {
        // Exact, case-sensitive match on the app_channel string resource.
        return "huawei".equals(App.getInstance().getString(R.string.app_channel));
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    /**
     * Read at every banner request, so setBannerCodeId affects only later requests.
     */
    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    private static String splashCodeId = "YOUR_FEED_CODE_ID";    // splash ad slot id
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";  // banner ad slot id

    /**
     * When true, LauncherActivity asks the server for the ad ids before starting the ad SDK.
     */
    public static boolean remoteConfigEnabled = true;

    /**
     * adEnabled and adShowing are checked before every banner request.
     */
    public static boolean adEnabled = true  // ad switch
            , adShowing = false // whether an ad is currently showing
            , adSwitchOn = true;
    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }
    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    public static void setAppId(String appId) {
        AdConfig.appId = appId;
    }
    public static String getAppId() {
        return appId;
    }

    public static void setProcessName(String currentProcessName) {
    }

    public static void setChannelName(String channelName) {
        
    }
}
