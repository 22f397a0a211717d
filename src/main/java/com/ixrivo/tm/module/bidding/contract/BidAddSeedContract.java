/*
 * Pairs View callbacks with Presenter requests for adding seed entries to a bid order, adding
 * project seeds, publishing by purchase id and loading unit configuration; the Model interface
 * declares nothing.
 */
package com.ixrivo.tm.module.bidding.contract;

import com.ixrivo.hmmylib.bean.bidding.BidOrderAddSeedDto;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.tm.base.BaseView;

import java.util.List;

public interface BidAddSeedContract {

    interface View extends BaseView {
        void onSuccess();

        void publishSuccess();

        void getUnitConfigSuccess(List<ConfigBean> configs);
    }

    interface Model {
    }

    interface Presenter {
        void addSeed(BidOrderAddSeedDto purchaseAddSeedDto);

        void publishBid(int purchaseId);

        void addProjectSeed(BidOrderAddSeedDto purchaseAddSeedDto);

        void getUnitConfig();
    }
}
