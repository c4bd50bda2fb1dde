// Stand-in for MPAndroidChart's ValueFormatter (unserved): turns an entry value into its label
// (whole numbers lose their ".0"), and an axis value the same way unless a subclass labels it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
