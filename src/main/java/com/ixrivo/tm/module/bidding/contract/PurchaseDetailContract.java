/*
 * Presenter loads a purchase detail by id and the View receives it as a PurchaseDetailResult; the
 * Model interface declares nothing.
 */
package com.ixrivo.tm.module.bidding.contract;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.tm.base.BaseView;

public interface PurchaseDetailContract {

    interface View extends BaseView {
        void onSuccess(PurchaseDetailResult result);
    }

    interface Model {}

    interface Presenter {
        void getPurchaseDetail(int id);
    }
}
