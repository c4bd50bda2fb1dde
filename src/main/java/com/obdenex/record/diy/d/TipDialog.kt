/*
 * A dialog that shows a message and one button; the caller supplies the button's background, its
 * label and a callback. A press reports code 1 and the dialog itself to the callback. Nothing in
 * this class dismisses the dialog, so the callback has to close it. Presses go through
 * DebouncedClickListener, which reads and writes a last-click time for each view through the util
 * helpers.
 */
package com.obdenex.record.diy.d

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.obdenex.record.diy.R
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime

class TipDialog(context: Context, @DrawableRes private var backgroundRes: Int, private var tipContent: String, private var buttonText: String, private var event: (code: Int, dialog: Dialog)-> Unit) : Dialog(context, R.style.Theme_MyDialog){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip)
        // With back press and outside taps both disabled, the button's callback is the only way
        // out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.findViewById<TextView>(R.id.tvMsg).text = this.tipContent
        this.findViewById<QMUIAlphaTextView>(R.id.tvPositive).text = this.buttonText
        this.findViewById<QMUIAlphaTextView>(R.id.tvPositive).setBackgroundResource(this.backgroundRes)
        this.findViewById<QMUIAlphaTextView>(R.id.tvPositive).setOnClickListener(DebouncedClickListener( this.findViewById<QMUIAlphaTextView>(R.id.tvPositive), clickInterval = 200) {
            this.event.invoke(1, this)
        })
    }

    /**
     * Drops repeated presses that come within clickInterval milliseconds of the last accepted
     * press on the same view.
     */
    class DebouncedClickListener(
        private val targetView: View,
        private val clickInterval: Long = 200, // 间隔时间，默认200毫秒
        private val event: (view: View)-> Unit
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // 判断当前事件与上一次点击的事件是否大于设置的间隔
            // 如果大于或者 targetView 是一个 Checkable 的实例则执行点击事件，否则不执行
            if ((
                    currentTime - getLastClickTime(
                        targetView
                    ) > clickInterval
                    ) || targetView is Checkable
            ) {
                // The time is stored only on an accepted press, so ignored presses do not push the
                // window forward.
                setLastClickTime(targetView, currentTime)
                // The callback gets targetView, not the clicked view v.
                event.invoke(targetView)
            }
        }

    }
}
