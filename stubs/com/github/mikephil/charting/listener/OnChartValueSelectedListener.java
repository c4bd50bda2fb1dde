// Stand-in for MPAndroidChart's OnChartValueSelectedListener (unserved): told when a tap selects a
// value or selects nothing.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;

import e.b.a.a.d.d_2;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, d_2 h);

    void onNothingSelected();
}
