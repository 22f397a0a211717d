// Stand-in for XXPermissions' IPermissionInterceptor (not served): runs before the system permission request.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** The default asks the system at once; an interceptor may explain first and call this. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        XXPermissions.requestFromSystem(activity, allPermissions, callback);
    }
}
