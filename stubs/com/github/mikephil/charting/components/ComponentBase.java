// Stand-in for MPAndroidChart's ComponentBase (unserved): what every chart part has: whether it
// shows, its text size in dp and its text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    public boolean enabled = true;
    public float textSize = 10f;
    public int textColor = Color.DKGRAY;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
