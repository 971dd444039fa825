// Stand-in for XXPermissions' OnPermissionCallback (library not served here).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted part of the request; all is true when nothing was denied. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied part; never is true when the system will not ask again for one of them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
