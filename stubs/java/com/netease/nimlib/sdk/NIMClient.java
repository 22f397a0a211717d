// Stand-in for the NIM SDK's NIMClient: hands out the in-memory services of NimStandIn.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimStandIn.INSTANCE);
    }

    /** Configures the SDK; a given account logs in automatically, as the real SDK does. */
    public static void config(Context context, LoginInfo autoLogin) {
        if (autoLogin != null) {
            NimStandIn.login(autoLogin, null);
        }
    }
}
