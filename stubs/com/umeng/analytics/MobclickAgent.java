// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): keeps the page mode.
package com.umeng.analytics;

public final class MobclickAgent {
    private static PageMode pageMode;

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
