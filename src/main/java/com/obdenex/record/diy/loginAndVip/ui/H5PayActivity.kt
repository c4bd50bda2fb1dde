package com.obdenex.record.diy.loginAndVip.ui

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.entity.WebAppInterface
import com.obdenex.record.diy.util.FuncSwitchUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Loads the H5 pay page of an order. The page may show a loading dialog through WebAppInterface
 * ("Android"); it is hidden once the page has finished loading. Leaving answers RESULT_OK, so the
 * caller asks the server for the VIP state again; the page itself never marks the user paid.
 */
class H5PayActivity : BaseActivity() {
    private lateinit var webAppInterface: WebAppInterface

    override fun getLayoutId(): Int = R.layout.activity_h5_pay

    override fun init() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.addLeftBackImageButton().setOnClickListener { handleBack() }
        topBar.setTitle(if (intent.getStringExtra("payType") == "alipay") "支付宝支付" else "微信支付")
        webAppInterface = WebAppInterface(this)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(webAppInterface, "Android")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                if (loadingShown) {
                    webAppInterface.hideLoadingDialog()
                    setLoadingShown(false)
                }
            }
        }
        // H5 pay checks the referer the order was registered with.
        val referer = FuncSwitchUtils.getPayReferer()
        webView.loadUrl(intent.getStringExtra("url") ?: "", if (referer.isEmpty()) emptyMap() else mapOf("Referer" to referer))
    }

    override fun handleBack() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private var loadingShown = false

        @JvmStatic
        fun setLoadingShown(shown: Boolean) {
            loadingShown = shown
        }

        fun newIntent(context: Context, url: String, payType: String): Intent =
            Intent(context, H5PayActivity::class.java).putExtra("url", url).putExtra("payType", payType)
    }
}
