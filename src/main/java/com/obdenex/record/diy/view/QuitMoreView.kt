/*
 * Bottom sheet offering edit, delete and cancel, each button debounced against its own last click
 * time. Edit and delete dismiss the sheet and then report 1 or 2 to the OnCallBack set through
 * addOnCallBack, while cancel only dismisses. With no callback registered, edit and delete just
 * close the sheet.
 */
package com.obdenex.record.diy.view

import android.content.Context
import android.widget.Checkable
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.obdenex.record.diy.R
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime

class QuitMoreView@JvmOverloads constructor(context: Context) : BottomPopupView(context) {

    interface OnCallBack{
        /**
         * type is 1 for edit and 2 for delete.
         */
        fun call(type: Int)
    }

    var onCallBack: OnCallBack? = null

    /**
     * Chainable; replaces any earlier callback.
     */
    fun addOnCallBack(onCallBack: OnCallBack): QuitMoreView {
        this.onCallBack = onCallBack
        return this
    }


    override fun onCreate() {
        // Clicks within 200 ms of the previous one are ignored
        val cancel = findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Each button keeps its own timestamp, so a tap on one button is not blocked by a
            // recent tap on another.
            if (currentTimeMillis - cancel.getLastClickTime() > 200 || cancel is Checkable) {
                cancel.setLastClickTime(currentTimeMillis)
                dismiss()
            }
        }

        val toEdit = findViewById<TextView>(R.id.to_edit)
        toEdit.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - toEdit.getLastClickTime() > 200 || toEdit is Checkable) {
                toEdit.setLastClickTime(currentTimeMillis)
                // dismiss() runs before the callback, so the sheet is already closing when the
                // caller reacts to the choice.
                dismiss()
                onCallBack?.call(1)
            }
        }

        val toDelete = findViewById<TextView>(R.id.to_delete)
        toDelete.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - toDelete.getLastClickTime() > 200 || toDelete is Checkable) {
                toDelete.setLastClickTime(currentTimeMillis)
                dismiss()
                onCallBack?.call(2)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.quit_more_view
    }

}
