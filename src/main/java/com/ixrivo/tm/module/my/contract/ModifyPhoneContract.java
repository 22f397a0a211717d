package com.ixrivo.tm.module.my.contract;

import com.ixrivo.tm.base.BaseView;

/**
 * Contract for changing the phone number; the codes for the old and new numbers use separate
 * callbacks.
 */
public interface ModifyPhoneContract {
    interface View extends BaseView {
        void getOldVerifySuccess();

        void getOldVerifyFail(String msg);

        void getVerifySuccess();

        void getVerifyFail(String msg);

        void modifyPassSuccess();

        void modifyPassFail(String msg);
    }

    interface Presenter {
        void sendOldVerifyCode(String phone);

        void sendVerifyCode(String phone);

        /**
         * Despite its name, this carries the new phone, both codes and the password.
         */
        void modifyPassword(String phone, String oldVerify, String verifyCode, String password);
    }

    interface Model {
        void updateUserInfo();
    }
}
