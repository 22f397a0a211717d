/*
 * Lists tender rows in a paged, vertical list fed by the bidding API's getMyWinTender call, with
 * two ways to open detail screens from a row. getAdapter and getLayoutManager build the list.
 * initBeforeFetchData adds the divider, sets the adapter status and installs click listeners on
 * the inherited adapter. fetchData posts a page request and forwards the reply to handleListData
 * or handleError. The status value 2 appears on both the adapter and the child-click detail
 * launch, and these two uses must stay identical.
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

public class TenderFinishFragment extends BaseListFragment<MyTenderBean> {

    /**
     * Returns a fresh fragment with no arguments bundle, since the request takes no outside input.
     */
    public static TenderFinishFragment newInstance() {
        return new TenderFinishFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // The inherited swipe-delete option is disabled for this list.
        setSwipeDelete(false);

        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
        // setStatus applies only when the adapter is a MyTenderAdapter, which getAdapter supplies.
        // Keep the value 2 equal to the status passed to MyTenderDetailActivity below.
        if (adapter instanceof MyTenderAdapter) {
            ((MyTenderAdapter) adapter).setStatus(2);
        }
        // A child-view click starts MyTenderDetailActivity with the order id and status 2. The row
        // is taken from TenderFinishFragment.this.adapter because the listener's parameter hides
        // that field name.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyTenderDetailActivity.start(mContext, ((MyTenderBean) TenderFinishFragment.this.adapter.getData().get(position)).getInviteBidsOrderId(), 2);

            }
        });
        // A plain row click starts BiddingDetailActivity with just the order id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiddingDetailActivity.start(mContext, ((MyTenderBean) TenderFinishFragment.this.adapter.getData().get(position)).getInviteBidsOrderId());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<MyTenderBean, BaseViewHolder> getAdapter() {
        // Creates the adapter over an empty list with the fragment's context.
        return new MyTenderAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int currentPage) {
        // The request asks for one page: currentPage 4 yields pageNum 4 and pageSize 20.
        GetMyTenderBean getMyTenderBean = new GetMyTenderBean();
        getMyTenderBean.setPageNum(currentPage);
        getMyTenderBean.setPageSize(20);
        // The param object is attached as constructed, with no setter called.
        GetMyTenderParamDto getMyTenderParamDto = new GetMyTenderParamDto();
        getMyTenderBean.setParam(getMyTenderParamDto);
        // The page bean is wrapped in GetMyTenderDto and converted to a Gson JSON string for an
        // application/json body.
        GetMyTenderDto getMyTenderDto = new GetMyTenderDto(getMyTenderBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(getMyTenderDto));
        // The body goes to getMyWinTender, and the reply flows through RxScheduler.Obs_io_main and
        // bindAutoDispose into BaseObserver.
        HttpClient.get().getBiddingApi().getMyWinTender(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MyTenderResult>() {
                    @Override
                    public void onSuccess(MyTenderResult myTenderResult) {
                        // Success means a result code of exactly 1, and its data then goes to
                        // handleListData. Every other code sends the result message to
                        // handleError.
                        if (myTenderResult.getResultCode() == 1) {
                            handleListData(myTenderResult.getData());
                        } else {
                            handleError(myTenderResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // getMessage may be null for some throwables, and handleError receives
                        // that null as is.
                        handleError(e.getMessage());
                    }
                });
    }
}
