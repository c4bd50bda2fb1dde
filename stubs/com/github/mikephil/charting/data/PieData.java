// Stand-in for MPAndroidChart's PieData (unserved): the one slice set of a pie chart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) {
        super(Collections.singletonList(set));
    }
}
