/*
 * Shows a paged list of all quotes sent in for one bid detail, which is identified by an order id,
 * a detail id and a status taken from the fragment arguments. Each page comes from one of two
 * bidding endpoints: the plain quote list, or a filtered query whenever a filter is stored in
 * filterParam. Because fetchData and filterData share that field, the adapter is told the current
 * filter on each load. Row buttons shortlist a quote, select it after a confirmation dialog, or
 * open navigation to the quote's nursery. The number of selections left is kept in
 * chooseQuoteSize, lowered after each successful selection and broadcast through EventManager.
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
import com.ixrivo.hmmylib.bean.bidding.FilterAllQuoteBean;
import com.ixrivo.hmmylib.bean.bidding.FilterAllQuoteDto;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetaiQuotelBean;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailQuoteDto;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailQuoteParam;
import com.ixrivo.hmmylib.bean.bidding.QueryBidQuoteDto;
import com.ixrivo.hmmylib.bean.bidding.RemovePreQuoteDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.event.OnAddBidPreEvent;
import com.ixrivo.tm.common.event.OnBidQuoteNumberEvent;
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
 * 全部竞价列表
 */
public class BidAllQuoteFragment extends BaseListFragment<BidDetailQuoteBean> {

    /**
     * Bundle keys written by newInstance and read back in initBeforeFetchData; both sides must use
     * these same constants.
     */
    private static final String KEY_BID_ID = "keyId";
    private static final String KEY_BID_DETAIL_ID = "keyDetailId";
    private static final String KEY_BID_STATUS = "keyStatus";

    /**
     * Filled from the arguments and left at 0 if the fragment was created without them. mBidId and
     * mDetailId are sent as the order and detail ids in every list and filter request.
     */
    private int mBidId;
    private int mDetailId;
    private int mStatus;
    /**
     * Selections the user has left. It is set by setLaveChooseSize or from the first item's
     * astrictCount on each plain page load, and decremented after each successful selection. It
     * can drop below 0; selectBidDialog clamps it back to 0 before showing it.
     */
    private int chooseQuoteSize;
    /**
     * Current filter. When it is non-null, fetchData routes paging through filterData, so
     * refreshes and later pages keep the filter. Null means the unfiltered list.
     */
    private QueryBidQuoteDto filterParam;

    /**
     * Use this factory so the ids and status travel in the arguments bundle, which
     * initBeforeFetchData reads.
     */
    public static BidAllQuoteFragment newInstance(int bidId, int detailId, int status) {
        BidAllQuoteFragment fragment = new BidAllQuoteFragment();
        Bundle argument = new Bundle();
        argument.putInt(KEY_BID_ID, bidId);
        argument.putInt(KEY_BID_DETAIL_ID, detailId);
        argument.putInt(KEY_BID_STATUS, status);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    protected void initBeforeFetchData() {
        // Rows in this list have no swipe-to-delete.
        setSwipeDelete(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mBidId = bundle.getInt(KEY_BID_ID);
            mDetailId = bundle.getInt(KEY_BID_DETAIL_ID);
            mStatus = bundle.getInt(KEY_BID_STATUS);
        }
        // Puts 35 dp of spacing between rows, converted to pixels for this context.
        listRv.addItemDecoration(new LinearItemDecoration(UnitUtils.dp2px(mContext, 35.0f)));
        // The status is pushed only when the adapter is a MyBidQuoteAdapter, which is what
        // getAdapter in this class returns.
        if (adapter instanceof MyBidQuoteAdapter) {
            ((MyBidQuoteAdapter) adapter).setBidStatus(mStatus);
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by position in the fragment's own adapter data. The same
                // position is passed on so the success callbacks can update and redraw that row.
                final BidDetailQuoteBean bean = (BidDetailQuoteBean) BidAllQuoteFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_add_pre://备选
                        // A quote that is already shortlisted (hasAuction true) is ignored, so a
                        // second tap sends no request.
                        if (bean.isHasAuction()) {
                            return;
                        }
                        addPre(bean,position);
                        break;
                    case R.id.tv_select:
                        selectBidDialog(bean, position);
                        break;
                    case R.id.use_addr_linear:
                        // LocateUtil parses both longitude and latitude from the same
                        // nurseryPosition value; they are then handed to the navigation screen
                        // together with the address.
                        double longitude = LocateUtil.get().getLongitude(bean.getNurseryPosition());
                        double latitude = LocateUtil.get().getLatitude(bean.getNurseryPosition());
                        NimNavigationActivity.start(mContext, longitude, latitude,bean.getNurseryAddr());
                        break;
                }
            }
        });
    }

    /**
     * 投标备选
     *
     * @param bean
     */
    private void addPre(BidDetailQuoteBean bean,int pos) {
        // The request carries the tapped quote's id plus, when present, the id of its nested
        // detail quote, so both are shortlisted together. selectBidQuote builds the same list.
        RemovePreQuoteDto dto = new RemovePreQuoteDto();
        List<String> ids = new ArrayList<>();
        ids.add(bean.getBidsDetailQuoteId());
        BidDetailQuoteBean detailQuoteDto = bean.getDetailQuoteDto();
        if (detailQuoteDto != null) {
            ids.add(detailQuoteDto.getBidsDetailQuoteId());
        }
        dto.setQuoteList(ids);

        // The request is sent as a JSON body. A loading indicator is shown here, and each callback
        // below hides it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        showLoading();
        HttpClient.get().getBiddingApi().addBidToPre(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        // Only resultCode 1 counts as success. Any other code shows the server
                        // message and leaves the row untouched.
                        if (result.getResultCode() == 1) {
                            ToastUtils.show("添加备选成功");
                            EventManager.post(new OnAddBidPreEvent());
                            // The row is marked locally instead of reloading the list, while
                            // OnAddBidPreEvent tells other listeners that a quote was shortlisted.
                            adapter.getData().get(pos).setHasAuction(true);
                            adapter.notifyItemChanged(pos);
                        } else {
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

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<BidDetailQuoteBean, BaseViewHolder> getAdapter() {
        return new MyBidQuoteAdapter(new ArrayList<>(), mContext,0);
    }

    /**
     * Reverses addPre for one row: it finds the first quote whose id equals the given id and
     * clears its shortlisted flag. An empty id, or an id that is not among the loaded rows,
     * changes nothing.
     */
    public void onRemovePreEventDone(String id){
        if (StringUtil.isEmpty(id)){
            return;
        }
        int pos = -1;
        List<BidDetailQuoteBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBidsDetailQuoteId().equals(id)){
                pos = i;
                break;
            }
        }
        if (pos!=-1){
           list.get(pos).setHasAuction(false);
           adapter.notifyItemChanged(pos);
        }
    }

    /**
     * Lets the host supply the remaining selection count. A later unfiltered page load overwrites
     * it with the first item's astrictCount.
     */
    public void setLaveChooseSize(int size){
        chooseQuoteSize = size;
    }

    /**
     * Asks for confirmation before selecting. The dialog text shows the remaining count in red;
     * when the count is 0, an extra sentence tells the user to contact customer service to buy
     * more selections. Example: a count of -1 is clamped to 0, so the longer text appears and
     * shows 0. The request itself is sent only from onConfirm.
     */
    private void selectBidDialog(BidDetailQuoteBean bean, int position) {
        if (chooseQuoteSize<0){
            chooseQuoteSize = 0;
        }
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext);
        customAlertDialog.title("选中竞价");
        customAlertDialog.hint(Html.fromHtml(chooseQuoteSize > 0 ? "确认选中这个竞价?选中后您可以查看对方的资料和联系对方,您还剩余<font color=\"#ff0000\">" + chooseQuoteSize + "</font>个选中竞价的机会!"
                : "确认选中这个竞价?选中后您可以查看对方的资料和联系对方,您还剩余<font color=\"#ff0000\">" + chooseQuoteSize + "</font>个选中竞价的机会!如需选中更多竞价,请联系客服购买更多选中次数!"));
        customAlertDialog.show();
        customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                selectBidQuote(bean, position);
            }
        });
    }

    /**
     * 선택 입찰
     */
    private void selectBidQuote(BidDetailQuoteBean bean, int position) {
        // Uses the same id list as addPre: the quote's id, plus its nested detail quote id when
        // that exists.
        RemovePreQuoteDto dto = new RemovePreQuoteDto();
        List<String> ids = new ArrayList<>();
        ids.add(bean.getBidsDetailQuoteId());
        BidDetailQuoteBean detailQuoteDto = bean.getDetailQuoteDto();
        if (detailQuoteDto!=null){
            ids.add(detailQuoteDto.getBidsDetailQuoteId());
        }
        dto.setQuoteList(ids);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        showLoading();
        HttpClient.get().getBiddingApi().selectBidQuote(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            ToastUtils.show("选中竞价成功");
                            // The count drops by one per success and the new value is broadcast;
                            // for example, 3 becomes 2 and OnSelectBidQuoteEvent carries 2. The
                            // row is then flagged as selected in place.
                            chooseQuoteSize--;
                            EventManager.post(new OnSelectBidQuoteEvent(chooseQuoteSize));
                            adapter.getData().get(position).setHasCheckBid(true);
                            adapter.notifyItemChanged(position);
                        } else {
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

    @Override
    protected void fetchData(int pageIndex) {
        // The adapter receives the current filter, which may be null, on every fetch before the
        // method decides which request to make.
        if (adapter instanceof MyBidQuoteAdapter) {
            ((MyBidQuoteAdapter) adapter).setFilterParam(filterParam);
        }
        // While a filter is stored, paging and refresh go through the filtered endpoint for the
        // same pageIndex.
        if (filterParam!=null){
            filterData(filterParam,pageIndex);
            return;
        }
        GetMyBidDetailQuoteDto myBidDto = new GetMyBidDetailQuoteDto();
        GetMyBidDetaiQuotelBean beanBean = new GetMyBidDetaiQuotelBean();
        beanBean.setPageNum(pageIndex);
        // Pages hold 20 items, and pageNum is the base class's pageIndex; page 1 is treated as the
        // first page below.
        beanBean.setPageSize(20);
        GetMyBidDetailQuoteParam param = new GetMyBidDetailQuoteParam();
        param.setInviteBidsOrderId(mBidId);
        param.setInviteBidsDetailId(mDetailId);
        beanBean.setParam(param);
        myBidDto.setPageBean(beanBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(myBidDto));
        HttpClient.get().getBiddingApi().getMyBidAllQuote(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BidDetailQuoteResult>() {
                    @Override
                    public void onSuccess(BidDetailQuoteResult result) {
                        if (result.getResultCode() == 1) {
                            List<BidDetailQuoteBean> data = result.getData();
                            //设置剩余选中数量
                            if (data!=null&&data.size()>0){
                                // The remaining selection count is read from the first quote only.
                                // An empty page leaves the previous value unchanged.
                                chooseQuoteSize = data.get(0).getAstrictCount();
                            }
                            handleListData(data);
                            // The total count is posted only with the first page, so later pages
                            // do not repost it. The second argument is 0 in both request paths.
                            if (pageIndex==1) {
                                //设置竞价数量
                                EventManager.post(new OnBidQuoteNumberEvent(result.getTotalCount(), 0));
                            }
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
     * Stores the filter and loads the given page of filtered quotes. A caller can pass a new
     * filter here directly, or fetchData can re-enter with the stored one.
     */
    public void filterData(QueryBidQuoteDto filterParam,int pageIndex){
        this.filterParam = filterParam;
        if (adapter instanceof MyBidQuoteAdapter) {
            ((MyBidQuoteAdapter) adapter).setFilterParam(filterParam);
        }
        // A null filter clears the stored filter and hands off to refreshOperate without sending a
        // filter request, so any later fetchData takes the plain path.
        if (filterParam==null){
            refreshOperate();
            return;
        }
        // Shows the refresh spinner even when this method is called directly rather than through a
        // swipe.
        mSwipeRefreshLayout.setRefreshing(true);
        FilterAllQuoteBean beanBean = new FilterAllQuoteBean();
        beanBean.setPageNum(pageIndex);
        beanBean.setPageSize(20);
        beanBean.setParam(filterParam);

        // The order and detail ids are written onto the caller's filter object before it is
        // serialized, so the query is limited to this bid detail.
        filterParam.setInviteBidsOrderId(mBidId);
        filterParam.setInviteBidsDetailId(mDetailId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(new FilterAllQuoteDto(beanBean)));
        HttpClient.get().getBiddingApi().filterAllBidQuote(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BidDetailQuoteResult>() {
                    @Override
                    public void onSuccess(BidDetailQuoteResult result) {
                        if (result.getResultCode() == 1) {
                            // Applies the same total-count rule as the plain list, but filtered
                            // results do not update the remaining selection count.
                            if (pageIndex==1) {
                                //设置竞价数量
                                EventManager.post(new OnBidQuoteNumberEvent(result.getTotalCount(),0));
                            }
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
}
