/*
 * Modal VIP purchase prompt that ignores back presses and touches outside it. Each of its two
 * buttons notifies the optional listener and then dismisses the dialog. onCreate inflates the
 * layout, sizes the window and then binds the buttons, while showDialog builds and shows the
 * dialog in one call.
 */
package com.obdenex.record.diy.loginAndVip.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.widget.TextView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.obdenex.record.diy.R

class BuyVipDialog(context: Context, private var listener: BuyDialogListener?) :
    Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_buy_vip)
        resizeToScreenWidth()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindClickListeners()
        onContentReady()
    }

    private fun onContentReady() {}

    /**
     * Sets the dialog width to 80% of the display width, truncated, so a 1080 px display gives 864
     * px. Every step is null-safe, so a missing window keeps the default size.
     */
    private fun resizeToScreenWidth() {
        val window = window
        val windowManager = window?.getWindowManager()
        val defaultDisplay = windowManager?.getDefaultDisplay()
        val layoutParams = getWindow()?.getAttributes()
        val point = Point()
        defaultDisplay?.getSize(point)
        layoutParams?.width = (point.x * 0.8).toInt()
        getWindow()?.setAttributes(layoutParams)
    }

    private fun bindClickListeners() {
        findViewById<QMUIAlphaImageButton>(R.id.ivBuy).setOnClickListener {
            listener?.doBuy()
            dismiss()
        }
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            listener?.onClose()
            dismiss()
        }
    }

    /**
     * Both callbacks default to no-ops, so a listener overrides only the ones it needs. A null
     * listener makes both buttons just dismiss.
     */
    interface BuyDialogListener {
        fun doBuy() {}

        fun onClose() {}
    }

    companion object {
        fun showDialog(context: Context, listener: BuyDialogListener?) {
            BuyVipDialog(context, listener).show()
        }
    }
}
