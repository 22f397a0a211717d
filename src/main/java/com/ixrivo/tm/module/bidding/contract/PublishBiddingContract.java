/*
 * Presenter publishes a bid order from a PublishBidDto, loads configuration by an integer code and
 * loads the quote-day setting, and the View gets one callback for each; getConfigSuccess carries
 * an int type alongside the ConfigResult, while getQuoteDaySuccess does not.
 */
package com.ixrivo.tm.module.bidding.contract;

import com.ixrivo.hmmylib.bean.bidding.CreateBidOrderResult;
import com.ixrivo.hmmylib.bean.bidding.PublishBidDto;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.tm.base.BaseView;

public interface PublishBiddingContract {

    interface View extends BaseView {
        void publishSuccess(CreateBidOrderResult createBidOrderResult);
        void getConfigSuccess(ConfigResult configResult, int type);
        void getQuoteDaySuccess(ConfigResult configResult);
    }

    interface Model {

    }

    interface Presenter {
        void createBidOrder(PublishBidDto publishBidDto);
        void getConfigData(int code);
        void getQuoteDay();
    }
}
