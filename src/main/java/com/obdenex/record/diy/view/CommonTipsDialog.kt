/*
 * A general two-button prompt dialog. Its title, message, button labels, text colors and button
 * backgrounds come from constructor arguments that have defaults. onCreate inflates the layout,
 * sets the width to 75% of the screen, turns off cancelling and applies the values; each button
 * calls the listener, then dismisses. showDialog forwards its arguments to the constructor and
 * shows the dialog. Its listener parameter comes before rightBtnBgColor, so callers pass it by
 * name.
 */
package com.obdenex.record.diy.view

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.obdenex.record.diy.R
import kotlinx.android.synthetic.main.dialog_common_tips.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

/**
 * content and mListener have no defaults and must always be given; with named arguments, the rest
 * may be left out.
 */
class CommonTipsDialog(context: Context,
                       private val title: String = "提示",
                       private val content: String,
                       private val leftText: String = "取消",
                       @ColorRes
                       private val leftTextColor: Int = R.color.black,
                       @DrawableRes
                       private val leftBtnBgColor: Int = R.drawable.shape_red_15,
                       private val rightText: String = "确认",
                       @ColorRes
                       private val rightTextColor: Int = R.color.black,
                       @DrawableRes
                       private val rightBtnBgColor: Int = R.drawable.shape_gray_10,
                       private val mListener: TipListener?) : Dialog(context, R.style.Custom_Dialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_tips)

        setWidth()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initViewAndData()
    }

    private fun initViewAndData() {
        tvTitle.text = title

        tvContent.text = content

        tvLeftBtn.text = leftText
        // Color resource ids are resolved to color values here; the background values are drawable
        // resource ids, as their @DrawableRes annotations show.
        tvLeftBtn.textColor = ContextCompat.getColor(context, leftTextColor)
        tvLeftBtn.backgroundResource = leftBtnBgColor

        tvRightBtn.text = rightText
        tvRightBtn.textColor = ContextCompat.getColor(context, rightTextColor)
        tvRightBtn.backgroundResource = rightBtnBgColor

        tvLeftBtn.setOnClickListener {
            // The listener gets this dialog before it is dismissed; dismiss runs even when the
            // listener is null.
            mListener?.doLeftEvent(this)

            dismiss()
        }
        tvRightBtn.setOnClickListener {
            mListener?.doRightEvent(this)

            dismiss()
        }
    }

    private fun setWidth() {
        val manger = window?.windowManager
        val display = manger?.defaultDisplay
        val params = window?.attributes
        val point = Point()
        display?.getSize(point)
        // Example: a screen 720 px wide gives a dialog 540 px wide.
        params?.width = (point.x * 0.75).toInt()
        window?.attributes = params
    }

    interface TipListener {
        /**
         * The empty default body means implementers must provide only doRightEvent.
         */
        fun doLeftEvent(dialog: CommonTipsDialog) {}
        fun doRightEvent(dialog: CommonTipsDialog)
    }

    companion object {
        fun showDialog(context: Context,
                       title: String = "提示",
                       content: String,
                       leftText: String = "取消",
                       @ColorRes
                       leftTextColor: Int = R.color.black,
                       @DrawableRes
                       leftBtnBgColor: Int = R.drawable.shape_red_15,
                       rightText: String = "确认",
                       @ColorRes
                       rightTextColor: Int = R.color.black,
                       listener: TipListener?,
                       @DrawableRes
                       rightBtnBgColor: Int = R.drawable.shape_gray_10) {
            // Arguments are passed by position in constructor order, which moves listener back
            // after rightBtnBgColor.
            val dialog = CommonTipsDialog(context, title, content, leftText, leftTextColor, leftBtnBgColor, rightText, rightTextColor, rightBtnBgColor, listener)
            dialog.show()
        }
    }
}
