/*
 * Lists the user's pending bids and lets each be opened, deleted or published. fetchData loads 20
 * rows per page from getMyPreBid, and row taps open MyBidDetailActivity with status 0. The delete
 * icon and the release button each open a confirmation dialog. Its confirm sends a request and, on
 * result code 1, removes that row from the adapter. The row position is captured at tap time and
 * carried through the dialog and the request to adapter.remove. Every request shows the loading
 * indicator first and hides it in both callbacks.
 */
package com.ixrivo.tm.module.my.view.bid.fragment;

import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidBean;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDto;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidParamDto;
import com.ixrivo.hmmylib.bean.bidding.MyBidBean;
import com.ixrivo.hmmylib.bean.bidding.MyBidResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.adapter.MyBidAdapter;
import com.ixrivo.tm.module.my.view.bid.MyBidDetailActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc: 待发布
 */

public class PreBidFragment extends BaseListFragment<MyBidBean> {
    public static PreBidFragment newInstance() {
        return new PreBidFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // 不需要滑动删除功能
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyBidBean myBidBean = (MyBidBean) PreBidFragment.this.adapter.getData().get(position);
                // Status 0 marks the pending list and matches the value given to MyBidAdapter in
                // getAdapter.
                MyBidDetailActivity.start(mContext, myBidBean.getInviteBidsOrderId(), 0);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id. Any other id is ignored.
                switch (view.getId()) {
                    case R.id.img_delete:
                        // Title, order id and position are read at tap time, so the later request
                        // and row removal use these values.
                        deleteConfirmDialog(PreBidFragment.this.adapter.getData().get(position).getInviteBidsTitle(),
                                PreBidFragment.this.adapter.getData().get(position).getInviteBidsOrderId(),
                                position);
                        break;
                    case R.id.tv_release:
                        publishDialog(PreBidFragment.this.adapter.getData().get(position).getInviteBidsTitle(),
                                PreBidFragment.this.adapter.getData().get(position).getInviteBidsOrderId(),
                                position);
                        break;
                }
            }
        });
    }

    /**
     * Public entry point that delegates to the base class's refreshOperate.
     */
    public void refreshData() {
        refreshOperate();
    }

    /**
     * The title is shown in red inside the prompt. No request is sent until the dialog's confirm
     * callback runs.
     */
    private void deleteConfirmDialog(String bidTitleStr, final int id, final int position) {
        CustomAlertDialog dialog = new CustomAlertDialog(mContext);
        dialog.title("删除");
        dialog.hint(Html.fromHtml("确认删除整个<font color=\"#ff0000\">" + bidTitleStr + "</font>竞价?"));
        dialog.show();
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                deleteBid(id, position);
            }
        });
    }

    /**
     * Same flow as deleteConfirmDialog, with the title in green and confirm leading to publish
     * instead of deleteBid.
     */
    private void publishDialog(String bidTitleStr, final int id, final int position) {
        CustomAlertDialog dialog = new CustomAlertDialog(mContext);
        dialog.title("上架");
        dialog.hint(Html.fromHtml("确认上架<font color=\"#84c500\">" + bidTitleStr + "</font>竞价?"));
        dialog.show();
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                publish(id, position);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<MyBidBean, BaseViewHolder> getAdapter() {
        return new MyBidAdapter(new ArrayList<MyBidBean>(), mContext, 0);
    }

    @Override
    protected void fetchData(int page) {
        GetMyBidBean getMyBidBean = new GetMyBidBean();
        getMyBidBean.setPageNum(page);
        getMyBidBean.setPageSize(20);
        getMyBidBean.setParam(new GetMyBidParamDto());
        // Of the four lists, only this one wraps the page request in GetMyBidDto rather than
        // GetMyFinishBidDto.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(new GetMyBidDto(getMyBidBean)));
        HttpClient.get().getBiddingApi().getMyPreBid(body)
                .compose(RxScheduler.<MyBidResult>Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MyBidResult>() {
                    @Override
                    public void onSuccess(MyBidResult result) {
                        // Result code 1 is the only success case. Otherwise the server's message
                        // goes to handleError.
                        if (result.getResultCode() == 1) {
                            handleListData(result.getData());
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

    /**
     * 上架
     */
    private void publish(int inviteBidsOrderId, final int position) {
        // Shown before the request and hidden first in both callbacks, so the indicator clears
        // whether the call succeeds, is rejected or fails.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The publish endpoint takes the id under inviteBidsOrderId, while deleteBid sends it
        // under orderId.
        params.put("inviteBidsOrderId", inviteBidsOrderId);
        HttpClient.get().getBiddingApi().publishBids(params)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            // Both dialog callbacks are empty, so the row removal below happens
                            // whichever button is pressed.
                            DialogUtil.showPublishBidDialog(mContext, new DialogUtil.HintCallback() {
                                @Override
                                public void onClickCancel() {
                                }

                                @Override
                                public void onClickConfirm() {
                                }
                            });
                            // Removes the row at the position captured when the release button was
                            // tapped.
                            adapter.remove(position);
                        } else {
                            // Any code other than 1 shows the server's message and leaves the row
                            // in place.
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        // On failure this shows a fixed request-failed string, whereas deleteBid
                        // shows the exception message.
                        ToastUtils.show(R.string.common_request_fail);
                    }
                });
    }

    /**
     * 删除
     */
    private void deleteBid(int inviteBidsOrderId, final int position) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", inviteBidsOrderId);
        HttpClient.get().getBiddingApi().deleteBids(params)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            // A success toast is shown, then the row at the position captured when
                            // the delete icon was tapped is removed.
                            ToastUtils.showCustomSuccess("删除成功");
                            adapter.remove(position);
                        } else {
                            // A rejected delete shows the server's message and keeps the row.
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
