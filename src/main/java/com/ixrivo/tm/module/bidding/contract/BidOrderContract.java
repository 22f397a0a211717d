/*
 * Presenter loads a bid order detail from a bid id plus a second id, and the View receives the
 * BidOrderDetailResult.
 */
package com.ixrivo.tm.module.bidding.contract;

import com.ixrivo.hmmylib.bean.bidding.BidOrderDetailResult;
import com.ixrivo.tm.base.BaseView;

public interface BidOrderContract {

    interface View extends BaseView {
        void getDetailSuccess(BidOrderDetailResult result);
    }

    interface Model {

    }

    interface Presenter {
        void getDetail(int bidId, int Id);
    }
}
