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
         * The phone the code went to, the code and the new password, in that order.
         */
        void modifyPassword(String phone, String verifyCode, String newPassword);
    }

    interface Model {

    }
}
