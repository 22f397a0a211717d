/*
 * Declares wallet loading: the no-argument getAccountData pairs with a view callback that takes an
 * AccountDataResult.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.pay.AccountDataResult;
import com.ixrivo.tm.base.BaseView;

public interface WalletContract {
    interface View extends BaseView {
        void getAccountDataSuccess(AccountDataResult result);
    }

    interface Presenter {
        void getAccountData();
    }

    interface Model {

    }
}
