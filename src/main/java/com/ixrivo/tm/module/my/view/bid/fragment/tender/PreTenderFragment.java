/*
 * Shows a paged, vertical list of tender rows from the bidding API's getMyPreTender call, and lets
 * the user open one of two detail screens per row. getAdapter and getLayoutManager provide the
 * list's adapter and layout. initBeforeFetchData sets the adapter status, adds the divider and
 * attaches both click listeners to the inherited adapter. fetchData posts one page request and
 * routes the reply to handleListData or handleError. The status value 0 is written both to the
 * adapter and to the child-click detail screen, and the two must agree.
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

public class PreTenderFragment extends BaseListFragment<MyTenderBean> {

    /**
     * Creates the fragment without arguments, since the request it sends has no caller-supplied
     * values.
     */
    public static PreTenderFragment newInstance() {
        return new PreTenderFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Switches off the inherited swipe-delete option for this list.
        setSwipeDelete(false);
        // The cast runs only if the adapter is a MyTenderAdapter, as getAdapter returns. Status 0
        // here must equal the status passed to MyTenderDetailActivity in the child-click handler.
        if (adapter instanceof MyTenderAdapter) {
            ((MyTenderAdapter) adapter).setStatus(0);
        }
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
        // Clicking a row's child view opens MyTenderDetailActivity with the order id and status 0.
        // PreTenderFragment.this.adapter is named explicitly because the listener parameter hides
        // the field.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyTenderDetailActivity.start(mContext, ((MyTenderBean) PreTenderFragment.this.adapter.getData().get(position)).getInviteBidsOrderId(), 0);

            }
        });
        // Clicking the whole row opens BiddingDetailActivity with the order id alone.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiddingDetailActivity.start(mContext, ((MyTenderBean) PreTenderFragment.this.adapter.getData().get(position)).getInviteBidsOrderId());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<MyTenderBean, BaseViewHolder> getAdapter() {
        // The adapter begins with an empty list and the fragment's context.
        return new MyTenderAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int currentPage) {
        // Builds one page of the request: currentPage 2 gives pageNum 2 and pageSize 20.
        GetMyTenderBean getMyTenderBean = new GetMyTenderBean();
        getMyTenderBean.setPageNum(currentPage);
        getMyTenderBean.setPageSize(20);
        // No setter is called on the param object before it is attached.
        GetMyTenderParamDto getMyTenderParamDto = new GetMyTenderParamDto();
        getMyTenderBean.setParam(getMyTenderParamDto);
        // The wrapped request is turned into JSON with Gson and sent as an application/json body.
        GetMyTenderDto getMyTenderDto = new GetMyTenderDto(getMyTenderBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(getMyTenderDto));
        // The body is sent to getMyPreTender, and the reply is piped through
        // RxScheduler.Obs_io_main and bindAutoDispose into BaseObserver.
        HttpClient.get().getBiddingApi().getMyPreTender(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MyTenderResult>() {
                    @Override
                    public void onSuccess(MyTenderResult myTenderResult) {
                        // A result code of 1 is the only success case, and its data goes to
                        // handleListData. Any other code passes the server's message to
                        // handleError.
                        if (myTenderResult.getResultCode() == 1) {
                            handleListData(myTenderResult.getData());
                        } else {
                            handleError(myTenderResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // If the throwable carries no message, handleError receives null.
                        handleError(e.getMessage());
                    }
                });
    }
}
