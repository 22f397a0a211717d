/*
 * Presenter publishes a purchase from a PurchaseSelfQueryDto, loads a purchase detail, archives or
 * unarchives by id, loads unit configuration and checks the shop. The View receives a plain
 * success signal plus separate results for the detail, the unit configuration and the shop info.
 */
package com.ixrivo.tm.module.bidding.contract;

import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseSelfQueryDto;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.tm.base.BaseView;

import java.util.List;

public interface PublishPurchaseContract {

    interface View extends BaseView {
        void onSuccess();
        void onGetDetailSuccess(PurchaseDetailResult detailResult);
        void getUnitConfigSuccess(List<ConfigBean> configs);

        void getShopInfoSuccess(ShopNoNurseryResult result);
    }

    interface Model {
    }

    interface Presenter {
        void publishPurchase(PurchaseSelfQueryDto purchaseSelfQueryDto);
        void getPurchaseDetail(int id);
        void unArchivePurchase(int id);
        void archivePurchase(int id);
        void getUnitConfig();
        void checkShop();
    }
}
