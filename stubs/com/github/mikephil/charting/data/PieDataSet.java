// Stand-in for MPAndroidChart's PieDataSet (unserved): the slices of a pie chart (how far a
// tapped slice moves out and the space between slices, both in dp).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends BaseDataSet<PieEntry> {
    public float selectionShift = 12f, sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }
}
