// Stand-in for MPAndroidChart's PieChart (unserved): draws its slices, values, labels and hole
// plainly on a Canvas; a tap selects a slice (moved out and reported to the listener), a drag turns
// the chart when rotation is on, and animateY(ms, easing) grows the slices in.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws the one slice set as arcs and keeps the centre and radius from the last draw, so that taps
 * and drags can map touch points to slices. A second tap on the same slice clears the selection.
 * Unlike MPAndroidChart, where drag deceleration is on by default, rotation stops as soon as the
 * finger lifts.
 */
public class PieChart extends Chart<PieData> {
    public boolean usePercentValues;
    private boolean drawHole = true, rotationEnabled = true, highlightPerTap = true, drawEntryLabels = true, dragged;
    private float rotationAngle = 270f, phase = 1f, centerX, centerY, radius, lastAngle;
    private int selected = -1;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean use) {
        usePercentValues = use;
    }

    public void setDrawHoleEnabled(boolean draw) {
        drawHole = draw;
    }

    public void setRotationAngle(float degrees) {
        rotationAngle = degrees;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDrawEntryLabels(boolean draw) {
        drawEntryLabels = draw;
    }

    @Override
    public void setData(PieData data) {
        selected = -1;
        super.setData(data);
    }

    /** Animates the slices from nothing to full over ms milliseconds. */
    public void animateY(int ms, TimeInterpolator easing) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(ms);
        anim.setInterpolator(easing);
        anim.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        anim.start();
    }

    private PieDataSet set() {
        return data.getDataSets().get(0);
    }

    private float total() {
        float t = 0;
        for (PieEntry e : set().entries) t += Math.abs(e.getValue());
        return t == 0 ? 1 : t;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        List<PieEntry> entries = set().entries;
        for (int i = 0; i < entries.size(); i++) {
            labels.add(entries.get(i).getLabel());
            colors.add(set().color(i));
        }
    }

    @Override
    protected void drawData(Canvas c, RectF area) {
        PieDataSet s = set();
        float shift = s.selectionShift * dp, total = total(), angle = rotationAngle;
        centerX = area.centerX();
        centerY = area.centerY();
        radius = Math.min(area.width(), area.height()) / 2 - shift;
        for (int i = 0; i < s.entries.size(); i++) {
            PieEntry e = s.entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phase;
            double mid = Math.toRadians(angle + sweep / 2);
            float dx = i == selected ? (float) Math.cos(mid) * shift : 0, dy = i == selected ? (float) Math.sin(mid) * shift : 0;
            RectF oval = new RectF(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s.color(i));
            c.drawArc(oval, angle, sweep, true, paint);
            if (s.sliceSpace > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(s.sliceSpace * dp);
                paint.setColor(Color.WHITE);
                c.drawArc(oval, angle, sweep, true, paint);
            }
            float r = radius * (drawHole ? 0.75f : 0.6f), x = centerX + dx + (float) Math.cos(mid) * r, y = centerY + dy + (float) Math.sin(mid) * r;
            paint.setTextAlign(Paint.Align.CENTER);
            if (s.drawValues) {
                text(s.valueTextSize, s.valueTextColor);
                c.drawText(s.valueFormatter.getFormattedValue(usePercentValues ? Math.abs(e.getValue()) / total * 100 : e.getValue()), x, y, paint);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                text(10, Color.WHITE);
                c.drawText(e.getLabel(), x, y + paint.getTextSize() * 1.2f, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            angle += sweep;
        }
        // Only a white hole at half the radius is drawn, while MPAndroidChart also draws a
        // translucent ring around the hole, at 55% of the radius by default.
        if (drawHole) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            c.drawCircle(centerX, centerY, radius * 0.5f, paint);
        }
    }

    private float touchAngle(MotionEvent ev) {
        return (float) Math.toDegrees(Math.atan2(ev.getY() - centerY, ev.getX() - centerX));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!hasData()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                lastAngle = touchAngle(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float now = touchAngle(ev), delta = now - lastAngle;
                if (rotationEnabled && (dragged || Math.abs(delta) > 5)) {
                    dragged = true;
                    rotationAngle += delta;
                    lastAngle = now;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && highlightPerTap) select(ev);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Selects the slice under the tap, or clears the selection on a second tap or outside the pie. */
    private void select(MotionEvent ev) {
        int hit = -1;
        if (Math.hypot(ev.getX() - centerX, ev.getY() - centerY) <= radius) {
            float a = ((touchAngle(ev) - rotationAngle) % 360 + 720) % 360, from = 0, total = total();
            List<PieEntry> entries = set().entries;
            for (int i = 0; i < entries.size() && hit < 0; i++) {
                from += Math.abs(entries.get(i).getValue()) / total * 360f;
                if (a < from) hit = i;
            }
        }
        selected = hit == selected ? -1 : hit;
        invalidate();
        if (selectedListener == null) return;
        if (selected < 0) selectedListener.onNothingSelected();
        else selectedListener.onValueSelected(set().entries.get(selected), new Highlight(selected, set().entries.get(selected).getValue(), 0));
    }
}
