/*
 * Holds two boolean flags, both false by default; the accessors isLogin/setLogin and
 * isDischarge/setDischarge map to the capitalized fields IsLogin and IsDischarge.
 */
package com.ixrivo.hmmylib.bean.supply;

public class MySupplyQueryDto {
    private boolean IsDischarge;
    private boolean IsLogin;

    public boolean isLogin() {
        return IsLogin;
    }

    public void setLogin(boolean login) {
        IsLogin = login;
    }

    public boolean isDischarge() {
        return IsDischarge;
    }

    public void setDischarge(boolean discharge) {
        IsDischarge = discharge;
    }
}
