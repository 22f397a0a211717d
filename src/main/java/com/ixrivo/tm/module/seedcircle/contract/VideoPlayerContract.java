/*
 * Declares the MVP contract for a video feed: the presenter loads pages of videos, toggles praise
 * and follow, adds comments and counts shares, and the view receives a success or failure callback
 * for each.
 */
package com.ixrivo.tm.module.seedcircle.contract;

import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.tm.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface VideoPlayerContract {

    interface Model {

    }

    interface View extends BaseView {
        /**
         * Takes the same request code and refresh flag that getVideoList is given, so a result can
         * be tied to the request that asked for it.
         */
        void getVideoListSuccess(List<SeedCircleResult> dataList, int dyRequestCode, boolean isRefresh);
        void getVideoListFail(String errMsg, int dyRequestCode, boolean isRefresh);
        /**
         * Praise and follow callbacks carry the list position, so the view can update just that
         * row.
         */
        void addPraiseResult(int position, boolean success);
        void cancelPraiseResult(int position, boolean success);
        void followSuccess(int position, int userId);
        void followFail(int position, int userId);
        void unFollowSuccess(int position, int userId);
        void unFollowFail(int position, int userId);
        void addCommentSuccess(int videoPos, String postId, String commentId);

        void showDyLoading();

        void hideDyLoading();
    }

    interface Presenter {
        void getVideoList(HashMap<String, Object> params, int dyRequestCode, boolean isRefresh);
        void praise(int position, String postId, boolean isPraise);
        void followUser(int position, int memberId, boolean follow);
        void addComment(int videoPos, String memberId, String postId);
        void addShareCount(String postId);
    }

}
