/*
 * Drives a video feed screen by turning view requests into seed-circle API calls and reporting the
 * outcomes back through the contract's view callbacks. Each method builds its request, either a
 * query map or a JSON body filled from the current UserInfo. It then moves the call onto
 * RxScheduler's io-to-main scheduling and ties the subscription to the view's lifecycle through
 * bindAutoDispose. Most methods treat a resultCode of 1 as success and send anything else, or a
 * thrown error, to a fail callback or a toast. Position and page arguments pass through unchanged
 * so the view can match each reply to its item, and the class declares no fields of its own.
 */
package com.ixrivo.tm.module.seedcircle.presenter;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleCommentBean;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleCommentDto;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleListResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePraiseBean;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePraiseDto;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.seedcircle.contract.VideoPlayerContract;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoPlayerPresenter extends BasePresenter<VideoPlayerContract.View> implements VideoPlayerContract.Presenter {
    @Override
    public void getVideoList(HashMap<String, Object> map, final int page, final boolean refresh) {
        // Returns without sending a request when no view is attached, since mView is dereferenced
        // both for bindAutoDispose and inside the callbacks.
        if (!isViewAttached()) return;
        HttpClient.get().getSeedCircleApi()
                .getCircleList(map)
                .compose(RxScheduler.<SeedCircleListResult>Obs_io_main())
                .as(mView.<SeedCircleListResult>bindAutoDispose())
                .subscribe(new BaseObserver<SeedCircleListResult>() {
                    @Override
                    public void onSuccess(SeedCircleListResult seedCircleListResult) {
                        // Only a resultCode of 1 counts as success; any other code passes the
                        // server's resultMsg to getVideoListFail with the same page and refresh
                        // values, so the view can tell which load failed.
                        if (seedCircleListResult.getResultCode() == 1) {
                            List<SeedCircleResult> data = seedCircleListResult.getData();
                            mView.getVideoListSuccess(data, page, refresh);
                        }else {
                            mView.getVideoListFail(seedCircleListResult.getResultMsg(),page, refresh);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Network or parsing errors take the same fail path as a non-1 resultCode,
                        // using the throwable's message instead of resultMsg.
                        mView.getVideoListFail(e.getMessage(),page, refresh);
                    }
                });
    }
    
    /**
     * follow is the user's current state, not the wanted one: true sends unAttenUser and false
     * sends attenUser, both with collectMemberId set to wyId; wyId and p are echoed back in every
     * callback.
     */
    @Override
    public void followUser(final int p,final int wyId, boolean follow) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("collectMemberId", wyId);
        if (follow) {
            //已经关注
            HttpClient.get().getSeedCircleApi().unAttenUser(map)
                    .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                    .as(mView.bindAutoDispose())
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult result) {
                            // A resultCode of 1 reports the unfollow as done; otherwise the fail
                            // callback runs first and the server's message is toasted after it.
                            if (result.getResultCode() == 1) {
                                mView.unFollowSuccess(wyId,p);
                            }else {
                                mView.unFollowFail(wyId,p);
                                ToastUtils.show(result.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            mView.unFollowFail(wyId,p);
                            ToastUtils.show(e.getMessage());
                        }
                    });
            
        } else {
            HttpClient.get().getSeedCircleApi().attenUser(map)
                    .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                    .as(mView.bindAutoDispose())
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult result) {
                            // Same pattern as the unfollow branch: code 1 calls followSuccess,
                            // anything else calls followFail and toasts resultMsg.
                            if (result.getResultCode() == 1) {
                                mView.followSuccess(wyId,p);
                            }else {
                                mView.followFail(wyId,p);
                                ToastUtils.show(result.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            mView.followFail(wyId,p);
                            ToastUtils.show(e.getMessage());
                        }
                    });
        }
    }
    
    @Override
    public void addComment(final int p, final String dynamicId, final String commentContent) {
        if (!isViewAttached()) return;
        SeedCircleCommentBean bean = new SeedCircleCommentBean();
        bean.setCommentContent(commentContent);
        bean.setMemberId(UserInfo.get().getWyId());
        bean.setMemberName(UserInfo.get().getNickName());
        String headIcon = UserInfo.get().getHeadIcon();
        // The author fields come from the logged-in UserInfo, and when its head icon is empty the
        // literal "defaultIcon" is sent in its place.
        bean.setMemberIcon(StringUtil.isEmpty(headIcon) ? "defaultIcon" : headIcon);
        bean.setDynamicId(dynamicId);
        // The bean is wrapped in SeedCircleCommentDto, serialized with Gson and posted as an
        // application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(new SeedCircleCommentDto(bean)));
        HttpClient.get().getSeedCircleApi().addComment(requestBody)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(mView.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        // Only a successful post reaches the view, carrying the original text and
                        // dynamicId so it can show the comment locally; on failure the message is
                        // toasted and the view gets no callback.
                        if (baseHintResult.getResultCode() == 1) {
                            ToastUtils.show("评论成功");
                            mView.addCommentSuccess(p,commentContent,dynamicId);
                        } else {
                            ToastUtils.show(baseHintResult.getResultMsg());
                        }
                    }
                    
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
    
    /**
     * The same CirclePraise endpoint and the same dto are used for both liking and unliking;
     * isCancel only picks which view callback receives the outcome.
     */
    @Override
    public void praise(final int p, String dynamicId, final boolean isCancel) {
        if (!isViewAttached()) return;
        SeedCirclePraiseDto praiseDto = new SeedCirclePraiseDto();
        SeedCirclePraiseBean praiseBean = new SeedCirclePraiseBean();
        praiseBean.setDynamicId(dynamicId);
        praiseBean.setMemberId(UserInfo.get().getWyId());
        praiseDto.setDto(praiseBean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(praiseDto));
        HttpClient.get().getSeedCircleApi().CirclePraise(requestBody)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(mView.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        // result starts true and turns false for any resultCode other than 1, so
                        // each reply produces exactly one call, to either cancelPraiseResult or
                        // addPraiseResult.
                        boolean result = true;
                        if (baseHintResult.getResultCode() != 1) {
                            ToastUtils.show(baseHintResult.getResultMsg());
                            result = false;
                        }
                        if (isCancel) mView.cancelPraiseResult(p,result);
                        else mView.addPraiseResult(p,result);
                    }
                    
                    @Override
                    public void onFail(Throwable e) {
                        // Errors report false through the callback chosen by isCancel and then
                        // toast the throwable's message.
                        if (isCancel) mView.cancelPraiseResult(p,false);
                        else mView.addPraiseResult(p,false);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Sends dynamicId as a query map entry; both handlers are empty, so the view is never told
     * whether the count was recorded.
     */
    @Override
    public void addShareCount(String dynamicId) {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        HttpClient.get().getSeedCircleApi().addShareCount(map)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(mView.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }
}
