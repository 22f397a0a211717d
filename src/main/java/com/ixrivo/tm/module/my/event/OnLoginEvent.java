/*
 * Immutable event carrying one boolean flag, set once and read through isLogin.
 */
package com.ixrivo.tm.module.my.event;

/**
 * Describe:登录或者退出登录事件
 */

public class OnLoginEvent {

    private boolean isLogin;

    public OnLoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
