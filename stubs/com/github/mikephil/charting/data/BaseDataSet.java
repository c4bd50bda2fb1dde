// Stand-in for MPAndroidChart's BaseDataSet (unserved): a labelled list of entries with its colours
// and value text, icons and the width of its form in the legend.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

public class BaseDataSet<E extends Entry> {
    public final List<E> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public boolean drawIcons = true, drawValues = true;
    public float formLineWidth = 1f, valueTextSize = 17f;
    /**
     * Starts dark grey, while MPAndroidChart's default value text colour is black.
     */
    public int valueTextColor = Color.DKGRAY;
    public ValueFormatter valueFormatter = new ValueFormatter();
    public MPPointF iconsOffset = new MPPointF(0f, 0f);

    public BaseDataSet(List<E> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public int color(int i) {
        return colors.get(i % colors.size());
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setDrawIcons(boolean draw) {
        drawIcons = draw;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }
}
