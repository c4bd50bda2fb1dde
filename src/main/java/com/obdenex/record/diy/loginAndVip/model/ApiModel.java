package com.obdenex.record.diy.loginAndVip.model;

/** Answer of the account endpoints (login, register, userIsVip): code 200 carries the user. */
public class ApiModel {
    private int code;
    private String msg;
    private User obj;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public User getObj() { return obj; }
}
