/*
 * OkHttp interceptor that, for account API URLs, rebuilds form-encoded request bodies with each
 * kept value encrypted by RsaUtil's fixed-key encryption before sending; other requests, and
 * account requests whose body is not a form, go out unchanged.
 */
package com.obdenex.record.diy.entity;

import android.text.TextUtils;

import com.obdenex.record.diy.common.ApiPaths;
import com.obdenex.record.diy.common.RsaUtil;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (ApiPaths.isAccountApi(request.url().toString())) {
            Request.Builder builder = request.newBuilder();
            if (request.body() instanceof FormBody) {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();

                // Names and values are URL-decoded first so encryption works on the raw text;
                // FormBody.Builder encodes each pair again when it is added.
                for (int i = 0; i < formBody.size(); i++) {
                    String value = formBody.encodedValue(i);
                    value = URLDecoder.decode(value);
                    String key = formBody.encodedName(i);
                    key = URLDecoder.decode(key);
                    String s = RsaUtil.encryptWithFixedKey(value);
                    // A field is dropped from the new body when its name is empty or encryption
                    // returns an empty result.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(s)) {
                        formBodyBuilder.add(key.trim(), s.trim());
                    }
                }
                builder.method(request.method(), formBodyBuilder.build());
            }
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
