/*
 * A presenter fetches product names or searches them by keyword, and reports either result through
 * the same onSuccess callback or a failure message.
 */
package com.ixrivo.tm.module.mall.contract;

import com.ixrivo.hmmylib.bean.supply.ProductNameResult;
import com.ixrivo.tm.base.BaseView;

public interface ProductNameContract {

    interface View extends BaseView {
        void onSuccess(ProductNameResult result);

        void onFail(String msg);
    }

    interface Model {

    }

    interface Presenter {
        void fetchSeedName();

        void getSeedList(String keyword);
    }

}
