/*
 * Lists, page by page, the members that one member follows, with a button on each row to follow or
 * unfollow that member. The static start method passes the member id in the intent, and
 * initBeforeFetchData reads it back and attaches the row and button click listeners. fetchData
 * sends a JSON page request for that id, and after each successful page the adapter's list is
 * stored in data. Both click handlers look up rows in data by position. collectCompany toggles: a
 * followed row goes to unCollectCompany, and every successful call updates UserUtil, the bean's
 * flag and the one affected row.
 */
package com.ixrivo.tm.module.my.view.detail;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PageBeanBean;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.ParamBean;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentrePayAttenBean;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentrePayAttenListResult;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalGetListModel;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.view.detail.adapter.PersonalPayAttentonAdapter;
import com.ixrivo.tm.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalCentrePayAttenActivity extends BaseListActivity<PersonalCentrePayAttenBean> {
    private static final String KEY_MEMBER_ID = "memberId";
    /**
     * Holds the adapter's current list once a fetch has succeeded. Row clicks resolve their
     * position against it.
     */
    private List<PersonalCentrePayAttenBean> data;
    /**
     * The member whose follow list is shown. It is placed in param.memberId of each page request.
     */
    private int member_id;

    /**
     * Opens this screen for a member. The id is stored under KEY_MEMBER_ID and read back in
     * initBeforeFetchData.
     */
    public static void start(Context context, int memberId) {
        Intent starter = new Intent(context, PersonalCentrePayAttenActivity.class);
        starter.putExtra(KEY_MEMBER_ID, memberId);
        context.startActivity(starter);
    }

    @Override
    protected void initBeforeFetchData() {
        setSwipeDelete(false);
        setTvHeadTitle("关注");
        // Yields 0 if the launching intent did not include the member id.
        member_id = getIntent().getIntExtra(KEY_MEMBER_ID,0);
        // A tap on the row itself opens the personal centre of the member in that row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PersonalCentreActivity.start(this, data.get(position).getMemberId());
        });
        // Only the personalf_tv_attention child view triggers an action. Any other child click
        // hits the empty default branch.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.personalf_tv_attention:
                    collectCompany(position);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<PersonalCentrePayAttenBean, BaseViewHolder> getAdapter() {
        return new PersonalPayAttentonAdapter(new ArrayList<>(), this);
    }

    @Override
    protected void fetchData(int currentPage) {
        // Nests the request as model, then page bean, then param. With page 3 and member 7 the
        // body carries pageNum 3, pageSize 20 and memberId 7. The page size stays 20 for every
        // call.
        PersonalGetListModel personalGetListModel = new PersonalGetListModel();
        ParamBean paramBean = new ParamBean();
        paramBean.setMemberId(member_id);
        PageBeanBean pageBeanBean = new PageBeanBean();
        pageBeanBean.setPageNum(currentPage);
        pageBeanBean.setPageSize(20);
        pageBeanBean.setParam(paramBean);
        personalGetListModel.setPageBean(pageBeanBean);

        String json = GsonUtils.toJson(personalGetListModel);
        // Serialised with GsonUtils and posted as an application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        HttpClient.get().getSeedCircleApi()
                .getPersonalPayAttenUser(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PersonalCentrePayAttenListResult>() {
                    @Override
                    public void onSuccess(PersonalCentrePayAttenListResult personalCentrePayAttenListResult) {
                        // Only result code 1 counts as success. Other codes route the server's
                        // resultMsg to handleError.
                        if (personalCentrePayAttenListResult.getResultCode() == 1) {
                            // Keeps the shown list (all pages so far) so click handlers can map
                            // a position to the member id and follow flag.
                            handleListData(personalCentrePayAttenListResult.getData());
                            data = adapter.getData();
                        } else {
                            handleError(personalCentrePayAttenListResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport or decoding errors reach handleError too, with the exception's
                        // message.
                        handleError(e.getMessage());
                    }
                });
    }

    /**
     * 关注用户
     */
    public void collectCompany(int position) {
        // Works as a toggle on the row's current flag. Already-followed rows are unfollowed
        // instead, and only the other rows send a follow request from this branch.
        if (data.get(position).isIfAttention()) {
            unCollectCompany(position);
        } else {
            Map<String, Object> params = new HashMap<>();
            // The target is named by collectMemberId, set to the member id of the tapped row.
            params.put("collectMemberId", data.get(position).getMemberId());

            // Each response path, success or failure, calls hideLoading, so the indicator never
            // stays up after the call completes.
            showLoading();
            HttpClient.get().getSeedCircleApi()
                    .attenUser(params)
                    .compose(RxScheduler.Obs_io_main())
                    .as(bindAutoDispose())
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult result) {
                            hideLoading();
                            // When the code is 1, the id is added through UserUtil.addAttenUser,
                            // the bean is marked as followed, and notifyItemChanged redraws that
                            // single row so its button matches.
                            if (result.getResultCode() == 1) {
                                //关注成功
                                UserUtil.addAttenUser(data.get(position).getMemberId());
                                data.get(position).setIfAttention(true);
                                adapter.notifyItemChanged(position);
                            } else {
                                // A non-1 code changes nothing locally and only toasts the server
                                // message.
                                ToastUtils.show(result.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            hideLoading();
                            ToastUtils.show(e.getMessage());
                        }
                    });
        }
    }

    /**
     * 取消关注
     */
    public void unCollectCompany(int position) {
        // Same request shape as the follow call, keyed by collectMemberId, but sent to
        // unAttenUser.
        Map<String, Object> params = new HashMap<>();
        params.put("collectMemberId", data.get(position).getMemberId());

        showLoading();
        HttpClient.get().getSeedCircleApi()
                .unAttenUser(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        // A code of 1 removes the id via UserUtil, clears the bean's flag and
                        // redraws only that row. Any other code toasts the message and keeps the
                        // row shown as followed.
                        if (result.getResultCode() == 1) {
                            //取关成功
                            UserUtil.removeAttenUser(data.get(position).getMemberId());
                            data.get(position).setIfAttention(false);
                            adapter.notifyItemChanged(position);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the row's follow flag is left as it was, and only the error
                        // text is toasted.
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
