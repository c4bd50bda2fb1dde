/*
 * WebView with JavaScript turned on from construction; setOnPageFinishedListener installs a client
 * that runs the given callback after each page finishes loading.
 */
package com.obdenex.record.diy.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** WebView of PrivacyActivity: runs the pages' scripts and reports each finished page. */
@SuppressLint("SetJavaScriptEnabled")
class PageWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
    }

    fun setOnPageFinishedListener(listener: () -> Unit) {
        // Each call replaces the whole WebViewClient, so only the most recently set listener is
        // called.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) = listener()
        }
    }
}
