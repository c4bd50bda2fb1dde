/*
 * Wraps the WeChat SDK for sign-in. init builds one shared instance that registers the app id.
 * login stores a callback and sends an authorization request. The SDK's reply must later be passed
 * to onResponse, which reports the auth code, a cancel or an error to that stored callback. login
 * therefore has to run before onResponse.
 */
package com.obdenex.record.diy.common;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权
 */
public class WechatAuth {

    private static WechatAuth wechatAuth;

    private final IWXAPI api;

    /**
     * Holds only the latest login's callback, so a second login before the reply arrives replaces
     * the first.
     */
    private AuthCallback callback;

    public WechatAuth(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
    }

    public static WechatAuth getInstance() {
        return wechatAuth;
    }

    /**
     * Only the first call creates the instance; later calls are ignored even with another app id,
     * and getInstance returns null until this runs.
     */
    public static void init(Context context, String appId) {
        if (wechatAuth == null) {
            wechatAuth = new WechatAuth(context, appId);
        }
    }

    public void onResponse(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //授权成功
                String code = ((SendAuth.Resp) resp).code;
                callback.onSuccess(code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                callback.onCancel();
                break;
            default:
                //授权失败
                callback.onError();
                break;
        }
    }

    public void login(AuthCallback callback) {
        this.callback = callback;
        SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = "snsapi_userinfo";
        authReq.state = "wechat_sdk_demo_test";
        api.sendReq(authReq);
    }

    public interface AuthCallback {
        void onSuccess(String wechatCode);

        void onCancel();

        void onError();

    }
}
