// Stand-in for the Baidu map SDK's SDKInitializer: remembers that the SDK was set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
