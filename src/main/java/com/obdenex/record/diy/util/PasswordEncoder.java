package com.obdenex.record.diy.util;

import com.obdenex.record.diy.common.DigestUtil;

/** Password as the login endpoints take it: MD5, upper-case hex (the same value as the new login sends). */
public final class PasswordEncoder {
    private PasswordEncoder() {
    }

    public static String encode(String password) {
        return DigestUtil.md5Upper(password);
    }
}
