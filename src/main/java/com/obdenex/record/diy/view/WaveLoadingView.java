/*
 * Draws a circle whose lower part is filled with a sine-shaped water surface, plus a border ring
 * and a text at its centre. setProgressValue stores the integer progress at once, then animates
 * the float level from where it is now to progress/100. Each animation frame writes level and
 * invalidates, and onDraw reads only level, so the fill follows the animation and not
 * progressValue. The style setters change one of the three paints and redraw. setAnimDuration
 * takes effect only from the next setProgressValue, and detaching the view cancels a running
 * animation.
 */
package com.obdenex.record.diy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled with a wave up to the progress value (0-100) with a title in its centre. A new
 * progress value is reached by an animation of the set duration.
 */
public class WaveLoadingView extends View {

    public enum ShapeType { CIRCLE }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private String centerTitle = "";
    private long animDuration = 1000L;
    private int progressValue;
    /**
     * Filled fraction of the diameter, 0 empty to 1 full, written only by the animator; for
     * example, progress 50 makes it end at 0.5.
     */
    private float level;
    private ValueAnimator animator;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setColor(Color.BLACK);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitleColor(int color) {
        titlePaint.setColor(color);
        invalidate();
    }

    public void setAnimDuration(long duration) {
        animDuration = duration;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progress) {
        progressValue = progress;
        // Only one animator may write level, so the old one is stopped first; the new one starts
        // from the current level, so a change during an animation continues from where the fill is
        // instead of jumping.
        if (animator != null) animator.cancel();
        // Example: level 0.2 and progress 75 animate 0.2 to 0.75; values outside 0-100 are not
        // clamped, so level can pass 1 or drop below 0.
        animator = ValueAnimator.ofFloat(level, progress / 100f);
        animator.setDuration(animDuration);
        animator.addUpdateListener(a -> {
            level = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops update callbacks from invalidating a view that is no longer attached.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves the border's stroke width as margin; a 200x300 view with stroke 4
        // gives r = 100 - 4 = 96.
        float r = Math.min(getWidth(), getHeight()) / 2f - borderPaint.getStrokeWidth();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Nothing is drawn before layout, or when the border is at least half the short side.
        if (r <= 0) return;
        // The water surface is a sine wave at the level's height, cut to the circle.
        float top = cy + r - 2 * r * level;
        path.reset();
        // The shape starts at the bottom-left corner of the circle's bounding square, runs along
        // the wave and returns to the bottom-right, so closing it fills everything below the
        // surface.
        path.moveTo(cx - r, cy + r);
        // Samples every 4 px; x/r*2π runs from -2π to 2π, which is two sine periods across the
        // diameter, with an amplitude of 6% of r.
        for (float x = -r; x <= r; x += 4) {
            path.lineTo(cx + x, top + (float) Math.sin(x / r * 2 * Math.PI) * r * 0.06f);
        }
        path.lineTo(cx + r, cy + r);
        path.close();
        // save/restore confine the circular clip to the water, so the border and the title are
        // drawn unclipped.
        canvas.save();
        Path clip = new Path();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawPath(path, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, borderPaint);
        // The y given is the text baseline, so the title sits just above the centre.
        canvas.drawText(centerTitle, cx, cy, titlePaint);
    }
}
