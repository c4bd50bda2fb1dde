// Stand-in for MPAndroidChart's LineDataSet (unserved): one line of a line chart, under the short
// names the code calls (i1 = highlight colour, j1 = horizontal highlight line, m1 = fill under the
// line, n1 = fill colour, p1 = line width, q1 = circle hole radius, r1 = circle radius, s1 = circle
// hole, t1 = circles), sizes in dp.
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

    public void i1(int color) {
        highlightColor = color;
    }

    public void j1(boolean draw) {
        drawHorizontalHighlight = draw;
    }

    public void m1(boolean fill) {
        drawFilled = fill;
    }

    public void n1(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void p1(float width) {
        lineWidth = width;
    }

    public void q1(float radius) {
        circleHoleRadius = radius;
    }

    public void r1(float radius) {
        circleRadius = radius;
    }

    public void s1(boolean draw) {
        drawCircleHole = draw;
    }

    public void t1(boolean draw) {
        drawCircles = draw;
    }
}
