/*
 * Helpers for the update dialog: read the installed version name, format the size and notes shown,
 * locate the cached APK named after the new version, check whether it is fully downloaded, and
 * store a version the user chose to ignore. The download size from DownloadEntity is treated as
 * kilobytes throughout.
 */
package com.ixrivo.tm.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixrivo.hmmylib.bean.update.DownloadEntity;
import com.ixrivo.hmmylib.bean.update.UpdateEntity;

import java.io.File;
import java.util.Locale;

/**
 * 版本更新用到的工具
 */
public class UpdateUtils {

    private static final String SP_UPDATE = "xupdate_prefs";
    private static final String KEY_IGNORE_VERSION = "xupdate_ignore_version";

    /**
     * 当前版本名，取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            // versionName may be null in the package info, so a null name and a missing package
            // both give an empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 弹窗里显示的更新说明：安装包大小 + 更新内容
     */
    public static String getDisplayUpdateInfo(Context context, UpdateEntity updateEntity) {
        StringBuilder info = new StringBuilder();
        long size = updateEntity.getDownLoadEntity().getSize();
        if (size > 0) {
            // The size is in KB, so it is scaled to bytes first: 1536 gives 1,572,864 bytes, shown
            // as 1.50MB.
            info.append("新版本大小：").append(byte2FitMemorySize(size * 1024)).append("\n\n");
        }
        if (!TextUtils.isEmpty(updateEntity.getUpdateContent())) {
            info.append(updateEntity.getUpdateContent());
        }
        return info.toString();
    }

    /**
     * 安装包已完整下载（文件存在，且知道大小时大小相符）
     */
    public static boolean isApkDownloaded(UpdateEntity updateEntity) {
        File file = getApkFileByUpdateEntity(updateEntity);
        // A null file means no cache directory is set, which counts as not downloaded.
        if (file == null || !file.exists() || file.length() == 0) {
            return false;
        }
        long size = updateEntity.getDownLoadEntity().getSize();
        // With an unknown size any non-empty file passes; otherwise bytes are floored to KB, so
        // 5,120,500 bytes (5000.49 KB) matches a size of 5000.
        return size <= 0 || file.length() / 1024 == size;
    }

    /**
     * 安装包的保存位置：缓存目录下以版本名命名
     */
    public static File getApkFileByUpdateEntity(UpdateEntity updateEntity) {
        DownloadEntity download = updateEntity.getDownLoadEntity();
        if (TextUtils.isEmpty(download.getCacheDir())) {
            return null;
        }
        return new File(download.getCacheDir(), "update_" + updateEntity.getVersionName() + ".apk");
    }

    public static int dip2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 记下用户忽略的版本
     */
    public static void saveIgnoreVersion(Context context, String versionName) {
        // apply writes the private preferences asynchronously.
        context.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE).edit()
                .putString(KEY_IGNORE_VERSION, versionName).apply();
    }

    /**
     * 字节数转成合适的单位，如 1536 -> 1.50KB
     */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "";
        } else if (byteNum < 1024) {
            // Locale.getDefault decides the decimal separator, so some locales show 1,50KB.
            return String.format(Locale.getDefault(), "%.2fB", (double) byteNum);
        } else if (byteNum < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / (1024 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / (1024 * 1024 * 1024));
        }
    }
}
