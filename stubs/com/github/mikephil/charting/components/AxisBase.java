// Stand-in for MPAndroidChart's AxisBase (unserved): axis minimum, axis line, grid lines, labels,
// granularity, label count and the value formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    public boolean hasMinimum, drawAxisLine = true, drawGridLines = true, drawLabels = true, forceLabels;
    public float minimum, granularity;
    public int labelCount = 6;
    public ValueFormatter formatter = new ValueFormatter();

    public void setAxisMinimum(float min) {
        hasMinimum = true;
        minimum = min;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public void setGranularity(float g) {
        granularity = g;
    }

    /**
     * The count is stored as given, while MPAndroidChart clamps it to between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter f) {
        formatter = f;
    }
}
