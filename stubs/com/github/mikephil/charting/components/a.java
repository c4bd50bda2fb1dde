// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components.a as the code
// names it; unserved): axis minimum (D), axis line (E), grid lines (F), labels (G), granularity (H),
// label count and the value formatter.
package com.github.mikephil.charting.components;

import e.b.a.a.c.f_2;

public class a extends ComponentBase {
    public boolean hasMinimum, drawAxisLine = true, drawGridLines = true, drawLabels = true, forceLabels;
    public float minimum, granularity;
    public int labelCount = 6;
    public f_2 formatter = new f_2();

    public void D(float min) {
        hasMinimum = true;
        minimum = min;
    }

    public void E(boolean draw) {
        drawAxisLine = draw;
    }

    public void F(boolean draw) {
        drawGridLines = draw;
    }

    public void G(boolean draw) {
        drawLabels = draw;
    }

    public void H(float g) {
        granularity = g;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(f_2 f) {
        formatter = f;
    }
}
