/*
 * Shows a paged list of alternate bid quotes for one bid order and detail. From each row the user
 * can remove the quote from the alternates, select it, or open navigation to its nursery address.
 * Ids and status arrive through the argument bundle built by newInstance and are read in
 * initBeforeFetchData before any request. fetchData posts a paged request, hands the rows to the
 * base list handling and refreshes the remaining-selection count in chooseQuoteSize. Remove and
 * select each send the quote's id, plus its nested quote's id if present, and report success
 * through EventManager events.
 */
package com.ixrivo.tm.module.my.view.bid.fragment.bidquote;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.bidding.BidDetailQuoteBean;
import com.ixrivo.hmmylib.bean.bidding.BidDetailQuoteResult;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetaiQuotelBean;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailQuoteDto;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailQuoteParam;
import com.ixrivo.hmmylib.bean.bidding.RemovePreQuoteDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.event.OnBidQuoteNumberEvent;
import com.ixrivo.tm.common.event.OnRemoveBidPreEvent;
import com.ixrivo.tm.common.event.OnSelectBidQuoteEvent;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.my.adapter.MyBidQuoteAdapter;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.decoration.LinearItemDecoration;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * FileName:  BidPreQuoteFragment
 * Description: 招标竞价-备选竞价 tab
 */
public class BidPreQuoteFragment extends BaseListFragment<BidDetailQuoteBean> {

    /**
     * Bundle keys shared by newInstance, which writes them, and initBeforeFetchData, which reads
     * them; renaming one side only leaves the ids at 0.
     */
    private static final String KEY_BID_ID = "keyId";
    private static final String KEY_BID_STATUS = "keyStatus";
    private static final String KEY_BID_DETAIL_ID = "keyDetailId";
    /**
     * Sent as the invite bids order id in fetchData; stays 0 if the fragment has no arguments.
     */
    private int mBidId;
    /**
     * Sent as the invite bids detail id in fetchData.
     */
    private int mDetailId;
    /**
     * Passed to the adapter once in initBeforeFetchData; later changes to this field are not
     * pushed to it.
     */
    private int mStatus;
    /**
     * Remaining selection chances shown in the select dialog. Set from the first row's astrict
     * count on each successful non-empty fetch and by setLaveChooseSize, and lowered by one after
     * each successful selection, so it can fall below zero until the dialog clamps it.
     */
    private int chooseQuoteSize;

    /**
     * Use this instead of the constructor so the ids travel in the arguments bundle, which Android
     * restores when it re-creates the fragment.
     */
    public static BidPreQuoteFragment newInstance(int id, int bidDetailId, int bidStatus){
        BidPreQuoteFragment fragment = new BidPreQuoteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BID_ID,id);
        bundle.putInt(KEY_BID_DETAIL_ID,bidDetailId);
        bundle.putInt(KEY_BID_STATUS,bidStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBeforeFetchData() {
        // Rows in this tab are not swipe-deletable; removal goes through the tv_add_pre button
        // instead.
        setSwipeDelete(false);
        Bundle arguments = getArguments();
        // Without arguments the three fields keep their previous values, which are 0 on a new
        // instance.
        if (arguments != null){
            mBidId = arguments.getInt(KEY_BID_ID);
            mDetailId = arguments.getInt(KEY_BID_DETAIL_ID);
            mStatus = arguments.getInt(KEY_BID_STATUS);
        }
        // The cast applies only when getAdapter returned a MyBidQuoteAdapter, which the getAdapter
        // below does.
        if (adapter instanceof MyBidQuoteAdapter){
            ((MyBidQuoteAdapter) adapter).setBidStatus(mStatus);
        }
        // Spacing is given in dp and converted to pixels for the current screen density.
        listRv.addItemDecoration(new LinearItemDecoration(UnitUtils.dp2px(mContext,35f)));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The listener's own adapter parameter shadows the field, so the data is read
                // through the fragment's adapter; position indexes that adapter's data list.
                BidDetailQuoteBean bean = (BidDetailQuoteBean) BidPreQuoteFragment.this.adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_add_pre://备选
                        removePre(bean,position);
                        break;
                    case R.id.tv_select://选中
                        selectBidDialog(bean,position);
                        break;
                    case R.id.use_addr_linear:
                        // Both coordinates are derived by LocateUtil from the same nursery
                        // position value and passed with the address to the navigation screen.
                        double longitude = LocateUtil.get().getLongitude(bean.getNurseryPosition());
                        double latitude = LocateUtil.get().getLatitude(bean.getNurseryPosition());
                        NimNavigationActivity.start(mContext,longitude,latitude,bean.getNurseryAddr());
                        break;
                }
            }
        });
        //是否请求列表数据
        setRefreshInitView(false);
        // Starts a refresh only after the arguments, adapter and listener above are set, so
        // fetchData already sees the ids.
        refreshOperate();
    }

    /**
     * Asks the server to drop the quote from the alternates. The list holds the quote's own id
     * and, when present, its nested quote's id: ids A and B give [A, B], and a quote without a
     * nested one gives [A].
     */
    private void removePre(final BidDetailQuoteBean bean, final int position) {
        RemovePreQuoteDto dto = new RemovePreQuoteDto();
        List<String>  list = new ArrayList<>();
        list.add(bean.getBidsDetailQuoteId());
        BidDetailQuoteBean detailQuoteDto = bean.getDetailQuoteDto();
        if (detailQuoteDto != null){
            list.add(detailQuoteDto.getBidsDetailQuoteId());
        }
        dto.setQuoteList(list);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(dto));
        showLoading();
        HttpClient.get().getBiddingApi()
                .removeBidPre(requestBody)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(this.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        hideLoading();
                        // Only result code 1 counts as success; any other code shows the server
                        // message and leaves the list unchanged.
                        if (baseHintResult.getResultCode() == 1){
                            ToastUtils.show("移出备选成功");
                            // The event carries only the outer quote's id, not the nested one, and
                            // is posted before the row is removed at the position captured at
                            // click time.
                            EventManager.post(new OnRemoveBidPreEvent(bean.getBidsDetailQuoteId()));
                            adapter.remove(position);
                        } else {
                            ToastUtils.show(baseHintResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Loading is hidden on failure too, so the spinner never stays up after a
                        // transport error.
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


    /**
     * 选中竞价弹框
     */
    private void selectBidDialog(final BidDetailQuoteBean bean, final int position) {

        // A count pushed below zero by repeated selections is shown as 0.
        if (chooseQuoteSize < 0){
            chooseQuoteSize = 0;
        }
        String mesg = "";
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext);
        customAlertDialog.title("选中竞价");
        // With chances left the dialog only asks for confirmation; at 0 it adds a request to
        // contact support for more. The count sits in a red font tag, so 3 shows as a red 3 inside
        // the sentence once Html.fromHtml styles it.
        if (chooseQuoteSize > 0){
            mesg = "确认选中这个竞价?选中后您可以查看对方的资料和联系对方,您还剩余" + "<font color=\"#ff0000\">" + chooseQuoteSize + "</font>" + "个选中竞价的机会!";
        } else {
            mesg = "确认选中这个竞价?选中后您可以查看对方的资料和联系对方,您还剩余" + "<font color=\"#ff0000\">" + chooseQuoteSize + "</font>" + "个选中竞价的机会!如需选中更多竞价,请联系客服购买更多选中次数!";
        }
        customAlertDialog.hint(Html.fromHtml(mesg));
        customAlertDialog.show();
        // Confirm leads to selectBidQuote; neither the dialog nor that method checks the count, so
        // selection is still attempted at 0.
        customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                selectBidQuote(bean,position);
            }
        });
    }

    /**
     * Sends the same id list that removePre builds, but to the select endpoint.
     */
    private void selectBidQuote(final BidDetailQuoteBean bean, final int position) {
        RemovePreQuoteDto dto = new RemovePreQuoteDto();
        List<String>  list = new ArrayList<>();
        list.add(bean.getBidsDetailQuoteId());
        BidDetailQuoteBean detailQuoteDto = bean.getDetailQuoteDto();
        if (detailQuoteDto != null){
            list.add(detailQuoteDto.getBidsDetailQuoteId());
        }
        dto.setQuoteList(list);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(dto));
        showLoading();
        HttpClient.get().getBiddingApi()
                .selectBidQuote(requestBody)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(this.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        hideLoading();
                        if (baseHintResult.getResultCode() == 1){
                            ToastUtils.show("选中竞价成功");
                            // One chance fewer, as the all-quotes tab counts it.
                            chooseQuoteSize--;
                            // Posts the lowered count: a count of 2 becomes 1 and 1 is sent.
                            EventManager.post(new OnSelectBidQuoteEvent(chooseQuoteSize));
                            // Marks the row as selected in place and redraws only that row without
                            // refetching; the row stays in this list.
                            adapter.getData().get(position).setHasCheckBid(true);
                            adapter.notifyItemChanged(position);
                        } else {
                            ToastUtils.show(baseHintResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // A default LinearLayoutManager gives a single vertical list.
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<BidDetailQuoteBean, BaseViewHolder> getAdapter() {
        // Starts with an empty list; rows arrive later through handleListData.
        MyBidQuoteAdapter adapter = new MyBidQuoteAdapter(new ArrayList<BidDetailQuoteBean>(), mContext,1);
        return adapter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible again the list is reloaded, which also refreshes
        // chooseQuoteSize.
        if (!hidden) {//页面显示
            refreshOperate();
        }
    }

    /**
     * Lets the host set the remaining chances; the next successful non-empty fetch overwrites this
     * value.
     */
    public void setLaveChooseSize(int chooseQuoteSize) {
        this.chooseQuoteSize = chooseQuoteSize;
    }

    @Override
    protected void fetchData(final int pageIndex) {
        GetMyBidDetailQuoteDto dto = new GetMyBidDetailQuoteDto();
        GetMyBidDetaiQuotelBean pageBean = new GetMyBidDetaiQuotelBean();
        // Pages hold 20 quotes; pageIndex comes from the base list paging, where 1 is the first
        // page, as the check below relies on.
        pageBean.setPageNum(pageIndex);
        pageBean.setPageSize(20);
        GetMyBidDetailQuoteParam param = new GetMyBidDetailQuoteParam();
        param.setInviteBidsOrderId(mBidId);
        param.setInviteBidsDetailId(mDetailId);
        pageBean.setParam(param);
        dto.setPageBean(pageBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(dto));
        HttpClient.get().getBiddingApi()
                .getMyBidPreQuote(requestBody)
                .compose(RxScheduler.<BidDetailQuoteResult>Obs_io_main())
                .as(this.<BidDetailQuoteResult>bindAutoDispose())
                .subscribe(new BaseObserver<BidDetailQuoteResult>() {
                    @Override
                    public void onSuccess(BidDetailQuoteResult baseHintResult) {
                        if (baseHintResult.getResultCode() == 1){
                            List<BidDetailQuoteBean> data = baseHintResult.getData();
                            // The count is read from the first row only; an empty or null page
                            // keeps the old value.
                            if (data != null && data.size() > 0){
                                BidDetailQuoteBean detailQuoteBean = data.get(0);
                                chooseQuoteSize = detailQuoteBean.getAstrictCount();
                            }
                            // The list goes to the base class whether or not it is null or empty.
                            handleListData(baseHintResult.getData());
                            // The total count is posted for the first page only, so loading later
                            // pages does not post it again.
                            if (pageIndex == 1){
                                EventManager.post(new OnBidQuoteNumberEvent(baseHintResult.getTotalCount(), 1));
                            }
                        } else {
                            // Server-side failures go to handleError with the server's message,
                            // the same path transport failures take below.
                            handleError(baseHintResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport failures pass the exception message to the base list error
                        // handling.
                        handleError(e.getMessage());
                    }
                });
    }


}
