// Stand-in for MPAndroidChart's ColorTemplate (unserved): a set of slice colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {0xFF3F8EFC, 0xFFF0BC56, 0xFF4CAF50, 0xFFE5533D, 0xFF9C6ADE, 0xFF26C6DA};
}
