// Stand-in for RxHttp's plugin settings (rxhttp.RxHttpPlugins): the OkHttp client,
// debug logging and the response cache that the request classes use.
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    /** Shared with the request classes; set through RxHttp.init / RxHttp.setDebug and the two methods below. */
    public static OkHttpClient client = new OkHttpClient();
    public static boolean debug, segmentPrint;
    public static File cacheDir;
    public static long cacheMaxSize;
    public static CacheMode cacheMode;
    public static final Set<String> excludedCacheKeys = new HashSet<>();

    /** Responses go to dir (at most maxSize bytes, oldest dropped first) and are read as mode says. */
    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /** Parameters left out of the cache key (e.g. a time stamp). */
    public static void setExcludeCacheKeys(String... keys) {
        excludedCacheKeys.addAll(Arrays.asList(keys));
    }
}
