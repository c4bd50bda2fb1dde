// Stand-in for MPAndroidChart's Legend (unserved): one row of coloured forms and labels above or
// below the chart, with its form, alignments, orientation, sizes and the space between entries.
package com.github.mikephil.charting.components;

/**
 * Keeps MPAndroidChart's legend defaults, but its enums lack the library's other constants, such
 * as the LINE and NONE forms, RIGHT alignment and VERTICAL orientation.
 */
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

    public void setVerticalAlignment(LegendVerticalAlignment v) {
        vertical = v;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment h) {
        horizontal = h;
    }

    public void setOrientation(LegendOrientation o) {
        orientation = o;
    }

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }
}
