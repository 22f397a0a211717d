/*
 * Shows a paged, vertical list of tender rows loaded from the bidding API's getMyFinishTender
 * call, and lets the user open either of two detail screens from a row. getAdapter and
 * getLayoutManager supply the list's parts. initBeforeFetchData then configures the inherited
 * adapter and listRv and routes clicks. fetchData requests one page and passes the reply to
 * handleListData or handleError. The status code 1 is used in two places, the adapter and the
 * child-click detail screen, and the two must stay equal.
 */
package com.ixrivo.tm.module.my.view.bid.fragment.tender;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.GetMyTenderBean;
import com.ixrivo.hmmylib.bean.bidding.GetMyTenderDto;
import com.ixrivo.hmmylib.bean.bidding.GetMyTenderParamDto;
import com.ixrivo.hmmylib.bean.bidding.MyTenderBean;
import com.ixrivo.hmmylib.bean.bidding.MyTenderResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.my.adapter.MyTenderAdapter;
import com.ixrivo.tm.module.my.view.bid.MyTenderDetailActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyTenderFragment extends BaseListFragment<MyTenderBean> {

    /**
     * Builds the fragment without an arguments bundle, because every value it sends is fixed in
     * code.
     */
    public static MyTenderFragment newInstance() {
        return new MyTenderFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Turns the inherited swipe-delete option off for this list.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
        // setStatus runs only when the adapter is a MyTenderAdapter, which getAdapter returns. The
        // value 1 must match the status passed to MyTenderDetailActivity below, so change both
        // together.
        if (adapter instanceof MyTenderAdapter) {
            ((MyTenderAdapter) adapter).setStatus(1);
        }
        // A child-view click opens MyTenderDetailActivity with the row's invite-bids order id and
        // status 1. The row is read through MyTenderFragment.this.adapter because the listener's
        // own adapter parameter hides the field of the same name.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyTenderDetailActivity.start(mContext, ((MyTenderBean) MyTenderFragment.this.adapter.getData().get(position)).getInviteBidsOrderId(), 1);

            }
        });
        // A click on the row itself opens BiddingDetailActivity with only the order id, with no
        // status.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiddingDetailActivity.start(mContext, ((MyTenderBean) MyTenderFragment.this.adapter.getData().get(position)).getInviteBidsOrderId());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<MyTenderBean, BaseViewHolder> getAdapter() {
        // Starts the adapter on an empty list with the fragment's context.
        return new MyTenderAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int currentPage) {
        // For currentPage 3, the request carries pageNum 3 and pageSize 20.
        GetMyTenderBean getMyTenderBean = new GetMyTenderBean();
        getMyTenderBean.setPageNum(currentPage);
        getMyTenderBean.setPageSize(20);
        // The param object is attached without any setter being called on it.
        GetMyTenderParamDto getMyTenderParamDto = new GetMyTenderParamDto();
        getMyTenderBean.setParam(getMyTenderParamDto);
        // The page bean is wrapped in GetMyTenderDto and serialised with Gson into a body labelled
        // application/json.
        GetMyTenderDto getMyTenderDto = new GetMyTenderDto(getMyTenderBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(getMyTenderDto));
        // The body goes to getMyFinishTender, and the reply passes through RxScheduler.Obs_io_main
        // and bindAutoDispose before BaseObserver delivers it.
        HttpClient.get().getBiddingApi().getMyFinishTender(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MyTenderResult>() {
                    @Override
                    public void onSuccess(MyTenderResult myTenderResult) {
                        // Only a result code of exactly 1 counts as success, and only then is the
                        // data handed to handleListData. Every other code sends the server's
                        // result message to handleError.
                        if (myTenderResult.getResultCode() == 1) {
                            handleListData(myTenderResult.getData());
                        } else {
                            handleError(myTenderResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // getMessage can return null for some throwables, and that null is passed
                        // to handleError unchanged.
                        handleError(e.getMessage());
                    }
                });
    }
}
