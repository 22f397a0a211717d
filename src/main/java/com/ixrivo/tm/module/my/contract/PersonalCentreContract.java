/*
 * Declares view callbacks for refreshing a personal centre with a PersonalCentreResult, and for
 * collecting or uncollecting; the presenter and model are empty.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentreResult;
import com.ixrivo.tm.base.BaseView;

public interface PersonalCentreContract {
    interface View extends BaseView {


        //刷新界面:
        void refreshViewSuccess(PersonalCentreResult result);
        void collectSuccess();
        void unCollectSuccess();
    }

    interface Presenter {

    }

    interface Model {

    }
}
