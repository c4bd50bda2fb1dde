package com.obdenex.record.diy.loginAndVip.wechatpay;

/** WeChat sns/userinfo answer; errcode is set only on failure. */
public class WechatUserInfo {
    private String openid;
    private String nickname;
    private String errcode;

    public String getOpenid() { return openid; }
    public String getNickname() { return nickname; }
    public String getErrcode() { return errcode; }
}
