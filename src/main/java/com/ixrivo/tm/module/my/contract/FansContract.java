/*
 * Declares empty view, presenter and model interfaces; the view adds nothing to BaseView.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.tm.base.BaseView;

public interface FansContract {

    interface View extends BaseView {

    }

    interface Presenter {

    }

    interface Model {

    }
}
