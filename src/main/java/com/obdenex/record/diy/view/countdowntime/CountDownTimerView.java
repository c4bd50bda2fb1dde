/*
 * Reads countdown styling from the DownTimerView XML attributes into fields and hands it to
 * BaseCountDownTimerView through its abstract getters. Every constructor leads to the
 * three-argument one, which reads all attributes first and calls init last, so the getters return
 * the styled values and not field defaults. Colours default to white or transparent white, text
 * sizes to 12 pixels, and paddings and radius to 0.
 */
package com.obdenex.record.diy.view.countdowntime;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.obdenex.record.diy.R;

public class CountDownTimerView extends BaseCountDownTimerView {

    public CountDownTimerView(Context context) {
        this(context, null);
    }


    private boolean timetextisbold = false;

    private int timeBackgroundColor;
    private int timeStrokeColor;
    private int timeTextColor;
    private int timeSeparatorColor;
    private int timeSeparatorType;
    private int timeBackgroundRadius;

    private float timeTextSize;
    private float timeSeparatorTextSize;

    private int timeSeparatorPaddingHor;
    private int timeStrokePadingV;
    private int timeStrokePadingH;


    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.DownTimerView);
        timeBackgroundColor = mTypedArray.getColor(R.styleable.DownTimerView_timeBackgroundColor,
                Color.parseColor("#00ffffff"));

        timeStrokeColor = mTypedArray.getColor(R.styleable.DownTimerView_timeStrokeColor,
                Color.parseColor("#ffffff"));

        timeTextColor = mTypedArray.getColor(R.styleable.DownTimerView_timeTextColor,
                Color.parseColor("#ffffff"));

        timeSeparatorColor = mTypedArray.getColor(R.styleable.DownTimerView_timeSeparatorColor,
                Color.parseColor("#00ffffff"));
        // Passed unchanged to the base class through getLabelType, with 1002 used when the
        // attribute is absent.
        timeSeparatorType = mTypedArray.getInt(R.styleable.DownTimerView_timeSeparatorType,
                1002);
        // Read with getInt, so the radius is a plain number and not a dimension converted from dp.
        timeBackgroundRadius = mTypedArray.getInt(R.styleable.DownTimerView_timeBackgroundRadius,
                0);

        // getDimension returns pixels, and the default 12 is taken as 12 pixels, not 12 sp.
        timeTextSize = mTypedArray.getDimension(R.styleable.DownTimerView_timeTextSize,
                12);

        timeSeparatorTextSize = mTypedArray.getDimension(R.styleable.DownTimerView_timeSeparatorTextSize,
                12);


        // Stored as a raw number: getSeparatorPaddingHor converts it to pixels on each call, while
        // the two stroke paddings are returned without conversion.
        timeSeparatorPaddingHor = mTypedArray.getInt(R.styleable.DownTimerView_timeSeparatorPaddingHor,
                dp2px(0));

        timeStrokePadingV = mTypedArray.getInt(R.styleable.DownTimerView_timeStrokePadingV,
                dp2px(0));

        timeStrokePadingH = mTypedArray.getInt(R.styleable.DownTimerView_timeStrokePadingH,
                dp2px(0));

        timetextisbold = mTypedArray.getBoolean(R.styleable.DownTimerView_timetextisbold,
                false);


        init();


    }


    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    protected int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding as dp2px, but uses scaledDensity, which also follows the user's font size
     * setting.
     */
    protected int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    @Override
    protected int getBackgroundColor() {
        return timeBackgroundColor;

    }

    @Override
    protected int getCornerRadius() {
        return timeBackgroundRadius;
    }

    @Override
    protected int getLabelTextColor() {
        return timeTextColor;
    }

    @Override
    protected int getLabelType() {
        return timeSeparatorType;
    }

    @Override
    protected int getSeparatorPaddingHor() {
        // An attribute value of 4 at density 2 gives 8 pixels of horizontal separator padding.
        return dp2px(timeSeparatorPaddingHor);
    }

    @Override
    protected int getSeparatorTextColor() {
        return timeSeparatorColor;
    }

    @Override
    protected float getSeparatorTextSize() {
        return timeSeparatorTextSize;
    }

    @Override
    protected int getStrokeColor() {
        return timeStrokeColor;
    }

    @Override
    protected int getStrokepadingH() {
        return timeStrokePadingH;
    }

    @Override
    protected int getStrokepadingV() {
        return timeStrokePadingV;
    }

    @Override
    protected float getTextSize() {
        return timeTextSize;
    }

    @Override
    protected boolean getTimetextisbold() {
        return timetextisbold;
    }
}
