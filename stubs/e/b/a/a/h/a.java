// Stand-in for MPAndroidChart's ColorTemplate (e.b.a.a.h.a; unserved): a set of slice colours.
package e.b.a.a.h;

public class a {
    public static final int[] a = {0xFF3F8EFC, 0xFFF0BC56, 0xFF4CAF50, 0xFFE5533D, 0xFF9C6ADE, 0xFF26C6DA};
}
