// Stand-in for XXPermissions' OnPermissionCallback (not served): the outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param all true when every requested permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when one of them is denied for good (the system no longer asks) */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
