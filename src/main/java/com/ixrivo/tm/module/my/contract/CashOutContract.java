/*
 * Declares the cash-out contract: the presenter sends a verification code to a phone with an int
 * type, then submits parameters as a String-to-Object map.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.tm.base.BaseView;

import java.util.HashMap;

public interface CashOutContract {
    interface View extends BaseView {
        void getVerifyFail(String msg);

        void getVerifySuccess();

        void cashOutSuccess();
    }

    interface Presenter {
        void sendVerifyCode(String phone, int type);

        void cashOut(HashMap<String, Object> params);
    }

    interface Model {

    }
}
