// Stand-in for the 7moor customer-service chat SDK (com.moor.imkf.requesturl.RequestUrl): which server set to use.
package com.moor.imkf.requesturl;

public final class RequestUrl {
    private static int requestBasic;

    public static void setRequestBasic(int basic) {
        requestBasic = basic;
    }
}
