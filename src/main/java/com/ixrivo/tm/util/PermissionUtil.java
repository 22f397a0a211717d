/*
 * Starts an XXPermissions request builder for an activity or a fragment, as locateSilence does
 * before it adds the permission, interceptor and callback.
 */
package com.ixrivo.tm.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;

public class PermissionUtil {

    public static XXPermissions get(FragmentActivity activity){
        return XXPermissions.with(activity);
    }

    public static XXPermissions get(Fragment fragment){
        return XXPermissions.with(fragment);
    }
}
