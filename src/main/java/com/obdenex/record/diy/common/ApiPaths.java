package com.obdenex.record.diy.common;

/**
 * Server address and the account paths whose requests are encrypted and whose answers are signed.
 */
public class ApiPaths {
    /** Base URL of the backend, ending in "/"; set with -Dapi.baseUrl or by the stand-in's start(). */
    public static String baseUrl = System.getProperty("api.baseUrl", "http://localhost:8080/");

    private static final String[] ACCOUNT_PATHS = {
            "api/doLoginOnNew", "api/doRegisterOnNew", "api/dologin", "api/userIsVip"};

    public static boolean isAccountApi(String url) {
        for (String path : ACCOUNT_PATHS) {
            if (url.contains(path)) return true;
        }
        return false;
    }
}
