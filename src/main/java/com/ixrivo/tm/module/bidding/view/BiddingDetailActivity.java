/*
 * Shows one purchase-request bid order. initView reads the order id from the launching Intent and
 * has BidDetailPresenter fetch the detail. onSuccess fills the header views and hands the detail
 * rows to initAdapter, which builds the list once and only swaps data on later results. The
 * activity is registered with EventBus from initView until onDestroy, and an
 * OnBidQuoteSuccessEvent updates the matching row in place. Tapping a row's quote button runs an
 * auth check and then either opens BidQuoteActivity or asks for a deposit, while tapping elsewhere
 * on the row opens BidOrderDetailActivity.
 */
package com.ixrivo.tm.module.bidding.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.bidding.BidDetailResult;
import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.bean.bidding.TransBidDetailBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnBidQuoteSuccessEvent;
import com.ixrivo.tm.module.bidding.adapter.BidBuyAdapter;
import com.ixrivo.tm.module.bidding.contract.BidDetailContract;
import com.ixrivo.tm.module.bidding.presenter.BidDetailPresenter;
import com.ixrivo.tm.module.my.view.bid.MyBidDetailActivity;
import com.ixrivo.tm.module.my.view.wallet.ShortlistActivity;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.util.ShareUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.QuoteClaimDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 求购详情
 */
public class BiddingDetailActivity extends BaseMvpActivity<BidDetailPresenter> implements BidDetailContract.View {

    @BindView(R.id.bidding_title)
    TextView biddingTitle;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.bidding_detail_rv)
    RecyclerView rv;
    @BindView(R.id.tv_my_quote)
    TextView tvMyQuote;

    /**
     * Extra key shared by getStartIntent and initView; the order id defaults to 0 when the extra
     * is missing.
     */
    private static final String KEY_ID = "keyId";

    /**
     * Owner id of the order from the last onSuccess. While it is 0, neither the tvMyQuote toggle
     * nor the row pre-marking in initAdapter runs.
     */
    private int memberId;
    private String useSeedAddress;
    private String useSeedPosition;
    /**
     * Contact number from the detail; null until onSuccess, and the tv_phoneNumber click passes it
     * to PhoneUtil as it stands.
     */
    private String phoneNumber;

    private BidBuyAdapter adapter;
    /**
     * Last loaded detail; null until onSuccess, which is why the share and quote-requirement
     * clicks check it first.
     */
    private BidDetailResult detailResult;
    private BidDetailPresenter detailPresenter;
    /**
     * Order id from the Intent, reused by the tv_my_quote click to open MyBidDetailActivity.
     */
    private int bidOrdrerId;

    public static void start(Context context, int keyId) {
        context.startActivity(getStartIntent(context, keyId));
    }

    public static Intent getStartIntent(Context context, int keyId) {
        Intent intent = new Intent(context, BiddingDetailActivity.class);
        intent.putExtra(KEY_ID, keyId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bidding_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
        // Registered before the request is sent so a quote-success event posted while this screen
        // is open reaches onThreadMain; pairs with the unregister in onDestroy.
        EventManager.register(this);
        bidOrdrerId = getIntent().getIntExtra(KEY_ID, 0);
        detailPresenter = new BidDetailPresenter();
        // attachView must come before getDetail so the presenter has a view to deliver onSuccess
        // to.
        detailPresenter.attachView(this);
        detailPresenter.getDetail(bidOrdrerId);
    }

    /**
     * Delivered on the main thread because it changes adapter data and calls notifyItemChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnBidQuoteSuccessEvent event) {
        // adapter is only created in initAdapter, so an event arriving before the first onSuccess
        // is ignored.
        if (adapter == null) {
            return;
        }
        List<BidDetailsBean> list = adapter.getData();
        int position = -1;
        // Linear search by detail id that stops at the first match, so with duplicate ids only the
        // first row changes; with no match position stays -1 and nothing is updated.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getInviteBidsDetailId() == event.getBidDetailId()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            BidDetailsBean detailsBean = adapter.getData().get(position);
            // Uses the same status 100 that initAdapter gives rows whose quote status is "1", and
            // raises the quote count by one, e.g. 3 becomes 4.
            detailsBean.setInviteBidsDetailStatus(100);
            detailsBean.setQuoteCount(detailsBean.getQuoteCount()+1);
            // Only the changed row is rebound, not the whole list.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from holding this activity and posting events to it after
        // it is gone.
        EventManager.unregister(this);
        super.onDestroy();
    }

    /**
     * 报价要求
     */
    private void showQuoteClaimDialog() {
        // A new dialog is built on each call from the cached detail, so callers must ensure
        // detailResult is non-null; onViewClicked checks it and onSuccess sets it just before
        // calling.
        QuoteClaimDialog claimDialog = new QuoteClaimDialog(this);
        claimDialog.setData(detailResult);
        claimDialog.show();
    }

    @OnClick({R.id.img_back, R.id.head_share, R.id.tv_address, R.id.tv_phoneNumber, R.id.quote_require, R.id.tv_my_quote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_share:
                if (detailResult != null) {
                    BidDetailResult.DataBean dataBean = detailResult.getData();
                    if (dataBean != null)
                        ShareUtil.get().showShareDialog(BiddingDetailActivity.this, "type_bid", dataBean.getInviteBidsOrderId() + "", dataBean.getInviteBidsTitle());
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.quote_require:
                if (detailResult != null) {
                    showQuoteClaimDialog();
                }
                break;
            case R.id.tv_phoneNumber:
                PhoneUtil.callPhone(BiddingDetailActivity.this, phoneNumber);
                break;
            case R.id.tv_my_quote:
                MyBidDetailActivity.start(BiddingDetailActivity.this, bidOrdrerId, 1);
                break;
        }
    }

    @Override
    public void onSuccess(BidDetailResult result) {
        // Cached before the data null check, so the click handlers see the result even when its
        // data is null; the share case then checks getData itself.
        this.detailResult = result;
        BidDetailResult.DataBean dataBean = result.getData();
        if (dataBean != null) {
            tvEndTime.setText(dataBean.getQuoteEndTime());
            memberId = dataBean.getMemberId();
            // With memberId 0 the visibility of tvMyQuote stays as the layout sets it.
            if (memberId != 0) {
                int wyId = UserInfo.get().getWyId();
                // The owner sees the tvMyQuote entry. Any other user has it hidden and gets the
                // quote-requirement dialog on every successful load.
                if (wyId == memberId) {
                    tvMyQuote.setVisibility(View.VISIBLE);
                } else {
                    showQuoteClaimDialog();
                    tvMyQuote.setVisibility(View.GONE);
                }
            }
            useSeedAddress = dataBean.getUseSeedlingAddr();
            String code = dataBean.getAddrCode();
            // Prefers the place description resolved from the area code, and falls back to the raw
            // address text when LocateUtil returns an empty value.
            String locateCity = LocateUtil.get().getDescByAdCode(code);
            if (StringUtil.isNotEmpty(locateCity)) {
                tvAddress.setText(locateCity);
            } else {
                tvAddress.setText(useSeedAddress);
            }
            phoneNumber = dataBean.getLinkTel();
            tvPhoneNumber.setText(phoneNumber);
            biddingTitle.setText(dataBean.getInviteBidsTitle());
            useSeedPosition = dataBean.getUseSeedlingPosition();
            List<BidDetailsBean> detailsBeans = dataBean.getDetails();
            // initAdapter reads the memberId assigned above, so it must run after that assignment.
            initAdapter(detailsBeans);
        }
    }

    private void initAdapter(List<BidDetailsBean> data) {
        // Only the first load builds the adapter, pre-marks rows and sets listeners; later loads
        // go straight to setNewData without re-marking.
        if (adapter == null) {
            if (memberId != 0) {
                int wyId = UserInfo.get().getWyId();
                if (wyId == memberId) {
                    // The owner's rows all get status 99, whatever their quote status.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            BidDetailsBean detailsBean = data.get(i);
                            detailsBean.setInviteBidsDetailStatus(99);
                        }
                    }
                } else {
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            BidDetailsBean detailsBean = data.get(i);
                            String quoteStatus = detailsBean.getQuoteStatus();
                            if (StringUtil.isNotEmpty(quoteStatus)) {
                                // Only the exact string "1" marks a row 100; null, empty or any
                                // other value keeps the status from the server.
                                if (quoteStatus.equals("1")) {
                                    detailsBean.setInviteBidsDetailStatus(100);
                                }
                            }
                        }
                    }
                }
            }
            adapter = new BidBuyAdapter(data);
            // Added in the one-time branch, so dividers are not stacked on later loads.
            rv.addItemDecoration(new ColorDividerItemDecoration(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_quote:
                            // The row is read from the field's typed list, because the listener
                            // parameter is the raw BaseQuickAdapter.
                            BidDetailsBean detailsBean = (BidDetailsBean) BiddingDetailActivity.this.adapter.getData().get(position);
                            // When the quote flag is false, the server's quote reason is toasted,
                            // or a fixed message if that reason is empty.
                            if (detailsBean.isQuoteFlag()) {
                                // The callback body runs only when UserUtil reports the check
                                // passed.
                                UserUtil.checkPersonOrCompanyAuth(BiddingDetailActivity.this, new UserUtil.CheckCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Deposit status 1 lets the user quote. Any other value
                                        // shows a dialog whose confirm button opens
                                        // ShortlistActivity.
                                        if (UserInfo.get().getDepositStatus() == 1) {
                                            // Packs the row's breed name, purchase and quote
                                            // counts, unit and formatted params for
                                            // BidQuoteActivity.
                                            TransBidDetailBean bean = new TransBidDetailBean();
                                            bean.setTitle(detailsBean.getBreedName());
                                            bean.setNumber(detailsBean.getPurchaseCount());
                                            bean.setQuoteNumber(detailsBean.getQuoteCount());
                                            bean.setUnitName(detailsBean.getUnitName());
                                            bean.setParam(StringUtil.getBidParamStringParamBean(detailsBean.getParam()));
                                            BidQuoteActivity.start(BiddingDetailActivity.this, detailsBean.getInviteBidsOrderId(), detailsBean.getInviteBidsDetailId(), bean);
                                        } else {
                                            CustomAlertDialog alertDialog = new CustomAlertDialog(BiddingDetailActivity.this);
                                            alertDialog.title(getString(R.string.auth_deposit_title))
                                                    .hint(getString(R.string.auth_deposit_hintstring))
                                                    .show();
                                            alertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                                                @Override
                                                public void onConfirm() {
                                                    ShortlistActivity.start(BiddingDetailActivity.this);
                                                }
                                            });
                                        }
                                    }
                                });

                            } else {
                                if (StringUtil.isNotEmpty(detailsBean.getQuoteReason())) {
                                    ToastUtils.show(detailsBean.getQuoteReason());
                                } else {
                                    ToastUtils.show("此明细已不可报价");
                                }
                            }
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BidDetailsBean detailsBean = (BidDetailsBean) BiddingDetailActivity.this.adapter.getData().get(position);
                    BidOrderDetailActivity.start(BiddingDetailActivity.this, detailsBean.getInviteBidsOrderId(), detailsBean.getInviteBidsDetailId());
                }
            });
        } else {
            // Later results reuse the existing adapter, decoration and listeners.
            adapter.setNewData(data);
        }
    }
}
