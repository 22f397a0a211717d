/*
 * Declares the home screen's contract. The presenter asks for top news, home data or recommended
 * shops. Each View callback comes in a success and failure pair, where success takes a result bean
 * and failure takes a message string. Model declares nothing.
 */
package com.ixrivo.tm.module.home.contract;

import com.ixrivo.hmmylib.bean.home.AppHomeResult;
import com.ixrivo.hmmylib.bean.home.GetRecommendShopDto;
import com.ixrivo.hmmylib.bean.home.HomeTopNewsResult;
import com.ixrivo.hmmylib.bean.home.ShopResult;
import com.ixrivo.tm.base.BaseView;

public interface HomeContract {

    interface Model {

    }

    interface View extends BaseView {

        /**
         * Receives the HomeTopNewsResult after getTopNews succeeds.
         */
        void onGetTopNewsSuccess(HomeTopNewsResult resultMsg);

        void onSuccess(AppHomeResult homeResult);

        void onFail(String msg);

        void onGetTopNewsFail(String msg);

        void getRecommendShopSuccess(ShopResult result);

        void getRecommendShopFail(String msg);
    }

    interface Presenter {

        void getTopNews();

        void getHomeData();

        void getRecommendShop(GetRecommendShopDto getRecommendShopDto);
    }

}
