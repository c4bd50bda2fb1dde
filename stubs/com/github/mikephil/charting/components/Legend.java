// Stand-in for MPAndroidChart's Legend (unserved): one row of coloured forms and labels above or
// below the chart. The code calls the setters by both their long and short names: F = draw inside
// the chart, H = form, I = form line width, J = form size, K/L/M = alignments and orientation,
// N/O = space between entries.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER }

    public enum LegendOrientation { HORIZONTAL }

    public LegendForm form = LegendForm.SQUARE;
    public LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public boolean drawInside;
    public float formSize = 8f, formLineWidth = 3f, xEntrySpace = 6f, yEntrySpace = 0f;

    public void setForm(LegendForm f) {
        form = f;
    }

    public void H(LegendForm f) {
        form = f;
    }

    public void setVerticalAlignment(LegendVerticalAlignment v) {
        vertical = v;
    }

    public void M(LegendVerticalAlignment v) {
        vertical = v;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment h) {
        horizontal = h;
    }

    public void K(LegendHorizontalAlignment h) {
        horizontal = h;
    }

    public void setOrientation(LegendOrientation o) {
        orientation = o;
    }

    public void L(LegendOrientation o) {
        orientation = o;
    }

    public void F(boolean inside) {
        drawInside = inside;
    }

    public void I(float width) {
        formLineWidth = width;
    }

    public void J(float size) {
        formSize = size;
    }

    public void N(float space) {
        xEntrySpace = space;
    }

    public void O(float space) {
        yEntrySpace = space;
    }
}
