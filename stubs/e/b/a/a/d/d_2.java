// Stand-in for MPAndroidChart's Highlight (e.b.a.a.d.d_2; unserved): which value was tapped.
package e.b.a.a.d;

public class d_2 {
    public final float x, y;
    public final int dataSetIndex;

    public d_2(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
