// Stand-in for MPAndroidChart's Easing (e.b.a.a.a.b; unserved): a is the ease-in-out (quadratic)
// curve for chart animations.
package e.b.a.a.a;

import android.animation.TimeInterpolator;

public class b {
    public static final TimeInterpolator a = t -> t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
}
