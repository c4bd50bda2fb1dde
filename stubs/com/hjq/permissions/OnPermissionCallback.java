// Stand-in for XXPermissions (com.hjq.permissions.OnPermissionCallback): the result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Granted permissions; all is true when every requested one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Denied permissions; never is true when the system will not ask again. */
    void onDenied(List<String> permissions, boolean never);
}
