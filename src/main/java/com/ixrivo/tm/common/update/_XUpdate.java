/*
 * Static helpers for the update flow: a flag recording whether the update prompt is shown, and
 * startInstallApk, which hands a downloaded apk to the system installer, using a content URI from
 * Android 7 on and a file URI before that.
 */
package com.ixrivo.tm.common.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.ixrivo.hmmylib.bean.update.DownloadEntity;
import com.ixrivo.hmmylib.util.ToastUtils;

import java.io.File;

/**
 * 更新模块内部状态与安装
 */
public class _XUpdate {

    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    private static boolean sIsShowUpdatePrompter;

    public static void setIsShowUpdatePrompter(boolean isShow) {
        sIsShowUpdatePrompter = isShow;
    }

    /**
     * 调起系统安装器安装下载好的apk
     */
    public static void startInstallApk(Context context, File apkFile, DownloadEntity downloadEntity) {
        if (apkFile == null || !apkFile.exists()) {
            ToastUtils.show("安装包不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus .fileprovider; a provider with that exact
            // authority has to be declared, otherwise getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the launch succeed when context is not an Activity, for example the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("无法打开安装程序");
        }
    }
}
