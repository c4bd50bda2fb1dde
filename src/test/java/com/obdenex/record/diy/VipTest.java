/*
 * Exercises the VIP paths against StandInServer. setUp lets earlier answers settle and then logs
 * out. signIn writes one account into both the server's user store and UserManager, with the paid
 * flag chosen by the test. tapGatedTab opens InfoActivity and taps its gated second tab. Tests
 * follow each started intent by building the next activity from it, read dialogs from
 * ShadowDialog, and wait for server replies with settle or await. The pay paths are checked to end
 * on H5PayActivity or an order URL while UserManager still reports no VIP. The last test raises
 * the server's release version and follows the update dialog to a download link.
 */
package com.obdenex.record.diy;

import static com.obdenex.record.diy.SmokeTestSupport.await;
import static com.obdenex.record.diy.SmokeTestSupport.idle;
import static com.obdenex.record.diy.SmokeTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obdenex.record.diy.activity.InfoActivity;
import com.obdenex.record.diy.activity.MainActivity;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.entity.WebAppInterface;
import com.obdenex.record.diy.loginAndVip.model.User;
import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel;
import com.obdenex.record.diy.loginAndVip.ui.BuyVipDialog;
import com.obdenex.record.diy.loginAndVip.ui.H5PayActivity;
import com.obdenex.record.diy.loginAndVip.ui.LoginIndexActivity;
import com.obdenex.record.diy.loginAndVip.ui.VipCenterActivity;
import com.obdenex.record.diy.loginAndVip.ui.VipDialog;
import com.obdenex.record.diy.loginAndVip.ui.VipPayActivity;
import com.obdenex.record.diy.loginAndVip.ui.VipRetentionDialogActivity;
import com.obdenex.record.diy.view.BuyTipDialog;
import com.obdenex.record.diy.view.HomeDialog;
import com.obdenex.record.diy.view.ProgressLoadingDialog;
import com.obdenex.record.diy.view.PurchaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInServer;

/** VIP: the ad/VIP gate, the VIP centre and pay pages (which never make a user paid), retention, update check. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        SmokeTestSupport.newEventBus();
        settle(); // answers still on their way to an earlier test's screens land before the logout
        // Every test starts logged out; the first test relies on this to meet the login screen.
        UserManager.getInstance().logout();
    }

    /** Signs in a stand-in account; only this test code can make it paid. */
    private static void signIn(boolean paid) {
        // The same fields go to the server store under the username and to UserManager, so a later
        // reload of the user from the server gives back the same paid or unpaid state.
        JsonObject u = new JsonObject();
        u.addProperty("id", "41");
        u.addProperty("username", "vipTester");
        u.addProperty("nickName", "vipTester");
        u.addProperty("loginType", "1");
        // isVip 1 with a vipType means paid; 0 with an empty type means unpaid.
        u.addProperty("isVip", paid ? 1 : 0);
        u.addProperty("vipType", paid ? "永久会员" : "");
        u.addProperty("vipExpireTime", "");
        StandInServer.store.users.put("vipTester", u);
        UserManager.getInstance().saveUser(new Gson().fromJson(u, User.class));
    }

    /** Lets the server answers in flight arrive and be handled. */
    private static void settle() throws InterruptedException {
        // 15 rounds of 20 ms real sleep plus 50 ms of looper time: about 300 ms of wall time and
        // 750 ms of looper clock.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            idle(50);
        }
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // Waits because some screens start the next activity only after a server reply.
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Taps the second tab of the quit class, which InfoActivity gates with initAdFlow. */
    private static InfoActivity tapGatedTab() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Row 1 is the second type in rv_type. idle(0) runs the click's posted work, so the gate
        // has decided before the caller checks.
        row(info.findViewById(R.id.rv_type), 1).performClick();
        idle(0);
        return info;
    }

    @Test
    public void nonVipMeetsGateAndVipCentreAndStaysUnpaidAfterPaying() throws Exception {
        // Logged out: the gate opens the login screen.
        InfoActivity info = tapGatedTab();
        assertEquals(LoginIndexActivity.class.getName(), next(info).getComponent().getClassName());

        signIn(false);
        info = tapGatedTab();
        Intent toCentre = next(info);
        assertEquals(VipCenterActivity.class.getName(), toCentre.getComponent().getClassName());
        // The pager stays on page 0, so the unpaid user never reached the gated tab.
        assertEquals(0, ((ViewPager) info.findViewById(R.id.view_pager)).getCurrentItem());

        VipCenterActivity centre = Robolectric.buildActivity(VipCenterActivity.class, toCentre).setup().get();
        // The first plan is selected by default at 59.9; tapping the second config row switches
        // the price to 29.9.
        assertEquals("59.9", ((TextView) centre.findViewById(R.id.tvprice)).getText().toString());
        assertEquals("vipTester", ((TextView) centre.findViewById(R.id.tvUserName)).getText().toString());
        row(centre.findViewById(R.id.rvVipConfig), 1).performClick();
        assertEquals("29.9", ((TextView) centre.findViewById(R.id.tvprice)).getText().toString());

        // Without the agreement the purchase dialog asks first; agreeing there lets the purchase go on.
        centre.findViewById(R.id.qibpay).performClick();
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertTrue(purchase instanceof PurchaseDialog);
        // No intent has started yet: the purchase waits on the dialog.
        assertNull(shadowOf(centre).getNextStartedActivity());
        // qib2 is the agreeing button; after it the rbAlipay option is chosen and pay is tapped
        // again.
        purchase.findViewById(R.id.qib2).performClick();
        centre.findViewById(R.id.rbAlipay).performClick();
        centre.findViewById(R.id.qibpay).performClick();

        // The pay page is started for a result, so the centre learns when the user comes back from
        // it.
        Intent toPay = shadowOf(centre).getNextStartedActivityForResult().intent;
        assertEquals(H5PayActivity.class.getName(), toPay.getComponent().getClassName());
        String url = toPay.getStringExtra("url");
        // The URL carries the chosen plan: amount 29.9 with vipType 2, the payment type and the
        // signed-in id 41.
        assertTrue(url, url.contains("amount=29.9") && url.contains("type=alipay") && url.contains("vipType=2")
                && url.contains("userid=41"));

        // Leaving the pay page makes the centre ask the server again, which still answers unpaid.
        H5PayActivity pay = Robolectric.buildActivity(H5PayActivity.class, toPay).setup().get();
        android.webkit.WebView web = pay.findViewById(R.id.webView);
        // The WebView must load exactly the URL from the intent.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page shows its loading twice before it finishes loading: no loading dialog stays up.
        WebAppInterface bridge = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        // Two show calls come before one finish, and after the finish every loading dialog must be
        // gone, so the second show must not leave a dialog on screen.
        bridge.showH5Loading();
        bridge.showH5Loading();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressLoadingDialog && d.isShowing());
        pay.onBackPressed();
        // Back on the pay page sets RESULT_OK. Robolectric does not pass results between built
        // activities, so the test hands the result to the centre itself.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        shadowOf(centre).receiveResult(toPay, Activity.RESULT_OK, null);
        settle();
        // The reload after the result still finds isVip 0 in the server store, so the user stays
        // unpaid and the centre stays open.
        assertFalse(UserManager.getInstance().isVip());
        assertFalse(centre.isFinishing());

        // A non-VIP leaving the centre: keep-buying dialog, then the quick pay offer; declining it closes the centre.
        centre.onBackPressed();
        // First exit step: VipDialog. Its close leads to an AlertDialog whose negative button
        // finishes the centre.
        Dialog keep = ShadowDialog.getLatestDialog();
        assertTrue(keep instanceof VipDialog);
        keep.findViewById(R.id.tvClose).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(centre.isFinishing());

        // Taking the offer instead opens the pay page of an order for the product.
        VipCenterActivity again = Robolectric.buildActivity(VipCenterActivity.class, toCentre).setup().get();
        // A second centre built from the same intent repeats the exit steps but picks the alert's
        // first list item.
        again.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        String offered = shadowOf(again).getNextStartedActivityForResult().intent.getStringExtra("url");
        // The offer orders the default 59.9 plan with type wxpay, not the 29.9 plan chosen in the
        // first centre.
        assertTrue(offered, offered.contains("amount=59.9") && offered.contains("type=wxpay"));
    }

    @Test
    public void paidUserPassesTheGate() throws Exception {
        signIn(true);
        InfoActivity info = tapGatedTab();
        // Extra looper time gives any deferred start a chance to appear. None may come, and the
        // pager must move to tab 1.
        idle(100);
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals(1, ((ViewPager) info.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void leavingThePayPageGoesThroughRetention() throws Exception {
        signIn(false);
        // No purchase started: the exit dialog, whose close leaves.
        VipPayActivity page = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        // With no purchase started, Back shows BuyVipDialog, and the page stays open until its
        // close button is tapped.
        page.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof BuyVipDialog);
        assertFalse(page.isFinishing());
        exit.findViewById(R.id.tvClose).performClick();
        assertTrue(page.isFinishing());

        // A started purchase: the exit offers the retention price instead, and the page stays.
        ActivityController<VipPayActivity> controller = Robolectric.buildActivity(VipPayActivity.class).setup();
        page = controller.get();
        // openVip shows BuyTipDialog; its tvOpenVip starts the pay page at 59.9, which makes the
        // purchase count as started.
        page.findViewById(R.id.openVip).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof BuyTipDialog);
        tip.findViewById(R.id.tvOpenVip).performClick();
        Intent toPay = shadowOf(page).getNextStartedActivity();
        assertTrue(toPay.getStringExtra("url").contains("amount=59.9"));
        // After a started purchase, Back opens VipRetentionDialogActivity with a VipGoodsModel
        // whose zPrice is 49.9, and the page stays open under it.
        page.onBackPressed();
        Intent toRetention = shadowOf(page).getNextStartedActivity();
        assertEquals(VipRetentionDialogActivity.class.getName(), toRetention.getComponent().getClassName());
        assertEquals("49.9", ((VipGoodsModel) toRetention.getSerializableExtra("param_vip_model")).getZPrice());
        assertFalse(page.isFinishing());

        VipRetentionDialogActivity retention =
                Robolectric.buildActivity(VipRetentionDialogActivity.class, toRetention).setup().get();
        assertEquals("立即49.9元购买永久会员", ((TextView) retention.findViewById(R.id.openVip)).getText().toString());
        // buyNow is selected by hand before the buy tap; that tap starts a pay page at 49.9 and
        // still leaves the user unpaid.
        retention.findViewById(R.id.buyNow).setSelected(true);
        Thread.sleep(650); // past the repeat-tap throttle
        retention.findViewById(R.id.openVip).performClick();
        assertTrue(shadowOf(retention).getNextStartedActivity().getStringExtra("url").contains("amount=49.9"));
        assertFalse(UserManager.getInstance().isVip());
        // Closing the offer closes the pay page under it as well.
        retention.findViewById(R.id.ivClose).performClick();
        assertTrue(retention.isFinishing());
        assertTrue(page.isFinishing());

        // The home offer dialog leaves the event bus once closed.
        HomeDialog.Companion.showVipDialog(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // The dialog object itself is the subscriber, so registration is checked on it before and
        // after its close button.
        Dialog home = ShadowDialog.getLatestDialog();
        assertTrue(EventBus.getDefault().isRegistered(home));
        home.findViewById(R.id.ivClose).performClick();
        assertFalse(EventBus.getDefault().isRegistered(home));
    }

    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        // With the server's default release, the first MainActivity must show no update alert once
        // its check has settled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertNull("up to date: no dialog", ShadowAlertDialog.getLatestAlertDialog());

        // versionCode 283 in the server's release record counts as newer, and the alert message
        // must name 2.8.3.
        StandInServer.store.release.addProperty("versionCode", 283);
        StandInServer.store.release.addProperty("versionName", "2.8.3");
        StandInServer.store.release.addProperty("renewContent", "修复已知问题");
        // The old MainActivity is finished before a new one is built to run the check again.
        main.finish();
        Robolectric.buildActivity(MainActivity.class).setup();
        android.app.AlertDialog update = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(update);
        assertTrue(shadowOf(update).getMessage().toString().contains("2.8.3"));
        // The positive button starts an ACTION_VIEW intent through the application context, so the
        // intent is read from the application's shadow.
        update.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent download = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is fetched with OkHttp and must answer 200, showing that the server
        // serves the file it advertises.
        try (okhttp3.Response apk = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(download.getDataString()).build()).execute()) {
            assertEquals(200, apk.code());
        }
    }
}
