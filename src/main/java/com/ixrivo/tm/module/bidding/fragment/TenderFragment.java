/*
 * Shows a paged list of bids loaded from the bidding API, where tapping a row opens its detail
 * screen and records it in a local history table. The base list fragment drives it.
 * initBeforeFetchData sets up event registration, lazy loading and the item click. getAdapter and
 * getLayoutManager supply the list pieces. fetchData(page) requests one page and passes either the
 * rows or an error message back through handleListData or handleError. A publish button opens the
 * batch-purchase publishing screen.
 */
package com.ixrivo.tm.module.bidding.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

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
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.event.OnBidBackTopEvent;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.adapter.BiddingAdapter;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.bidding.view.PublishBatchPurchaseActivity;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：招标
 */
public class TenderFragment extends BaseListFragment<BiddingBean> {


    public static TenderFragment newInstance() {
        return new TenderFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Paired with the unregister in onDestroyView, so OnBidBackTopEvent reaches this fragment
        // only while its view exists.
        EventManager.register(this);
        setLazyLoad(true);
        setSwipeDelete(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the fragment's adapter field at the clicked position, not
                // from the adapter argument.
                BiddingBean biddingBean = (BiddingBean) TenderFragment.this.adapter.getData().get(position);

                // The detail screen is started before the history row is written; both use the
                // same bean's inviteBidsOrderId.
                BiddingDetailActivity.start(mContext, biddingBean.getInviteBidsOrderId());

                // remember the opened bid in local history
                BidHistory bidHistory = new BidHistory();
                bidHistory.setBuyerName(biddingBean.getBuyerName());
                bidHistory.setDetailBreeds(biddingBean.getBreedName());
                bidHistory.setInviteBidsOrderId(biddingBean.getInviteBidsOrderId());
                bidHistory.setInviteBidsTitle(biddingBean.getInviteBidsTitle());
                bidHistory.setQuoteEndTime(biddingBean.getQuoteEndTime());
                bidHistory.setUseSeedlingAddr(biddingBean.getUseSeedlingAddr());
                bidHistory.setUseSeedlingPosition(biddingBean.getUseSeedlingPosition());
                // Each history entry records the current user's wyId as its member.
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

    /**
     * Delivered on the main thread because it scrolls the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnBidBackTopEvent event) {
        listRv.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView so no scroll event arrives while listRv is being
        // torn down.
        EventManager.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void fetchData(int page) {
        // Each call builds a fresh request: page is the number the base class passes, the page
        // size is fixed at 20, and the query param is a newly constructed ElasticQueryDto.
        QueryPurchaseHomeDto dto = new QueryPurchaseHomeDto();
        QueryPurchaseHomeBean record = new QueryPurchaseHomeBean();
        record.setParam(new ElasticQueryDto());
        record.setPageNum(page);
        record.setPageSize(20);

        dto.setRecord(record);

        // The DTO is serialized with GsonUtils and sent as the body with an application/json media
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get().getBiddingApi().getBiddingList(requestBody).compose(RxScheduler.Obs_io_main())
                .as(this.bindAutoDispose())
                .subscribe(new BaseObserver<BiddingHomeResult>() {
                    @Override
                    public void onSuccess(BiddingHomeResult biddingHomeResult) {
                        // Only resultCode 1 counts as success. Any other code, for example 0,
                        // sends the server's resultMsg to handleError and leaves the list data
                        // untouched.
                        if (biddingHomeResult.getResultCode() == 1) {
                            handleListData(biddingHomeResult.getData());
                        } else {
                            handleError(biddingHomeResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Network or parsing failures pass along the throwable's message, which
                        // can be null.
                        handleError(throwable.getMessage());
                    }
                });
    }

    @Override
    protected int getSubLayoutId() {
        return R.layout.fragment_tender;
    }

    /**
     * Bound to publish_bidding through TenderFragment_ViewBinding; it takes no view because only
     * one button uses it.
     */
    @OnClick(R.id.publish_bidding)
    public void onViewClicked() {
        PublishBatchPurchaseActivity.start(mContext);
    }
}
