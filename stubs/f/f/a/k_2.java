// Stand-in for XXPermissions (f.f.a.k_2): asks the Activity for runtime permissions and calls back.
package f.f.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class k_2 {
    private static int seq;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private k_2(Activity activity) {
        this.activity = activity;
    }

    /** Starts a request on the given Activity. */
    public static k_2 m(Activity activity) {
        return new k_2(activity);
    }

    /** Adds the permissions to ask for. */
    public k_2 g(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Asks for the permissions not granted yet; the callback gets the outcome. */
    public void h(final e_2 callback) {
        final List<String> wanted = new ArrayList<>(permissions);
        if (d(activity, wanted.toArray(new String[0]))) {
            callback.a(wanted, true);
            return;
        }
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("f.f.a.k_2#" + (seq++),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean never = false;
                    for (String p : wanted) {
                        if (granted(activity, p)) {
                            granted.add(p);
                        } else {
                            denied.add(p);
                            never |= !activity.shouldShowRequestPermissionRationale(p);
                        }
                    }
                    if (!granted.isEmpty()) callback.a(granted, denied.isEmpty());
                    if (!denied.isEmpty()) callback.b(denied, never);
                });
        holder[0].launch(wanted.toArray(new String[0]));
    }

    /** True when every given permission is granted. */
    public static boolean d(Context context, String... permissions) {
        for (String p : permissions) {
            if (!granted(context, p)) return false;
        }
        return true;
    }

    /** Opens the app's system settings page, where the user can grant the permissions. */
    public static void l(Context context, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    private static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
