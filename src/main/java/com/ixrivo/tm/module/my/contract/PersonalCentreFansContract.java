/*
 * Declares empty view, presenter and model interfaces; the view inherits only what BaseView
 * declares.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.tm.base.BaseView;

public interface PersonalCentreFansContract {
    interface View extends BaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
