// Stand-in for RxHttp under its short name (rxhttp.wrapper.param.o): request factories and setup.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;
import rxhttp.i0;

public class o {
    /** GET request. */
    public static RxHttp n(String url) {
        return RxHttp.get(url);
    }

    /** POST form request. */
    public static q s(String url) {
        return new q(url);
    }

    /** The client every request goes through. */
    public static void r(OkHttpClient client) {
        i0.client = client;
    }

    /** Logs each exchange when debug is on; segmentPrint splits long bodies into several log lines. */
    public static void u(boolean debug, boolean segmentPrint) {
        i0.debug = debug;
        i0.segmentPrint = segmentPrint;
    }
}
