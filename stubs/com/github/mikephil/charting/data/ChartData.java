// Stand-in for MPAndroidChart's ChartData (unserved): the data sets of a chart, and the value
// formatter, text colour and text size of every set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class ChartData<S> {
    protected final List<S> dataSets;

    public ChartData(List<S> sets) {
        dataSets = new ArrayList<>(sets);
    }

    public List<S> getDataSets() {
        return dataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (S s : dataSets) ((BaseDataSet<?>) s).valueFormatter = formatter;
    }

    public void setValueTextColor(int color) {
        for (S s : dataSets) ((BaseDataSet<?>) s).valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        for (S s : dataSets) ((BaseDataSet<?>) s).valueTextSize = size;
    }
}
