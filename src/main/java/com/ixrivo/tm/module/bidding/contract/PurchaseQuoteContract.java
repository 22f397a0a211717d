/*
 * Presenter submits a purchase quote or a bid quote, and loads either a purchase detail or a
 * project item detail by id. The View has one plain onSuccess and one callback that carries a
 * PurchaseDetailResult.
 */
package com.ixrivo.tm.module.bidding.contract;

import com.ixrivo.hmmylib.bean.bidding.BidAddQuoteDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseAllQuoteDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.tm.base.BaseView;

public interface PurchaseQuoteContract {

    interface View extends BaseView {
        void onSuccess();

        void getPurchaseDetaillSuccess(PurchaseDetailResult detailResult);
    }

    interface Model {
    }

    interface Presenter {
        void addQuote(PurchaseAllQuoteDto purchaseAllQuoteDto);

        void addBidQuote(BidAddQuoteDto requestBody);

        void getPurchaseDetail(int id);

        void getProjectItemDetail(int purchaseId);
    }
}
