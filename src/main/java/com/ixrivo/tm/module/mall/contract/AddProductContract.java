/*
 * Declares the add-product screen and its presenter. The presenter submits a BreedDto, loads
 * categories for a query string and loads common parameters. The view gets one success callback
 * per request, or a failure message.
 */
package com.ixrivo.tm.module.mall.contract;

import com.ixrivo.hmmylib.bean.supply.BreedDto;
import com.ixrivo.hmmylib.bean.supply.CategoryResult;
import com.ixrivo.hmmylib.bean.supply.CommonParamResult;
import com.ixrivo.tm.base.BaseView;

public interface AddProductContract {

    interface View extends BaseView {

        void onSuccess();//添加成功

        void getCategorySuccess(CategoryResult result);

        void onGetCommonParamSuccess(CommonParamResult result);

        void onFail(String msg);
    }

    interface Model {

    }

    interface Presenter {

        void addProduct(BreedDto map);

        void getCategory(String query);

        /*获取常用参数*/
        void getCommonParam();
    }
}
