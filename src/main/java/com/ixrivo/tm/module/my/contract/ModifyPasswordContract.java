package com.ixrivo.tm.module.my.contract;

import com.ixrivo.tm.base.BaseView;

/**
 * Contract for changing the password, which needs a verification code.
 */
public interface ModifyPasswordContract {
    interface View extends BaseView {
        void getVerifySuccess();

        void getVerifyFail(String msg);

        void modifyPassSuccess();

        void modifyPassFail(String msg);
    }

    interface Presenter {
        void sendVerifyCode(String phone);

        /**
         * Needs the old password, the new one and the code in that order.
         */
        void modifyPassword(String oldpass, String newpass, String verifyCode);
    }

    interface Model {

    }
}
