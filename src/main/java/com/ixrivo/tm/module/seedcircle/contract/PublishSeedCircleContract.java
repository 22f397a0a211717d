/*
 * Declares the MVP contract for publishing a post: the presenter fetches circle types and
 * publishes a DTO, and the view receives the type JSON and a publish success.
 */
package com.ixrivo.tm.module.seedcircle.contract;

import com.ixrivo.hmmylib.bean.seedcircle.PublishSeedCircleDto;
import com.ixrivo.tm.base.BaseView;

public interface PublishSeedCircleContract {

    interface Model {

    }

    interface View extends BaseView {
        void getCircleTypeSuccess(String json);
        void publishSuccess();
    }

    interface Presenter {
        void getCircleType();
        void publish(PublishSeedCircleDto dto);
    }

}
