/*
 * Declares nursery editing: the presenter adds or edits a NurseryInfoDto or loads details by id.
 * The view declares one onSuccess shared by add and edit, plus the loaded NurseryResult.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.supply.NurseryInfoDto;
import com.ixrivo.hmmylib.bean.supply.NurseryResult;
import com.ixrivo.tm.base.BaseView;

public interface EditNurseryContract {
    interface View extends BaseView {
        void onSuccess();

        void getNurserySuccess(NurseryResult result);
    }

    interface Presenter {
        void addNursery(NurseryInfoDto nursery);

        void editNursery(NurseryInfoDto nursery);

        void getNurseryDetail(int nurseryId);
    }

    interface Model {

    }
}
