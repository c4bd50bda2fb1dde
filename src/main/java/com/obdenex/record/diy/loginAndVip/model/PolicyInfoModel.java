package com.obdenex.record.diy.loginAndVip.model;

/** Answer of api/getPolicyInfo and api/getPrivateSdkInfo: obj.pageUrl is relative to the base URL. */
public class PolicyInfoModel {
    private int code;
    private PageInfo obj;

    public int getCode() { return code; }
    public PageInfo getObj() { return obj; }

    public static class PageInfo {
        private String pageUrl;

        public String getPageUrl() { return pageUrl; }
    }
}
