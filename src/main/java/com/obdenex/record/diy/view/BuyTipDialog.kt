/*
 * A purchase confirmation dialog, three quarters of the screen wide, that outside taps and the
 * back key cannot dismiss. It shows a text line whose agreement title is a red link to the privacy
 * page. The cancel button only dismisses; the open button calls the listener's doBuy, then
 * dismisses. showDialog builds and shows one in a single call.
 */
package com.obdenex.record.diy.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.PrivacyActivity
import com.blankj.utilcode.util.SpanUtils
import kotlinx.android.synthetic.main.dialog_buy_tip.*

class BuyTipDialog(context: Context, private val mListener: TipListener?) : Dialog(context, R.style.Custom_Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_buy_tip)

        setWidth()
        setCanceledOnTouchOutside(false)
        // With cancelling turned off, only the two buttons can close the dialog.
        setCancelable(false)
        initEvent()
    }

    private fun initEvent() {
        setProtocolStyle()

        tvCancel.setOnClickListener {
            dismiss()
        }
        tvOpenVip.setOnClickListener {
            // If mListener is null, this button only dismisses the dialog.
            mListener?.doBuy()
            dismiss()
        }
    }

    private fun setProtocolStyle() {
        //我已阅读并同意《购买协议》
        val spanUtils = SpanUtils()
        spanUtils.append("我已阅读并同意")
        // SpanUtils applies the color and click span that follow to this last appended segment
        // only.
        spanUtils.append("《购买协议》")
        spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_red))
        spanUtils.setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PrivacyActivity.start(getContext(), 2)
                    }

                    // Overrides the default link style, keeping the red color and removing the
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(getContext(), R.color.text_red)
                        ds.isUnderlineText = false
                    }
                })
        tvContent.text = spanUtils.create()
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the press background.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT
    }

    private fun setWidth() {
        val manger = window?.windowManager
        val display = manger?.defaultDisplay
        val params = window?.attributes
        val point = Point()
        display?.getSize(point)
        // Example: a screen 1080 px wide gives a dialog 810 px wide.
        params?.width = (point.x * 0.75).toInt()
        window?.attributes = params
    }

    interface TipListener {
        fun doBuy()
    }

    companion object {
        fun showDialog(context: Context, listener: TipListener?) {
            val dialog = BuyTipDialog(context, listener)
            dialog.show()
        }
    }
}
