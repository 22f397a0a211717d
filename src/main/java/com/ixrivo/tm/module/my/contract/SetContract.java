/*
 * Declares logout: the presenter's logout takes no arguments, and the view receives a
 * BaseHintResult.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.tm.base.BaseView;

public interface SetContract {
    interface View extends BaseView {
        void onSuccess(BaseHintResult result);
    }

    interface Presenter {
        void logout();
    }

    interface Model {

    }
}
