/*
 * Pairs the product detail screen with its presenter. The presenter fetches one supply detail by
 * string id and collects or uncollects by int id. The view gets one callback per outcome.
 */
package com.ixrivo.tm.module.mall.contract;

import com.ixrivo.hmmylib.bean.supply.SupplyDetailResult;
import com.ixrivo.tm.base.BaseView;

public interface ProductDetailContract {

    interface View extends BaseView {
        void onSuccess(SupplyDetailResult result);
        void onFail(String msg);
        void collectSuccess();
        void unCollectSuccess();
    }

    interface Model {

    }

    interface Presenter {
        void getSupplyDetail(String id);
        void collectSeed(int id);
        void unCollectSeed(int id);
    }

}
