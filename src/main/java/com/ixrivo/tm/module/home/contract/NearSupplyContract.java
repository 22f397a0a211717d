/*
 * Contract in which the presenter requests nearby supply by longitude and latitude, and the view
 * receives a SupplyHomeResult.
 */
package com.ixrivo.tm.module.home.contract;

import com.ixrivo.hmmylib.bean.supply.SupplyHomeResult;
import com.ixrivo.tm.base.BaseView;

public interface NearSupplyContract {

    interface Model {

    }

    interface View extends BaseView {

        void onSuccess(SupplyHomeResult homeResult);
    }

    interface Presenter {

        void getNearSupply(double longitude, double latitude);
    }

}
