/*
 * Singleton wrapper for Alibaba Cloud push. init sets up the push factory with the application and
 * then registers the device. The registration callback only logs: the device id on success, or the
 * error code and message on failure.
 */
package com.ixrivo.tm.common.push;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.app.HmmyApp;

/**
 * 阿里云推送：初始化并注册设备，登录后由 UserUtil 绑定别名
 */
public class AliPush {

    private static final AliPush INSTANCE = new AliPush();

    private AliPush() {
    }

    public static AliPush get() {
        return INSTANCE;
    }

    public void init() {
        PushServiceFactory.init(HmmyApp.getApp());
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The result arrives later through the callback, so getDeviceId is read inside onSuccess
        // rather than right after register.
        pushService.register(HmmyApp.getApp(), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                HLog.d("AliPush register success, deviceId:" + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                HLog.d("AliPush register fail:" + errorCode + " " + errorMessage);
            }
        });
    }
}
