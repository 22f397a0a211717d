/*
 * Shows a paged list of bidding orders that match a search text. The text is held in the fragment
 * arguments and can be replaced later through setSearchText. Each page is requested by posting a
 * JSON query to the bidding API, and the result is handed to the base list handlers. Tapping a row
 * opens its detail screen and stores a BidHistory in the local database, tagged with the member id
 * from UserInfo.
 */
package com.ixrivo.tm.module.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.BiddingBean;
import com.ixrivo.hmmylib.bean.bidding.BiddingHomeResult;
import com.ixrivo.hmmylib.bean.dao.BidHistory;
import com.ixrivo.hmmylib.bean.purchase.ElasticQueryDto;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseHomeBean;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseHomeDto;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.adapter.BiddingAdapter;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BidSearchFragment extends BaseListFragment<BiddingBean> {

    /**
     * Bundle key that newInstance writes and initBeforeFetchData reads. Both must use the same
     * string or the query is lost.
     */
    private static final String KEY_SEARCH_TEXT = "keySearch";
    /**
     * Current query. fetchData reads it for every page, so changing it affects all later page
     * requests.
     */
    private String searchText;

    /**
     * Puts the query in the argument bundle instead of a field, so initBeforeFetchData reads it
     * back from getArguments.
     */
    public static BidSearchFragment newInstance(String searchText) {
        BidSearchFragment fragment = new BidSearchFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SEARCH_TEXT, searchText);
        fragment.setArguments(args);

        return fragment;
    }

    public void setSearchText(String text) {
        // Returns early for text that StringUtil.isNotEmpty rejects, and for text equal to the
        // current query. For example, with current query "rose", a new "rose" does nothing, while
        // "pine" is stored and refreshOperate runs.
        if (!StringUtil.isNotEmpty(text) || text.equals(searchText)) {
            return;
        }

        // Assigned before refreshOperate so that the fetch it leads to sends the new text.
        searchText = text;
        refreshOperate();
    }

    @Override
    protected void initBeforeFetchData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchText = bundle.getString(KEY_SEARCH_TEXT);
        }

        setSwipeDelete(false);

        // A row tap starts the detail screen first and then writes the history record.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter is the raw type, so the row is cast. Position indexes the
                // adapter's current data list.
                BiddingBean data = (BiddingBean) adapter.getData().get(position);
                BiddingDetailActivity.start(mContext, data.getInviteBidsOrderId());

                // Copies the listing fields kept in history into a BidHistory, including the order
                // id that the detail screen was opened with.
                BidHistory bidHistory = new BidHistory();
                bidHistory.setBuyerName(data.getBuyerName());
                bidHistory.setDetailBreeds(data.getBreedName());
                bidHistory.setInviteBidsOrderId(data.getInviteBidsOrderId());
                bidHistory.setInviteBidsTitle(data.getInviteBidsTitle());
                bidHistory.setQuoteEndTime(data.getQuoteEndTime());
                bidHistory.setUseSeedlingAddr(data.getUseSeedlingAddr());
                bidHistory.setUseSeedlingPosition(data.getUseSeedlingPosition());
                // The history row is tagged with the current UserInfo member id, whatever that
                // value is at tap time.
                bidHistory.setMemberId(UserInfo.get().getWyId());

                DbHelperImpl.get().insertBidHistory(bidHistory);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<BiddingBean, BaseViewHolder> getAdapter() {
        return new BiddingAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int pageIndex) {
        // The purchase query types are reused for the bidding endpoint. The record holds an
        // ElasticQueryDto with the search text, the page number and a fixed page size of 20. For
        // pageIndex 3, the record carries pageNum 3 and pageSize 20.
        QueryPurchaseHomeDto request = new QueryPurchaseHomeDto();
        QueryPurchaseHomeBean searchParam = new QueryPurchaseHomeBean();

        ElasticQueryDto param = new ElasticQueryDto();
        param.setSearchText(searchText);

        searchParam.setParam(param);
        searchParam.setPageNum(pageIndex);
        searchParam.setPageSize(20);
        request.setRecord(searchParam);

        // The request is serialized by GsonUtils and sent as an application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(request));
        HttpClient.get().getBiddingApi().getBiddingList(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BiddingHomeResult>() {
                    @Override
                    public void onSuccess(BiddingHomeResult baseBean) {
                        // Only result code 1 counts as success, and its data goes to
                        // handleListData. Any other code passes the server's resultMsg to
                        // handleError.
                        if (baseBean.getResultCode() == 1) {
                            handleListData(baseBean.getData());
                        } else {
                            handleError(baseBean.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // For failures that reach onFail, only the exception message is passed on.
                        handleError(e.getMessage());
                    }
                });
    }
}
