/*
 * Shows a paged list of detail rows for one bid, opened with a bid id and an index carried as
 * Intent extras. initBeforeFetchData sets up the base list screen, wires row clicks to the quote
 * detail screen and reads both extras. onResume calls refreshOperate each time the screen comes
 * back to the foreground. fetchData asks for one page of 20 rows for the stored bid id and hands
 * the rows to handleListData, or the message to handleError. When the index is 3, only rows
 * flagged as winning bids are kept.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailBean;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailBeanParam;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailDto;
import com.ixrivo.hmmylib.bean.bidding.MyTenderDetailBean;
import com.ixrivo.hmmylib.bean.bidding.MyTenderDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.view.bid.adapter.MyTenderDetailAdapter;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description：我的竞价详情页面
 */
public class MyTenderDetailActivity extends BaseListActivity<MyTenderDetailBean> {


    /**
     * getStartIntent writes these keys and initBeforeFetchData reads them. If one side changes
     * without the other, the reads fall back to 0.
     */
    private static final String KEY_ID = "keyId";
    private static final String KEY_INDEX = "keyIndex";
    /**
     * Bid id sent as the request parameter. It is 0 when the extra is missing.
     */
    private int mBidId;
    /**
     * Index passed by the caller. Only the value 3 changes behaviour: fetchData then keeps winning
     * rows only.
     */
    private int mIndex;

    /**
     * Convenience launcher that puts in the same extras as getStartIntent.
     */
    public static void start(Context context, int bidId, int index) {
        context.startActivity(getStartIntent(context, bidId, index));
    }

    /**
     * Returns the Intent without starting it, for callers that need the Intent itself.
     */
    public static Intent getStartIntent(Context context, int bidId, int index) {
        Intent intent = new Intent(context, MyTenderDetailActivity.class);
        intent.putExtra(KEY_ID, bidId);
        intent.putExtra(KEY_INDEX, index);
        return intent;
    }


    /**
     * fetchData builds its request from mBidId and mIndex, so the extras must be read here before
     * the first request is made.
     */
    @Override
    protected void initBeforeFetchData() {
        //先设置一些属性
        setSwipeDelete(false);
        setRefreshInitView(false);
        setTvHeadTitle("竞价明细");

        //给recyclerView加分割线
        listRv.addItemDecoration(new ColorDividerItemDecoration(this));

        //监听事件-跳转报价详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the row by position in the activity's adapter and opens the quote
                // detail for that row's invite-bids detail id. The outer reference is needed
                // because the callback parameter named adapter hides the field.
                MyBidQuoteDetailActivity.start(MyTenderDetailActivity.this, ((MyTenderDetailBean) MyTenderDetailActivity.this.adapter.getData().get(position)).getInviteBidsDetailId());
            }
        });

        //取值
        mBidId = getIntent().getIntExtra(KEY_ID, 0);
        // The default of 0 leaves the winning-only filter off.
        mIndex = getIntent().getIntExtra(KEY_INDEX, 0);
    }

    @Override
    protected void onResume() {
        // Runs on the first show and again each time the activity returns, for example after the
        // quote detail screen opened by a row click is closed.
        super.onResume();

        //最后刷新数据操作
        refreshOperate();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager((this));
    }

    @Override
    protected BaseQuickAdapter<MyTenderDetailBean, BaseViewHolder> getAdapter() {
        // Starts with an empty list. Rows arrive only from fetchData results.
        return new MyTenderDetailAdapter(new ArrayList<>(), this);
    }

    /**
     * 获取分页数据
     *
     * @param pageIndex 页码
     */
    @Override
    protected void fetchData(int pageIndex) {
        // The request is nested: the dto holds a page bean, and the page bean holds the page
        // number, the page size and a param that wraps the bid id.
        GetMyBidDetailDto getMyBidDetailDto = new GetMyBidDetailDto();
        GetMyBidDetailBean getMyBidDetailBean = new GetMyBidDetailBean();
        getMyBidDetailBean.setPageNum(pageIndex);
        getMyBidDetailBean.setPageSize(20);
        getMyBidDetailBean.setParam(new GetMyBidDetailBeanParam(mBidId));
        getMyBidDetailDto.setPageBean(getMyBidDetailBean);
        // The whole dto is serialised with Gson and sent as a JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(getMyBidDetailDto));
        HttpClient.get().getBiddingApi().getMyTenderDetail(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MyTenderDetailResult>() {
                    @Override
                    public void onSuccess(MyTenderDetailResult myTenderDetailResult) {
                        // A result code of 1 counts as success. Any other code sends the server's
                        // message to handleError.
                        if (myTenderDetailResult.getResultCode() == 1) {
                            List<MyTenderDetailBean> list = myTenderDetailResult.getData();
                            // The filter works per page, so after filtering a page can hold fewer
                            // than 20 rows.
                            if (mIndex == 3) {
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!list.get(i).isIfWinBid()) {
                                            // Removing a row shifts the later rows down, so i--
                                            // makes the loop check the same index again. Example:
                                            // [win, lose, lose, win] drops index 1, then index 1
                                            // again, and leaves [win, win].
                                            list.remove(i);
                                            i--;
                                        }
                                    }
                                }
                            }
                            // When the index is not 3, or the list is null, the list is passed on
                            // unchanged.
                            handleListData(list);
                        } else {
                            handleError(myTenderDetailResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A network or parse failure shows the throwable's message through the
                        // same error path as a bad result code.
                        handleError(e.getMessage());
                    }
                });
    }


}
