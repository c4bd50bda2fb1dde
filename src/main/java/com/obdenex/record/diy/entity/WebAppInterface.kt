/*
 * Shows a non-cancelable loading dialog when page JavaScript asks for one and records that in
 * H5PayActivity. Kotlin code closes the dialog through hideLoadingDialog. Both post their work to
 * the UI thread, because JavaScript bridge calls arrive on a background thread.
 */
package com.obdenex.record.diy.entity

import android.content.Context
import android.webkit.JavascriptInterface
import com.obdenex.record.diy.loginAndVip.ui.H5PayActivity
import com.obdenex.record.diy.view.ProgressLoadingDialog
import org.jetbrains.anko.runOnUiThread

class WebAppInterface(val context: Context) {

    private var progressLoadingDialog: ProgressLoadingDialog? = null  // 将对话框对象声明为类的成员变量

    private fun showLoadingDialog(tipMessage: String = "加载中", isCancelable: Boolean = false) {
        context.runOnUiThread {
            // A dialog still showing is closed first, so hide always finds the only one.
            progressLoadingDialog?.dismiss()
            progressLoadingDialog = ProgressLoadingDialog(context, tipMessage, isCancelable)
            progressLoadingDialog?.show()
        }
    }

    /**
     * Leaves H5PayActivity's loading flag unchanged.
     */
    fun hideLoadingDialog() {
        context.runOnUiThread {
            progressLoadingDialog?.dismiss()
        }
    }

    /**
     * The flag is set at once, while the dialog appears only later, when the posted UI task runs.
     */
    @JavascriptInterface
    fun showH5Loading() {
        showLoadingDialog()
        H5PayActivity.setLoadingShown(true)  // 更新标志
    }

}
