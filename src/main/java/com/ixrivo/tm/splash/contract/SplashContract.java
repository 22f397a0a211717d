/*
 * MVP contract for the splash screen: the presenter fetches start-page ads and reports success or
 * failure; the model declares nothing.
 */
package com.ixrivo.tm.splash.contract;

import com.ixrivo.hmmylib.bean.home.AppHomeResult;
import com.ixrivo.tm.base.BaseView;

public interface SplashContract {

    interface Model{

    }
    interface View extends BaseView{

        void getAdSuccess(AppHomeResult data);

        void getAdFail(String msg);
    }

    interface Presenter{

        void getAdMessage();
    }


}
