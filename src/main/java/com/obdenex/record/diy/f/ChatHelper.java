/*
 * Connects the app's user to the online customer-service SDK. The lazily created singleton
 * configures the SDK and its Glide image loader once. startChat uploads device, app and account
 * details and then opens a chat, and getUnreadCount asks the service for unread messages. Both
 * calls read the current user from UserManager and identify it by username for login type 1 and by
 * nickname otherwise.
 */
package com.obdenex.record.diy.f;

import android.os.Build;

import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;
import com.obdenex.record.diy.App;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.loginAndVip.model.User;

import org.json.JSONException;
import org.json.JSONObject;
import com.obdenex.record.diy.R;

public class ChatHelper {

    private KfStartHelper kfStartHelper;

    public static ChatHelper getInstance() {
        return SingletonHolder.instance;
    }

    private ChatHelper() {
        init();
    }

    /**
     * The holder class is loaded only on the first getInstance call, so init runs once and lazily,
     * and class initialization by the JVM keeps it to a single instance across threads.
     */
    private static class SingletonHolder {
        private static final ChatHelper instance = new ChatHelper();
    }

    /**
     * Turns the stored login type code into the label sent with the user info; codes outside 1 to
     * 6 give 未知.
     */
    private String loginTypeName(String loginType){
        switch (loginType){
            case "1":
                return "账号登录";
            case "2":
                return "微信登录";
            case "3":
                return "QQ登录";
            case "4":
                return "华为账号登录";
            case "5":
                return "手机号登录";
            case "6":
                return "验证码登录";
            default:
                return "未知";
        }
    }

    private void init() {
        kfStartHelper = KfStartHelper.getInstance();
        RequestUrl.setRequestBasic(2);
        kfStartHelper.setImageLoader(new GlideImageLoader());
    }

    private void sendUserInfo(User user) {
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("包名", "com.obdenex.record.diy");
            userInfo.put("App版本", "v2.8.2");
            userInfo.put("App名称", App.getInstance().getString(R.string.app_name));
            userInfo.put("公司", App.getInstance().getString(R.string.company));
            userInfo.put("渠道", App.getInstance().getString(R.string.flavor_name));
            userInfo.put("手机型号", Build.MODEL);//手机型号
            userInfo.put("手机类型", Build.BRAND);
            userInfo.put("手机系统版本", Build.VERSION.RELEASE);
            userInfo.put("AndroidSDK", Build.VERSION.SDK_INT);
            userInfo.put("用户ID", user.getId());
            userInfo.put("用户名", user.getUsername());
            userInfo.put("用户昵称", user.getNickName());
            userInfo.put("会员用户", UserManager.getInstance().isVip() ? "是" : "不是");
            userInfo.put("用户登录方式", loginTypeName(user.getLoginType()));
            // The built object is handed to the SDK as extra user parameters; if any put throws,
            // nothing is uploaded.
            IMChatManager.getInstance().setUserOtherParams("", userInfo, false, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未读消息个数
     */
    public void getUnreadCount(IMChatManager.HttpUnReadListen listener) {
        // When nobody is logged in the method returns without calling the listener, so callers get
        // no count at all.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        String nickName;
        if ("1".equals(user.getLoginType())) {
            //账号登录
            nickName = user.getUsername();
        } else {
            nickName = user.getNickName();
        }
        IMChatManager.getInstance().getMsgUnReadCountFromService("YOUR_ACCESS_ID", nickName, user.getId(), listener);
    }

    /**
     * 客服，在线客服
     */
    public void startChat() {
        User user = UserManager.getInstance().getUser();
        //上传用户信息
        sendUserInfo(user);
        String nickName;
        if ("1".equals(user.getLoginType())) {
            //账号登录
            nickName = user.getUsername();
        } else {
            nickName = user.getNickName();
        }
        kfStartHelper.initSdkChat("YOUR_ACCESS_ID", nickName, user.getId());
    }


}
