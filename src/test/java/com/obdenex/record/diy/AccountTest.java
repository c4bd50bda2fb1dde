/*
 * Robolectric tests that drive the account and profile screens against StandInServer. Accounts
 * come into being only through the register endpoint, and signIn puts a user into UserManager by
 * copying the server's stored record. Screens are checked through the text of the newest dialog,
 * the next started intent, toasts, and UserManager state; asynchronous server answers are read
 * through await. Taps wait between clicks so that debounced buttons react to each one. setUp gives
 * each test a new event bus, a started server and a logged-out user, so no login carries over
 * between tests.
 */
package com.obdenex.record.diy;

import static com.obdenex.record.diy.SmokeTestSupport.await;
import static com.obdenex.record.diy.SmokeTestSupport.idle;
import static com.obdenex.record.diy.SmokeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.obdenex.record.diy.activity.AboutUsActivity;
import com.obdenex.record.diy.activity.FeedbackActivity;
import com.obdenex.record.diy.activity.JcxxActivity;
import com.obdenex.record.diy.activity.PrivacyActivity;
import com.obdenex.record.diy.activity.UserInfoCollectActivity;
import com.obdenex.record.diy.b.BadgeMenuAdapter;
import com.obdenex.record.diy.common.ApiPaths;
import com.obdenex.record.diy.common.DigestUtil;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.loginAndVip.model.ApiModel;
import com.obdenex.record.diy.loginAndVip.model.User;
import com.obdenex.record.diy.loginAndVip.ui.LoginActivity;
import com.obdenex.record.diy.loginAndVip.ui.LoginIndexActivity;
import com.obdenex.record.diy.loginAndVip.ui.LoginPasswordActivity;
import com.obdenex.record.diy.loginAndVip.ui.MineActivity;
import com.obdenex.record.diy.loginAndVip.ui.RegisterActivity;
import com.obdenex.record.diy.loginAndVip.ui.UserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.StandInServer;
import rxhttp.wrapper.param.RxHttp;

/** Account and profile: login, register, logout, the profile menus and the privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        SmokeTestSupport.newEventBus();
        StandInServer.start();
        UserManager.getInstance().logout();
    }

    /** Creates the account on the server through the register endpoint (the only way one comes to exist). */
    private static void addAccount(String name, String password) throws Exception {
        // The subscribe callback fills the reference, and await hands back the model once the
        // answer has arrived.
        AtomicReference<ApiModel> answer = new AtomicReference<>();
        // The password is sent as an upper-case MD5 digest, the same form the login test later
        // expects from getPassword.
        RxHttp.postForm("api/doRegisterOnNew").add("appid", "YOUR_APP_ID").add("username", name).add("nickName", name)
                .add("pwd", DigestUtil.md5Upper(password)).add("loginType", "1").asClass(ApiModel.class).subscribe(answer::set);
        assertEquals(200, await(answer::get).getCode());
    }

    private static void signIn(String name) {
        // Skips the login screens by parsing the user record the server keeps under that name; the
        // account must have been added first.
        UserManager.getInstance().saveUser(new Gson().fromJson(StandInServer.store.users.get(name), User.class));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps with a pause first (real time: the debounces read the wall clock), so none is dropped. */
    private static void tap(Activity a, int id) throws InterruptedException {
        Thread.sleep(220);
        idle(300);
        a.findViewById(id).performClick();
    }

    /** Every text in the latest dialog (the tip of BaseActivity.showErrorTip). */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog has been shown, so a contains check fails instead of throwing.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    private static String texts(View v) {
        // Buttons and edit fields are TextViews too, so their texts count; the tree is walked
        // depth first, with each text followed by a space.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity uses up the intent, so each call sees the next start; for
        // example, PrivacyActivity started with type 3 reads "...PrivacyActivity#3", and null
        // means nothing was started.
        return i == null ? null : i.getComponent().getClassName() + (i.hasExtra("type") ? "#" + i.getIntExtra("type", -1) : "");
    }

    @Test
    public void passwordLoginFromIndexRejectsBadInputThenSignsIn() throws Exception {
        addAccount("bob", "secret");
        LoginIndexActivity index = Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
        tap(index, R.id.passwordLogin);
        Intent toPassword = shadowOf(index).getNextStartedActivity();
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class, toPassword).setup().get();

        // Checks run in order: account, then password, then agreement, and each failing tap shows
        // its own tip dialog.
        tap(login, R.id.login);
        assertTrue(dialogText().contains("请输入账号"));
        type(login, R.id.login_account, "bob");
        tap(login, R.id.login);
        assertTrue(dialogText().contains("请输入密码"));
        type(login, R.id.login_password, "wrong");
        tap(login, R.id.login);
        assertTrue(dialogText().contains("请阅读并同意隐私政策和用户协议"));

        tap(login, R.id.login_policy);
        tap(login, R.id.login);
        // With the agreement ticked the wrong password reaches the server, whose error text
        // appears in the dialog.
        await(() -> dialogText().contains("密码错误"));
        assertFalse(UserManager.getInstance().isLoggedIn());

        type(login, R.id.login_password, "secret");
        tap(login, R.id.login);
        assertTrue(await(() -> UserManager.getInstance().isLoggedIn()));
        assertEquals("bob", UserManager.getInstance().getUser().getUsername());
        // The stored password is the digest, not the typed text.
        assertEquals(DigestUtil.md5Upper("secret"), UserManager.getInstance().getUser().getPassword());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The index closes on the password screen's OK.
        shadowOf(index).receiveResult(toPassword, Activity.RESULT_OK, null);
        assertTrue(index.isFinishing());
    }

    @Test
    public void registerMakesANormalUserAndAnExistingNameFallsBackToLogin() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_account, "carol");
        type(register, R.id.register_password, "pw1");
        tap(register, R.id.register);
        assertTrue(dialogText().contains("请阅读并同意"));
        tap(register, R.id.login_policy);
        tap(register, R.id.register);
        assertTrue(await(() -> UserManager.getInstance().isLoggedIn()));
        // A new registration is a normal user, both in UserManager and in the server's stored
        // record.
        assertFalse(UserManager.getInstance().isVip());
        assertEquals(0, StandInServer.store.users.get("carol").get("isVip").getAsInt());
        assertTrue(register.isFinishing());

        // Same name again: right password logs in, a wrong one shows the server's message.
        UserManager.getInstance().logout();
        // Registering a taken name behaves as a login with that password.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.register_account, "carol");
        type(again, R.id.register_password, "nope");
        tap(again, R.id.login_policy);
        tap(again, R.id.register);
        await(() -> dialogText().contains("密码错误"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        type(again, R.id.register_password, "pw1");
        tap(again, R.id.register);
        assertTrue(await(() -> UserManager.getInstance().isLoggedIn()));
        // Only one account exists afterwards, so the second registration made no new record.
        assertEquals(1, StandInServer.store.users.size());
    }

    @Test
    public void olderLoginScreenSignsInThroughDologin() throws Exception {
        addAccount("dave", "pw");
        // Opened through its launcher from a screen already on, which closes when login answers OK.
        AboutUsActivity caller = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        LoginActivity.launcher.launch(caller, false);
        Intent toLogin = shadowOf(caller).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.et_account, "dave");
        type(login, R.id.et_password, "pw");
        tap(login, R.id.loginButton);
        // This screen uses its own agreement tip text and its own checkbox row.
        assertTrue(dialogText().contains("请阅读并勾选用户协议"));
        tap(login, R.id.agreementLayout);
        tap(login, R.id.loginButton);
        assertTrue(await(() -> UserManager.getInstance().isLoggedIn()));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The caller only finishes once it receives the OK result.
        shadowOf(caller).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertTrue(caller.isFinishing());
    }

    @Test
    public void profileFollowsLoginAndLogoutClearsTheUser() throws Exception {
        addAccount("erin", "pw");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        TextView name = mine.findViewById(R.id.tvPersonal);
        // Logged out, the name field shows the login prompt and a tap leads to the login index.
        assertEquals("点我登录", name.getText().toString());
        tap(mine, R.id.viewUserInfo);
        assertEquals(LoginIndexActivity.class.getName(), next(mine));

        signIn("erin");
        // signIn alone updates the open profile without recreating it.
        assertEquals("erin", name.getText().toString());
        assertEquals("开通会员", ((TextView) mine.findViewById(R.id.ivVip)).getText().toString());
        tap(mine, R.id.viewUserInfo);
        assertEquals(UserActivity.class.getName(), next(mine));

        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("erin", ((TextView) user.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("普通用户", ((TextView) user.findViewById(R.id.tvVipState)).getText().toString());
        tap(user, R.id.btnLogout);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(user.isFinishing());
        // Logging out in UserActivity resets the profile screen that is still open.
        assertEquals("点我登录", name.getText().toString());
    }

    @Test
    public void profileMenuRoutesAndChatBadge() throws Exception {
        ActivityController<MineActivity> profile = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = profile.get();
        RecyclerView menu = mine.findViewById(R.id.recycler_mine);
        // Destinations of the seven menu rows while logged out, in row order; rows 0, 2 and 5 need
        // a login and lead to the login index.
        String[] loggedOut = {LoginIndexActivity.class.getName(), AboutUsActivity.class.getName(),
                LoginIndexActivity.class.getName(), PrivacyActivity.class.getName() + "#0",
                PrivacyActivity.class.getName() + "#3", LoginIndexActivity.class.getName(),
                PrivacyActivity.class.getName() + "#1"};
        assertEquals("关于我们", ((TextView) row(menu, 1).findViewById(R.id.tvMenuName)).getText().toString());
        for (int i = 0; i < loggedOut.length; i++) {
            row(menu, i).performClick();
            assertEquals("row " + i, loggedOut[i], next(mine));
        }
        addAccount("fay", "pw");
        signIn("fay");
        // Once logged in, row 5 opens the collected-information list and row 2 shows a dialog
        // containing the user name.
        row(menu, 5).performClick();
        assertEquals(UserInfoCollectActivity.class.getName(), next(mine));
        row(menu, 2).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("fay"));

        // The unread badge belongs to the chat row only.
        ((BadgeMenuAdapter) menu.getAdapter()).setBadgeCount(120);
        // A count of 120 is shown as "99+".
        assertEquals("99+", ((TextView) row(menu, 2).findViewById(R.id.tvMenuBadge)).getText().toString());
        assertEquals(View.VISIBLE, row(menu, 2).findViewById(R.id.tvMenuBadge).getVisibility());
        assertEquals(View.GONE, row(menu, 1).findViewById(R.id.tvMenuBadge).getVisibility());
        // Closing the profile ends its 3 s badge refresh: nothing is left waiting to run.
        profile.pause().stop().destroy();
        idle(10_000);
        // Duration.ZERO means no task remains scheduled on the main looper after ten seconds.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        // The older profile screen with the same class name in the activity package has its own
        // menu: row 1 is basic info, row 2 feedback.
        com.obdenex.record.diy.activity.MineActivity old =
                Robolectric.buildActivity(com.obdenex.record.diy.activity.MineActivity.class).setup().get();
        RecyclerView oldMenu = old.findViewById(R.id.recycler_mine);
        assertEquals("基础信息", ((TextView) row(oldMenu, 1).findViewById(R.id.tvMenuName)).getText().toString());
        row(oldMenu, 1).performClick();
        assertEquals(JcxxActivity.class.getName(), next(old));
        row(oldMenu, 2).performClick();
        assertEquals(FeedbackActivity.class.getName(), next(old));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with nothing typed still thanks the user and closes the screen.
        tap(feedback, R.id.btn_submit);
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    private static WebView page(int type) {
        Intent intent = new Intent().putExtra("type", type);
        // The "type" extra selects which document PrivacyActivity shows.
        PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        return a.findViewById(R.id.webView);
    }

    private static void finishPage(WebView web) {
        // The shadow WebView loads nothing, so the test calls onPageFinished itself to trigger the
        // page-finished script.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void privacyPagesLoadFromServerOrAssetsAndGetTheAppValues() throws Exception {
        WebView agreement = page(1);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement).getLastLoadedUrl());
        finishPage(agreement);
        // The bundled agreement gets the app values through a setVipContent call once loaded.
        assertTrue(shadowOf(agreement).getLastEvaluatedJavascript().startsWith("setVipContent("));

        WebView policy = page(0);
        assertEquals(ApiPaths.baseUrl + "policy/privacy.html", await(() -> shadowOf(policy).getLastLoadedUrl()));
        finishPage(policy);
        // A page served by the server gets no injected script.
        assertNull(shadowOf(policy).getLastEvaluatedJavascript());
        WebView sdk = page(3);
        assertEquals(ApiPaths.baseUrl + "policy/sdk.html", await(() -> shadowOf(sdk).getLastLoadedUrl()));

        // Server unreachable: the bundled policy, with the values injected.
        ApiPaths.baseUrl = "http://127.0.0.1:1/";
        WebView offline = page(0);
        assertEquals("file:///android_asset/privacy_policy.html", await(() -> shadowOf(offline).getLastLoadedUrl()));
        finishPage(offline);
        assertTrue(shadowOf(offline).getLastEvaluatedJavascript().startsWith("setVipContent("));
    }

    @Test
    public void collectListOpensPagesFourToSeven() throws Exception {
        addAccount("gus", "pw");
        signIn("gus");
        UserInfoCollectActivity a = Robolectric.buildActivity(UserInfoCollectActivity.class).setup().get();
        int[] rows = {R.id.tvUserInfo, R.id.tvUserIdCardInfo, R.id.tvUserServiceInfo, R.id.tvUserDevice};
        for (int i = 0; i < rows.length; i++) {
            tap(a, rows[i]);
            // The four rows open document types 4 to 7 in order.
            assertEquals(PrivacyActivity.class.getName() + "#" + (4 + i), next(a));
        }
        // Type 7 is loaded from the bundled assets.
        assertEquals("file:///android_asset/policy_user_device_info.html", shadowOf(page(7)).getLastLoadedUrl());
    }
}
