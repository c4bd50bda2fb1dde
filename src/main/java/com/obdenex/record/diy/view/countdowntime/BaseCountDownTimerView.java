/*
 * Shows a countdown as hours, minutes and seconds in a horizontal row of three boxed text views.
 * init rebuilds all children from the subclass's style getters and keeps the three time views;
 * showTime formats a millisecond value into them and does nothing until init has run. setDownTime
 * stores the start value and shows it. startDownTimer runs an Android CountDownTimer from that
 * stored value with one-second ticks and tells the listener when it ends. downTime is never
 * lowered by ticking, so each start counts from the full set time again.
 */
package com.obdenex.record.diy.view.countdowntime;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down from setDownTime and shows hours, minutes and seconds in three boxes. Label type
 * 1002 separates them with colons, any other type with 时/分/秒. The style comes from the
 * subclass getters; call init() once they are ready.
 */
public abstract class BaseCountDownTimerView extends LinearLayout {

    /**
     * Index 0 hours, 1 minutes, 2 seconds; the entries stay null until init, which showTime relies
     * on.
     */
    private final TextView[] timeViews = new TextView[3];
    private long downTime;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public BaseCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract int getBackgroundColor();

    protected abstract int getCornerRadius();

    protected abstract int getLabelTextColor();

    protected abstract int getLabelType();

    protected abstract int getSeparatorPaddingHor();

    protected abstract int getSeparatorTextColor();

    protected abstract float getSeparatorTextSize();

    protected abstract int getStrokeColor();

    protected abstract int getStrokepadingH();

    protected abstract int getStrokepadingV();

    protected abstract float getTextSize();

    protected abstract boolean getTimetextisbold();

    /** Builds the boxes and separators from the style getters. */
    protected void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clearing first lets init run again without doubling the boxes; timeViews is refilled
        // with the new views.
        removeAllViews();
        // With the colon type the third label is empty, so the seconds box gets no trailing
        // separator ("00:00:00"), while the other type puts a unit after every box.
        String[] labels = getLabelType() == 1002 ? new String[]{":", ":", ""} : new String[]{"时", "分", "秒"};
        for (int i = 0; i < 3; i++) {
            TextView time = new TextView(getContext());
            time.setTextColor(getLabelTextColor());
            // Sizes are taken as pixels, so the getters must return px, not sp.
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
            time.setTypeface(Typeface.DEFAULT, getTimetextisbold() ? Typeface.BOLD : Typeface.NORMAL);
            time.setPadding(getStrokepadingH(), getStrokepadingV(), getStrokepadingH(), getStrokepadingV());
            GradientDrawable box = new GradientDrawable();
            box.setColor(getBackgroundColor());
            box.setCornerRadius(getCornerRadius());
            // The box outline is always 1 px wide, whatever the other style values are.
            box.setStroke(1, getStrokeColor());
            time.setBackground(box);
            addView(time);
            timeViews[i] = time;
            if (!labels[i].isEmpty()) {
                TextView separator = new TextView(getContext());
                separator.setText(labels[i]);
                separator.setTextColor(getSeparatorTextColor());
                separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSeparatorTextSize());
                separator.setPadding(getSeparatorPaddingHor(), 0, getSeparatorPaddingHor(), 0);
                addView(separator);
            }
        }
        // Shows a time set before init, which showTime skipped while the views were missing.
        showTime(downTime);
    }

    private void showTime(long millis) {
        if (timeViews[0] == null) return;
        // Rounds up to whole seconds, so 1 ms left still shows 00:00:01; for example, 3,661,500 ms
        // becomes 3662 s and shows 01:01:02, and a tick at 59,990 ms shows 00:01:00.
        long seconds = (millis + 999) / 1000;
        // Hours are not capped, so 100 hours or more show three digits.
        timeViews[0].setText(String.format(Locale.US, "%02d", seconds / 3600));
        timeViews[1].setText(String.format(Locale.US, "%02d", seconds / 60 % 60));
        timeViews[2].setText(String.format(Locale.US, "%02d", seconds % 60));
    }

    public void setDownTime(long millis) {
        downTime = millis;
        showTime(millis);
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts) counting down from the set time; the listener hears the end. */
    public void startDownTimer() {
        // Cancelling first keeps a restart from leaving two timers writing to the same views.
        cancelDownTimer();
        // Counts from the stored downTime in 1000 ms steps; a downTime of 0 finishes straight
        // away.
        timer = new CountDownTimer(downTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The last tick can still be above zero, so the end forces 00:00:00 before the
                // listener hears it.
                showTime(0);
                if (listener != null) listener.onFinish();
            }
        }.start();
    }

    public void cancelDownTimer() {
        // After cancel neither onTick nor onFinish runs, so the listener is not told about a
        // cancelled countdown.
        if (timer != null) timer.cancel();
        timer = null;
    }
}
