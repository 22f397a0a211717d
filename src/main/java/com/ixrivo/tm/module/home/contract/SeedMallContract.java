/*
 * Contract in which the presenter requests categories for an area code, and the view gets an
 * AllCategoryResult or a failure message.
 */
package com.ixrivo.tm.module.home.contract;

import com.ixrivo.hmmylib.bean.supply.AllCategoryResult;
import com.ixrivo.tm.base.BaseView;

public interface SeedMallContract {

    interface Model {

    }

    interface View extends BaseView {

        void onSuccess(AllCategoryResult resultMsg);

        void onFail(String msg);
    }

    interface Presenter {

        void getCategory(String areaCode);
    }

}
