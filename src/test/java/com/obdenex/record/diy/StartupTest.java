/*
 * Drives a cold start under Robolectric. The test resolves the launch intent from the package
 * manager, builds that activity and waits for the privacy dialog. It then follows each started
 * intent by hand, building the next activity from it. Each test first resets the event bus, starts
 * StandInServer and clears the UserManager initialized flag, so screens load against fresh server
 * and user state. The await helper moves the main looper's clock between polls, because dialogs
 * and next-activity intents appear only after posted or background work finishes.
 */
package com.obdenex.record.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.obdenex.record.diy.activity.LauncherActivity;
import com.obdenex.record.diy.activity.MainActivity;
import com.obdenex.record.diy.view.PrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import backend.StandInServer;
import com.obdenex.record.diy.common.UserManager;

/** The app starts from the manifest's launcher activity and reaches the hub. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * The Robolectric application; the first test checks that it is the app's own App class, so
     * the manifest's application entry is in effect.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SmokeTestSupport.newEventBus();
        StandInServer.start();
        UserManager.getInstance().setInitialized(false); // the signed-in user of this test's app
    }

    /** Runs the main looper (and its clock) until the condition holds; background work runs meanwhile. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls at most 400 times. Each miss sleeps 10 ms of real time for background threads and
        // moves the looper clock 50 ms, so a wait spans about 20 s of looper time and at least 4 s
        // of wall time.
        for (int i = 0; i < 400; i++) {
            T v = value.get();
            // Null and Boolean.FALSE mean "not yet"; any other value, Boolean.TRUE or an object,
            // ends the wait and is returned as is.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // After the limit the last reading is returned even if null or false, so the caller's
        // assertion reports the timeout.
        return value.get();
    }

    private Activity startLauncher() throws Exception {
        // The entry activity comes from the manifest's launcher intent rather than a fixed class,
        // so the test follows whatever activity the manifest marks as the start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the activity is on
        // screen before the dialog check begins.
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    @Test
    public void startGoesThroughPrivacyAndLauncherToMain() throws Exception {
        assertTrue(app instanceof App);
        Activity start = startLauncher();
        // Only a showing PrivacyDialog that is the newest dialog ends the wait; an older or
        // dismissed dialog keeps it polling.
        Dialog privacy = await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertNotNull("privacy dialog", privacy);
        privacy.findViewById(R.id.btn_agree).performClick();

        // Agreeing must start LauncherActivity and finish the entry activity, so Back cannot
        // return to it.
        Intent toLauncher = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), toLauncher.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Robolectric does not launch started intents, so each hop builds the next activity from
        // the captured intent.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, toLauncher).setup().get();
        // LauncherActivity forwards to MainActivity only after asynchronous work, hence the
        // looper-driving wait.
        Intent toMain = await(() -> shadowOf(launcher).getNextStartedActivity());
        assertNotNull("main opened", toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        View wave = main.findViewById(R.id.wview);
        assertNotNull(wave);
        assertTrue(wave.isShown());
        main.findViewById(R.id.btn_smoking).performClick();
        // SmokingActivity is compared by class name because it is not imported here.
        assertEquals("com.obdenex.record.diy.activity.SmokingActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreedOnceSkipsTheDialog() throws Exception {
        Activity first = startLauncher();
        Dialog privacy = await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog
                ? ShadowDialog.getLatestDialog() : null);
        privacy.findViewById(R.id.btn_agree).performClick();
        assertNotNull(shadowOf(first).getNextStartedActivity());

        // Clearing the dialog record means a null latest dialog afterwards shows the second start
        // opened no dialog at all.
        ShadowDialog.reset();
        Activity second = startLauncher();
        Intent next = await(() -> shadowOf(second).getNextStartedActivity());
        // The agreement given on the first start persists, so the second start goes straight to
        // LauncherActivity.
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningClosesTheApp() throws Exception {
        Activity start = startLauncher();
        Dialog privacy = await(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog
                ? ShadowDialog.getLatestDialog() : null);
        // Declining must finish the entry activity, start nothing and dismiss the dialog.
        privacy.findViewById(R.id.btn_disagree).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(privacy.isShowing());
    }
}
