// Stand-in for the 7moor customer-service chat SDK (com.m7.imkfsdk.KfStartHelper): opens the chat, here a plain
// dialog on the Activity in front that says no agent is online.
package com.m7.imkfsdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.utils.YKFUtils;

public final class KfStartHelper {
    private static final KfStartHelper INSTANCE = new KfStartHelper();
    private IMoorImageLoader imageLoader;

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IMoorImageLoader loader) {
        imageLoader = loader;
    }

    /** Returns without a screen when no Activity is in front. */
    public void initSdkChat(String accessId, String userName, String userId) {
        Activity activity = YKFUtils.getInstance().getCurrentActivity();
        if (activity == null) return;
        new AlertDialog.Builder(activity)
                .setTitle("在线客服")
                .setMessage("您好，" + userName + "！当前没有客服在线，请稍后再试。")
                .setPositiveButton("关闭", null)
                .show();
    }
}
