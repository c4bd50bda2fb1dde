// Stand-in for MPAndroidChart's ChartData (unserved): the data sets of a chart; t, u and v set the
// value formatter, text colour and text size of every set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import e.b.a.a.c.f_2;

public class ChartData<S> {
    protected final List<S> dataSets;

    public ChartData(List<S> sets) {
        dataSets = new ArrayList<>(sets);
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public void t(f_2 formatter) {
        for (S s : dataSets) ((BaseDataSet<?>) s).valueFormatter = formatter;
    }

    public void u(int color) {
        for (S s : dataSets) ((BaseDataSet<?>) s).valueTextColor = color;
    }

    public void v(float size) {
        for (S s : dataSets) ((BaseDataSet<?>) s).valueTextSize = size;
    }
}
