package com.obdenex.record.diy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdenex.record.diy.view.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.StandInServer;

/**
 * Starts the app in its host, Robolectric (README: {@code mvn -q test -Dtest=AppStart}): the server
 * stand-in, the manifest's launcher activity, the privacy dialog accepted, on to the main screen,
 * whose texts it prints and whose picture it writes to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + StandInServer.start());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        // Polls up to 200 rounds of 50 ms looper time each; if the dialog never shows, the loop
        // ends quietly and the hops below still run.
        for (int i = 0; i < 200; i++) {
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy instanceof PrivacyDialog && privacy.isShowing()) {
                privacy.findViewById(R.id.btn_agree).performClick();
                break;
            }
            idle();
        }
        // At most five hops. Only the simple class name is compared, so a MainActivity in any
        // package ends the chain.
        for (int step = 0; step < 5 && !activity.getClass().getSimpleName().equals("MainActivity"); step++) {
            Intent next = null;
            // Waits up to 400 rounds, 20 s of looper time, for the screen to start another one; if
            // none is started, the chain ends and the current screen is captured.
            for (int i = 0; i < 400 && next == null; i++) {
                idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) break;
            activity = open(next);
        }
        idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(root);
        // Explicit measure and layout give the views a size, which draw needs before it can paint
        // anything into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    private static Activity open(Intent intent) throws Exception {
        // The intent must name a component whose class is an Activity, or asSubclass throws
        // ClassCastException.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() throws InterruptedException {
        // The real sleep lets background threads post their results, which the looper idle then
        // runs.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped with its whole subtree; empty texts are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
