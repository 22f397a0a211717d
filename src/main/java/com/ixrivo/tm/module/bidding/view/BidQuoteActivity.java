/*
 * Lets the user submit a bid quote for a bidding order: a price, a quantity, a price tier, a
 * supply location and at least one photo. When started as a second quote, the form is prefilled
 * from an earlier quote. The static start methods pack ids, flags and parcelable beans into the
 * Intent, and initView reads them back to fill the header and the form. The location picker and
 * the Matisse photo picker report back through onActivityResult into shared fields. confirmQuote
 * validates those fields, uploads any local photos, swaps their paths for remote URLs and hands
 * the DTO to the presenter, whose onSuccess callback posts an event and closes the screen after a
 * delay.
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

import com.ixrivo.hmmylib.bean.bidding.BidAddQuoteBean;
import com.ixrivo.hmmylib.bean.bidding.BidAddQuoteDto;
import com.ixrivo.hmmylib.bean.bidding.FirstQuoteBean;
import com.ixrivo.hmmylib.bean.bidding.TransBidDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailQuoteImgsDtoList;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnBidQuoteSuccessEvent;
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

public class BidQuoteActivity extends BaseMvpActivity<PurchaseQuotePresenter> implements PurchaseQuoteContract.View {
    /**
     * Intent extra keys: start writes each one and initView reads each one back, so the key and
     * the value type must match on both sides. KEY_BID_QUOTE carries the quoteType argument, which
     * initView stores into bidDetailId.
     */
    private static final String KEY_BID_QUOTE = "keyQuoteType";
    private static final String KEY_PURCHASE_ID = "keyID";
    private static final String KEY_FIREST_QUOTE = "keyFirstQuote";
    private static final String KEY_SECOND_QUOTE = "keySecondQuote";
    private static final String KEY_DETAIL_BEAN = "keyDetailBean";
    /**
     * Request code passed to NimLocationActivity; onActivityResult matches on it to read
     * longitude, latitude, address and adCode.
     */
    public static final int REQUEST_ADDRESS = 25;

    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_supply_address)
    TextView tvAddress;
    @BindView(R.id.supply_rv)
    RecyclerView photoRv;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.number_linear)
    LinearLayout numberLinear;
    @BindView(R.id.number_line)
    View numberLine;
    @BindView(R.id.priceTypeLinear)
    PriceTypeLinearLayout priceTypeLinearLayout;
    @BindView(R.id.et_quote_number)
    EditText etQuoteNumber;
    @BindView(R.id.head_share)
    ImageView imgShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_quote_number)
    TextView tvQuoteNumber;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_count_unit)
    TextView tvCountUnit;

    @BindView(R.id.head_layout)
    LinearLayout headLinear;

    /**
     * purchaseId is the order id from the Intent. bidDetailId comes from the quoteType extra and
     * is sent as the invite-bids detail id, in the success event and to BidOrderDetailActivity.
     */
    private int purchaseId,bidDetailId;
    /**
     * Holds both local file paths from the picker and remote URLs, and entries starting with
     * "http" are treated as already uploaded. The adapter is built on this same list, and
     * confirmQuote overwrites local entries with their URLs in place.
     */
    private List<String> photoList = new ArrayList<>();
    private PicLayerAdapter picLayerAdapter;
    /**
     * Location state stays unset until a first-quote prefill or the location picker fills it, and
     * confirmQuote refuses to submit while longitude is empty.
     */
    private String longitude;
    private String latitude;
    private String adCode;
    /**
     * Drives the header title and is sent as the flag on the submitted bean.
     */
    private boolean isSecondQuote;


    /**
     * Starts a first quote: isSecondQuote is false and there is no prefill bean.
     */
    public static void start(Context context, int id, int quoteType, TransBidDetailBean detailBean) {
        start(context,id,quoteType,false,null,detailBean);
    }

    /**
     * firstQuoteBean may be null, in which case stuffData returns early and the form starts empty.
     */
    public static void start(Context context, int id, int quoteType, boolean isSecondQuote, FirstQuoteBean firstQuoteBean, TransBidDetailBean detailBean) {
        Intent intent = new Intent(context, BidQuoteActivity.class);
        intent.putExtra(KEY_PURCHASE_ID, id);
        intent.putExtra(KEY_BID_QUOTE, quoteType);
        intent.putExtra(KEY_SECOND_QUOTE, isSecondQuote);
        intent.putExtra(KEY_FIREST_QUOTE, firstQuoteBean);
        intent.putExtra(KEY_DETAIL_BEAN, detailBean);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        // The presenter is attached first so that later confirmQuote calls have a view to report
        // back to.
        mPresenter=new PurchaseQuotePresenter();
        mPresenter.attachView(this);
        // Builds the photo grid before any picker result arrives; later calls only replace its
        // data.
        initPhotoAdapter();
        // The header stays hidden unless initHeadView receives a non-null detail bean.
        headLinear.setVisibility(View.GONE);
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"),0);

        purchaseId = getIntent().getIntExtra(KEY_PURCHASE_ID,0);
        bidDetailId = getIntent().getIntExtra(KEY_BID_QUOTE,0);
        isSecondQuote = getIntent().getBooleanExtra(KEY_SECOND_QUOTE,false);
        FirstQuoteBean firstQuoteBean = getIntent().getParcelableExtra(KEY_FIREST_QUOTE);
        TransBidDetailBean detailBean = getIntent().getParcelableExtra(KEY_DETAIL_BEAN);
        // initHeadView must run before the unit labels below, because they read the tvUnit text it
        // sets. Without a detail bean, tvUnit keeps its layout text.
        initHeadView(detailBean);
        stuffData(firstQuoteBean);

        tvHeadTitle.setText(isSecondQuote?"二次竞价":"竞价");
        imgShare.setVisibility(View.GONE);
        // Both labels are derived from tvUnit: the price label reads as currency per unit, and the
        // count label shows the unit alone.
        tvPriceUnit.setText("元/"+StringUtil.getFormatUnitName(tvUnit.getText().toString().trim()));
        tvCountUnit.setText(StringUtil.getFormatUnitName(tvUnit.getText().toString().trim()));
    }

    /**
     * Fills the summary header from the detail bean and reveals it. A null bean leaves the header
     * hidden.
     */
    private void initHeadView(TransBidDetailBean detailBean) {
        if (detailBean == null){
            return;
        }

        tvTitle.setText(detailBean.getTitle());
        // Concatenating with "" turns the value into text, so setText takes the CharSequence
        // overload.
        tvNumber.setText(detailBean.getNumber() + "");
        tvQuoteNumber.setText(detailBean.getQuoteNumber() + "");
        tvParam.setText(detailBean.getParam());
        tvUnit.setText(StringUtil.getFormatUnitName(detailBean.getUnitName()));
        headLinear.setVisibility(View.VISIBLE);

    }

    /**
     * Prefills the form from an earlier quote. The stored position is split into longitude and
     * latitude, so the location check in confirmQuote passes without reopening the picker, and the
     * price tier index is restored as well.
     */
    private void stuffData(FirstQuoteBean firstQuoteBean) {
        if (firstQuoteBean == null){
            return;
        }
        adCode = firstQuoteBean.getAddCode();
        longitude = LocateUtil.get().getLongitudeString(firstQuoteBean.getPosition());
        latitude = LocateUtil.get().getLatitudeString(firstQuoteBean.getPosition());

        etPrice.setText(firstQuoteBean.getPrice()+"");
        tvAddress.setText(firstQuoteBean.getAddr());
        etQuoteNumber.setText(firstQuoteBean.getCount()+"");
        priceTypeLinearLayout.setSelectIndex(firstQuoteBean.getQuoteLvl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid_quote;
    }

    /**
     * One handler serves every view id wired in the binding class, branching on the clicked view's
     * id.
     */
    @OnClick({R.id.img_back, R.id.tv_confirm,R.id.tv_supply_address,R.id.head_share,R.id.head_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm: {
                confirmQuote();
                break;
            }
            case R.id.tv_supply_address: {
                // Passes the current coordinates, which are null until a prefill or an earlier
                // pick sets them. The result returns under REQUEST_ADDRESS.
                NimLocationActivity.startForResult(this, longitude, latitude, REQUEST_ADDRESS);
                break;
            }
            case R.id.head_share: {
                break;
            }
            case R.id.head_layout: {
                // Tapping the header opens the order detail screen with the same two ids this
                // screen holds.
                BidOrderDetailActivity.start(this,purchaseId,bidDetailId);
                break;
            }
        }
    }

    /**
     * Checks run in this order: price, location, photos, then quantity. Each failure shows a toast
     * and returns before showLoading, so no indicator is left to hide.
     */
    private void confirmQuote() {
        Double price;
        try {
            // Double.valueOf throws NumberFormatException on text such as "" or "12a", while
            // "12.5" parses to 12.5.
            price = Double.valueOf(etPrice.getText().toString().trim());
        }catch (NumberFormatException e){
            ToastUtils.show("请输入正确的价格");
            return;
        }


        String address = tvAddress.getText().toString().trim();
        // Whether a location is set is judged by longitude alone.
        if (StringUtil.isEmpty(longitude)) {
            ToastUtils.show("请选择供货地区");
            return;
        }
        if (photoList.size() < 1) {
            ToastUtils.show("请选择至少一张苗木图片");
            return;
        }
        BidAddQuoteBean addQuoteBean=new BidAddQuoteBean();
        Integer count;
        try {
            // Integer.valueOf rejects decimals such as "2.5" and values beyond int range by
            // throwing. Zero and negatives get the same toast through the check below.
            count = Integer.valueOf(etQuoteNumber.getText().toString().trim());
            if (count<=0){
                ToastUtils.show("请输入正确的数量");
                return;
            }
        }catch (NumberFormatException e){
            ToastUtils.show("请输入正确的数量");
            return;
        }

        addQuoteBean.setQuoteCount(count);

        addQuoteBean.setFlag(isSecondQuote);

        addQuoteBean.setAddrCode(adCode);

        addQuoteBean.setQuoteLvl(priceTypeLinearLayout.getSelectIndex());

        addQuoteBean.setNurseryAddr(address);//苗圃地址

        // Longitude and latitude are joined back into a single position value by LocateUtil.
        addQuoteBean.setNurseryPosition(LocateUtil.get().connectLonglat(longitude, latitude));//地址经纬度

        addQuoteBean.setUnitPrice(price);

        addQuoteBean.setInviteBidsOrderId(purchaseId);

        addQuoteBean.setInviteBidsDetailId(bidDetailId);

        // After this point, the upload failure branch hides the indicator, and the other paths
        // leave it to the presenter call.
        showLoading();
        List<String> photos=new ArrayList<>();
        // Collects only local paths; entries starting with "http" are already remote and skip the
        // upload.
        for (int i = 0; i < photoList.size(); i++) {
            String s = photoList.get(i);
            if (!s.startsWith("http")){
                photos.add(s);
            }
        }

        if (photos.size()>0){
            PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_QUOTATION, getUploadList(photos), new PhotoUtil.UpLoadCallback() {
                @Override
                public void onSuccess(List<UploadBean> data) {
                    List<PurchaseDetailQuoteImgsDtoList> imgDtoList=new ArrayList<>();
                    String realUrl;
                    // Walks photoList in order, so the image order in the DTO matches the grid.
                    // Local entries are replaced in place with remote URLs, so a later submit will
                    // not upload them again.
                    for (int i = 0; i < photoList.size(); i++) {
                        if (!photoList.get(i).startsWith("http")) {
                            realUrl = getRealUrl(photoList.get(i), data);
                            photoList.set(i, realUrl);
                        }
                        imgDtoList.add(new PurchaseDetailQuoteImgsDtoList(photoList.get(i)));
                    }
                    addQuoteBean.setImgsDtoList(imgDtoList);
                    mPresenter.addBidQuote(new BidAddQuoteDto(addQuoteBean));
                }
                @Override
                public void onFail(String msg) {
                    hideLoading();
                    ToastUtils.showCustomFail("上传图片失败");
                }
            });
        }else {
            // Every photo is already remote, so the quote is submitted with no upload step.
            List<PurchaseDetailQuoteImgsDtoList> imgDtoList=new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                imgDtoList.add(new PurchaseDetailQuoteImgsDtoList(photoList.get(i)));
            }
            addQuoteBean.setImgsDtoList(imgDtoList);
            mPresenter.addBidQuote(new BidAddQuoteDto(addQuoteBean));
        }
    }

    /**
     * Maps a local path to its uploaded URL by comparing each UploadBean's origin URL with the
     * path, and returns "" when no entry matches.
     */
    private String getRealUrl(String s, List<UploadBean> data) {
        for (int j = 0; j < data.size(); j++) {
            if (data.get(j).getOriginUrl().equals(s)) {
                return OssUtil.getPhotoUrl(OssConstants.BUCKET_QUOTATION, data.get(j));
            }
        }
        return "";
    }


    /**
     * Wraps each path in an UploadBean, passing its position in the list as the second argument.
     */
    private List<UploadBean> getUploadList(List<String> newlist) {
        List<UploadBean> data=new ArrayList<>();
        for (int i = 0; i < newlist.size(); i++) {
            data.add(new UploadBean(newlist.get(i),i));
        }
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, and data is read only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADDRESS: {
                    longitude = data.getStringExtra("longitude");
                    latitude =  data.getStringExtra("latitude");
                    String address = data.getStringExtra("address");
                    adCode = data.getStringExtra("adCode");
                    tvAddress.setText(address);
                    break;
                }
                // photo picker result
                case 23:
                    List<String> result = Matisse.obtainPathResult(data);
                    if (result != null && result.size() > 0) {
                        // Picked paths are appended after the existing ones rather than replacing
                        // them, and then the grid is refreshed.
                        photoList.addAll(result);
                        initPhotoAdapter();
                    }
                    break;
            }
        }
    }

    /**
     * The first call creates the adapter over photoList in a three-column grid and adds its
     * footer; later calls hand the list back through replaceData.
     */
    private void initPhotoAdapter() {
        if (picLayerAdapter == null) {
            picLayerAdapter = new PicLayerAdapter(this, photoList,true);
            photoRv.setLayoutManager(new GridLayoutManager(this, 3));
            photoRv.setAdapter(picLayerAdapter);
            picLayerAdapter.addFoot(photoRv);
        } else {
            picLayerAdapter.replaceData(photoList);
        }
    }

    @Override
    public void getPurchaseDetaillSuccess(PurchaseDetailResult result) {

    }

    @Override
    public void onSuccess() {
        ToastUtils.showCustomSuccess("报价成功");
        // The event carries bidDetailId, so listeners can tell which bid item was quoted.
        EventManager.post(new OnBidQuoteSuccessEvent(bidDetailId));
        // Closing waits on the delay observable, which is delivered on the main thread.
        // bindAutoDispose ties the subscription to this activity.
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
