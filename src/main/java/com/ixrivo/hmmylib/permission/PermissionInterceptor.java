/*
 * Puts an explanation dialog in front of each runtime permission request made through this
 * interceptor. The dialog shows the stored title and hint. Confirming hands the same activity,
 * permission list and callback to the interface's default request flow. Cancelling skips the
 * request and reports the whole list as denied to the callback, if one was given.
 */
package com.ixrivo.hmmylib.permission;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.ixrivo.hmmylib.widget.dialog.CustomAlertDialog;

import java.util.List;

public  final class PermissionInterceptor implements IPermissionInterceptor {

    /**
     * Default title kept when the one-argument constructor is used; the two-argument constructor
     * replaces it.
     */
    private String mTitle = "权限说明" ;

    private String mHint ;

    public PermissionInterceptor(String mHint) {
        this.mHint = mHint;
    }

    public PermissionInterceptor( String mTitle,String mHint) {
        this.mTitle = mTitle;
        this.mHint = mHint;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.title(mTitle);
        dialog.hint(mHint);
        dialog.show();



        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                launch(activity,allPermissions,callback);
            }
        });
        dialog.setOnCancelClick(new CustomAlertDialog.onCancelClickListener() {
            @Override
            public void onCancel() {
                if (callback != null ) {
                    // Reports every requested permission as denied, with false as the second
                    // argument, without the system request ever running.
                    callback.onDenied(allPermissions,false);
                }
            }
        });


    }

    /**
     * Helper so the anonymous confirm listener can reach the interface's default method, since the
     * `IPermissionInterceptor.super` form is only valid directly in the implementing class.
     */
    private void launch(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        IPermissionInterceptor.super.launchPermissionRequest(activity,allPermissions,callback) ;

    }
}
