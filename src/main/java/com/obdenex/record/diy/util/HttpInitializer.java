/*
 * Builds the OkHttp client that RxHttp uses and sets RxHttp's global options at app start. Cookies
 * persist to a file under the external cache directory, and each request passes through the
 * encrypt and response interceptors. Responses are cached, so a request whose network call fails
 * can be answered from the cache.
 */
package com.obdenex.record.diy.util;

import android.app.Application;

import com.obdenex.record.diy.entity.EncryptInterceptor;
import com.obdenex.record.diy.entity.ResponseInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        //OkHttp设置
        File file = new File(application.getExternalCacheDir(), "RxHttpCookie");
        // Connect, read and write timeouts are 10 seconds each, and OkHttp runs application
        // interceptors in the order added, so EncryptInterceptor comes before ResponseInterceptor.
        final OkHttpClient okClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(file))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new EncryptInterceptor())
                .addInterceptor(new ResponseInterceptor())
                .build();
        // Registers this client with RxHttp, so requests sent through RxHttp after this call use
        // its cookies, timeouts and interceptors.
        RxHttp.init(okClient);
        //debug模式
        RxHttp.setDebug(true, true);
        //缓存设置
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        // The cache holds up to 100000 bytes; REQUEST_NETWORK_FAILED_READ_CACHE tries the network
        // first and reads the cache only when that request fails.
        RxHttpPlugins.setCache(cacheDir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // A parameter named time is left out of cache keys, so requests that differ only in that
        // value share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
