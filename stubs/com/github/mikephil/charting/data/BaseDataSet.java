// Stand-in for MPAndroidChart's BaseDataSet (unserved): a labelled list of entries with its colours
// and value text, under the short names the code calls (V0 = one colour, W0 = colours, X0 = icons,
// Y0 = draw values, Z0 = legend form line width, a1 = value text size, b1 = icons offset).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import e.b.a.a.c.f_2;
import e.b.a.a.h.e_2;

public class BaseDataSet<E extends Entry> {
    public final List<E> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public boolean drawIcons = true, drawValues = true;
    public float formLineWidth = 1f, valueTextSize = 17f;
    public int valueTextColor = Color.DKGRAY;
    public f_2 valueFormatter = new f_2();
    public e_2 iconsOffset = new e_2(0f, 0f);

    public BaseDataSet(List<E> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public int color(int i) {
        return colors.get(i % colors.size());
    }

    public void V0(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void W0(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void X0(boolean draw) {
        drawIcons = draw;
    }

    public void Y0(boolean draw) {
        drawValues = draw;
    }

    public void Z0(float width) {
        formLineWidth = width;
    }

    public void a1(float size) {
        valueTextSize = size;
    }

    public void b1(e_2 offset) {
        iconsOffset = offset;
    }
}
