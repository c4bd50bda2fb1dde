// Stand-in for MPAndroidChart's LineDataSet (unserved): one line of a line chart with its highlight,
// fill, width and circles, sizes in dp.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends BaseDataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    public Mode mode = Mode.LINEAR;
    public int highlightColor = Color.rgb(255, 187, 115), fillColor = Color.rgb(140, 234, 255);
    public boolean drawHorizontalHighlight = true, drawFilled, drawCircleHole = true, drawCircles = true;
    /**
     * The circle radius of 4 and hole radius of 2 differ from MPAndroidChart's defaults of 8 and
     * 4.
     */
    public float lineWidth = 2.5f, circleHoleRadius = 2f, circleRadius = 4f;
    public Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setFillDrawable(Drawable d) {
        fillDrawable = d;
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    public void setDrawHorizontalHighlightIndicator(boolean draw) {
        drawHorizontalHighlight = draw;
    }

    public void setDrawFilled(boolean fill) {
        drawFilled = fill;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    /**
     * The width is stored as given, while MPAndroidChart limits it to between 0 and 10.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean draw) {
        drawCircleHole = draw;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }
}
