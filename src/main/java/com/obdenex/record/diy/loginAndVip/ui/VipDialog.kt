/*
 * Two-choice dialog whose buttons each dismiss it first and then call the listener.
 * setCancelable(false) blocks back presses and outside taps, so one of the two buttons is the way
 * out.
 */
package com.obdenex.record.diy.loginAndVip.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.obdenex.record.diy.R

/** Asked when a non-VIP leaves the VIP centre: keep buying (doBuy) or leave (doClose). */
class VipDialog(context: Context, private val listener: VipDialogListener?) : Dialog(context, R.style.custom_dialog) {

    interface VipDialogListener {
        fun doClose()
        fun doBuy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip)
        setCancelable(false)
        findViewById<TextView>(R.id.tvBuy).setOnClickListener {
            dismiss()
            // The listener may be null; then the button only dismisses the dialog.
            listener?.doBuy()
        }
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            dismiss()
            listener?.doClose()
        }
    }

    companion object {
        /**
         * Builds and shows a new dialog on each call, so calling it twice stacks two dialogs.
         */
        fun show(context: Context, listener: VipDialogListener?) {
            VipDialog(context, listener).show()
        }
    }
}
