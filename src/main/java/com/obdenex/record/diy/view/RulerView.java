/*
 * Draws a tick every gap pixels for each 0.1 step, shifted so the selected value sits under the
 * centre mark. onTouchEvent turns horizontal drags into whole steps, and setSelectedValue is the
 * single path that clamps the value, redraws and notifies the listener; setMaxValue reuses it to
 * re-clamp the current value.
 */
package com.obdenex.record.diy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler from 0 to the max value in steps of 0.1, the selected value under the centre
 * mark. Dragging moves the scale; every change is reported through OnValueChangeListener.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onChange(RulerView view, float value);
    }

    private static final float STEP = 0.1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel distance between neighbouring ticks (10dp), which is also the drag distance for one
     * step of 0.1.
     */
    private final float gap;
    private float maxValue = 10f;
    private float selectedValue;
    /**
     * X position where the unused part of the drag begins; it moves only by whole gaps, so
     * leftover pixels carry into the next move.
     */
    private float lastX;
    private OnValueChangeListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 10 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        // A value above the new maximum is clamped down here, and the listener is told even when
        // the value stays the same.
        setSelectedValue(selectedValue);
    }

    /** Clamps the value to 0..max, redraws and reports it. */
    public void setSelectedValue(float value) {
        selectedValue = Math.max(0f, Math.min(maxValue, value));
        invalidate();
        // Called on every set, even when the clamped value has not changed.
        if (listener != null) listener.onChange(this, selectedValue);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps parent views, such as a scroll container, from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the scale left, so larger values come under the mark.
                int steps = (int) ((lastX - event.getX()) / gap);
                if (steps != 0) {
                    lastX -= steps * gap;
                    // Rounding to a whole tick index keeps the value on a tick despite float
                    // error: 2.3 plus 2 steps gives index 25, that is 2.5.
                    setSelectedValue(Math.round(selectedValue / STEP + steps) * STEP);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        int h = getHeight();
        int selected = Math.round(selectedValue / STEP);
        // Tick indices: with max 10 there are ticks 0 to 100.
        int last = Math.round(maxValue / STEP);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
        for (int i = 0; i <= last; i++) {
            // Each tick sits its step distance from the selected tick, so the selected tick lands
            // on the centre.
            float x = centre + (i - selected) * gap;
            if (x < 0 || x > getWidth()) continue;
            // Every tenth tick is a whole number; it is drawn longer and labelled with integer i /
            // 10, so tick 30 reads "3".
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, h * (major ? 0.5f : 0.3f), paint);
            if (major) canvas.drawText(String.valueOf(i / 10), x, h * 0.85f, paint);
        }
        // The centre mark is drawn after the ticks, so it lies on top of them.
        paint.setColor(Color.parseColor("#FFB202"));
        paint.setStrokeWidth(6);
        canvas.drawLine(centre, 0, centre, h * 0.6f, paint);
    }
}
