/*
 * Centered confirmation popup with a cancel button and an action button, each debounced by
 * comparing the current time with that view's last stored click time. Callers attach an OnCallBack
 * through the chainable addOnCallBack before showing it. The action button dismisses the popup and
 * then invokes the callback, while cancel only dismisses.
 */
package com.obdenex.record.diy.view

import android.content.Context
import android.widget.Checkable
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.obdenex.record.diy.R
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime

class DeleteNoticeView@JvmOverloads constructor(context: Context) : CenterPopupView(context) {

    interface OnCallBack{
        fun call()
    }

    var onCallBack: OnCallBack? = null

    /**
     * Returns this so it can be chained; a later call replaces the earlier callback.
     */
    fun addOnCallBack(onCallBack: OnCallBack): DeleteNoticeView {
        this.onCallBack = onCallBack
        return this
    }


    override fun onCreate() {
        // Clicks within 200 ms of the previous one are ignored
        val cancel = findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the interval check. Example: last click at 1000 ms and now
            // 1150 ms gives 150, so the click is dropped; at 1250 ms it passes and becomes the new
            // baseline.
            if (currentTimeMillis - cancel.getLastClickTime() > 200 || cancel is Checkable) {
                cancel.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }

        val action = findViewById<TextView>(R.id.action)
        action.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - action.getLastClickTime() > 200 || action is Checkable) {
                action.setLastClickTime(currentTimeMillis)
                dismiss()
                onCallBack?.call()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.tips_delete_view
    }

}
