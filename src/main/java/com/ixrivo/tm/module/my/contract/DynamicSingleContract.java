/*
 * Declares view callbacks for refreshing a list of SeedCircleResult items, with a separate error
 * hook, and for delete, like, collect and uncollect; the presenter and model declare nothing.
 */
package com.ixrivo.tm.module.my.contract;

import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.tm.base.BaseView;

import java.util.List;

public interface DynamicSingleContract {
    interface View extends BaseView {

        //刷新界面：
        void refreshViewSuccess(List<SeedCircleResult> results);

        void refreshViewError();

        //删除动态成功：
        void deleteDynamicSuccess();

        //点赞成功:
        void priseSuccess();

        void collectSuccess();

        void unCollectSuccess();

    }

    interface Presenter {

    }

    interface Model {

    }
}
