package com.obdenex.record.diy.loginAndVip.model;

/**
 * The signed-in account as the server returns it (obj of ApiModel) and as UserManager stores it.
 */
public class User {
    private String id;
    private String username;
    private String nickName;
    private String password;
    /** "1" account, "2" WeChat (see ChatHelper.loginTypeName). */
    private String loginType;
    /** 1 = VIP, 0 = normal. */
    private int isVip;
    private String vipType;
    /** yyyy-MM-dd; empty for a permanent membership. */
    private String vipExpireTime;

    public String getId() { return id; }
    public String getUsername() { return username; }
    public String getNickName() { return nickName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getLoginType() { return loginType; }
    public int getIsVip() { return isVip; }
    public void setIsVip(int isVip) { this.isVip = isVip; }
    public String getVipType() { return vipType; }
    public String getVipExpireTime() { return vipExpireTime; }
}
