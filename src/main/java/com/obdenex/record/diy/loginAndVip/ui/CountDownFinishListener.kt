/*
 * Supplies one shared countdown listener whose finish callback does nothing, for timers that need
 * no end action.
 */
package com.obdenex.record.diy.loginAndVip.ui

import com.obdenex.record.diy.view.countdowntime.OnCountDownTimerListener

internal class CountDownFinishListener private constructor() : OnCountDownTimerListener {
    override fun onFinish() {}

    companion object {
        val instance = CountDownFinishListener()
    }
}
