/*
 * Plain mutable holder for the ad configuration answer. Every field defaults to 0 or an empty
 * string, except umengId, which may be null.
 */
package com.obdenex.record.diy.loginAndVip.model

/** Answer of api/queryAdIdByPackage: ad ids, the per-channel versions that hide ads, switches. */
class AdConfigModel {
    var code: Int = 0
    var status: Int = 0
    var adAppId: String = ""
    var splashCodeId: String = ""
    var videoCodeId: String = ""
    var dialogCodeId: String = ""
    var bannerCodeId: String = ""
    var tencent: String = ""
    var huawei: String = ""
    var xiaomi: String = ""
    var vivo: String = ""
    var oppo: String = ""
    var honor: String = ""
    var baidu: String = ""
    var three: String = ""
    var closeAd: Int = 0
    var vacationNormal: Int = 0
    var adGeneralMode: Int = 0
    /**
     * Without this, Kotlin names the Java getter of an is-prefixed property isShowSplashAd; here
     * Java callers use getIsShowSplashAd.
     */
    @get:JvmName("getIsShowSplashAd")
    var isShowSplashAd: Int = 0
    var umengId: String? = null
}
