/*
 * Declares the account-settings contract: the presenter accepts a new avatar URL or nickname, and
 * the view declares one onSuccess taking a BaseHintResult.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.tm.base.BaseView;

public interface AccountSetContract {
    interface View extends BaseView {
        void onSuccess(BaseHintResult result);
    }

    interface Presenter {
        void modifyHeadUrl(String url);
        void modifyNickname(String nickname);
    }

    interface Model {

    }
}
