// Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp): builds a request from a path and parameters,
// runs it through the OkHttp client set in RxHttpPlugins (with its interceptors) on the io scheduler, parses
// the body with a parser and delivers the result on the Android main thread.
package rxhttp.wrapper.param;

import android.util.Log;

import com.obdenex.record.diy.common.ApiPaths;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.parse.SimpleParser;

public class RxHttp {
    private final String method;
    private final String url;
    private final List<String[]> params = new ArrayList<>();

    protected RxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** A GET request; parameters go into the query. */
    public static RxHttp get(String url) {
        return new RxHttp("GET", url);
    }

    /** A POST request with a form body. */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    /** The client every request goes through. */
    public static void init(OkHttpClient client) {
        RxHttpPlugins.client = client;
    }

    /** Logs each exchange when debug is on; segmentPrint splits long bodies into several log lines. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttpPlugins.debug = debug;
        RxHttpPlugins.segmentPrint = segmentPrint;
    }

    /** Adds a parameter; a null value is left out. */
    public RxHttp add(String key, Object value) {
        if (value != null) params.add(new String[]{key, String.valueOf(value)});
        return this;
    }

    /** The JSON answer as an object of the given class. */
    public <T> ObservableCall<T> asClass(Class<T> type) {
        return asParser(new SimpleParser<T>(type));
    }

    /** The answer through the given parser. */
    public <T> ObservableCall<T> asParser(SimpleParser<T> parser) {
        return new ObservableCall<>(Observable.fromCallable(() -> parser.onParse(execute()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    private Request request() {
        String base = ApiPaths.baseUrl;
        String full = url.startsWith("http") ? url
                : (base.endsWith("/") ? base : base + "/") + (url.startsWith("/") ? url.substring(1) : url);
        if ("GET".equals(method)) {
            HttpUrl.Builder builder = HttpUrl.get(full).newBuilder();
            for (String[] p : params) builder.addQueryParameter(p[0], p[1]);
            return new Request.Builder().url(builder.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (String[] p : params) form.add(p[0], p[1]);
        return new Request.Builder().url(full).post(form.build()).build();
    }

    private String execute() throws IOException {
        Request request = request();
        // Only GET answers are cached: replaying a stored answer to a write would fake its success.
        File cached = RxHttpPlugins.cacheDir != null && "GET".equals(method) ? cacheFile(request) : null;
        Response response;
        try {
            response = RxHttpPlugins.client.newCall(request).execute();
        } catch (IOException e) {
            if (cached != null && cached.exists()) return new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8);
            throw e;
        }
        try (Response r = response) {
            String body = r.body() == null ? "" : r.body().string();
            if (RxHttpPlugins.debug) log(method + " " + request.url() + " " + params.size() + " params -> " + r.code() + "\n" + body);
            if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " " + request.url());
            if (cached != null) store(cached, body);
            return body;
        }
    }

    private File cacheFile(Request request) throws IOException {
        HttpUrl.Builder key = request.url().newBuilder();
        for (String name : RxHttpPlugins.excludedCacheKeys) key.removeAllQueryParameters(name);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.build().toString().getBytes(StandardCharsets.UTF_8));
            return new File(RxHttpPlugins.cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static synchronized void store(File file, String body) throws IOException {
        RxHttpPlugins.cacheDir.mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        File[] files = RxHttpPlugins.cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; total > RxHttpPlugins.cacheMaxSize && i < files.length - 1; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static void log(String text) {
        int step = RxHttpPlugins.segmentPrint ? 3000 : Integer.MAX_VALUE;
        for (int i = 0; i < text.length(); i += step) {
            Log.d("RxHttp", text.substring(i, (int) Math.min(text.length(), (long) i + step)));
        }
    }
}
