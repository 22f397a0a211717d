/*
 * Supplies the model role declared by WxContract for the phone-binding screens.
 */
package com.ixrivo.tm.wxapi.model;

import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.tm.wxapi.contract.WxContract;

public class WxModel implements WxContract.Model {

    @Override
    public void write2File(LoginResult result) {
    }
}
