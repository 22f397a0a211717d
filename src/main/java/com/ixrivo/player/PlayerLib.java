/*
 * Keeps the Application for the player library. init stores it. getApp returns it, or throws
 * NullPointerException with a hint if init was never called. get returns one instance, built by
 * the enum holder when it is first accessed.
 */
package com.ixrivo.player;

import android.app.Application;

import java.util.Objects;

public class PlayerLib {


    private static Application app;

    private PlayerLib() {
    }

    private enum Singleton {

        INSTANCE;

        private PlayerLib instance;

        Singleton() {
            instance = new PlayerLib();
        }

        public PlayerLib getPlayerLib() {
            return instance;
        }
    }

    public static PlayerLib get() {
        return Singleton.INSTANCE.getPlayerLib();
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return Objects.requireNonNull(app, "please init PlayerLib first");
    }
}
