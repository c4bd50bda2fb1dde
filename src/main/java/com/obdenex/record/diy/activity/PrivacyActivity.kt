/*
 * Shows legal and information pages in a WebView, selected by the "type" extra. Types 0 and 3 ask
 * the server for a page URL; other known types load bundled asset pages, and any other value,
 * including 1, loads the user agreement. If a server request fails or returns a non-200 code,
 * loadFailed is set and a bundled fallback page loads. The page-finished listener then pushes
 * device and app details into the page through JavaScript: for type 0 only after such a failure,
 * for every other type on each finished load. Back presses step through WebView history before the
 * activity closes.
 */
package com.obdenex.record.diy.activity

import android.content.Context
import android.os.Build
import android.view.KeyEvent
import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.AdSdkHelper
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.common.ApiPaths
import com.obdenex.record.diy.loginAndVip.model.ChannelIdConfig
import com.obdenex.record.diy.loginAndVip.model.PolicyInfoModel
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class PrivacyActivity : BaseActivity() {
    /**页面类型：0为隐私政策，1为用户协议*/
    private var pageType = 0
    /**是否加载失败*/
    private var loadFailed = false

    companion object {

        /**
         * 打开隐私政策/协议页面
         * @param context 上下文
         * @param type 页面类型：0为隐私政策，1为用户协议
         */
        @JvmStatic
        fun start(context: Context?, type: Int) {
            // A null context returns without doing anything.
            context ?: return
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }

    override fun getLayoutId() = R.layout.activity_privacy

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            handleBackPressed()
        }
        // A missing extra gives 0, the privacy-policy page.
        pageType = intent.getIntExtra("type", 0)
        webView.settings.defaultTextEncodingName = "UTF-8"
        // Registered before any load starts, so the first finished page is caught; for type 0 the
        // server page is left untouched and only the fallback is injected.
        webView.setOnPageFinishedListener {
            if (pageType == 0) {
                if (loadFailed) {
                    injectPageData()
                }
            } else {
                injectPageData()
            }
        }
        // Consumes a back key-down only when the WebView has history; returning false leaves every
        // other key to the activity.
        webView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键
                    if (webView.canGoBack()) { //表示按返回键时的操作
                        webView.goBack() //后退
                        return@setOnKeyListener true //已处理
                    }
                }
            }
            false
        }
        when (pageType) {
            0 -> {
                topBar.setTitle("隐私政策")
                loadPolicyInfo()

            }
            2 -> {
                topBar.setTitle("购买须知")
                webView.loadUrl("file:///android_asset/vip.html")
            }
            3 -> {
                topBar.setTitle("第三方信息共享清单")
                loadPolicyInfo()
            }
            4 -> {
                topBar.setTitle("用户资料信息")
                webView.loadUrl("file:///android_asset/policy_user_info.html")
            }
            5 -> {
                topBar.setTitle("用户身份信息")
                webView.loadUrl("file:///android_asset/policy_user_id_card_info.html")
            }
            6 -> {
                topBar.setTitle("用户服务内容信息")
                webView.loadUrl("file:///android_asset/policy_user_service_info.html")
            }
            7 -> {
                topBar.setTitle("设备信息")
                webView.loadUrl("file:///android_asset/policy_user_device_info.html")
            }
            else -> {
                topBar.setTitle("用户协议")
                webView.loadUrl("file:///android_asset/user_agreement.html")
            }
        }
    }

    /**
     * Shared by the top-bar back button; it closes the activity only once WebView history is
     * exhausted.
     */
    override fun handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.handleBackPressed()
        }
    }

    private fun loadPolicyInfo() {
        showLoadingWithMessage("加载中...")
        // Type 3 uses the SDK-information endpoint; every other caller, in practice type 0, uses
        // the policy endpoint.
        val url = if (pageType == 3) {
            RxHttp.postForm("api/getPrivateSdkInfo")
        } else {
            RxHttp.postForm("api/getPolicyInfo")
        }
        val res = url.add("umengid", "com.obdenex.record.diy")
            .add("channelId", ChannelIdConfig.getValue())
            .asParser(object : SimpleParser<PolicyInfoModel>() {})
            .to(RxLife.to(this))
        res.subscribe(Consumer<PolicyInfoModel> {
            dismissLoadingDialog()
            println("onNext: $it")
            if (it.code == 200) {
                // The base URL and the returned path are joined without a separator, so one of
                // them must supply the slash.
                webView.loadUrl(ApiPaths.baseUrl + it.obj.pageUrl)
            } else {
                // Set before the fallback load so that the page-finished listener sees it and
                // injects data into the fallback page.
                loadFailed = true
                loadFallbackPage()
            }
        }, Consumer<Throwable> {
            dismissLoadingDialog()
            // Same order as the non-200 branch: the flag is set before the fallback page starts
            // loading.
            loadFailed = true
            it.printStackTrace()
            println("onError: ${Unit}")
            loadFallbackPage()
        })
    }

    /**
     * 接口异常的情况下加载默认页面
     */
    private fun loadFallbackPage() {
        // The fallback matches the requested content: the SDK list for type 3, the bundled privacy
        // policy otherwise.
        if (pageType == 3) {
            webView.loadUrl("file:///android_asset/policy_sdk_list.html")
        } else {
            webView.loadUrl("file:///android_asset/privacy_policy.html")
        }
    }

    /**
     * 向页面注入数据
     */
    private fun injectPageData() {
        // Each call invokes a function defined by the loaded page, with the value placed inside
        // single quotes in the script text; the result callbacks are empty.
        webView.evaluateJavascript("setOSVersion('${Build.VERSION.RELEASE}')") { }
        webView.evaluateJavascript("setAppVersion('2.8.2')") { }
        webView.evaluateJavascript("setPhoneModel('${Build.MODEL}')") { }
        webView.evaluateJavascript("setPhoneBrand('${Build.BRAND}')") { }
        webView.evaluateJavascript("setSDKVersion('${Build.VERSION.SDK_INT}')") { }
        webView.evaluateJavascript("setCompany('${getString(R.string.app_company)}')") { }
        webView.evaluateJavascript("textModify('${getString(R.string.app_name)}')") { }
        webView.evaluateJavascript("setVipContent('戒烟助手、抽烟统计、切换香烟、100%纯净无广告')") { }
        // The personalised-advertising notice is added only for channels that AdSdkHelper reports
        // as restricted.
        if (AdSdkHelper.isRestrictedChannel()) {
            webView.evaluateJavascript("setNotice('6.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')"){}
        }
        // The contact line is added only when the build's channel string resource equals "xiaomi".
        if ("xiaomi" == getString(R.string.channel)) {
            webView.evaluateJavascript("setQQ('或者添加QQ：12345678与我们取得联系。')"){}
        }
    }
}
