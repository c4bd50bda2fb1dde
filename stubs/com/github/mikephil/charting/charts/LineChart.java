// Stand-in for MPAndroidChart's LineChart (unserved): draws its lines (straight or curved), points,
// values, fill, grid and axis labels plainly on a Canvas. clear() drops the data; the stand-in neither
// zooms nor drags, so those settings are accepted and have no effect.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    /**
     * The grid background is on by default in this stub, unlike MPAndroidChart, where it is off
     * until setDrawGridBackground(true).
     */
    private boolean drawGridBackground = true, drawBorders;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        for (ILineDataSet s : data.getDataSets()) {
            labels.add(((LineDataSet) s).label);
            colors.add(((LineDataSet) s).color(0));
        }
    }

    /** A step of 1, 2 or 5 times a power of ten near raw. */
    private static float niceStep(float raw) {
        if (raw <= 0) return 1;
        float p = (float) Math.pow(10, Math.floor(Math.log10(raw))), m = raw / p;
        return (m <= 1 ? 1 : m <= 2 ? 2 : m <= 5 ? 5 : 10) * p;
    }

    /** Label values from min to max: count evenly spread when forced, else at a round step. */
    private static List<Float> ticks(AxisBase axis, float min, float max) {
        List<Float> out = new ArrayList<>();
        int n = Math.max(axis.labelCount, 2);
        if (axis.forceLabels) {
            for (int i = 0; i < n; i++) out.add(min + (max - min) * i / (n - 1));
            return out;
        }
        float step = Math.max(niceStep((max - min) / (n - 1)), axis.granularity);
        for (float v = (float) Math.ceil(min / step) * step; v <= max + step * 1e-3f; v += step) out.add(v);
        return out;
    }

    @Override
    protected void drawData(Canvas c, RectF area) {
        List<LineDataSet> sets = new ArrayList<>();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet s : data.getDataSets()) {
            sets.add((LineDataSet) s);
            for (Entry e : ((LineDataSet) s).entries) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xAxis.hasMinimum) xMin = xAxis.minimum;
        if (axisLeft.hasMinimum) yMin = axisLeft.minimum;
        // The axes span only the data's own bounds, with yMax stretched to the last tick below;
        // MPAndroidChart also adds a 10 percent space at the top and bottom of the y range by
        // default.
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        List<Float> yTicks = ticks(axisLeft, yMin, yMax);
        if (!axisLeft.forceLabels) yMax = Math.max(yMax, yTicks.get(yTicks.size() - 1));

        text(axisLeft.textSize, axisLeft.textColor);
        float labelH = paint.getTextSize(), leftW = 0, rightW = 0, bottomH = 0;
        for (float v : yTicks) {
            if (axisLeft.enabled && axisLeft.drawLabels) leftW = Math.max(leftW, paint.measureText(axisLeft.formatter.getAxisLabel(v, axisLeft)) + 4 * dp);
            if (axisRight.enabled && axisRight.drawLabels) rightW = Math.max(rightW, paint.measureText(axisRight.formatter.getAxisLabel(v, axisRight)) + 4 * dp);
        }
        List<Float> xTicks = ticks(xAxis, xMin, xMax);
        text(xAxis.textSize, xAxis.textColor);
        if (xAxis.enabled && xAxis.drawLabels) {
            double rad = Math.toRadians(xAxis.labelRotation);
            for (float v : xTicks) {
                float w = paint.measureText(xAxis.formatter.getAxisLabel(v, xAxis));
                bottomH = Math.max(bottomH, (float) (Math.abs(w * Math.sin(rad)) + paint.getTextSize() * Math.abs(Math.cos(rad))) + 4 * dp);
            }
        }
        RectF plot = new RectF(area.left + leftW, area.top + labelH / 2, area.right - Math.max(rightW, 8 * dp), area.bottom - bottomH);
        float fxMin = xMin, fxSpan = xMax - xMin, fyMin = yMin, fySpan = yMax - yMin;
        java.util.function.Function<Float, Float> px = x -> plot.left + (x - fxMin) / fxSpan * plot.width();
        java.util.function.Function<Float, Float> py = y -> plot.bottom - (y - fyMin) / fySpan * plot.height();

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(plot, paint);
        }
        paint.setStrokeWidth(dp * 0.7f);
        for (float v : yTicks) {
            float y = py.apply(v);
            paint.setColor(Color.LTGRAY);
            if (axisLeft.enabled && axisLeft.drawGridLines) c.drawLine(plot.left, y, plot.right, y, paint);
            text(axisLeft.textSize, axisLeft.textColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            if (axisLeft.enabled && axisLeft.drawLabels) c.drawText(axisLeft.formatter.getAxisLabel(v, axisLeft), plot.left - 2 * dp, y + labelH / 3, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            if (axisRight.enabled && axisRight.drawLabels) c.drawText(axisRight.formatter.getAxisLabel(v, axisRight), plot.right + 2 * dp, y + labelH / 3, paint);
        }
        for (float v : xTicks) {
            float x = px.apply(v);
            paint.setColor(Color.LTGRAY);
            if (xAxis.enabled && xAxis.drawGridLines) c.drawLine(x, plot.top, x, plot.bottom, paint);
            if (!xAxis.enabled || !xAxis.drawLabels) continue;
            text(xAxis.textSize, xAxis.textColor);
            c.save();
            // X labels are always drawn below the plot in this stub; MPAndroidChart places them by
            // the XAxis position, which is the top unless set otherwise.
            c.translate(x, plot.bottom + 2 * dp + paint.getTextSize());
            c.rotate(xAxis.labelRotation);
            paint.setTextAlign(xAxis.labelRotation == 0 ? Paint.Align.CENTER : Paint.Align.LEFT);
            c.drawText(xAxis.formatter.getAxisLabel(v, xAxis), 0, 0, paint);
            c.restore();
            paint.setTextAlign(Paint.Align.LEFT);
        }
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp);
        if (axisLeft.enabled && axisLeft.drawAxisLine) c.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        if (axisRight.enabled && axisRight.drawAxisLine) c.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint);
        if (xAxis.enabled && xAxis.drawAxisLine) c.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            c.drawRect(plot, paint);
        }

        for (LineDataSet s : sets) {
            if (s.entries.isEmpty()) continue;
            Path line = new Path();
            List<Entry> e = s.entries;
            for (int i = 0; i < e.size(); i++) {
                float x = px.apply(e.get(i).getX()), y = py.apply(e.get(i).getY());
                if (i == 0) line.moveTo(x, y);
                else if (s.mode == LineDataSet.Mode.LINEAR) line.lineTo(x, y);
                else {
                    // Control points follow the neighbours' slope, a fifth of the way along.
                    Entry a = e.get(Math.max(i - 2, 0)), b = e.get(i - 1), d = e.get(Math.min(i + 1, e.size() - 1));
                    float bx = px.apply(b.getX()), by = py.apply(b.getY());
                    line.cubicTo(bx + (x - px.apply(a.getX())) * 0.2f, by + (y - py.apply(a.getY())) * 0.2f,
                            x - (px.apply(d.getX()) - bx) * 0.2f, y - (py.apply(d.getY()) - by) * 0.2f, x, y);
                }
            }
            if (s.drawFilled) {
                Path fill = new Path(line);
                fill.lineTo(px.apply(e.get(e.size() - 1).getX()), plot.bottom);
                fill.lineTo(px.apply(e.get(0).getX()), plot.bottom);
                fill.close();
                c.save();
                c.clipPath(fill);
                if (s.fillDrawable != null) {
                    s.fillDrawable.setBounds((int) plot.left, (int) plot.top, (int) plot.right, (int) plot.bottom);
                    s.fillDrawable.draw(c);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(s.fillColor);
                    paint.setAlpha(85);
                    c.drawRect(plot, paint);
                }
                c.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.lineWidth * dp);
            paint.setColor(s.color(0));
            c.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < e.size(); i++) {
                float x = px.apply(e.get(i).getX()), y = py.apply(e.get(i).getY());
                if (s.drawCircles) {
                    paint.setColor(s.color(i));
                    c.drawCircle(x, y, s.circleRadius * dp, paint);
                    paint.setColor(Color.WHITE);
                    if (s.drawCircleHole && s.circleHoleRadius > 0) c.drawCircle(x, y, s.circleHoleRadius * dp, paint);
                }
                if (s.drawValues) {
                    text(s.valueTextSize, s.valueTextColor);
                    paint.setTextAlign(Paint.Align.CENTER);
                    c.drawText(s.valueFormatter.getFormattedValue(e.get(i).getY()), x, y - (s.drawCircles ? s.circleRadius : 2) * dp - 2 * dp, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }
    }
}
