// Stand-in for MPAndroidChart's Highlight (unserved): which value was tapped.
package com.github.mikephil.charting.highlight;

public class Highlight {
    public final float x, y;
    public final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
