/*
 * Finishes the edit screen from its back button, dropping taps that come within the delay of the
 * last accepted one.
 */
package com.obdenex.record.diy.activity

import android.view.View
import android.widget.Checkable
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.obdenex.record.diy.util.lastClickTime

class DebouncedBackClickListener(
    private val targetView: View,
    private val delay: Long,
    private val from: QuiEditActivity
) :
    View.OnClickListener {


    override fun onClick(v: View) {

        val currentClickTime = System.currentTimeMillis()
        // With delay 200, taps at 1000 and 1150 ms differ by 150, so the second is dropped;
        // Checkable views are never dropped.
        if (currentClickTime - targetView.lastClickTime <= delay
            && targetView !is Checkable
        ) {

        } else {
            targetView.lastClickTime = currentClickTime
            // The target must be a QMUIAlphaImageButton, or this cast throws before finish runs.
            val view: QMUIAlphaImageButton = targetView as QMUIAlphaImageButton
            from.finish()
        }
    }
}
