/*
 * Non-cancelable dialog whose positive button, styled with backgroundRes, reports 1 to the event
 * lambda. Its content is built in init, so the views exist right after construction.
 */
package com.obdenex.record.diy.view

import android.app.Dialog
import android.content.Context
import android.widget.Checkable
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.obdenex.record.diy.R
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime

class VipExpireDialog(
    context: Context,
    backgroundRes: Int = R.drawable.bg_theme_shape,
    event: (Int) -> Unit = { println(it) },
) : Dialog(context, R.style.commDialog) {

    init {
        setContentView(R.layout.dialog_vip_expire)
        // The positive button does not dismiss the dialog itself, so event must close it when
        // needed.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<QMUIAlphaTextView>(R.id.tvPositive).setBackgroundResource(backgroundRes)
        // Clicks within 200 ms of the previous one are ignored
        val positive = findViewById<QMUIAlphaTextView>(R.id.tvPositive)
        positive.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes only when more than 200 ms have gone by; a gap of exactly 200 ms is
            // still dropped.
            if (currentTimeMillis - positive.getLastClickTime() > 200 || positive is Checkable) {
                positive.setLastClickTime(currentTimeMillis)
                event(1)
            }
        }
    }

}
