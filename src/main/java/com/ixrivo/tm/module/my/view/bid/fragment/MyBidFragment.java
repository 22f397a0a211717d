/*
 * Lists the bids the user has already placed, 20 rows per page, with dividers and no
 * swipe-to-delete. Each fetchData call serializes the requested page and an empty filter to JSON
 * and posts it to getMyAlreadyBid. The data or the error message is handed back to the base class.
 * Tapping a row opens MyBidDetailActivity with status 1. MyBidAdapter is built with the same 1 so
 * rows and detail screen agree.
 */
package com.ixrivo.tm.module.my.view.bid.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidBean;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidParamDto;
import com.ixrivo.hmmylib.bean.bidding.GetMyFinishBidDto;
import com.ixrivo.hmmylib.bean.bidding.MyBidBean;
import com.ixrivo.hmmylib.bean.bidding.MyBidResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.adapter.MyBidAdapter;
import com.ixrivo.tm.module.my.view.bid.MyBidDetailActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc: 已竞价
 */

public class MyBidFragment extends BaseListFragment<MyBidBean> {
    public static MyBidFragment newInstance() {
        return new MyBidFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // 不需要滑动删除功能
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The qualified this reaches the fragment's adapter field, because the callback
                // parameter of the same name hides it.
                MyBidBean myBidBean = (MyBidBean) MyBidFragment.this.adapter.getData().get(position);
                MyBidDetailActivity.start(mContext, myBidBean.getInviteBidsOrderId(), 1);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<MyBidBean, BaseViewHolder> getAdapter() {
        // The list is empty until results arrive. Status 1 must match the value used in the click
        // listener.
        return new MyBidAdapter(new ArrayList<MyBidBean>(), mContext, 1);
    }

    @Override
    protected void fetchData(int page) {
        GetMyBidBean getMyBidBean = new GetMyBidBean();
        getMyBidBean.setPageNum(page);
        getMyBidBean.setPageSize(20);
        getMyBidBean.setParam(new GetMyBidParamDto());
        // Uses the GetMyFinishBidDto wrapper, the same request shape as the two finished lists.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(new GetMyFinishBidDto(getMyBidBean)));
        HttpClient.get().getBiddingApi().getMyAlreadyBid(body)
                .compose(RxScheduler.<MyBidResult>Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MyBidResult>() {
                    @Override
                    public void onSuccess(MyBidResult result) {
                        // Result code 1 means success. Any other value hands the server's message
                        // to handleError.
                        if (result.getResultCode() == 1) {
                            handleListData(result.getData());
                        } else {
                            handleError(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The exception's message may be null and is forwarded unchanged.
                        handleError(e.getMessage());
                    }
                });
    }
}
