// Stand-in for RxHttp's persistent cookie store (rxhttp.wrapper.cookie.CookieStore): cookies kept in memory
// and written to a file, one "url<TAB>cookie" line each.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File file;
    private final Map<String, String[]> cookies = new LinkedHashMap<>();

    /**
     * The file argument is read and rewritten here as one text file of url-tab-cookie lines, while
     * RxHttp's CookieStore takes a directory and keeps its cookies in a disk cache inside it.
     */
    public CookieStore(File file) {
        this.file = file;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] entry = line.split("\t", 2);
                Cookie cookie = entry.length == 2 ? Cookie.parse(HttpUrl.parse(entry[0]), entry[1]) : null;
                if (cookie != null) cookies.put(key(cookie), entry);
            }
        } catch (IOException ignored) {
            // no file yet
        }
    }

    private static String key(Cookie c) {
        return c.domain() + c.path() + ";" + c.name();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie c : list) cookies.put(key(c), new String[]{url.toString(), c.toString()});
        StringBuilder out = new StringBuilder();
        for (String[] e : cookies.values()) out.append(e[0]).append('\t').append(e[1]).append('\n');
        try {
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // kept in memory only
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (String[] e : cookies.values()) {
            Cookie c = Cookie.parse(HttpUrl.parse(e[0]), e[1]);
            if (c != null && c.expiresAt() > System.currentTimeMillis() && c.matches(url)) result.add(c);
        }
        return result;
    }
}
