// Stand-in for MPAndroidChart's ComponentBase (unserved): what every chart part has, under the
// short names the code calls (g = enabled, h = text size in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    public boolean enabled = true;
    public float textSize = 10f;
    public int textColor = Color.DKGRAY;

    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    public void h(float size) {
        textSize = size;
    }
}
