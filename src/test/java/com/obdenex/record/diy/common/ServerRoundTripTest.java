/*
 * Drives the app's RxHttp client against HTTP servers on the loopback address and checks what its
 * parsing and the code built on it make of their answers. setUp restarts StandInServer, which
 * points ApiPaths.baseUrl at itself; fakeServer then overwrites baseUrl with a server that gives
 * one fixed answer, so it must run after setUp. Callbacks store their results in one-element
 * arrays, which await polls while running the Robolectric main looper.
 */
package com.obdenex.record.diy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.obdenex.record.diy.R;
import com.obdenex.record.diy.activity.PrivacyActivity;
import com.obdenex.record.diy.loginAndVip.model.ApiModel;
import com.obdenex.record.diy.loginAndVip.model.User;
import com.obdenex.record.diy.util.FuncSwitchUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import backend.StandInServer;
import rxhttp.wrapper.param.RxHttp;

/** Requests through HttpInitializer's client (EncryptInterceptor, ResponseInterceptor) and the parser. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
    /**
     * Stays null unless the test called fakeServer; tearDown stops it only in that case.
     */
    private HttpServer fake;

    @Before
    public void setUp() {
        StandInServer.start();
        UserManager.getInstance().setInitialized(false); // the signed-in user of this test's app
    }

    @After
    public void tearDown() {
        if (fake != null) fake.stop(0);
    }

    /**
     * Polls up to 300 times, sleeping 10 ms and then idling the main looper each time, so the real
     * wait is at least about 3 s; if the value never appears it returns null, and callers that
     * dereference it then fail with a NullPointerException instead of an assertion message.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300 && value.get() == null; i++) {
            Thread.sleep(10);
            // Work posted to Robolectric's main looper runs only when the test idles it, so
            // without this step main-thread callbacks would not run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return value.get();
    }

    /** A server that answers every path with the given status and body. */
    private void fakeServer(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fake.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        fake.start();
        ApiPaths.baseUrl = "http://" + fake.getAddress().getHostString() + ":" + fake.getAddress().getPort() + "/";
    }

    private static ApiModel account(String path, String user, String password) throws InterruptedException {
        ApiModel[] answer = new ApiModel[1];
        RxHttp.postForm(path).add("username", user).add("pwd", DigestUtil.md5Upper(password)).add("nickName", "Amy")
                .asClass(ApiModel.class).subscribe(m -> answer[0] = m);
        return await(() -> answer[0]);
    }

    @Test
    public void accountRequestsAreEncryptedAndSignedAnswersParsed() throws Exception {
        ApiModel registered = account("api/doRegisterOnNew", "amy", "secret");
        assertEquals(200, registered.getCode());
        assertEquals("amy", registered.getObj().getUsername());
        assertEquals(0, registered.getObj().getIsVip());
        // Registering a taken username again is expected to give code 1.
        assertEquals(1, account("api/doRegisterOnNew", "amy", "other").getCode());

        ApiModel login = account("api/doLoginOnNew", "amy", "secret");
        assertEquals(200, login.getCode());
        assertEquals(registered.getObj().getId(), login.getObj().getId());
        ApiModel wrong = account("api/doLoginOnNew", "amy", "guess");
        // A wrong password is expected to give code 0 along with this message.
        assertEquals(0, wrong.getCode());
        assertEquals("密码错误", wrong.getMsg());
    }

    @Test
    public void badSignatureBecomesCodeMinusOneAndDowngrades() throws Exception {
        // The answer carries data as a JSON string, but its objKey is not made by SignUtil.sign,
        // and the test expects the parsed result to have code -1.
        fakeServer(200, "{\"code\":200,\"data\":\"{\\\"id\\\":\\\"7\\\",\\\"isVip\\\":1}\",\"objKey\":\"forged\"}");
        ApiModel[] answer = new ApiModel[1];
        RxHttp.postForm("api/userIsVip").add("userId", "7").asClass(ApiModel.class).subscribe(m -> answer[0] = m);
        assertEquals(-1, await(() -> answer[0]).getCode());

        // A paid user set by the test alone; the forged answer makes the app drop the membership.
        UserManager.getInstance().saveUser(new Gson().fromJson("{\"id\":\"7\",\"username\":\"amy\",\"isVip\":1}", User.class));
        assertTrue(UserManager.getInstance().isVip());
        FuncSwitchUtils.checkUserVip();
        // await stops only on a non-null value, so still being VIP maps to null and losing VIP
        // maps to true; checkUserVip's request reaches the fake server, which sends the forged
        // answer for every path.
        assertNotNull(await(() -> UserManager.getInstance().isVip() ? null : true));
        // Losing the membership must not sign the user out.
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void serverErrorLoadsTheBundledPolicy() throws Exception {
        // Every path, including the policy lookup, gets status 500.
        fakeServer(500, "{\"code\":500}");
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // Waits until the WebView has loaded any URL and expects the asset bundled with the app.
        assertEquals("file:///android_asset/privacy_policy.html", await(() -> shadowOf(web).getLastLoadedUrl()));
        assertFalse(activity.isFinishing());
    }
}
