/*
 * A single callback with no arguments, onFinish, for countdown timer code in this package.
 */
package com.obdenex.record.diy.view.countdowntime;

public interface OnCountDownTimerListener {
    abstract void onFinish();
}
