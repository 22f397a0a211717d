/*
 * Declares the personal real-name verification contract. The presenter submits a name, a number
 * and front and back images, or queries existing info and status. The view receives the results or
 * a failure message.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.user.UserRealNameResult;
import com.ixrivo.tm.base.BaseView;

public interface AuthPersonalContract {
    interface View extends BaseView {
        void onFail(String msg);

        void onSuccess();

        void getHasAuthInfo(UserRealNameResult result);

        void getAuthStatusSuccess(int status);
    }

    interface Presenter {
        void applyPersonAuth(String name, String number, String frontImage, String backImage);

        void queryAuthInfo();

        void getAuthStatus();
    }

    interface Model {

    }
}
