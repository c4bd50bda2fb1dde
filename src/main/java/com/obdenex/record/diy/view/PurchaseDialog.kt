/*
 * Shows a purchase dialog 80% of the screen wide that cannot be cancelled. Its buy and close
 * buttons report to an optional listener and then dismiss it. A tip line holds two clickable
 * spans: the first toggles the selected state of the buyNow view, and the second opens
 * PrivacyActivity with argument 2. onCreate sets the content view before initView and initEvent,
 * because both find their views with findViewById.
 */
package com.obdenex.record.diy.view

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.PrivacyActivity
import com.blankj.utilcode.util.SpanUtils

class PurchaseDialog(context: Context,private var  mListener: VipTipListener?) :Dialog(context,R.style.VipTipDialog) {
    companion object {
        fun showVipDialog(context: Context,listener:VipTipListener?) {
            val dialog =
                PurchaseDialog(
                    context,listener
                )
            dialog.show()
        }
    }
    private fun initEvent() {
        // qib2 maps to doBuy and qib1 to doClose.
        findViewById<QMUIAlphaImageButton>(R.id.qib2).setOnClickListener {
            mListener?.doBuy()
            dismiss()
        }
        findViewById<QMUIAlphaImageButton>(R.id.qib1).setOnClickListener {
            mListener?.doClose()
            dismiss()
        }
    }
    private fun initView(){
        val spanUtils = SpanUtils()
        spanUtils.append("请确保您已阅读并同意")
        spanUtils.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each tap flips the selected state, so taps alternate it.
                findViewById<TextView>(R.id.buyNow).isSelected = !findViewById<TextView>(R.id.buyNow).isSelected
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the color is set, so this span keeps ClickableSpan's default underline.
                ds.color = ContextCompat.getColor(context, R.color.purchase_agree_text)
            }
        })
        spanUtils.append("《购买协议》")
        spanUtils.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
               PrivacyActivity.Companion.start(context,2)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.purchase_agreement_link)
                // Unlike the first span, this link is shown without an underline.
                ds.isUnderlineText = false
            }
        })
        findViewById<TextView>(R.id.tv_tip).text = spanUtils.create()
        // Without LinkMovementMethod, taps would not reach the spans' onClick.
        findViewById<TextView>(R.id.tv_tip).movementMethod = LinkMovementMethod.getInstance()
        // A highlight color of 0 is fully transparent, so a tapped span shows no highlight.
        findViewById<TextView>(R.id.tv_tip).highlightColor = 0

    }

    private fun setWidth() {
        val dm = window?.windowManager?.defaultDisplay
        val params = window?.attributes
        val size = Point()
        dm?.getSize(size)
        //指定宽度
        params?.width = (size.x * 0.8).toInt()
        // On a 1080-pixel-wide display the width becomes 864 pixels.
        window?.attributes = params
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_purchase)
        setWidth()
        //设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Both calls need the layout set just above; otherwise findViewById finds no views.
        initView()
        initEvent()

    }
    interface VipTipListener{
        fun doBuy():Unit
        fun doClose():Unit
    }
}
