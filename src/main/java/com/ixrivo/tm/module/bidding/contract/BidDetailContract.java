/*
 * Presenter loads a bid detail by integer id and the View receives the BidDetailResult; the Model
 * interface declares nothing.
 */
package com.ixrivo.tm.module.bidding.contract;

import com.ixrivo.hmmylib.bean.bidding.BidDetailResult;
import com.ixrivo.tm.base.BaseView;

public interface BidDetailContract {

    interface View extends BaseView {
        void onSuccess(BidDetailResult bidDetailResult);
    }

    interface Model {}

    interface Presenter {
        void getDetail(int Id);
    }
}
