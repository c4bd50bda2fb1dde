/*
 * Loading dialog as wide as the screen that shows a tip text, with a default waiting message, and
 * can be cancelled only when isCancelable is true.
 */
package com.obdenex.record.diy.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.obdenex.record.diy.R

class ProgressLoadingDialog(
    var mContext: Context,
    private val tipsContent: String = "请稍后...",
    private val isCancelable: Boolean? = false,
) : Dialog(mContext, R.style.progress_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.progress_loading_view)
        // The width is set after setContentView.
        window?.attributes?.width = QMUIDisplayHelper.getScreenWidth(mContext)
        // A null isCancelable counts as false, so back presses and outside touches are ignored.
        setCanceledOnTouchOutside(isCancelable == true)
        setCancelable(isCancelable == true)
        findViewById<TextView>(R.id.tvTipsContent).text = tipsContent
    }
}
