/*
 * Keeps one instance through an enum holder and initializes third-party SDKs, called from HmmyApp
 * once the stored flag shows this is not a first launch. initSdk finds the current process name by
 * matching its pid against the running processes. The full setup (map SDK, logger, crash handler,
 * update checker, screen sizing, toasts, IM) runs only when that name equals the package name,
 * while push setup runs in any process whose name was found. If no name is found, nothing is
 * initialized.
 */
package com.ixrivo.tm.app;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.ixrivo.hmmylib.bean.update.UpdateError;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.common.nim.ImUtil;
import com.ixrivo.tm.common.push.AliPush;
import com.ixrivo.tm.common.update.XUpdate;
import com.ixrivo.tm.common.update.listener.OnUpdateFailureListener;
import com.ixrivo.tm.common.update.service.OKHttpUpdateHttpService;
import com.ixrivo.tm.util.AppUtil;
import com.ixrivo.tm.util.CrashHandler;
import com.ixrivo.tm.util.UpdateUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import es.dmoral.toasty.Toasty;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class SdkUtil {
    private SdkUtil() {
    }

    /**
     * The enum constant is created once, when Singleton is first used, so the instance is built
     * lazily and class initialization keeps concurrent first calls from building two.
     */
    private enum Singleton {
        INSTANCE;

        private final SdkUtil instance;

        Singleton() {
            instance = new SdkUtil();
        }

        public SdkUtil get() {
            return instance;
        }
    }

    public static SdkUtil get() {
        return Singleton.INSTANCE.get();
    }

    public void initSdk() {
        String processName = get().getProcessName(HmmyApp.getApp());
        if (processName != null) {
            // For example, a process named like the package passes, while one named with a
            // ":suffix" after the package fails and gets only the push setup below.
            boolean defaultProcess = processName.equals(AppUtil.getPackageName());
            if (defaultProcess) {
                get().init();
            }
            AliPush.get().init();
        }
    }

    private void init() {
        Log.d("hmmy", "init( sdk)-->>");
        SDKInitializer.initialize(HmmyApp.getApp());

        // A method count of 0 prints no call-stack lines, and the tag is applied to every Logger
        // line.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // Whether to show thread info or not.
                .methodCount(0)         // How many method line to show.
                .methodOffset(7)        // Hides internal method calls up to offset.
                .tag("hmmy")   // Global tag for every log.
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        CrashHandler.getInstance().init();

        initUpdate();
        configUnits();

        // Toasts are not queued behind earlier ones.
        Toasty.Config.getInstance().allowQueue(false).apply();
        ImUtil.get().init();
    }


    private void initUpdate() {
        //断点下载初始化
        FileDownloader.setup(HmmyApp.getApp());
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)
                .isGet(false)
                .isAutoMode(false)                                               //设置非自动模式
                .param("versionNumber", UpdateUtils.getVersionName(HmmyApp.getApp()))         //设置默认公共请求参数
                .param("clientType", 0)          //设置默认公共请求参数
                .param("versionType", 1)
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {   //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Every failure except code 2004 is shown to the user as a toast of the
                        // error text.
                        if (error.getCode() != 2004) {          //对不同错误进行处理
                            ToastUtils.show(error.toString());
                        }
                    }
                })
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能。

                .init(HmmyApp.getApp());
    }


    private void configUnits() {
        // Text sizes are not scaled by the system font-size setting.
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
    }


    /**
     * Returns null when the system gives no process list or when no entry has the current pid with
     * a non-null name.
     */
    private String getProcessName(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            if (runningAppProcess.pid == android.os.Process.myPid()
                    && runningAppProcess.processName != null) {
                return runningAppProcess.processName;
            }
        }

        return null;
    }
}
