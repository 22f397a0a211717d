/*
 * Presenter sends a PublishProjectDto through createBidOrder and the View receives a
 * CreateProjectResult on success; the Model interface declares nothing.
 */
package com.ixrivo.tm.module.bidding.contract;

import com.ixrivo.hmmylib.bean.purchase.CreateProjectResult;
import com.ixrivo.hmmylib.bean.purchase.PublishProjectDto;
import com.ixrivo.tm.base.BaseView;

public interface PublishBatchContract {

    interface View extends BaseView {
        void publishSuccess(CreateProjectResult createProjectResult);
    }

    interface Model {

    }

    interface Presenter {
        void createBidOrder(PublishProjectDto publishBidDto);
    }
}
