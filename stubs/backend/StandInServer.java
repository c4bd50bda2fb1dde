// Stand-in for the app's backend: a JDK HTTP server on a free loopback port that serves every path
// the app calls, with its data kept in memory. Account paths take RSA-encrypted form values (the
// private key of RsaUtil's public key is here) and answer with "data" signed the way SignUtil checks.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obdenex.record.diy.common.ApiPaths;
import com.obdenex.record.diy.common.SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class StandInServer {
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAMeKn5tjkXNRVCJx78Q8+TL+sh3XDJ1yfM4wPq4JjNPlLeweRpGs3Tx8ZeLgXH7HbCdoWDc8TyCHsQSjEDCphId0AHGNVcne+KRqsceZigr2BWdC62YFZ1cGph1RHlk23E7rx5pFqU6SxWnv/eIF0X3+U7HQdahz4+fTFhxF51VVAgMBAAECgYA6AT8SYahHeG3XsX08c2kRfN50NC5TmpNTMM0XtGj+s9FcoRRshm6thY/smsHojLoQ3pE+RUbPMwKvUWOEcdK3NfG6j7GgtMxpa11w1RKacbZSYvWvBbF9trJ5rEuoR67X9rMCXnGCWIeLymrnaWeBrgRVwFjlvt91G0UnOhh6YQJBAOpBQh9/3sL7a8txAc/zbbR/3esBICcpJeNvVrI1VGJkMZTv37Kba6k+IZ+Ds53XTlKAEusD3qe0rnwIPBNUjjkCQQDaEHL82YA4h3AD0m8G/gzTABmDBaVFJ5x89hULtczl5WhQVtkEmo3dcxFopGeQzUbNwaTvHGCmvpqGSK9/DP/9AkANOL+1rW7yTGSKKAe1KAUyIeFxqS+aZj0oOBmJl2762rLduChFGXabJ9GYAkP6DbPy/h2TPDWt+4m5oHFbmfMpAkEApaN7BK9d4xKVtoGAzonpSdk4h7qhGE+HYbA2ukdlFXfVbbkabZHMktrV7Wt8M5SJ5L7jvrEKhX4guEG79MD2LQJAD2jZpWdxzlr2YDkcCuj+As+jGJGsnt3z79oqhI1xpJqay4LsoXWfdU04b9aM5Ha+YHP8TdYEUaUs8pOgKLFqaw==";
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    /** The running server's data; a test may read it, add a release or set a user paid. */
    public static Store store;

    /** Starts a fresh server (stopping the one started before), points ApiPaths at it, returns its URL. */
    public static synchronized String start() {
        try {
            if (server != null) server.stop(0);
            store = new Store();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ApiPaths.baseUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        store.release.addProperty("apkUrl", ApiPaths.baseUrl + "download/app.apk");
        return ApiPaths.baseUrl;
    }

    public static class Store {
        /** Accounts by username: id, username, nickName, loginType, isVip, vipType, vipExpireTime. */
        public final Map<String, JsonObject> users = new LinkedHashMap<>();
        final Map<String, String> passwords = new HashMap<>();
        final Map<String, UserData> data = new HashMap<>();
        public final JsonObject adConfig = json("status", 1, "adAppId", "standin-app", "splashCodeId", "standin-splash",
                "videoCodeId", "standin-video", "dialogCodeId", "standin-dialog", "bannerCodeId", "standin-banner",
                "tencent", "", "huawei", "", "xiaomi", "", "vivo", "", "oppo", "", "honor", "", "baidu", "", "three", "",
                "closeAd", 0, "vacationNormal", 1, "adGeneralMode", 1, "isShowSplashAd", 0, "umengId", "");
        public final JsonObject switches = json("payReferer", "", "if_need_vip", false, "wxPayMethod", 1, "payMethod", 1);
        /** The latest release; appIsRenew offers it to older versions. */
        public final JsonObject release = json("versionCode", 282, "versionName", "2.8.2", "appName", "戒烟",
                "apkUrl", "", "renewContent", "", "isRenew", 0);
        public final Map<String, String> pages = new HashMap<>();
        int nextId = 1;

        Store() {
            pages.put("policy/privacy.html", page("隐私政策", "<p>本应用（戒烟记录）只在本机和本服务保存您填写的吸烟记录、"
                    + "香烟品牌与戒烟计划，用于统计展示，不向第三方出售。</p><p>运营方：Quit Smoking Studio</p>"));
            pages.put("download/app.apk", "stand-in package\n");
            pages.put("policy/sdk.html", page("第三方信息共享清单", "<p>广告、统计与客服组件仅获取设备型号"
                    + "（<span id=setPhoneBrand></span> <span id=setPhoneModel></span>）、系统版本（<span id=setOSVersion></span>）"
                    + "和应用版本（<span id=setAppVersion></span>）。</p><p id=setNotice></p><p id=setQQ></p>"));
        }
    }

    static class UserData {
        final List<Brand> brands = new ArrayList<>();
        final List<Log> logs = new ArrayList<>();
        Map<String, String> plan;
        LocalDate planStart;
    }

    static class Brand {
        int id, type;
        String brandName, cigarettePrices, tarContent, perBox;
    }

    static class Log {
        int brandId;
        String brandName;
        double price, tar;
        LocalDateTime time;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        Object answer;
        try {
            answer = route(path, params(ex, ApiPaths.isAccountApi(path)));
            if (answer == null) {
                status = 404;
                answer = fail(404, "no such path: " + path);
            }
        } catch (Exception e) {
            status = 500;
            answer = fail(500, String.valueOf(e));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : (answer instanceof String ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Query and form parameters; values of account paths are decrypted. */
    private static Map<String, String> params(HttpExchange ex, boolean encrypted) throws Exception {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            String value = URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            if (encrypted) value = new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
            p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), value);
        }
        return p;
    }

    private static Object route(String path, Map<String, String> p) {
        String quit = "api/smoking/quit/";
        if (path.startsWith(quit)) {
            return quit(path.substring(quit.length()).split("/"), p,
                    store.data.computeIfAbsent(p.getOrDefault("userId", ""), k -> new UserData()));
        }
        switch (path) {
            case "api/doRegisterOnNew": {
                String name = p.getOrDefault("username", "");
                if (store.users.containsKey(name)) return fail(1, "该账号已注册");
                JsonObject user = json("id", String.valueOf(store.nextId++), "username", name,
                        "nickName", p.getOrDefault("nickName", name), "loginType", p.getOrDefault("loginType", "1"),
                        "isVip", 0, "vipType", "", "vipExpireTime", "");
                store.users.put(name, user);
                store.passwords.put(name, p.get("pwd"));
                return signed(user);
            }
            case "api/doLoginOnNew":
            case "api/dologin": {
                String name = p.getOrDefault("username", "");
                if (!store.users.containsKey(name)) return fail(0, "账号不存在，请先注册");
                if (!store.passwords.get(name).equals(p.get("pwd"))) return fail(0, "密码错误");
                return signed(store.users.get(name));
            }
            case "api/userIsVip":
                for (JsonObject user : store.users.values()) {
                    if (user.get("id").getAsString().equals(p.get("userId"))) return signed(user);
                }
                return fail(0, "用户不存在");
            case "api/queryAdIdByPackage": {
                JsonObject answer = store.adConfig.deepCopy();
                answer.addProperty("code", 200);
                return answer;
            }
            case "api/getPolicyInfo":
                return ok("obj", json("pageUrl", "policy/privacy.html"));
            case "api/getPrivateSdkInfo":
                return ok("obj", json("pageUrl", "policy/sdk.html"));
            case "api/switch/getSwitchValueByParam":
                return ok("data", store.switches);
            case "api/appIsRenew":
                return store.release.get("versionCode").getAsInt() > (int) num(p.get("versionCode"))
                        ? ok("obj", store.release) : fail(201, "已是最新版本");
            default:
                return store.pages.get(path);
        }
    }

    private static Object quit(String[] seg, Map<String, String> p, UserData d) {
        String key = seg[0] + (seg.length > 1 ? "/" + seg[1] : "");
        Brand brand = null;
        if (seg.length > 2 || key.equals("update/quit")) {
            String id = seg.length > 2 ? seg[2] : p.get("id");
            for (Brand b : d.brands) if (String.valueOf(b.id).equals(id)) brand = b;
            if (brand == null) return fail(400, "香烟品牌不存在");
        }
        Brand current = null;
        for (Brand b : d.brands) if (b.type == 1) current = b;
        LocalDate today = LocalDate.now();
        switch (key) {
            case "initAndAddBrand":
                d.plan = new HashMap<>(p);
                d.planStart = today;
                select(d, fill(addBrand(d), p));
                return ok("data", null);
            case "add/quit":
                brand = fill(addBrand(d), p);
                if (current == null) brand.type = 1;
                return ok("data", brand);
            case "update/quit":
                return ok("data", fill(brand, p));
            case "delete/quit":
                d.brands.remove(brand);
                if (brand.type == 1 && !d.brands.isEmpty()) d.brands.get(0).type = 1;
                return ok("data", null);
            case "update/type":
                if ((int) num(p.get("type")) == 1) select(d, brand);
                else brand.type = (int) num(p.get("type"));
                return ok("data", null);
            case "page/quit": {
                int limit = Math.max(1, (int) num(p.getOrDefault("limit", "100")));
                int from = Math.min(d.brands.size(), Math.max(0, (int) num(p.getOrDefault("page", "1")) - 1) * limit);
                return ok("data", d.brands.subList(from, Math.min(d.brands.size(), from + limit)));
            }
            case "add/quitLog": {
                if (current == null) return fail(400, "请先设置香烟品牌");
                Log log = new Log();
                log.brandId = current.id;
                log.brandName = current.brandName;
                log.price = num(current.cigarettePrices) / Math.max(1, num(current.perBox));
                log.tar = num(current.tarContent);
                log.time = LocalDateTime.now();
                d.logs.add(log);
                return ok("data", null);
            }
            case "getWeekCount":
                return ok("data", weekCount(d, p.containsKey("date") ? LocalDate.parse(p.get("date")) : today));
            case "getCount/target": {
                if (d.plan == null) return fail(400, "请先设置戒烟计划");
                int days = Math.max(1, (int) num(d.plan.get("smokingDay")));
                int target = (int) num(d.plan.get("targetSmoking"));
                int planned = (int) Math.min(days, ChronoUnit.DAYS.between(d.planStart, today) + 1);
                JsonArray day = new JsonArray(), item = new JsonArray(), total = new JsonArray();
                for (int i = 0; i < days; i++) {
                    day.add(i + 1);
                    total.add(target);
                    if (i < planned) item.add(countOn(d, d.planStart.plusDays(i)));
                }
                return ok("data", json("count", countOn(d, today), "day", day, "item", item,
                        "plannedTime", planned, "total", total));
            }
            case "getCountLog": {
                JsonArray rows = new JsonArray();
                for (int i = d.logs.size() - 1; i >= 0; i--) {
                    Log log = d.logs.get(i);
                    rows.add(json("brandName", log.brandName,
                            "createTime", log.time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                            "date", log.time.toLocalDate().toString(), "price", fmt(log.price), "tarContent", fmt(log.tar)));
                }
                return ok("data", rows);
            }
            case "getCount/brand": {
                Map<Integer, JsonObject> counts = new LinkedHashMap<>();
                for (Log log : d.logs) {
                    JsonObject row = counts.computeIfAbsent(log.brandId, id -> json("brandName", log.brandName, "count", 0, "id", id));
                    row.addProperty("count", row.get("count").getAsInt() + 1);
                }
                return ok("data", counts.values());
            }
            default:
                return null;
        }
    }

    /** Totals up to the given day, daily averages since the first log, and the 7 days ending there. */
    private static JsonObject weekCount(UserData d, LocalDate date) {
        int count = 0;
        double price = 0, tar = 0;
        LocalDate first = date;
        for (Log log : d.logs) {
            LocalDate day = log.time.toLocalDate();
            if (day.isAfter(date)) continue;
            count++;
            price += log.price;
            tar += log.tar;
            if (day.isBefore(first)) first = day;
        }
        long days = count == 0 ? 1 : ChronoUnit.DAYS.between(first, date) + 1;
        JsonArray counts = new JsonArray(), dates = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            counts.add(countOn(d, date.minusDays(i)));
            dates.add(date.minusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")));
        }
        return json("cumulative", json("countBox", String.valueOf(count), "totalPrice", fmt(price), "totalTar", fmt(tar)),
                "day", json("average", fmt((double) count / days), "dayPrice", fmt(price / days), "dayTar", fmt(tar / days)),
                "echarts", json("counts", counts, "dates", dates));
    }

    private static int countOn(UserData d, LocalDate day) {
        int n = 0;
        for (Log log : d.logs) if (log.time.toLocalDate().equals(day)) n++;
        return n;
    }

    private static Brand addBrand(UserData d) {
        Brand b = new Brand();
        b.id = store.nextId++;
        d.brands.add(b);
        return b;
    }

    private static Brand fill(Brand b, Map<String, String> p) {
        b.brandName = p.getOrDefault("brandName", "");
        b.cigarettePrices = p.getOrDefault("cigarettePrices", "0");
        b.tarContent = p.getOrDefault("tarContent", "0");
        b.perBox = p.getOrDefault("perBox", "20");
        return b;
    }

    private static void select(UserData d, Brand chosen) {
        for (Brand b : d.brands) b.type = b == chosen ? 1 : 0;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String fmt(double v) {
        return BigDecimal.valueOf(Math.round(v * 100) / 100.0).stripTrailingZeros().toPlainString();
    }

    private static JsonObject signed(JsonObject user) {
        String data = user.toString();
        JsonObject answer = ok("data", data);
        answer.addProperty("objKey", SignUtil.sign(data));
        return answer;
    }

    private static JsonObject ok(String key, Object value) {
        JsonObject answer = json("code", 200, "msg", "success");
        answer.add(key, GSON.toJsonTree(value));
        return answer;
    }

    private static JsonObject fail(int code, String msg) {
        return json("code", code, "msg", msg);
    }

    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=utf-8><meta name=viewport content='width=device-width'><title>" + title
                + "</title><script>'setOSVersion setAppVersion setPhoneModel setPhoneBrand setSDKVersion setCompany textModify"
                + " setVipContent setNotice setQQ'.split(' ').forEach(function(n){window[n]=function(v){"
                + "var e=document.getElementById(n);if(e)e.textContent=v;};});</script></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }
}
