/*
 * OkHttp interceptor that checks successful responses from account API URLs. It reads the body
 * without consuming it, and when the JSON code is 200 it compares SignUtil's signature of the data
 * string with the objKey field. A match adds the parsed data object under obj and swaps in the
 * rebuilt body; a mismatch swaps in a body with code -1 and a login-failure message. Any other
 * code, a missing body, unparsable JSON or an I/O error leaves the response as the server sent it.
 */
package com.obdenex.record.diy.entity;

import android.text.TextUtils;
import android.util.Log;

import com.obdenex.record.diy.common.ApiPaths;
import com.obdenex.record.diy.common.SignUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应拦截器
 */
public class ResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        //原始的请求数据
        Request request = chain.request();
        HttpUrl url = request.url();
        //责任链传递，请求数据, 等服务端返回数据
        Response proceed = chain.proceed(request);

        //判断接口请求成功且在账户登录注册接口的情况下，才对返回的数据进行统一验证判断，
        //先验证签名是否正确，再将obj字符串转为对象。
        if (ApiPaths.isAccountApi(url.toString()) && proceed.isSuccessful()) {
            ResponseBody responseBody = proceed.body();
            if (responseBody != null) {
                try {
                    //获取responseData的内容，但是source对象的内容只能读一遍，读完之后再读就没有内容了。
                    BufferedSource source = responseBody.source();
                    //Long.MAX_VALUE 禁用的大小限制
                    source.request(Long.MAX_VALUE);
                    //获取response的body的缓冲区
                    Buffer buffer = source.getBuffer();
                    //优先使用响应声明的字符集，默认UTF-8
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    //用克隆出的缓冲区读取字符串。
                    String result = buffer.clone().readString(charset);

                    try {
                        JSONObject resultJson = new JSONObject(result);
                        // A missing or non-numeric code becomes 0 and so falls through untouched.
                        int code = resultJson.optInt("code", 0);
                        if (code == 200) {
                            //获取body中的简单obj
                            String simpleObj = resultJson.optString("data");
                            // The signature is computed over the exact data string, e.g.
                            // {"code":200,"data":"…","objKey":"K"} passes only when the signature
                            // of that data string equals K.
                            String objSign = SignUtil.sign(simpleObj);
                            String objKey = resultJson.optString("objKey");
                            if (TextUtils.equals(objKey, objSign)) {
                                //验证签名一致，将简单obj转为详细obj
                                JSONObject detailObj = new JSONObject(simpleObj);
                                //将详细obj加入响应的body中
                                resultJson.put("obj", detailObj);
                                ResponseBody body = ResponseBody.create(responseBody.contentType(), resultJson.toString());
                                proceed = proceed.newBuilder().body(body).build();
                            } else {
                                Log.d("testXX", "=================登录失败，请检查您的账号信息！==================");
                                JSONObject errorObj = new JSONObject();
                                errorObj.put("code", -1);
                                errorObj.put("msg", "登录失败，请检查您的账号信息！");
                                ResponseBody body = ResponseBody.create(responseBody.contentType(), errorObj.toString());
                                proceed = proceed.newBuilder().body(body).build();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Log.i(TAG, "onHttpResultResponse: 响应体为空");
            }
        }
        return proceed;
    }
}
