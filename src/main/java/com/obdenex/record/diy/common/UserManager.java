/*
 * Singleton holding the signed-in user. The first getUser call reads the stored JSON and caches
 * the result. isLoggedIn, isVip, getUserId and the VIP text helpers all go through getUser, so any
 * of them can trigger that read. saveUser updates the cache and the preferences together and posts
 * a UserEvent. refreshUser fetches the account from the server, merges it through updateUser, then
 * posts a UserRefreshEvent.
 */
package com.obdenex.record.diy.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdenex.record.diy.App;
import com.obdenex.record.diy.loginAndVip.model.ApiModel;
import com.obdenex.record.diy.loginAndVip.model.User;
import com.obdenex.record.diy.loginAndVip.model.UserEvent;
import com.obdenex.record.diy.loginAndVip.model.UserRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

/**
 * The signed-in user, kept as JSON in the "user" preferences. Every change posts a UserEvent.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    /**
     * The cached user, where null means nobody is signed in. It is meaningful only while
     * initialized is true.
     */
    private User user;
    /** False until the stored user has been read; LauncherActivity resets it on each start. */
    private boolean initialized;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Passing false makes the next getUser read the preferences again.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public User getUser() {
        if (!initialized) {
            String json = prefs().getString("user", null);
            // A missing key yields a null user, which means logged out.
            user = json == null ? null : new Gson().fromJson(json, User.class);
            initialized = true;
        }
        return user;
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isVip() {
        // isLoggedIn loads the user first, so the field is set here. Only an isVip value of
        // exactly 1 counts as VIP.
        return isLoggedIn() && user.getIsVip() == 1;
    }

    /** Empty when nobody is signed in. */
    public String getUserId() {
        return isLoggedIn() ? user.getId() : "";
    }

    public void saveUser(User user) {
        this.user = user;
        // Marking the cache as initialized stops getUser from replacing it with the stored copy.
        // After a logout, getUser then returns null without reading the preferences.
        initialized = true;
        if (user == null) {
            prefs().edit().remove("user").apply();
        } else {
            prefs().edit().putString("user", new Gson().toJson(user)).apply();
        }
        // Posted on every save, including logout and downgradeToNormal.
        EventBus.getDefault().post(new UserEvent());
    }

    /** Takes the server's copy of the user, keeping the stored password. */
    public void updateUser(User fresh) {
        // The stored password is copied only when the server's copy has none and a user is signed
        // in.
        if (fresh.getPassword() == null && isLoggedIn()) {
            fresh.setPassword(user.getPassword());
        }
        saveUser(fresh);
    }

    public void downgradeToNormal() {
        if (isLoggedIn()) {
            // Changes the cached user in place, then saves it, which persists it and posts a
            // UserEvent.
            user.setIsVip(0);
            saveUser(user);
        }
    }

    public void logout() {
        saveUser(null);
    }

    /** Asks the server for the current account state (after a payment) and stores it. */
    public void refreshUser() {
        if (!isLoggedIn()) {
            return;
        }
        // The answer is observed on the main thread, so both events are posted from there.
        RxHttp.postForm("api/userIsVip").add("appid", "YOUR_APP_ID").add("userId", getUserId())
                .asClass(ApiModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getCode() == 200 && model.getObj() != null) {
                        updateUser(model.getObj());
                    }
                    // Posted after every answer that reaches this handler, whether or not it
                    // carried a user.
                    EventBus.getDefault().post(new UserRefreshEvent());
                });
    }

    public String getVipTypeName() {
        // Without VIP status or a VIP type name, this falls back to the fixed default label.
        return isVip() && !TextUtils.isEmpty(user.getVipType()) ? user.getVipType() : "会员";
    }

    public String getVipExpireText() {
        if (!isVip()) {
            return "";
        }
        String expire = user.getVipExpireTime();
        // An empty expiry time gives the fixed unlimited text; otherwise the time follows the
        // expiry prefix.
        return TextUtils.isEmpty(expire) ? "永久有效" : "到期时间：" + expire;
    }
}
