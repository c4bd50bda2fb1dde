// Stand-in for MPAndroidChart's Utils (e.b.a.a.h.i_2; unserved): s() is the device's SDK level.
package e.b.a.a.h;

import android.os.Build;

public class i_2 {
    public static int s() {
        return Build.VERSION.SDK_INT;
    }
}
