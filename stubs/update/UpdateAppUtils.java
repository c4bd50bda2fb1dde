// Stand-in for UpdateAppUtils (update.UpdateAppUtils): shows an update dialog with the given title,
// content and download link on the current Activity; "update" opens the link.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import model.UpdateConfig;

public final class UpdateAppUtils {
    private static Activity current;
    private static final Set<String> putOff = new HashSet<>();
    private String apkUrl = "";
    private String title = "";
    private String content = "";
    private UpdateConfig config = new UpdateConfig();

    /** Tracks the resumed Activity, which hosts the dialog. */
    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityResumed(Activity a) { current = a; }
                    @Override public void onActivityPaused(Activity a) { if (current == a) current = null; }
                    @Override public void onActivityCreated(Activity a, Bundle b) { }
                    @Override public void onActivityStarted(Activity a) { }
                    @Override public void onActivityStopped(Activity a) { }
                    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                    @Override public void onActivityDestroyed(Activity a) { }
                });
    }

    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        this.config = config;
        return this;
    }

    /** Shows the dialog; returns without one when no Activity is in front or the version was put off. */
    public void update() {
        final Activity activity = current;
        if (activity == null || (!config.getAlwaysShow() && putOff.contains(apkUrl))) return;
        // The update button only opens apkUrl with an ACTION_VIEW intent in this stub, while
        // UpdateAppUtils downloads the APK itself and then starts installing it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!config.getForce())
                .setPositiveButton("立即更新", (d, w) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))));
        if (!config.getForce()) builder.setNegativeButton("暂不更新", (d, w) -> putOff.add(apkUrl));
        builder.show();
    }
}
