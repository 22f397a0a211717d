/*
 * Declares the shortlist contract. The presenter queries status by company id, loads an order by
 * id, buys a deposit from an OrdersBean, and calls depositBackBalance with no arguments. The view
 * gets each outcome or a string failure message.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.pay.OrderResult;
import com.ixrivo.hmmylib.bean.pay.OrdersBean;
import com.ixrivo.hmmylib.bean.user.QueryCompanyInfoResult;
import com.ixrivo.tm.base.BaseView;

public interface ShortListContract {
    interface View extends BaseView {
        void onFail(String msg);

        void onQueryStatusSuccess(QueryCompanyInfoResult result);

        void getOrderSuccess(OrderResult result);

        void purchaseSuccess();

        void callBackDepositSuccess();
    }

    interface Presenter {
        void getShortListStatus(int companyId);

        void getOrderInfo(int orderId);

        void purchaseDeposit(OrdersBean ordersBean);

        void depositBackBalance();
    }

    interface Model {

    }
}
