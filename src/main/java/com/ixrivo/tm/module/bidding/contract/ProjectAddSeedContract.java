/*
 * The Presenter adds seeds from a ProjectAddSeedDto, loads unit configuration, and publishes,
 * seals or unseals by purchase id; unlike the bid seed contract, the View also has a publishFail
 * callback.
 */
package com.ixrivo.tm.module.bidding.contract;

import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.purchase.ProjectAddSeedDto;
import com.ixrivo.tm.base.BaseView;

import java.util.List;

public interface ProjectAddSeedContract {

    interface View extends BaseView {
        void publishSuccess();

        void onSuccess();

        void getUnitConfigSuccess(List<ConfigBean> configs);

        void publishFail();
    }

    interface Model {
    }

    interface Presenter {
        void addSeed(ProjectAddSeedDto purchaseAddSeedDto);

        void publishBid(int purchaseId);

        void sealDetail(int purchaseId);

        void unSealDetail(int purchaseId);

        void getUnitConfig();
    }
}
