/*
 * Shows the paged list of quotes for one bid detail and lets the user act on each quoter: navigate
 * to the nursery, chat, call, open the shop, choose the quote as a supply, or mark the quoter for
 * a second round with a reason. Ids and status arrive through the argument Bundle built by
 * newInstance and are read in initBeforeFetchData, which wires the row click handlers and starts
 * the first load. fetchData requests 20 quotes per page. On page one it reports the total count
 * and, when the detail's status allows a second round, adds a bottom invite button and copies
 * locally saved reasons back onto the matching rows. Second-round marks are kept in a local
 * database keyed by the detail id, not in the adapter alone, so they survive reloads.
 * inviteAllSecondQuoteDialog and secondQuoteNetRequest read those rows back and submit them in one
 * request.
 */
package com.ixrivo.tm.module.my.view.bid.fragment.bidquote;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixrivo.hmmylib.bean.bidding.SecondQuoteBean;
import com.ixrivo.hmmylib.bean.bidding.SecondQuoteDto;
import com.ixrivo.hmmylib.bean.bidding.SecondQuoteRealDto;
import com.ixrivo.hmmylib.bean.dao.SecondReason;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.event.OnBidQuoteNumberEvent;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.my.adapter.MyBidQuoteAdapter;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.decoration.LinearItemDecoration;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.SecondQuoteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择报价
 */
public class BidSelectQuoteFragment extends BaseListFragment<BidDetailQuoteBean> {

    /**
     * Keys of the argument Bundle; newInstance writes them and initBeforeFetchData reads them
     * back.
     */
    private static final String KEY_BID_ID = "keyId";
    private static final String KEY_BID_DETAIL_ID = "keyDetailId";
    private static final String KEY_BID_STATUS = "keyStatus";

    /**
     * Sent to the server as the order id both when loading quotes and when choosing a supply.
     */
    private int mBidId;//竞价ID
    private int mDetailId;//竞价DetailId
    private int mStatus;//竞价状态

    /**
     * Keeps the bottom button from being added twice, since page one is loaded again on every
     * refresh and whenever the fragment is shown again.
     */
    private boolean hasAddSecondQuoteBtn;//是否添加了二次竞价按钮
    /**
     * The bottom invite button; null until addAllSecondQuoteView runs, and hidden after a
     * successful second-round submission.
     */
    private TextView textView;
    /**
     * Saved second-round reasons for mDetailId, read again on each first-page load.
     */
    private List<SecondReason> secondReasonList;

    /**
     * Puts the ids and status in the argument Bundle instead of fields, so they can be read back
     * in initBeforeFetchData after the fragment is recreated.
     */
    public static BidSelectQuoteFragment newInstance(int orderId, int orderDetailId,int status) {
        BidSelectQuoteFragment fragment = new BidSelectQuoteFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_BID_ID, orderId);
        args.putInt(KEY_BID_DETAIL_ID, orderDetailId);
        args.putInt(KEY_BID_STATUS,status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBeforeFetchData() {
        setSwipeDelete(false);
        // With no arguments the ids and status keep their default of 0.
        Bundle args = getArguments();
        if (args != null){
            mBidId = args.getInt(KEY_BID_ID);
            mDetailId = args.getInt(KEY_BID_DETAIL_ID);
            mStatus = args.getInt(KEY_BID_STATUS);
        }

        // Passes the status to the adapter so rows can be drawn to match it; the type check skips
        // this if getAdapter returns another adapter.
        if(adapter instanceof MyBidQuoteAdapter){
            ((MyBidQuoteAdapter) adapter).setBidStatus(mStatus);
        }

        listRv.addItemDecoration(new LinearItemDecoration(UnitUtils.dp2px(mContext, 35)));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter field of the fragment is used, and position indexes its data list,
                // so the row bean here is the one that was tapped.
                BidDetailQuoteBean bean = (BidDetailQuoteBean) BidSelectQuoteFragment.this.adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.use_addr_linear://导航到苗圃地址
                        // LocateUtil reads longitude and latitude out of the same stored nursery
                        // position value.
                        double longitude = LocateUtil.get().getLongitude(bean.getNurseryPosition());
                        double latitude = LocateUtil.get().getLatitude(bean.getNurseryPosition());
                        NimNavigationActivity.start(mContext,longitude,latitude,bean.getNurseryAddr());
                        break;
                    case R.id.tv_chat://聊天
                        ChatUtil.chatP2p(mContext,bean.getMemberId());
                        break;
                    case R.id.phone_linear://打电话
                        PhoneUtil.callPhone(mContext,bean.getMemberPhone());
                        break;
                    case R.id.tv_go_shop://进店逛逛
                        int storeId = bean.getStoreId();
                        // A store id of 0 means the quoter has no shop, so a toast is shown and
                        // nothing is opened.
                        if (storeId == 0){
                            ToastUtils.show("此用户暂无店铺");
                            return;
                        }
                        ShopHomeActivity.start(mContext,0,storeId);
                        break;
                    case R.id.tv_select://邀请二次竞价
                        // A quote already chosen as a supply cannot be invited to a second round,
                        // so the dialog is never opened for it.
                        if (bean.isIfSupply()){
                            ToastUtils.show("已选择供应不能再邀请二次竞价");
                            return;
                        }
                        secondQuoteDialog(bean.getRealName(),bean.getBidsDetailQuoteId(),position);
                        break;
                    case R.id.choose_supply_linear://选为供应
                        // When the quote carries a nested second-round quote, its id is passed on
                        // so chooseQuoteBid sends that one; otherwise the empty string makes it
                        // fall back to the first quote id.
                        BidDetailQuoteBean detailQuoteDto = bean.getDetailQuoteDto();
                        String secondQuoteId = "";
                        if (detailQuoteDto != null){
                            secondQuoteId = detailQuoteDto.getBidsDetailQuoteId();
                        }
                        chooseBidDialog(bean.getRealName(),bean.getBidsDetailQuoteId(),secondQuoteId,position);
                        break;
                }
            }
        });

        // Starts the first load through the base list's refresh path, which ends in fetchData.
        setRefreshInitView(false);
        refreshOperate();
    }

    /**
     * Adds, once, the bottom button that invites everyone marked for a second round.
     */
    private void addAllSecondQuoteView() {
        // With no root layout nothing is added and the flag stays false, so a later first-page
        // load can still add the button.
        if (hasAddSecondQuoteBtn || rootRelative == null) {
            return;
        }
        hasAddSecondQuoteBtn = true;
        textView = new TextView(mContext);
        textView.setText("邀请二次竞价");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.color.hmmy_main_color);
        textView.setOnClickListener(new InviteAllSecondQuoteClickListener(this));
        // A full-width strip 48dp high, pinned to the bottom of the root layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UnitUtils.dp2px(mContext, 48));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootRelative.addView(textView, params);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<BidDetailQuoteBean, BaseViewHolder> getAdapter() {
        return new MyBidQuoteAdapter(new ArrayList<BidDetailQuoteBean>(),mContext,2);
    }

    private void getConfigEndDay() {
        Map<String, Object> map = new HashMap<>();
        List<String> codes = new ArrayList<>();
        codes.add("inviteBids_selectQuoteTime");
        codes.add("inviteBids_sndQuoteEndTime");
        map.put("codes",codes);
        HttpClient.get().getCommonApi().getConfigData(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<ConfigResult>() {
                    @Override
                    public void onSuccess(ConfigResult result) {
                        if (result.getResultCode() == 1){
                            try {
                                List<List<ConfigBean>> datas = result.getData();
                                List<ConfigBean> list1 = datas.get(0);
                                List<ConfigBean> list2 = datas.get(1);
                                String code1 = list1.get(0).getParmValue();
                                String code2 = list2.get(0).getParmValue();
                                Integer.valueOf(code1);
                                Integer.valueOf(code2);
                            }catch (Exception e){
                                HLog.d("getConfigEndDay onSuccess(:)-->>"+e.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * Reloads whenever the fragment becomes visible again, so choices and marks made elsewhere are
     * picked up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            refreshOperate();
        }
    }

    @Override
    protected void fetchData(final int pageIndex) {
        GetMyBidDetailQuoteDto dto = new GetMyBidDetailQuoteDto();

        GetMyBidDetaiQuotelBean bean = new GetMyBidDetaiQuotelBean();
        bean.setPageNum(pageIndex);
        bean.setPageSize(20);


        GetMyBidDetailQuoteParam param = new GetMyBidDetailQuoteParam();
        param.setInviteBidsOrderId(mBidId);
        param.setInviteBidsDetailId(mDetailId);
        bean.setParam(param);

        dto.setPageBean(bean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));
        HttpClient.get().getBiddingApi()
                .getMyBidSelectQuote(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BidDetailQuoteResult>() {
                    @Override
                    public void onSuccess(BidDetailQuoteResult result) {
                        if (result.getResultCode() == 1){
                            List<BidDetailQuoteBean> datas = result.getData();
                            // Only the first page posts the count event and restores saved marks;
                            // pages after it are appended as they come.
                            if (pageIndex == 1){
                                EventManager.post(new OnBidQuoteNumberEvent(result.getTotalCount(),2));
                                if(datas != null && datas.size() > 0){
                                    BidDetailQuoteBean bidDetailQuoteBean = datas.get(0);
                                    //状态为1或3时可邀请二次竞价
                                    if(bidDetailQuoteBean.getInviteBidsDetailStatus() == 1 || bidDetailQuoteBean.getInviteBidsDetailStatus() == 3){
                                        addAllSecondQuoteView();
                                        //恢复本地保存的二次竞价理由
                                        secondReasonList = DbHelperImpl.get().querySecondQuoteReasonById(mDetailId);
                                        if(secondReasonList != null && secondReasonList.size() > 0){
                                            // Each row is compared with every saved row by quote
                                            // id, and the first match copies its flag and both
                                            // reasons. For example, 20 rows and 3 saved rows take
                                            // at most 60 comparisons.
                                            for(int j = 0;j < datas.size();j++){
                                                for(int k = 0;k < secondReasonList.size();k++){
                                                    if(datas.get(j).getBidsDetailQuoteId().equals(secondReasonList.get(k).getBidsDetailQuoteId())){
                                                        datas.get(j).setLocalFlag(true);
                                                        datas.get(j).setInputReason(secondReasonList.get(k).getInputReason());
                                                        datas.get(j).setCheckReason(secondReasonList.get(k).getCheckReason());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The rows go to the base list in every successful case, including
                            // when the list is null or empty.
                            handleListData(datas);
                        }else {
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
     * Confirms the choice by showing the quoter's name in red; only a confirm goes on to the
     * network call.
     */
    private void chooseBidDialog(String realName,String quoteId,String secondQuoteId,int position){
        CustomAlertDialog dialog = new CustomAlertDialog(mContext);
        dialog.title("选择供应");
        dialog.hint(Html.fromHtml("确认选择<font color=\"#ff0000\">"+realName+"</font>"+"为本竞价交易的供应之一?"));
        dialog.show();
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                chooseQuoteBid(quoteId,secondQuoteId,position);
            }
        });
    }

    /**
     * Sends the second-round quote id when there is one, otherwise the first one. For example,
     * quoteId "A" with secondQuoteId "B" sends "B", and with an empty secondQuoteId it sends "A".
     */
    private void chooseQuoteBid(String quoteId,String secondQuoteId,int position) {
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",mBidId);
        map.put("detailId",mDetailId);
        if(StringUtil.isNotEmpty(secondQuoteId)){
            map.put("quoteId",""+secondQuoteId);
        }else {
            map.put("quoteId",""+quoteId);
        }
        // The loading state is shown before the request and hidden in both the success and failure
        // paths.
        showLoading();
        HttpClient.get().getBiddingApi()
                .chooseQuoteBids(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if(result.getResultCode() == 1){
                            ToastUtils.show("选择供应成功");
                            // Deletes the saved reason rows for both ids, because a supplier can
                            // no longer be invited to a second round and must not be counted in
                            // the bulk submission.
                            DbHelperImpl.get().delSecondQuoteReason(quoteId);
                            if(StringUtil.isNotEmpty(secondQuoteId)){
                                DbHelperImpl.get().delSecondQuoteReason(secondQuoteId);
                            }
                            // Updates only the tapped row instead of reloading the list, clearing
                            // its second-round mark and flagging it as a supply.
                            adapter.getData().get(position).setLocalFlag(false);
                            adapter.getData().get(position).setIfSupply(true);
                            adapter.notifyItemChanged(position);
                        }else {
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

    /**
     * Opens the reason dialog, filled in with the row's saved reasons when it is already marked.
     */
    private void secondQuoteDialog(String realName,String quoteId,int position){
        BidDetailQuoteBean bean = adapter.getData().get(position);
        SecondQuoteDialog dialog = new SecondQuoteDialog(mContext,realName,bean.isLocalFlag(),bean.getInputReason(),bean.getCheckReason());
        dialog.show();
        dialog.setOnItemClickListener(new SecondQuoteDialog.onItemClickListener() {
            @Override
            public void onConfirm(String inputReason,String checkReason) {
                BidDetailQuoteBean detailQuoteBean = adapter.getData().get(position);

                // Stores the reasons as a database row so they survive reloads and are the source
                // the bulk invite reads. The row's member id is what the submission later sends.
                SecondReason secondReason = new SecondReason();
                secondReason.setInviteBidsOrderId(detailQuoteBean.getInviteBidsDetailId());
                secondReason.setBidsDetailQuoteId(quoteId);
                secondReason.setInputReason(inputReason);
                secondReason.setCheckReason(checkReason);
                secondReason.setMemberId(detailQuoteBean.getMemberId());
                DbHelperImpl.get().insertSecondQuoteReason(secondReason);

                // Mirrors the saved row on the bean so the row redraws as marked without a reload.
                detailQuoteBean.setLocalFlag(true);
                detailQuoteBean.setInputReason(inputReason);
                detailQuoteBean.setCheckReason(checkReason);
                adapter.notifyItemChanged(position);
            }
            @Override
            public void onRemove() {
                BidDetailQuoteBean detailQuoteBean = adapter.getData().get(position);
                DbHelperImpl.get().delSecondQuoteReason(detailQuoteBean.getBidsDetailQuoteId());
                detailQuoteBean.setLocalFlag(false);
                detailQuoteBean.setInputReason("");
                detailQuoteBean.setCheckReason("");
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Package-private so the bottom button's listener can call it. It counts saved rows from the
     * database rather than the adapter, so marks on pages that are not loaded still count. With no
     * rows it only shows a toast.
     */
    final void inviteAllSecondQuoteDialog(){
        List<SecondReason> secondList = DbHelperImpl.get().querySecondQuoteReasonById(mDetailId);
        if(secondList != null && secondList.size() > 0){
            CustomAlertDialog dialog = new CustomAlertDialog(mContext);
            dialog.title("二次竞价");
            dialog.hint(Html.fromHtml("确认邀请这 <font color=\"#ff0000\">"+secondList.size()+"</font>"+" 个报价人为本次竞价交易进行二次竞价?"+"<font color=\"#ff0000\">提交后此苗木您将不能再邀请其他人二次竞价！</font>"));
            dialog.show();
            dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                @Override
                public void onConfirm() {
                    secondQuoteNetRequest();
                }
            });

        }else {
            ToastUtils.show("请选择二次竞价人选");
        }
    }

    /**
     * Reads the saved rows again at submission time, so marks changed while the dialog was open
     * are still sent.
     */
    private void secondQuoteNetRequest(){
        List<SecondReason> secondList = DbHelperImpl.get().querySecondQuoteReasonById(mDetailId);
        SecondQuoteDto dto = new SecondQuoteDto();
        if(secondList != null && secondList.size() > 0){
            dto.setDetailId(mDetailId);
            ArrayList<SecondQuoteBean> quoteBeanList = new ArrayList<>(secondList.size());
            for(int i = 0; i < secondList.size();i++){
                SecondReason secondReason = secondList.get(i);
                String inputReason = secondReason.getInputReason();
                // Joins the free-text reason and the checked reason with a dash when text was
                // typed, else sends the checked reason alone. For example, "late" and "price" give
                // "late-price", while "" and "price" give "price".
                String reason = StringUtil.isNotEmpty(inputReason)?inputReason+"-"+secondReason.getCheckReason():secondReason.getCheckReason();
                quoteBeanList.add(new SecondQuoteBean(secondReason.getBidsDetailQuoteId(),reason,secondReason.getMemberId()));
            }
            dto.setBidsDetailQuoteDtoList(quoteBeanList);
            showLoading();
            // The dto is wrapped in SecondQuoteRealDto before being turned into JSON, so the list
            // sits one level deeper in the body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(new SecondQuoteRealDto(dto)));
            HttpClient.get().getBiddingApi()
                    .addSecondQuote(body)
                    .compose(RxScheduler.Obs_io_main())
                    .as(bindAutoDispose())
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult result) {
                            hideLoading();
                            if(result.getResultCode() == 1){
                                ToastUtils.showCustomSuccess("邀请二次竞价成功");
                                // Hides the invite button after success, then reloads so the rows
                                // show the new status.
                                if(textView != null){
                                    textView.setVisibility(View.GONE);
                                }
                                refreshOperate();
                            }else {
                                ToastUtils.show(result.getResultMsg());
                            }
                        }
                        @Override
                        public void onFail(Throwable e) {
                            hideLoading();
                            ToastUtils.show(e.getMessage());
                        }
                    });
        }else {
            ToastUtils.show("请选择二次竞价人选");
        }
    }
}
