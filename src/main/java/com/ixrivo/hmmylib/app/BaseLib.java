/*
 * Keeps the Application given to init in a static field; getApp throws NullPointerException until
 * init has run.
 */
package com.ixrivo.hmmylib.app;

import android.app.Application;

import java.util.Objects;

/**
 * base初始化
 */
public class BaseLib {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return Objects.requireNonNull(app, "please init baseLib first");
    }
}
