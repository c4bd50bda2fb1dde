// Stand-in for MPAndroidChart's MPPointF (e.b.a.a.h.e_2; unserved): an x/y offset in dp.
package e.b.a.a.h;

public class e_2 {
    public final float x, y;

    public e_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
