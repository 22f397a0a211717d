/*
 * Lists the users the logged-in member follows and lets each row be followed or unfollowed.
 * fetchData checks login, requests the list, and rebuilds the shared
 * ConfigConstant.seedCircleAttenList from the response before it shows rows or an empty message.
 * Tapping a row opens that user's personal centre. Tapping tv_attention calls followUser, which
 * uses StringUtil.judgeAttention to choose the unfollow or follow API. On a success code it
 * updates the shared list through UserUtil, the row's attention flag and that adapter item.
 */
package com.ixrivo.tm.module.seedcircle;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.AttentionUserResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.adapter.VideoAttentionAdapter;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreActivity;
import com.ixrivo.tm.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAttentionFragment extends BaseListFragment<AttentionUserResult.DataBean> {

    public static VideoAttentionFragment newInstance() {
        VideoAttentionFragment fragment = new VideoAttentionFragment();

        return fragment;
    }

    @Override
    protected void initBeforeFetchData() {
        // Lazy loading is on and swipe-to-delete is off for this list.
        setLazyLoad(true);
        setSwipeDelete(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bean is read from the adapter data by the clicked position.
                AttentionUserResult.DataBean dataBean = (AttentionUserResult.DataBean) adapter.getData().get(position);
                PersonalCentreActivity.start(mContext, dataBean.getCollectMemberId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_attention:
                        //关注或取消关注
                        followUser(position);
                        break;
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<AttentionUserResult.DataBean, BaseViewHolder> getAdapter() {
        return new VideoAttentionAdapter(new ArrayList<>());
    }

    /**
     * 关注或取消关注用户
     */
    private void followUser(int position) {
        // The position and bean are captured at tap time and used again inside the async
        // callbacks, so the row refreshed later is whichever item sits at that index when the
        // response arrives.
        AttentionUserResult.DataBean dataBean = (AttentionUserResult.DataBean) adapter.getData().get(position);

        Map<String, Object> map = new HashMap<>();
        Integer memberId = dataBean.getCollectMemberId();
        map.put("collectMemberId", memberId);
        // When judgeAttention(memberId) is true the user is unfollowed, otherwise followed. Both
        // requests send the same map, {collectMemberId: memberId}.
        if (StringUtil.judgeAttention(memberId)) {
            //取消关注
            HttpClient.get().getSeedCircleApi()
                    .unAttenUser(map)
                    .compose(RxScheduler.Obs_io_main())
                    .as(bindAutoDispose())
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult result) {
                            // A result code of 1 is treated as success. Only then are the shared
                            // follow list, the bean's flag and the row changed; any other code
                            // shows the server's message.
                            if (result.getResultCode() == 1) {
                                UserUtil.removeAttenUser(memberId);
                                dataBean.setAttention(false);
                                adapter.notifyItemChanged(position);
                            } else {
                                ToastUtils.show(result.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            ToastUtils.show(e.getMessage());
                        }
                    });
        } else {
            //关注用户
            HttpClient.get().getSeedCircleApi()
                    .attenUser(map)
                    .compose(RxScheduler.Obs_io_main())
                    .as(bindAutoDispose())
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult result) {
                            if (result.getResultCode() == 1) {
                                //请求成功
                                UserUtil.addAttenUser(memberId);
                                dataBean.setAttention(true);
                                adapter.notifyItemChanged(position);
                            } else {
                                ToastUtils.show(result.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            ToastUtils.show(e.getMessage());
                        }
                    });
        }
    }

    @Override
    protected void fetchData(int page) {
        // Without a login no request is made and the list shows the login error state.
        if (!UserUtil.checkLogin()) {
            handleError("如需操作该功能，请先登录！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The list is requested for the current user's WyId sent as memberId.
        map.put("memberId", UserInfo.get().getWyId());
        HttpClient.get().getSeedCircleApi().getAttenUserList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<AttentionUserResult>() {
                    @Override
                    public void onSuccess(AttentionUserResult result) {
                        if (result.getResultCode() == 1) {
                            //请求成功，将数据加入关注list
                            List<AttentionUserResult.DataBean> data = result.getData();
                            // The shared follow list is cleared and refilled only when the
                            // response carries a non-null data list, one addAttenUser call per
                            // returned user.
                            if (data != null) {
                                ConfigConstant.seedCircleAttenList.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    UserUtil.addAttenUser(data.get(i).getCollectMemberId());
                                }
                            }
                            // The choice between rows and the "not following anyone" message
                            // depends on the shared list's size, not directly on data. For
                            // example, three returned users refill the list so its size is above 0
                            // and the three rows are shown; an empty data list leaves it at 0 and
                            // shows the empty message.
                            if (ConfigConstant.seedCircleAttenList.size() > 0) {
                                handleListData(data);
                            } else {
                                handleError("还没有关注哦");
                            }
                        } else {
                            handleError(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }

}
