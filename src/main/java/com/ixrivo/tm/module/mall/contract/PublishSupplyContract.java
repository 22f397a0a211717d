/*
 * Declares the publish-supply screen and its presenter. The presenter creates or edits a supply,
 * checks the shop, loads an existing supply, the nursery list and the unit configuration, and adds
 * an alternative name. Each request has its own success callback on the view. Only the shop check
 * declares a failure callback.
 */
package com.ixrivo.tm.module.mall.contract;

import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.bean.supply.MySupplyDetailResult;
import com.ixrivo.hmmylib.bean.supply.NurseryBean;
import com.ixrivo.hmmylib.bean.supply.SeedlingInfoInsertDto;
import com.ixrivo.tm.base.BaseView;

import java.util.List;

public interface PublishSupplyContract {
    interface View extends BaseView {
        void getShopInfoSuccess(ShopNoNurseryResult result);

        void getShopInfoFail(String msg);

        void getDetailSuccess(MySupplyDetailResult result);

        void getNurserySuccess(List<NurseryBean> result);

        void addOtherNameSuccess(String result);

        void getUnitConfigSuccess(ConfigResult result);

        void onSubmitEnd();//提交完成 执行隐藏进度
        void publishSuccess();//发布成功
    }

    interface Model {

    }

    interface Presenter {
        /*发布供应*/
        void publishSupply(SeedlingInfoInsertDto dto);
        /**
         * Takes the same dto as publishSupply, so one form model serves both creating and editing.
         */
        void editSupply(SeedlingInfoInsertDto dto);
        /*查询店铺*/
        void checkShop();
        void getDetail(int seedlingId);

        void getNurseryList();

        void addOtherName(String value, int id);

        /*获取单位配置*/
        void getUnitConfig();
    }
}
