package com.ixrivo.tm.stub;

// Test aid, a device stand-in: the WeChat app on the device. install() puts a "com.tencent.mm"
// package with WeChat's signing certificate (the one the served OpenSDK checks) into Robolectric's
// package manager, so the real OpenSDK hands its requests to it as an activity start; answer(..)
// builds the intent WeChat sends back to the app's .wxapi.WXEntryActivity.

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public final class WeChatApp {

    public static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    public static void install() throws ReflectiveOperationException {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        // The version code is fixed here, unlike a real WeChat install, which reports the version
        // code of the build on the device.
        info.versionCode = 2000;
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The intent WeChat starts in the app's .wxapi.WXEntryActivity to answer (login code, share result). */
    public static Intent answer(BaseResp resp) {
        return answer(resp, "WXEntryActivity");
    }

    /** The intent WeChat starts in the app's .wxapi.&lt;entry&gt; to answer (WXPayEntryActivity for payments). */
    public static Intent answer(BaseResp resp, String entry) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + entry;
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
