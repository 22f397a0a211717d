/*
 * Shows one purchase's quote list. The intent supplies a purchase id and a quote status, initView
 * sends both to the purchase API, and a reply with code 1 fills the header views and a
 * RecyclerView of purchase detail rows. The loaded result and the contact phone are kept in
 * fields, so the claim dialog needs a loaded result and the phone number stays null until then.
 * Row taps open the item detail screen, and a tap on a row's quote view opens the quote detail of
 * that row's first quote. The my-quote view opens the bid detail for the same purchase id.
 */
package com.ixrivo.tm.module.my.view.quote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.purchase.ProjectQuoteBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.ProjectItemDetailActivity;
import com.ixrivo.tm.module.my.model.QuoteDetailPassBean;
import com.ixrivo.tm.module.my.view.bid.MyBidDetailActivity;
import com.ixrivo.tm.module.my.view.bid.adapter.MyProjectQuoteAdapter;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.ProjectQuoteClaimDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目报价详情
 */
public class ProjectQuoteListActivity extends BaseMvpActivity {

    /**
     * Intent extra key for the purchase id; initView reads it back with a default of 0.
     */
    private static final String KEY_ID = "keyId";

    /**
     * Intent extra key for the quote status, which is sent to the server as quoteStatus.
     */
    private static final String KEY_STATUS_ID = "key_status_id";

    private MyProjectQuoteAdapter adapter;

    /**
     * Last reply whose result code was 1. It is null until then, which is why the claim dialog
     * click checks it.
     */
    private PurchaseDetailResult detailResult;
    private String useSeedAddress;
    private int memberId;
    private String phoneNumber;
    private String useSeedPosition;
    /**
     * Purchase id from the intent. It is sent as purchaseId and is also handed to the bid detail
     * screen.
     */
    private int bidOrdrerId;
    private int statusId;

    @BindView(R.id.bidding_title)
    TextView biddingTitle;
    @BindView(R.id.head_share)
    ImageView headShare;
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

    public static void start(Context context,int orderId,int statusId) {
        context.startActivity(getStartIntent(context,orderId,statusId));
    }

    public static Intent getStartIntent(Context context,int orderId,int statusId) {
        Intent intent = new Intent(context, ProjectQuoteListActivity.class);
        intent.putExtra(KEY_ID, orderId);
        intent.putExtra(KEY_STATUS_ID, statusId);
        return intent;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
        // A missing extra yields 0 for both ids, and the request is still sent with those zeros.
        bidOrdrerId = getIntent().getIntExtra(KEY_ID, 0);
        statusId = getIntent().getIntExtra(KEY_STATUS_ID, 0);
        getDetail();
        // The share icon is not used on this screen, so it is hidden.
        headShare.setVisibility(View.GONE);
    }

    private void getDetail() {
        // Both subscriber paths below call hideLoading, pairing with this call.
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("purchaseId", bidOrdrerId);
        map.put("quoteStatus", statusId);

        // Both query values go in one map of request parameters. The reply passes through
        // RxScheduler and bindAutoDispose before BaseObserver splits it into onSuccess and onFail.
        HttpClient.get().getPurchaseApi().selectProjectQuoteDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseDetailResult>() {
                    @Override
                    public void onSuccess(PurchaseDetailResult purchaseDetailResult) {
                        hideLoading();
                        // A reply can arrive yet carry a code other than 1. Only code 1 fills the
                        // screen; any other code shows the server's message and leaves
                        // detailResult unchanged.
                        if (purchaseDetailResult.getResultCode() == 1) {
                            getDataSuccess(purchaseDetailResult);
                        } else {
                            ToastUtils.show(purchaseDetailResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        // A failed request shows the exception's message, and no view is updated.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bidding_detail;
    }

    /**
     * Hands the whole loaded result to the dialog, so callers must make sure detailResult is not
     * null.
     */
    private void showQuoteClaimDialog() {
        ProjectQuoteClaimDialog dialog = new ProjectQuoteClaimDialog(this);
        dialog.setData(detailResult);
        dialog.show();
    }

    @OnClick({R.id.img_back,R.id.quote_require,R.id.tv_phoneNumber,R.id.tv_address,
              R.id.tv_my_quote,R.id.head_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.quote_require:
                if (detailResult != null){
                    showQuoteClaimDialog();
                }
                break;
            case R.id.tv_my_quote:
                //我的报价
                MyBidDetailActivity.start(this,bidOrdrerId,1);
                break;
            case R.id.tv_phoneNumber:
                // phoneNumber is null until a load succeeds, so a tap before that passes null to
                // PhoneUtil.
                PhoneUtil.callPhone(this,phoneNumber);
                break;
            default:
                break;
        }
    }

    public void getDataSuccess(PurchaseDetailResult detailResult) {
        // The result is stored before its data is read, so the claim dialog can open even when
        // getData returns null and no view is filled.
        this.detailResult = detailResult;
        PurchaseDetailResult.DataBean data = detailResult.getData();
        if (data != null) {
            tvEndTime.setText(data.getQuoteEndTime());
            memberId = data.getMemberId();

            useSeedAddress = data.getUseSeedlingAddr();

            // The address code is resolved through LocateUtil. If that gives an empty description,
            // for example for a code it cannot resolve, the raw use-seedling address is shown
            // instead.
            String addrCode = data.getAddrCode();
            String descByAdCode = LocateUtil.get().getDescByAdCode(addrCode);
            if (StringUtil.isNotEmpty(descByAdCode)){
                tvAddress.setText(descByAdCode);
            } else {
                tvAddress.setText(useSeedAddress);
            }

            phoneNumber = data.getTel();
            tvPhoneNumber.setText(phoneNumber);
            biddingTitle.setText(data.getPurchaseTitle());
            useSeedPosition = data.getUseSeedlingPosition();
            //初始化适配器
            initAdapter(data);
        }
    }


    /**
     * 初始化适配器
     */
    private void initAdapter(PurchaseDetailResult.DataBean detailBean) {
        // Repeated loads reuse the adapter. The first call wires the list, decoration, layout
        // manager and listeners once, and later calls only replace the rows with setNewData, so
        // decorations are never stacked.
        if (detailBean == null)  return;
        List<PurchaseDetailBean> purchaseDetailDtos = detailBean.getPurchaseDetailDtos();
        if (adapter == null){
            adapter = new MyProjectQuoteAdapter(purchaseDetailDtos, this);
            rv.addItemDecoration(new ColorDividerItemDecoration(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the field adapter at the tapped position; the listener
                    // is registered on that same adapter.
                    PurchaseDetailBean purchaseDetailBean = (PurchaseDetailBean) ProjectQuoteListActivity.this.adapter.getData().get(position);
                    switch (view.getId()){
                        case R.id.tv_quote:
                            //报价详情页
                            List<ProjectQuoteBean> quoteDtoList = purchaseDetailBean.getQuoteDtoList();
                            // Only the first quote of a row is opened, and a null or empty quote
                            // list makes the tap do nothing.
                            if (quoteDtoList != null && quoteDtoList.size() > 0){
                                String purchaseDetailQuoteId = quoteDtoList.get(0).getPurchaseDetailQuoteId();
                                // The pass bean carries the quote id, the purchase id, the detail
                                // id and a fourth value of 0, with the project flag set to 1.
                                QuoteDetailPassBean passBean = new QuoteDetailPassBean(purchaseDetailQuoteId,
                                                                                       purchaseDetailBean.getPurchaseId(),
                                                                                       purchaseDetailBean.getPurchaseDetailId(),
                                                                                       0)
                                                             .setIsProject(1);

                                MyQuoteDetailActivity.start(ProjectQuoteListActivity.this,passBean);
                            }
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //采购明细
                    PurchaseDetailBean detailBean = (PurchaseDetailBean) ProjectQuoteListActivity.this.adapter.getData().get(position);
                    // Plain row taps open the item detail by purchase id and detail id,
                    // independent of any quote.
                    ProjectItemDetailActivity.start(ProjectQuoteListActivity.this, detailBean.getPurchaseId(), detailBean.getPurchaseDetailId());
                }
            });
        } else {
            adapter.setNewData(purchaseDetailDtos);
        }
    }

}
