// Stand-in for RxHttp under another short name (k.f.i.r), used by the older login screen.
package k.f.i;

public class r {
    /** POST form request. */
    public static t p(String url) {
        return new t(url);
    }
}
