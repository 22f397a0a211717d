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
         * Despite its name, this changes the phone: the old phone and its code, then the new
         * phone and its code.
         */
        void modifyPassword(String oldPhone, String oldVerifyCode, String newPhone, String newVerifyCode);
    }

    interface Model {
        void updateUserInfo();
    }
}
