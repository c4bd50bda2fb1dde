// Stand-in for MPAndroidChart's XAxis (unserved): labels below the chart, rotated by an angle in degrees.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public XAxisPosition position = XAxisPosition.BOTTOM;
    public float labelRotation;

    public void setPosition(XAxisPosition p) {
        position = p;
    }

    public void setLabelRotationAngle(float degrees) {
        labelRotation = degrees;
    }
}
