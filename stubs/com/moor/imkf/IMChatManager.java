// Stand-in for the 7moor customer-service chat SDK (com.moor.imkf.IMChatManager): user details for the service
// and the unread count. No agent is connected, so no reply ever waits unread.
package com.moor.imkf;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();
    private JSONObject userOtherParams;

    public interface HttpUnReadListen {
        void getUnRead(int count);
    }

    public interface OnSetUserInfoListener {
        void onResult(boolean ok);
    }

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setUserOtherParams(String extra, JSONObject params, boolean update, OnSetUserInfoListener listener) {
        userOtherParams = params;
        if (listener != null) listener.onResult(true);
    }

    /** Answers on the main thread: with no agent connected, no reply waits unread. */
    public void getMsgUnReadCountFromService(String accessId, String userName, String userId, HttpUnReadListen listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.getUnRead(0));
    }
}
