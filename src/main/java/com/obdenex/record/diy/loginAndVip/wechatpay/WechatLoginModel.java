/*
 * Plain holder of the openid and access_token from the token answer, with getters only.
 */
package com.obdenex.record.diy.loginAndVip.wechatpay;

/** WeChat sns/oauth2/access_token answer. */
public class WechatLoginModel {
    private String openid;
    private String access_token;

    public String getOpenid() { return openid; }
    public String getAccess_token() { return access_token; }
}
