/*
 * Declares the shop-editing contract. The presenter checks the shop, submits an AddShopDto, pages
 * nurseries with a refresh flag, and loads complete shop info by id. The view gets each result,
 * the nursery list with its refresh flag, and start and end hooks around a submission.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.shop.AddShopDto;
import com.ixrivo.hmmylib.bean.shop.ShopCompleteResult;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.bean.supply.NurseryBean;
import com.ixrivo.tm.base.BaseView;

import java.util.List;

public interface EditShopContract {
    interface View extends BaseView {
        void onSuccess();

        void getShopNoNurserySuccess(ShopNoNurseryResult result);

        void getNurserySuccess(List<NurseryBean> nurseries, boolean isRefresh);

        void onSubmitStart();

        void onSubmitEnd();

        void getShopCompleteInfoSuccess(ShopCompleteResult result);
    }

    interface Presenter {
        void checkShop();
        void editShop(AddShopDto addShopDto);

        void getNurseryList(boolean isRefresh);

        void getCompleteShopInfo(int shopId);
    }

    interface Model {

    }
}
