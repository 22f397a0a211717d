/*
 * Empty contract: Model, View and Presenter declare no methods of their own.
 */
package com.ixrivo.tm.module.home.contract;

import com.ixrivo.tm.base.BaseView;

public interface SearchContract {

    interface Model {

    }

    interface View extends BaseView {

    }

    interface Presenter {

    }

}
