/*
 * Puts an explanation dialog in front of the permission library's request. Confirming runs the
 * library's default request flow. Cancelling reports every requested permission as denied without
 * asking the system. The title defaults to a fixed heading unless the two-argument constructor
 * supplies one.
 */
package com.ixrivo.tm.common.permission;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.List;

public final class PermissionInterceptor implements IPermissionInterceptor {

    private String mTitle = "权限说明";
    private String mHint;

    public PermissionInterceptor(String hint) {
        mHint = hint;
    }

    public PermissionInterceptor(String title, String hint) {
        mTitle = title;
        mHint = hint;
    }

    @Override
    public void launchPermissionRequest(final Activity activity, final List<String> allPermissions, final OnPermissionCallback callback) {

        DialogUtil.showCommonHintDialog(activity, mTitle, mHint, new DialogUtil.HintCallback() {
            @Override
            public void onClickConfirm() {
                HLog.d("onClickConfirm(:)-->>");

                // Calls the helper because the anonymous callback class cannot reach
                // IPermissionInterceptor.super directly.
                launch(activity, allPermissions, callback);
            }

            @Override
            public void onClickCancel() {
                if (callback != null) {
                    // All requested permissions are passed as denied, with false as the second
                    // flag, since the user declined the dialog before the system prompt was shown.
                    callback.onDenied(allPermissions, false);
                }

            }
        });

    }

    /**
     * Reaches the interface's default launchPermissionRequest, which performs the real request.
     * Calling this.launchPermissionRequest here would show the dialog again instead.
     */
    private void launch(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
    }

}
