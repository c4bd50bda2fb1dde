package com.obdenex.record.diy.common;

/**
 * One-tap carrier login. The carrier SDK is not part of this build, so there is no number to
 * prefetch and the profile screen keeps offering the normal login.
 */
public class QuickLoginManager {
    private static final QuickLoginManager INSTANCE = new QuickLoginManager();

    public static QuickLoginManager getInstance() {
        return INSTANCE;
    }

    public void prefetchMobileNumber() {
    }
}
