// Stand-in for MPAndroidChart's ValueFormatter (e.b.a.a.c.f_2 as the code names it; unserved): turns
// an axis or entry value into its label; whole numbers lose their ".0".
package e.b.a.a.c;

import com.github.mikephil.charting.components.a;

public class f_2 {
    public String a(float value, a axis) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
