/*
 * Shows one quote the user submitted, next to the purchase it answers. initView reads the ids and
 * status from the launching intent and issues two requests: the quote detail, and then either the
 * project detail (isProject 1) or the purchase detail (any other value). Each request raises
 * netWorkSize before it subscribes, and each callback lowers it through doEnd, whether it succeeds
 * or fails. The loading dialog therefore hides only after both requests have answered. The quote
 * response also stores the phone, address and position that onViewClicked later uses to call,
 * navigate or open the full purchase page.
 */
package com.ixrivo.tm.module.my.view.quote;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.purchase.MyQuoteResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.bidding.view.ProjectItemDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.mall.adapter.PicLayerAdapter;
import com.ixrivo.tm.module.my.model.QuoteDetailPassBean;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuoteDetailActivity extends BaseMvpActivity {
    /**
     * Intent extra key for the QuoteDetailPassBean; start writes it and initView reads it back.
     */
    private static final String KEY_ID = "keyId";
    @BindView(R.id.tv_purchase_title)
    TextView purchaseTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_quote_number)
    TextView tvQuoteNumber;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.head_layout)
    LinearLayout headLinear;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_price)
    TextView etPrice;
    @BindView(R.id.et_quote_number)
    TextView etQuoteNumber;
    @BindView(R.id.tv_supply_address)
    TextView tvSupplyAddress;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_count_unit)
    TextView tvCountUnit;
    @BindView(R.id.supply_rv)
    RecyclerView supplyRv;
    @BindView(R.id.refuse_linear)
    LinearLayout refuseLinear;
    @BindView(R.id.refuse_line)
    View refuseLine;
    @BindView(R.id.tv_refuse_reason)
    TextView tvReason;
    private PicLayerAdapter picLayerAdapter;
    /**
     * Status copied from the pass bean; only the value 1 makes the contact button visible.
     */
    private int quoteStatus;
    /**
     * Set from the quote response; the supply-address click starts navigation only when this
     * passes StringUtil.isNotEmpty.
     */
    private String addr;
    /**
     * Filled by getQuoteDetailSuccess and dialled when the contact button is tapped.
     */
    private String memberPhone;
    /**
     * Position of the nursery, from which LocateUtil reads longitude and latitude for navigation.
     */
    private String nurseryPosition;
    /**
     * Request parameter for the purchase detail, and passed on when opening either purchase page.
     */
    private int purchaseId;
    /**
     * Request parameter for the project detail, and passed on when opening either purchase page.
     */
    private int purchaseDetailId;
    private String mQuoteId;
    // Number of pending requests; the loading dialog is hidden when it drops to zero
    private int netWorkSize;
    /**
     * 1 selects the project request and ProjectItemDetailActivity. In getDetailSuccess only 0
     * joins detailParameterDtos; every other value uses the project parameter formatter.
     */
    private int isProject;

    /**
     * The bean travels as a Serializable extra, because initView reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, QuoteDetailPassBean passBean) {

        Intent intent = new Intent(context, MyQuoteDetailActivity.class);
        intent.putExtra(KEY_ID, passBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        QuoteDetailPassBean bean = (QuoteDetailPassBean) getIntent().getSerializableExtra(KEY_ID);
        mQuoteId = bean.getQuoteId();
        purchaseId = bean.getPurchaseId();
        purchaseDetailId = bean.getPurchaseDetailId();
        quoteStatus = bean.getStatus();
        isProject = bean.getIsProject();
        // Contact is offered only for status 1; for any other status the button is GONE.
        tvContact.setVisibility(quoteStatus == 1 ? View.VISIBLE : View.GONE);
        tvHeadTitle.setText("报价详情");
        //报价详情
        getQuoteDetail();

        if (isProject == 1) {
            //工程集采购详情
            getProjectDetail();
        } else {
            //采购单详情
            getPurchaseDetail();
        }
    }

    /**
     * Queries selectByPurchaseDetail by purchaseDetailId. A resultCode of 1 goes to
     * getDetailSuccess, any other code toasts the server message, and a failure toasts the
     * exception message.
     */
    private void getProjectDetail() {
        showLoading();
        netWorkSize++;

        Map<String, Object> params = new HashMap<>();
        params.put("purchaseDetailId", purchaseDetailId);
        HttpClient.get().getPurchaseApi()
                .selectByPurchaseDetail(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseDetailResult>() {
                    @Override
                    public void onSuccess(PurchaseDetailResult result) {
                        // doEnd runs before the result check, so the counter drops even when the
                        // server reports an error.
                        doEnd();
                        if (result.getResultCode() == 1) {
                            getDetailSuccess(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        doEnd();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Same flow as getProjectDetail, keyed by purchaseId and calling getPurchaseDetail.
     */
    private void getPurchaseDetail() {
        showLoading();
        netWorkSize++;

        Map<String, Object> params = new HashMap<>();
        params.put("purchaseId", purchaseId);
        HttpClient.get().getPurchaseApi()
                .getPurchaseDetail(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseDetailResult>() {
                    @Override
                    public void onSuccess(PurchaseDetailResult result) {
                        doEnd();
                        if (result.getResultCode() == 1) {
                            getDetailSuccess(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        doEnd();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Fills the purchase header from the first entry of purchaseDetailDtos and from data-level
     * fields. With null data or an empty list nothing is filled, and the header and the quote link
     * stay hidden.
     */
    private void getDetailSuccess(PurchaseDetailResult result) {
        PurchaseDetailResult.DataBean data = result.getData();
        if (data != null) {
            List<PurchaseDetailBean> purchaseDetailDtos = data.getPurchaseDetailDtos();
            if (purchaseDetailDtos != null && purchaseDetailDtos.size() > 0) {
                PurchaseDetailBean detailBean = purchaseDetailDtos.get(0);
                purchaseTitle.setText(detailBean.getBreedName());
                tvNumber.setText(String.valueOf(detailBean.getPurchaseCount()));
                tvUnit.setText(StringUtil.nullToString(detailBean.getUnitName()));
                tvTime.setText(TimeUtil.getFormatDate(data.getPublishTime()));
                String paramStringParamBean;
                // Kept parameter lines are joined with newlines, skipping empty entries and any
                // entry that contains "null" or "NULL". isFirst puts separators only between kept
                // entries, so ["a", "x null", "b"] becomes "a\nb".
                if (isProject == 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    List<String> detailParameterDtos = data.getDetailParameterDtos();
                    if (detailParameterDtos != null && detailParameterDtos.size() > 0) {
                        boolean isFirst = true;
                        for (int i = 0; i < detailParameterDtos.size(); i++) {
                            String s = detailParameterDtos.get(i);
                            if (StringUtil.isNotEmpty(s) && (!s.contains("null") && !s.contains("NULL"))) {
                                if (isFirst) {
                                    stringBuilder.append(s);
                                    isFirst = false;
                                } else {
                                    stringBuilder.append("\n");
                                    stringBuilder.append(s);
                                }
                            }
                        }
                    }
                    paramStringParamBean = stringBuilder.toString();
                } else {
                    // For project purchases the parameters come from the first detail bean,
                    // formatted by StringUtil.
                    paramStringParamBean = StringUtil.getProjectParamStringParamBean(detailBean.getPurchaseDetailParameterDtos());
                }
                // An empty parameter string, including the case where every entry was skipped,
                // shows the fixed no-parameters text instead.
                if (StringUtil.isEmpty(paramStringParamBean)) {
                    tvParam.setText("无规格参数");
                } else {
                    tvParam.setText(paramStringParamBean);

                }

                tvQuoteNumber.setText(String.valueOf(data.getQuoteCount()));

                // Made visible only after a successful fill, so tvQuote cannot be tapped before
                // the ids are backed by loaded data.
                headLinear.setVisibility(View.VISIBLE);
                tvQuote.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the quote keyed by mQuoteId and hands a resultCode 1 response to
     * getQuoteDetailSuccess.
     */
    private void getQuoteDetail() {
        showLoading();
        netWorkSize++;


        Map<String, Object> params = new HashMap<>();
        params.put("quoteId", mQuoteId);
        (HttpClient.get().getPurchaseApi()
                .getQuoteDetail(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose()))
                .subscribe(new BaseObserver<MyQuoteResult>() {
                    @Override
                    public void onSuccess(MyQuoteResult result) {
                        // The counter is lowered first so that the loading dialog is released on
                        // every outcome.
                        doEnd();
                        if (result.getResultCode() == 1) {
                            getQuoteDetailSuccess(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        doEnd();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Fills the quote fields and stores memberPhone, addr and nurseryPosition for the click
     * handlers. Null data returns early, leaving them unset.
     */
    private void getQuoteDetailSuccess(MyQuoteResult quoteResult) {
        MyQuoteResult.DataBean quoteResultData = quoteResult.getData();
        if(quoteResultData == null) {
            return;
        }
        memberPhone = quoteResultData.getMemberPhone();
        tvCarPrice.setText(StringUtil.getPriceTypeDesc(quoteResultData.getQuoteLvl()));
        etPrice.setText(StringUtil.big2(quoteResultData.getUnitPrice()));
        etQuoteNumber.setText(String.valueOf(quoteResultData.getQuoteCount()));
        tvSupplyAddress.setText(quoteResultData.getNurseryAddr());
        tvCountUnit.setText(StringUtil.getFormatUnitName(quoteResultData.getUnitName()));
        // The price unit label is "元/" followed by the formatted unit name, so a unit formatted as
        // "kg" reads "元/kg".
        tvPriceUnit.setText(String.format("元/%s", StringUtil.getFormatUnitName(quoteResultData.getUnitName())));

        addr = quoteResultData.getNurseryAddr();
        nurseryPosition = quoteResultData.getNurseryPosition();

        List<MyQuoteResult.DataBean.PurchaseDetailQuoteImgsDtoListBean> purchaseDetailQuoteImgsDtoList =
                quoteResultData.getPurchaseDetailQuoteImgsDtoList();
        // Image URLs are collected in response order. With no images the adapter is never created
        // and the grid stays empty.
        if (purchaseDetailQuoteImgsDtoList != null && purchaseDetailQuoteImgsDtoList.size() > 0) {
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < purchaseDetailQuoteImgsDtoList.size(); i++) {
                MyQuoteResult.DataBean.PurchaseDetailQuoteImgsDtoListBean dtoListBean = purchaseDetailQuoteImgsDtoList.get(i);
                stringList.add(dtoListBean.getQuoteImgUrl());
            }
            initPhotoAdapter(stringList);
        }

        // The refusal row and its divider show only for quote status 4. The reason text is set
        // anyway but stays hidden otherwise.
        refuseLinear.setVisibility(quoteResultData.getQuoteStatus() == 4 ? View.VISIBLE : View.GONE);
        refuseLine.setVisibility(quoteResultData.getQuoteStatus() == 4 ? View.VISIBLE : View.GONE);
        tvReason.setText(quoteResultData.getQuoteStatusNote());


    }

    /**
     * Called once per finished request. The test uses <= rather than ==, so an extra decrement
     * still hides the dialog instead of leaving it up.
     */
    private void doEnd() {
        netWorkSize--;

        HLog.d("doEnd(:)-->>" + netWorkSize);
        if (netWorkSize <= 0) {
            hideLoading();
        }
    }

    /**
     * The first call creates the adapter with a three-column grid. Later calls only replace the
     * data, keeping the existing layout manager.
     */
    private void initPhotoAdapter(List<String> pics) {
        if (picLayerAdapter == null) {
            picLayerAdapter = new PicLayerAdapter(this, pics, false);
            supplyRv.setLayoutManager(new GridLayoutManager(this, 3));
            supplyRv.setAdapter(picLayerAdapter);
        } else {
            picLayerAdapter.replaceData(pics);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_quote_detail;
    }


    /**
     * Routes the four bound clicks: back closes the screen, contact dials memberPhone, and the
     * quote link and address open other screens.
     */
    @OnClick({R.id.img_back, R.id.tv_contact, R.id.tv_quote,R.id.tv_supply_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_contact:
                PhoneUtil.callPhone(this,memberPhone);
                break;
            case R.id.tv_quote:
                // Opens the detail page that matches the purchase kind, passing both purchaseId
                // and purchaseDetailId.
                if (isProject == 1) {
                    //工程集采
                    ProjectItemDetailActivity.start(this,purchaseId,purchaseDetailId);
                }else {
                    PurchaseDetailActivity.start(this,purchaseId,purchaseDetailId);
                }
                break;
            case R.id.tv_supply_address:
                // addr stays null until the quote response arrives, so taps made earlier do
                // nothing.
                if (StringUtil.isNotEmpty(addr)) {
                    NimNavigationActivity.start(this,
                            LocateUtil.get().getLongitude(nurseryPosition),
                            LocateUtil.get().getLatitude(nurseryPosition), addr);
                }
                break;
            default:
                break;
        }
    }
}
