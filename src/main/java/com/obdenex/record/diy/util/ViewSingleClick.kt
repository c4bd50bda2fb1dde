/*
 * Stores each view's last accepted click time in its tag under a fixed key. setSingleClickListener
 * wraps a listener so that clicks arriving within intervalTime of the last accepted click are
 * dropped.
 */
package com.obdenex.record.diy.util

import android.view.View
import android.widget.Checkable

/**
 * 对view控件设置点击事件，不可连续快速响应（默认200毫秒内仅响应一次）
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0

fun <T : View> T.setSingleClickListener(onClickListener: View.OnClickListener, intervalTime: Long = 200L) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // Example: interval 200, last accepted click at 1000; a click at 1150 differs by 150 and
        // is dropped, while one at 1201 is accepted. Checkable views skip the interval check
        // entirely.
        if ((currentTime - lastClickTime > intervalTime || this is Checkable)) {
            lastClickTime = currentTime
            onClickListener.onClick(this)
        }
    }
}

// The click guards read and write [lastClickTime] through its accessors, in both call forms.
@JvmName("readLastClickTime")
fun <T : View> getLastClickTime(view: T): Long = view.lastClickTime

@JvmName("writeLastClickTime")
fun <T : View> setLastClickTime(view: T, time: Long) {
    view.lastClickTime = time
}

@JvmName("readOwnLastClickTime")
fun <T : View> T.getLastClickTime(): Long = lastClickTime

@JvmName("writeOwnLastClickTime")
fun <T : View> T.setLastClickTime(time: Long) {
    lastClickTime = time
}
