/*
 * Declares only view callbacks for collecting and uncollecting; the presenter and model interfaces
 * are empty.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.tm.base.BaseView;

public interface DynamicContract {
    interface View extends BaseView {
        void collectSuccess();
        void unCollectSuccess();
    }

    interface Presenter {

    }

    interface Model {

    }
}
