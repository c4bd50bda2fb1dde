// Stand-in for MPAndroidChart's Easing (unserved): EaseInOutQuad is the ease-in-out (quadratic)
// curve for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public static final TimeInterpolator EaseInOutQuad = t -> t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
}
