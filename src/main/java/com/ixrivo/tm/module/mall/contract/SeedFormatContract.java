/*
 * A presenter loads a seedling's parameters by id and passes them to the view's onSuccess; no
 * failure callback is declared.
 */
package com.ixrivo.tm.module.mall.contract;

import com.ixrivo.hmmylib.bean.supply.SeedParameterResult;
import com.ixrivo.tm.base.BaseView;

public interface SeedFormatContract {

    interface View extends BaseView {
        void onSuccess(SeedParameterResult result);
    }

    interface Model {

    }

    interface Presenter {
        void getParameter(int seedlingId);
    }
}
