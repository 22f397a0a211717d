/*
 * Lets a supplier quote on one purchase request, or on one detail line of a project order.
 * initView reads the ids and the requested count from the Intent and asks the presenter for the
 * summary, which getPurchaseDetaillSuccess writes into the hidden header before showing it.
 * onActivityResult fills in the location and appends photo paths. confirmQuote reads those, checks
 * the input, uploads any local photos and swaps them for remote URLs in photoList. submit then
 * sends one PurchaseAllQuoteDto, and onSuccess posts an event and finishes after a delay.
 */
package com.ixrivo.tm.module.bidding.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.purchase.PurchaseAllQuoteDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailQuoteImgsDtoList;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseParamBean;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnPurchaseQuoteSuccessEvent;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.module.bidding.contract.PurchaseQuoteContract;
import com.ixrivo.tm.module.bidding.presenter.PurchaseQuotePresenter;
import com.ixrivo.tm.module.mall.adapter.PicLayerAdapter;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;
import com.jaeger.library.StatusBarUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * 对求购（或工程单的一条明细）报价：上方是求购概要，下方填报价方式、单价、数量、苗源地和苗木图片
 */
public class PurchaseQuoteActivity extends BaseMvpActivity<PurchaseQuotePresenter> implements PurchaseQuoteContract.View {
    /**
     * Extra keys that start writes and initView reads back; the two sides must use the same
     * strings.
     */
    private static final String KEY_PURCHASE_ID = "keyPurchaseId";
    private static final String KEY_DETAIL_ID = "keyDetailId";
    private static final String KEY_COUNT = "keyCount";
    private static final String KEY_IS_PROJECT = "keyIsProject";
    /**
     * Request codes that onActivityResult compares against to tell the location result from the
     * photo-picker result.
     */
    private static final int REQUEST_ADDRESS = 25;
    private static final int REQUEST_PHOTO = 23;

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_supply_address)
    TextView tvAddress;
    @BindView(R.id.supply_rv)
    RecyclerView photoRv;
    @BindView(R.id.number_linear)
    LinearLayout numberLinear;
    @BindView(R.id.number_line)
    View numberLine;
    @BindView(R.id.head_share)
    ImageView imgShare;
    @BindView(R.id.priceTypeLinear)
    PriceTypeLinearLayout priceTypeLinearLayout;
    @BindView(R.id.et_quote_number)
    EditText etQuoteNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    /**
     * Shows the use-seedling time, and is overwritten by the quote end time when the server sends
     * one.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_count_unit)
    TextView tvCountUnit;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_quote_number)
    TextView tvQuoteNumber;
    @BindView(R.id.tv_purchase_title)
    TextView purchaseTitle;
    /**
     * Summary header; it stays hidden until getPurchaseDetaillSuccess has filled it.
     */
    @BindView(R.id.head_layout)
    LinearLayout headLinear;

    /**
     * Both ids come from the Intent and default to 0 when the extra is missing; both are written
     * into the quote and into the success event.
     */
    private int purchaseId;
    private int purchaseDetailId;
    /**
     * Chooses which summary request initView makes and which detail page tv_quote opens.
     */
    private boolean isProject;
    /**
     * Holds local file paths and remote URLs together; an entry that does not start with "http" is
     * treated as local and gets uploaded in confirmQuote.
     */
    private final List<String> photoList = new ArrayList<>();
    private PicLayerAdapter picLayerAdapter;
    /**
     * Set only from the location picker result; confirmQuote uses an empty longitude to mean that
     * no supply area was chosen.
     */
    private String longitude;
    private String latitude;
    private String adCode;

    /**
     * Non-project overload; it passes isProject = false.
     */
    public static void start(Context context, int purchaseId, int purchaseDetailId, int purchaseCount) {
        start(context, purchaseId, purchaseDetailId, purchaseCount, false);
    }

    /**
     * @param isProject 工程单明细：概要按明细 id 取
     */
    public static void start(Context context, int purchaseId, int purchaseDetailId, int purchaseCount, boolean isProject) {
        // All four values travel as extras; initView reads them back with 0 or false as defaults.
        Intent intent = new Intent(context, PurchaseQuoteActivity.class);
        intent.putExtra(KEY_PURCHASE_ID, purchaseId);
        intent.putExtra(KEY_DETAIL_ID, purchaseDetailId);
        intent.putExtra(KEY_COUNT, purchaseCount);
        intent.putExtra(KEY_IS_PROJECT, isProject);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_quote;
    }

    @Override
    protected void initView() {
        // The presenter must be created and attached before the detail request at the end of this
        // method uses it.
        mPresenter = new PurchaseQuotePresenter();
        mPresenter.attachView(this);
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
        // A missing extra gives 0 or false here instead of failing.
        purchaseId = getIntent().getIntExtra(KEY_PURCHASE_ID, 0);
        purchaseDetailId = getIntent().getIntExtra(KEY_DETAIL_ID, 0);
        isProject = getIntent().getBooleanExtra(KEY_IS_PROJECT, false);
        int purchaseCount = getIntent().getIntExtra(KEY_COUNT, 0);

        tvHeadTitle.setText("报价");
        imgShare.setVisibility(View.GONE);
        // Hidden until the summary arrives; if the response has null data it stays hidden.
        headLinear.setVisibility(View.GONE);
        tvNumber.setText(String.valueOf(purchaseCount));
        // Prefills the quote count only when positive. For example, a count of 0 leaves the field
        // empty, so confirmQuote's count check makes the user enter one.
        if (purchaseCount > 0) {
            etQuoteNumber.setText(String.valueOf(purchaseCount));
        }
        // The photo grid is set up before any picker result can append to photoList.
        initPhotoAdapter();
        // A project item is fetched by its detail id; an ordinary purchase is fetched by
        // purchaseId.
        if (isProject) {
            mPresenter.getProjectItemDetail(purchaseDetailId);
        } else {
            mPresenter.getPurchaseDetail(purchaseId);
        }
    }

    @Override
    public void getPurchaseDetaillSuccess(PurchaseDetailResult result) {
        PurchaseDetailResult.DataBean data = result.getData();
        // Null data leaves the header hidden and the Intent's count in tvNumber.
        if (data == null) {
            return;
        }
        purchaseTitle.setText(data.getPurchaseTitle());
        // Preselects the buyer's quote level; confirmQuote reads getSelectIndex back, so a change
        // the user makes is what gets sent.
        priceTypeLinearLayout.setSelectIndex(data.getQuoteLvl());
        // Stays empty when there is no detail list; that empty value is still formatted and shown
        // in all three unit labels below.
        String unitName = "";
        PurchaseDetailBean detail = findDetail(data.getPurchaseDetailDtos());
        if (detail != null) {
            unitName = detail.getUnitName();
            // Replaces the count shown from the Intent with the server's count for the chosen
            // detail.
            tvNumber.setText(String.valueOf(detail.getPurchaseCount()));
            tvQuoteNumber.setText(String.valueOf(detail.getQuoteCount()));
            List<PurchaseParamBean> params = detail.getPurchaseDetailParameterDtos();
            // Breed name alone when there are no parameters; otherwise the breed name, two spaces,
            // then the formatted parameter string.
            tvParam.setText(params != null && params.size() > 0
                    ? detail.getBreedName() + "  " + StringUtil.getProjectParamStringParamBean(params) : detail.getBreedName());
            String useTime = detail.getUseSeedlingTime();
            if (StringUtil.isNotEmpty(useTime)) {
                tvTime.setText("用苗时间：" + TimeUtil.getFormatDate(useTime));
            }
        }
        // Written after the use time, so when both exist tvTime shows the quote deadline; the use
        // time stays visible only when there is no deadline.
        if (StringUtil.isNotEmpty(data.getQuoteEndTime())) {
            tvTime.setText("报价截止：" + TimeUtil.getQuoteEndTime(data.getQuoteEndTime()));
        }
        String unit = StringUtil.getFormatUnitName(unitName);
        tvUnit.setText(unit);
        tvCountUnit.setText(unit);
        // The price label reads "元/" plus the formatted unit, matching the count labels.
        tvPriceUnit.setText("元/" + unit);
        headLinear.setVisibility(View.VISIBLE);
    }

    /**
     * 报价的那条明细；找不到时取第一条
     */
    private PurchaseDetailBean findDetail(List<PurchaseDetailBean> details) {
        // A null result makes getPurchaseDetaillSuccess skip every detail field.
        if (details == null || details.isEmpty()) {
            return null;
        }
        // Linear search; with duplicate ids the first match wins.
        for (PurchaseDetailBean bean : details) {
            if (bean.getPurchaseDetailId() == purchaseDetailId) {
                return bean;
            }
        }
        // Fallback. For example, purchaseDetailId 0 from a missing extra selects the first detail,
        // unless some detail really has id 0.
        return details.get(0);
    }

    @OnClick({R.id.img_back, R.id.tv_confirm, R.id.tv_supply_address, R.id.head_share, R.id.tv_quote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                confirmQuote();
                break;
            case R.id.tv_supply_address:
                // Passes the current coordinates, which are null before the first pick; the choice
                // comes back in onActivityResult under REQUEST_ADDRESS.
                NimLocationActivity.startForResult(this, longitude, latitude, REQUEST_ADDRESS);
                break;
            case R.id.tv_quote:
                // Opens the detail page that matches how this screen was started, with the same
                // ids.
                if (isProject) {
                    ProjectItemDetailActivity.start(this, purchaseId, purchaseDetailId);
                } else {
                    PurchaseDetailActivity.start(this, purchaseId, purchaseDetailId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 依次检查单价、苗源地、图片、数量，先上传本地图片再提交报价
     */
    private void confirmQuote() {
        // Empty or non-numeric text makes parseDouble throw, which ends the method with a toast
        // before the other checks run.
        double price;
        try {
            price = Double.parseDouble(etPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入正确的价格");
            return;
        }
        // longitude is the marker that a location was picked, because it is only set from the
        // picker result.
        if (StringUtil.isEmpty(longitude)) {
            ToastUtils.show("请选择供货地区");
            return;
        }
        if (photoList.size() < 1) {
            ToastUtils.show("请选择至少一张苗木图片");
            return;
        }
        // A parse failure maps to 0, so empty, non-numeric and non-positive input all get the same
        // toast. For example, "abc" becomes 0 and is rejected, while "12" becomes 12 and passes.
        int count;
        try {
            count = Integer.parseInt(etQuoteNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count <= 0) {
            ToastUtils.show("请输入正确的数量");
            return;
        }
        // Built before the upload starts; it is final so the upload callback can capture it and
        // submit it later.
        final PurchaseAllQuoteDto quoteDto = new PurchaseAllQuoteDto();
        quoteDto.setQuoteCount(count);
        quoteDto.setAddrCode(adCode);
        // Sends whatever level the selector shows now, which may be the one preselected from the
        // summary.
        quoteDto.setQuoteLvl(priceTypeLinearLayout.getSelectIndex());
        quoteDto.setNurseryAddr(tvAddress.getText().toString().trim());
        // LocateUtil joins the two coordinate strings into the single position value the quote
        // carries.
        quoteDto.setNurseryPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        quoteDto.setUnitPrice(price);
        quoteDto.setPurchaseId(purchaseId);
        quoteDto.setPurchaseDetailId(purchaseDetailId);

        // The loading state stays up through upload and submit; the upload-failure branch below
        // hides it.
        showLoading();
        // Only local paths are uploaded, and they are numbered in upload order, not by their place
        // in photoList. For example, [http…, /a.jpg, /b.jpg] gives (/a.jpg, 0) and (/b.jpg, 1).
        List<UploadBean> uploads = new ArrayList<>();
        for (String path : photoList) {
            if (!path.startsWith("http")) {
                uploads.add(new UploadBean(path, uploads.size()));
            }
        }
        // When every photo is already remote, the upload is skipped and the quote is sent at once.
        if (uploads.isEmpty()) {
            submit(quoteDto);
            return;
        }
        PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_QUOTATION, uploads, new PhotoUtil.UpLoadCallback() {
            @Override
            public void onSuccess(List<UploadBean> data) {
                // Replaces each local path in place with its remote URL, keeping the photo order.
                // A later confirm after a failed submit therefore skips photos already replaced,
                // because they now start with "http".
                for (int i = 0; i < photoList.size(); i++) {
                    String path = photoList.get(i);
                    if (!path.startsWith("http")) {
                        photoList.set(i, getRealUrl(path, data));
                    }
                }
                submit(quoteDto);
            }

            @Override
            public void onFail(String msg) {
                // photoList is left unchanged here, so the next confirm uploads every local photo
                // again.
                hideLoading();
                ToastUtils.showCustomFail("上传图片失败");
            }
        });
    }

    /**
     * Turns every photoList entry into one image record, in order. By now each entry is a remote
     * URL, or "" when getRealUrl found no match.
     */
    private void submit(PurchaseAllQuoteDto quoteDto) {
        List<PurchaseDetailQuoteImgsDtoList> imgs = new ArrayList<>();
        for (String url : photoList) {
            imgs.add(new PurchaseDetailQuoteImgsDtoList(url));
        }
        quoteDto.setPurchaseDetailQuoteImgsDtoList(imgs);
        mPresenter.addQuote(quoteDto);
    }

    /**
     * Matches on originUrl equality with the local path and builds the URL from the quotation
     * bucket; it returns "" when no upload bean has that path.
     */
    private String getRealUrl(String path, List<UploadBean> data) {
        for (UploadBean bean : data) {
            if (bean.getOriginUrl().equals(path)) {
                return OssUtil.getPhotoUrl(OssConstants.BUCKET_QUOTATION, bean);
            }
        }
        return "";
    }

    /**
     * The first call creates the adapter with photoList, a 3-column grid and a footer; later calls
     * hand the same list to replaceData to refresh the grid.
     */
    private void initPhotoAdapter() {
        if (picLayerAdapter == null) {
            picLayerAdapter = new PicLayerAdapter(this, photoList, true);
            photoRv.setLayoutManager(new GridLayoutManager(this, 3));
            photoRv.setAdapter(picLayerAdapter);
            picLayerAdapter.addFoot(photoRv);
        } else {
            picLayerAdapter.replaceData(photoList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier location and photos untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            // These extra names must match what the location picker puts in its result.
            longitude = data.getStringExtra("longitude");
            latitude = data.getStringExtra("latitude");
            adCode = data.getStringExtra("adCode");
            tvAddress.setText(data.getStringExtra("address"));
        } else if (requestCode == REQUEST_PHOTO) {
            // Picked paths are appended, so earlier picks stay; an empty result skips the refresh.
            List<String> result = Matisse.obtainPathResult(data);
            if (result != null && result.size() > 0) {
                photoList.addAll(result);
                initPhotoAdapter();
            }
        }
    }

    @Override
    public void onSuccess() {
        ToastUtils.showCustomSuccess("报价成功");
        // Posts both ids through EventManager before the screen closes.
        EventManager.post(new OnPurchaseQuoteSuccessEvent(purchaseId).setDetailId(purchaseDetailId));
        // finish runs only after RxUtil's delay observable emits; the subscription is bound
        // through bindAutoDispose to the activity.
        RxUtil.getInstance()
                .getDelayObservable()
                .compose(RxScheduler.Obs_io_main())
                .as(this.bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long tick) {
                        finish();
                    }
                });
    }
}
