/*
 * Declares the MVP contract for publishing a video post: the presenter fetches circle types,
 * uploads a video with a post id, and publishes a DTO, and the view gets upload and publish
 * callbacks.
 */
package com.ixrivo.tm.module.seedcircle.contract;

import com.ixrivo.hmmylib.bean.seedcircle.PublishSeedCircleDto;
import com.ixrivo.tm.base.BaseView;
import com.ixrivo.tm.module.seedcircle.model.VideoInfo;

public interface PublishVideoContract {

    interface Model {
    }

    interface View extends BaseView {
        void getCircleTypeSuccess(String json);
        void showUploadDialog();
        /**
         * Gives progress and total as separate values instead of a ratio.
         */
        void uploadProgress(float progress, float total);
        void uploadVideoSuccess(VideoInfo videoInfo);
        void uploadVideoFail(String errMsg);
        void publishSuccess();
    }

    interface Presenter {
        void getCircleType();
        void uploadVideo(VideoInfo videoInfo, String postId);
        void publish(PublishSeedCircleDto dto);
    }

}
