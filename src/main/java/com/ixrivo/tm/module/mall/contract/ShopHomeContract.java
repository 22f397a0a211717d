/*
 * Connects the shop home screen and its presenter. The presenter loads shop details by id and
 * collects or uncollects by store id. It also runs checkShop, whose result or error comes back
 * through the two ShopNoNursery callbacks.
 */
package com.ixrivo.tm.module.mall.contract;

import com.ixrivo.hmmylib.bean.shop.ShopDetailResult;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.tm.base.BaseView;

public interface ShopHomeContract {

    interface View extends BaseView {
        void onSuccess(ShopDetailResult result);
        void collectSuccess();
        void unCollectSuccess();

        void getShopNoNurserySuccess(ShopNoNurseryResult result);
        void getShopNoNurseryFail(String msg);
    }

    interface Model {

    }

    interface Presenter {
        void getCompanyInfo(int id);
        void collectCompany(int storeId);
        void unCollectCompany(int storeId);
        void checkShop();
    }

}
