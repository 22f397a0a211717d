/*
 * Presents tender rows in a paged, vertical list fetched through the bidding API's
 * getMySelectTender call, and opens one of two detail screens when a row is tapped. The list's
 * adapter and layout come from getAdapter and getLayoutManager. initBeforeFetchData adds the
 * divider, sets the adapter's status and wires both click listeners on the inherited adapter.
 * fetchData posts a request for one page and passes the reply to handleListData or handleError.
 * The status value 3 is given to both the adapter and the child-click detail screen, and the two
 * must match.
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

public class TenderSelectFragment extends BaseListFragment<MyTenderBean> {

    /**
     * Creates the fragment with no arguments bundle, as the request uses no caller-supplied data.
     */
    public static TenderSelectFragment newInstance() {
        return new TenderSelectFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Disables the inherited swipe-delete option for these rows.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
        // Status 3 is set only when the adapter is a MyTenderAdapter, which getAdapter returns. It
        // must match the status handed to MyTenderDetailActivity in the child-click handler.
        if (adapter instanceof MyTenderAdapter) {
            ((MyTenderAdapter) adapter).setStatus(3);
        }
        // A child-view click opens MyTenderDetailActivity with the order id and status 3.
        // TenderSelectFragment.this.adapter is used because the listener's adapter parameter hides
        // the field.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyTenderDetailActivity.start(mContext, ((MyTenderBean) TenderSelectFragment.this.adapter.getData().get(position)).getInviteBidsOrderId(), 3);

            }
        });
        // Tapping the row itself opens BiddingDetailActivity with the order id only.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiddingDetailActivity.start(mContext, ((MyTenderBean) TenderSelectFragment.this.adapter.getData().get(position)).getInviteBidsOrderId());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<MyTenderBean, BaseViewHolder> getAdapter() {
        // The adapter starts over an empty list with the fragment's context.
        return new MyTenderAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int currentPage) {
        // Requests a single page: currentPage 1 gives pageNum 1 and pageSize 20.
        GetMyTenderBean getMyTenderBean = new GetMyTenderBean();
        getMyTenderBean.setPageNum(currentPage);
        getMyTenderBean.setPageSize(20);
        // The param object is attached untouched, with no setter called.
        GetMyTenderParamDto getMyTenderParamDto = new GetMyTenderParamDto();
        getMyTenderBean.setParam(getMyTenderParamDto);
        // The page bean is wrapped in GetMyTenderDto and serialised by Gson into an
        // application/json body.
        GetMyTenderDto getMyTenderDto = new GetMyTenderDto(getMyTenderBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(getMyTenderDto));
        // The body is posted to getMySelectTender, and the reply goes through
        // RxScheduler.Obs_io_main and bindAutoDispose before BaseObserver handles it.
        HttpClient.get().getBiddingApi().getMySelectTender(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MyTenderResult>() {
                    @Override
                    public void onSuccess(MyTenderResult myTenderResult) {
                        // Only result code 1 is treated as success and hands its data to
                        // handleListData. Any other code routes the result message to handleError.
                        if (myTenderResult.getResultCode() == 1) {
                            handleListData(myTenderResult.getData());
                        } else {
                            handleError(myTenderResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // When the throwable has no message, handleError is called with null.
                        handleError(e.getMessage());
                    }
                });
    }
}
