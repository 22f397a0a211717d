/*
 * Screen for creating or editing a purchase request: a positive purchase id in the launch intent
 * loads the saved request for editing, while zero starts an empty form. User choices arrive
 * through click handlers, picker callbacks and onActivityResult. They are kept in views and in
 * fields such as currentSeedId, parameterList, photoList and the location strings. confirm checks
 * those values, builds a PurchaseSelfQueryDto, uploads any local photos first and then hands the
 * DTO to the presenter. The presenter reports back through the contract callbacks, and onSuccess
 * closes the screen or, for the next-item button, opens a blank form.
 */
package com.ixrivo.tm.module.bidding.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.purchase.DemandDetailDto;
import com.ixrivo.hmmylib.bean.purchase.OrderDto;
import com.ixrivo.hmmylib.bean.purchase.PhPurchaseDetailParameterDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseParamBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseSelfQueryDto;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.bean.supply.CommonParamBean;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.pick.entity.City;
import com.ixrivo.hmmylib.widget.pick.entity.County;
import com.ixrivo.hmmylib.widget.pick.entity.Province;
import com.ixrivo.hmmylib.widget.pick.picker.DateTimePicker;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnModifyPurchaseEvent;
import com.ixrivo.tm.common.event.OnPublishPurchaseEvent;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.common.oss.OssService;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.module.bidding.contract.PublishPurchaseContract;
import com.ixrivo.tm.module.bidding.presenter.PublishPurchasePresenter;
import com.ixrivo.tm.module.mall.adapter.PicLayerAdapter;
import com.ixrivo.tm.module.mall.view.AddProductActivity;
import com.ixrivo.tm.module.mall.view.SeedFormatActivity;
import com.ixrivo.tm.module.mall.view.SeedNameActivity;
import com.ixrivo.tm.util.AddressWheelUtil;
import com.ixrivo.tm.util.AntiShakeUtils;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View. Presenter calls start from initView, clicks and onResume, and their
 * results come back through getUnitConfigSuccess, getShopInfoSuccess, onGetDetailSuccess and
 * onSuccess.
 */
public class PublishPurchaseActivity extends BaseMvpActivity<PublishPurchasePresenter> implements PublishPurchaseContract.View {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.priceTypeLinear)
    PriceTypeLinearLayout priceTypeLinear;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.sample_rv)
    RecyclerView sampleRv;
    @BindView(R.id.et_feature)
    EditText etFeature;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_seed_name)
    TextView tvSeedName;
    @BindView(R.id.tv_seed_format)
    TextView tvSeedFormat;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.head_right)
    TextView tvHeadRight;
    @BindView(R.id.flow_qualification)
    FlowLayout flowLayout;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_publish)
    TextView tvPublish;


    /**
     * Zero, the default when the extra is absent, means create mode. Any positive value switches
     * the title, buttons, seed-name lock, shop check and archive calls to edit mode.
     */
    private int mPurchaseId;

    /**
     * Mixes remote URLs, which start with "http", and local file paths. confirm uploads only the
     * local ones and swaps each one in place for its uploaded URL.
     */
    private List<String> photoList = new ArrayList<>();
    private PicLayerAdapter picLayerAdapter;
    /**
     * Request codes for the seed-name, map-location and spec screens. onActivityResult dispatches
     * on these, and also on code 23 for photo results.
     */
    public static final int REQUEST_SEED_NAME = 24;
    public static final int REQUEST_ADDRESS = 25;
    public static final int REQUEST_PARAMETER = 26;
    /**
     * -1 marks that no goods are chosen yet. confirm and the spec button refuse to go on until the
     * name picker or the loaded detail sets a real seed id.
     */
    private int currentSeedId = -1, currentCategoryId;
    private int mPurchaseDetailId;


    /**
     * Set only when new photos are picked. In edit mode it decides whether confirm sends the
     * current URL list directly or goes through the upload path.
     */
    private boolean isNeedUploadPhoto;
    /**
     * Spec values passed to SeedFormatActivity and replaced from its result. confirm copies each
     * entry into a PhPurchaseDetailParameterDto.
     */
    private ArrayList<SeedParameterBean> parameterList = new ArrayList<>();
    /**
     * Coordinates of the usage location, kept as strings and joined by LocateUtil into the
     * position sent with the order and the detail. They are filled from the map screen, the shop
     * info or the loaded detail.
     */
    private String longitude;
    private String latitude;
    private String adCode;
    /**
     * Holds the same bean objects as ConfigConstant.mQualificationList, because addAll copies
     * references. Toggling a tag's check flag therefore also changes the shared config beans.
     */
    private List<CommonParamBean> mQualificationList = new ArrayList<>();
    public static final String KEY_PURCHASE_ID = "keyId";
    public static final String KEY_PURCHASE_DETAIL_ID = "keyDetailId";
    /**
     * Records which submit button started confirm, so finishOrNext can tell whether to open a
     * fresh form after success.
     */
    private boolean isNext;


    /**
     * Pass 0 for both ids to open a blank form. A positive purchaseId opens that request in edit
     * mode.
     */
    public static void start(Context context, int purchaseId, int detailId) {
        Intent intent = new Intent(context, PublishPurchaseActivity.class);
        intent.putExtra(KEY_PURCHASE_ID, purchaseId);
        intent.putExtra(KEY_PURCHASE_DETAIL_ID, detailId);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        tvHeadRight.setText("新增货品");
        // Swaps the location title and which of the two address views is visible: index 0 shows
        // the wheel-picker address, any other index shows the map-based address.
        priceTypeLinear.setSelectChangeListener(new PriceTypeLinearLayout.OnSelectChange() {
            @Override
            public void onSelect(int selectIndex) {
                if (selectIndex == 0) {
                    tvAddressTitle.setText("采苗地");
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress2.setVisibility(View.GONE);
                } else {
                    tvAddressTitle.setText("用苗地");
                    tvAddress.setVisibility(View.GONE);
                    tvAddress2.setVisibility(View.VISIBLE);
                }
            }
        });
        // Builds the tag list with nothing checked. onGetDetailSuccess calls it again with the
        // saved tags.
        initQu("");
        mPurchaseId = getIntent().getIntExtra(KEY_PURCHASE_ID, 0);
        mPurchaseDetailId = getIntent().getIntExtra(KEY_PURCHASE_DETAIL_ID, 0);
        // The presenter must exist before the detail request below and before onResume calls
        // checkShop.
        mPresenter = new PublishPurchasePresenter();
        mPresenter.attachView(this);

        initPhotoAdapter();

        // Edit mode loads the saved request and calls archivePurchase, which onDestroy pairs with
        // unArchivePurchase. The next-item button is hidden because it leads to a fresh create
        // form.
        if (mPurchaseId > 0) {
            tvHeadTitle.setText("编辑");
            tvPublish.setText("确认修改");
            tvNext.setVisibility(View.GONE);
            mPresenter.getPurchaseDetail(mPurchaseId);
            mPresenter.archivePurchase(mPurchaseId);
        } else {
            tvPublish.setText("确认发布");
            tvNext.setVisibility(View.VISIBLE);
            tvHeadTitle.setText("发布求购");
        }


    }

    /**
     * 页面重新出来，就检查店铺是否存在
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Skipped in edit mode. In create mode the shop check runs on every resume, and
        // getShopInfoSuccess fills the usage address only while it is still empty.
        if (mPurchaseId <= 0) mPresenter.checkShop();
    }

    @Override
    protected void onDestroy() {
        // Releases the archive taken in initView for the same id. The null check covers a
        // presenter that was never created.
        if (mPresenter != null && mPurchaseId > 0) {
            mPresenter.unArchivePurchase(mPurchaseId);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_purchase;
    }

    @Override
    protected boolean resetDialog() {
        return true;
    }

    @OnClick({R.id.img_back, R.id.tv_seed_format, R.id.tv_next, R.id.tv_publish,
            R.id.tv_address, R.id.tv_time, R.id.tv_unit, R.id.tv_seed_name, R.id.head_right, R.id.tv_address2})
    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtils flags as invalid are dropped before any action runs.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                // finishNow is true once a seed name or spec is shown. In that case a save dialog
                // appears instead of closing.
                if (finishNow()) DialogUtil.showSaveDialog(this);
                else finish();
                break;
            case R.id.tv_unit:
                // Unit options are fetched on every tap. The list arrives in getUnitConfigSuccess.
                mPresenter.getUnitConfig();
                break;
            case R.id.tv_publish:
                confirm(false);
                break;
            case R.id.tv_next:
                confirm(true);
                break;
            case R.id.tv_address:
                // Loading stays on until the wheel picker calls shouldHideLoading on
                // addressCodeCallBack.
                showLoading();
                AddressWheelUtil.get().onAddressPicker(this, tvAddress, codeTv, addressCodeCallBack);
                break;
            case R.id.tv_address2:
                // The current coordinates are passed to the map screen, and the chosen place comes
                // back under REQUEST_ADDRESS.
                NimLocationActivity.startForResult(PublishPurchaseActivity.this, longitude, latitude, REQUEST_ADDRESS);
                break;
            case R.id.tv_seed_name:
                // In edit mode the goods stay fixed; only a toast is shown.
                if (mPurchaseId > 0) {
                    ToastUtils.show("编辑时货品不可以修改");
                    return;
                }
                SeedNameActivity.start(PublishPurchaseActivity.this, REQUEST_SEED_NAME);
                break;
            case R.id.tv_seed_format:
                // The spec screen needs the chosen seed id and receives the current parameterList
                // to prefill its fields.
                if (currentSeedId == -1) {
                    ToastUtils.show("请先选择货品");
                } else {
                    SeedFormatActivity.start(this, currentSeedId, parameterList, REQUEST_PARAMETER);
                }
                break;
            case R.id.tv_time:
                onYearMonthPicker();
                break;
            case R.id.head_right:
                AddProductActivity.start(this);
                break;
        }
    }

    /**
     * 初始化需要选中的标签
     *
     * @param str 逗号分隔的已选标签名
     */
    public void initQu(String str) {
        // Every shared config bean is unchecked first, so flags from an earlier call or earlier
        // clicks do not carry over. Names in str are then matched exactly; for example "A,C"
        // checks the beans named A and C. An empty str leaves all of them unchecked.
        mQualificationList.clear();
        for (int i = 0; i < ConfigConstant.mQualificationList.size(); i++) {
            ConfigConstant.mQualificationList.get(i).setCheck(false);
        }
        mQualificationList.addAll(ConfigConstant.mQualificationList);
        if (StringUtil.isNotEmpty(str)) {
            String[] qulifications = str.split(",");
            for (int i = 0; i < mQualificationList.size(); i++) {
                for (int j = 0; j < qulifications.length; j++) {
                    if (mQualificationList.get(i).getName().equals(qulifications[j])) {
                        mQualificationList.get(i).setCheck(true);
                        break;
                    }
                }
            }
        }
        // Checked items draw white text on the selected background, and unchecked items draw gray
        // text on the plain one. A click flips both the look and the bean's flag, which
        // getQualification reads at submit time.
        FlowLayoutAdapter<CommonParamBean> adapter = new FlowLayoutAdapter<CommonParamBean>(mQualificationList) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, CommonParamBean bean) {
                TextView textView = (TextView) holder.getView(R.id.flow_tv);
                textView.setText(bean.getName());
                if (bean.isCheck()) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.shape_flow_item);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                    textView.setBackgroundResource(R.drawable.history_flow_item);
                }
            }

            @Override
            public void onItemClick(int p, CommonParamBean bean, View view) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (bean.isCheck()) {

                        textView.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                        textView.setBackgroundResource(R.drawable.history_flow_item);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setBackgroundResource(R.drawable.shape_flow_item);

                    }
                    // The colors above are picked from the old state and then the flag is flipped,
                    // so the view and the bean stay in step without a rebind.
                    bean.setCheck(!bean.isCheck());
                }

            }

            @Override
            public int getItemLayoutID(int position, CommonParamBean bean) {
                return R.layout.item_common_param_flow;
            }
        };
        flowLayout.setAdapter(adapter);
    }


    @Override
    public void getUnitConfigSuccess(List<ConfigBean> result) {
        // Unit options are the parmValue of each config entry, in result order. The picked
        // position indexes straight back into this array.
        final String[] stringItems = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            stringItems[i] = result.get(i).getParmValue();
        }

        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int position) {
                tvUnit.setText(stringItems[position]);
            }
        });
    }

    @Override
    public void getShopInfoSuccess(ShopNoNurseryResult result) {
        ShopNoNurseryResult.DataBean data = result.getData();
        // A missing data block, or a shop without a store address, leaves the usage location
        // untouched.
        if (data != null) {
            String seedlingPosition = data.getSeedlingPosition();
            String storeAddr = data.getStoreAddr();
            if (StringUtil.isNotEmpty(storeAddr)) {
                // Coordinates come from seedlingPosition, while the text shown is storeAddr.
                if (StringUtil.isEmpty(tvAddress2.getText().toString())) {// 说明没有在编辑状态下赋值
                    longitude = LocateUtil.get().getLongitudeString(seedlingPosition);
                    latitude = LocateUtil.get().getLatitudeString(seedlingPosition);
                    // adCode is assigned only when this callback runs. A submit before then sends
                    // whatever adCode held earlier.
                    LocateUtil.get().reverseGeoCode(longitude, latitude, new LocateUtil.ReverseGeoCodeInterface() {
                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                            adCode = reverseGeoCodeResult.getAdcode() + "";
                        }
                    });
                    tvAddress2.setText(storeAddr);
                }
            }
        }
    }

    /**
     * Checks stop at the first failure with a toast, in this order: goods chosen, count, location,
     * deadline. Nothing is sent until all of them pass.
     */
    private void confirm(boolean next) {
        isNext = next;
        PurchaseSelfQueryDto dto = new PurchaseSelfQueryDto();
        OrderDto orderDto = new OrderDto();
        DemandDetailDto detailDto = new DemandDetailDto();

        if (currentSeedId == -1) {
            ToastUtils.show("请先选择货品");
            return;
        }
        // Integer.valueOf throws NumberFormatException for empty text, decimals or values beyond
        // int range, such as "" or "1.5". "0" and "-3" parse but fail the positive check, while
        // "12" becomes a count of 12.
        String number = etStock.getText().toString().trim();
        try {
            int n = Integer.valueOf(number);
            if (n <= 0) {
                ToastUtils.show("请输入正确的数量");
                return;
            }
            detailDto.setPurchaseCount(n);
        } catch (NumberFormatException e) {
            ToastUtils.show("请填写正确的数量");
            return;
        }

        String address;
        // Index 2 takes the wheel-picker address, its region code from codeTv and a fixed "0,0"
        // position. Any other index takes the map-based address, adCode and the joined stored
        // coordinates.
        if (priceTypeLinear.getSelectIndex() == 2) {
            address = tvAddress.getText().toString().trim();
            if (StringUtil.isEmpty(address)) {
                ToastUtils.show("请输入采苗地");
                return;
            }
            orderDto.setAddrCode(codeTv.getText().toString());
            orderDto.setUseSeedlingPosition("0,0");
        } else {
            address = tvAddress2.getText().toString().trim();
            if (StringUtil.isEmpty(address)) {
                ToastUtils.show("请选择用苗地");
                return;
            }
            orderDto.setAddrCode(adCode);
            orderDto.setUseSeedlingPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        }


        String time = tvTime.getText().toString().trim();
        if (StringUtil.isEmpty(time)) {
            ToastUtils.show("请选择截止时间");
            return;
        }

        String seedName = tvSeedName.getText().toString().trim();
        orderDto.setUseSeedlingAddr(address);
        // An empty unit falls back to "株".
        String unitText = tvUnit.getText().toString();
        if (StringUtil.isNotEmpty(unitText)) {
            detailDto.setUnitName(unitText);
        } else {
            detailDto.setUnitName("株");
        }

        detailDto.setUseSeedlingAddr(address);
        // The detail always gets the joined stored coordinates, even when index 2 put "0,0" on the
        // order.
        detailDto.setUseSeedlingPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        detailDto.setBreedId(currentSeedId);
        detailDto.setBreedName(seedName);
        detailDto.setPurchaseId(mPurchaseId);
        detailDto.setPurchaseDetailId(mPurchaseDetailId);
        detailDto.setDemandNote(etFeature.getText().toString().trim());


        orderDto.setPurchaseTitle(seedName);
        // The selected price-type index is sent as the quote level. onGetDetailSuccess feeds it
        // back through setSelectIndex.
        orderDto.setQuoteLvl(priceTypeLinear.getSelectIndex());
        orderDto.setQuoteEndTime(time);
        orderDto.setPurchaseId(mPurchaseId);
        // Comma-joined names of the checked tags, or an empty string when none are checked.
        orderDto.setEligibiliRequire(getQualification());

        List<PhPurchaseDetailParameterDto> parameterDtos = new ArrayList<>();


        // Each spec entry is copied field by field, and its two input values become the lower and
        // upper range values.
        for (int i = 0; i < parameterList.size(); i++) {
            PhPurchaseDetailParameterDto parameterDto = new PhPurchaseDetailParameterDto();
            SeedParameterBean bean = parameterList.get(i);
            parameterDto.setParameterTypeName(bean.getParameterTypeName());
            parameterDto.setSeedlingParameterTypeId(bean.getSeedlingParameterTypeId());
            parameterDto.setParameterValueType(bean.getParameterValueType());
            parameterDto.setValueRange1(bean.getInputValue());
            parameterDto.setValueRange2(bean.getInputValue1());
            parameterDto.setValueUnit(bean.getParameterValueUnit());
            parameterDto.setIsRangeValue(bean.getIsRangeValue());

            parameterDtos.add(parameterDto);
        }


        dto.setParameterDtos(parameterDtos);
        dto.setOrderDto(orderDto);
        dto.setDemandDetailDto(detailDto);

        // Edit mode with no newly picked photos sends the current URL list as it is. An empty
        // joined string is sent as null instead.
        if ((mPurchaseId > 0) && !isNeedUploadPhoto) {
            String photoString = OssUtil.getPhotoString(photoList);
            if (StringUtil.isEmpty(photoString)) {
                detailDto.setPhotoUrl(null);
            } else {
                detailDto.setPhotoUrl(photoString);
            }
            dto.setDemandDetailDto(detailDto);
            mPresenter.publishPurchase(dto);
            return;
        }


        // No photos means no upload and no photo URL on the detail.
        if (photoList.size() < 1) {
            mPresenter.publishPurchase(dto);
        } else {

            // The loading shown here is hidden by onFail; the success path goes straight on to
            // publishPurchase.
            showLoading();
            OssService ossService = OssService.getInstance();
            ossService.setBucket(OssConstants.BUCKET_QUOTATION);
            ossService.setCallbackAddress(OssConstants.ALIYUN_OSS_CALLBACK_SERVER);
            List<String> realPath = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                // Only entries without an "http" prefix are local files that need uploading;
                // remote ones are kept as they are.
                if (!photoList.get(i).startsWith("http")) {
                    realPath.add(photoList.get(i));
                }
            }

            if (realPath.size() > 0) {
                PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_NURSERY_STOCK, getUploadList(realPath), new PhotoUtil.UpLoadCallback() {
                    @Override
                    public void onSuccess(List<UploadBean> uploadBeans) {
                        // Each local path is replaced in place by its uploaded URL, matched by
                        // origin path. A path with no matching upload becomes an empty string.
                        for (int i = 0; i < photoList.size(); i++) {
                            String str = photoList.get(i);
                            if (!str.startsWith("http")) {
                                String realUrl = getRealUrl(photoList.get(i), uploadBeans);
                                photoList.set(i, realUrl);
                            }
                        }
                        detailDto.setPhotoUrl(OssUtil.getPhotoString(photoList));
                        dto.setDemandDetailDto(detailDto);
                        mPresenter.publishPurchase(dto);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        ToastUtils.showCustomFail("上传图片失败");
                    }
                });
            } else {
                // Every photo is already remote, so the URLs are joined and sent without an
                // upload.
                detailDto.setPhotoUrl(OssUtil.getPhotoString(photoList));
                dto.setDemandDetailDto(detailDto);
                mPresenter.publishPurchase(dto);
            }


        }
    }


    /**
     * Example: with tags A, B and C where A and C are checked, the result is "A,C". The isFirst
     * flag keeps out a leading comma.
     */
    private String getQualification() {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (int i = 0; i < mQualificationList.size(); i++) {
            if (mQualificationList.get(i).isCheck()) {
                if (isFirst) {
                    isFirst = false;
                    sb.append(mQualificationList.get(i).getName());
                } else {
                    sb.append(",").append(mQualificationList.get(i).getName());
                }
            }
        }

        return sb.toString();
    }

    /**
     * Searches the upload results in order for the bean whose original path equals url. Returns an
     * empty string when none matches.
     */
    private String getRealUrl(String url, List<UploadBean> list) {
        String realUrl = "";
        for (int i = 0; i < list.size(); i++) {
            UploadBean uploadBean = list.get(i);
            if (uploadBean.getOriginUrl().equals(url)) {
                realUrl = OssUtil.getPhotoUrl(OssConstants.BUCKET_NURSERY_STOCK, uploadBean);
                break;
            }
        }
        return realUrl;
    }


    /**
     * Each path is wrapped with its index in realPath, not its index in photoList.
     */
    private List<UploadBean> getUploadList(List<String> realPath) {
        List<UploadBean> uploadBeanList = new ArrayList<>();
        for (int i = 0; i < realPath.size(); i++) {
            uploadBeanList.add(new UploadBean(realPath.get(i), i));
        }
        return uploadBeanList;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            // The map screen's chosen place replaces the coordinates, region code and shown
            // address together.
            longitude = data.getStringExtra("longitude");
            latitude = data.getStringExtra("latitude");
            String address = data.getStringExtra("address");
            adCode = data.getStringExtra("adCode");
            tvAddress2.setText(address);
        } else if (requestCode == REQUEST_SEED_NAME) {
            // A missing seedId reads as -1, which puts the screen back in the no-goods state.
            int dataSeedId = data.getIntExtra("seedId", -1);
            if (dataSeedId != currentSeedId) {
                // 选择了不同的货品名称，需要重置货品规格
                tvSeedFormat.setText("");
                parameterList.clear();
            }
            // 新选择了货品，则修改完成货品名称标志位
            currentSeedId = dataSeedId;
            currentCategoryId = data.getIntExtra("categoryId", -1);
            String seedName = data.getStringExtra("seedName");
            tvSeedName.setText(seedName);
        } else if (requestCode == 23) {
            // Code 23 returns picked photo paths through Matisse. They are appended and the grid
            // is refreshed, and the flag makes confirm upload them even in edit mode.
            List<String> mList = Matisse.obtainPathResult(data);
            if (mList != null && mList.size() > 0) {
                photoList.addAll(mList);
                initPhotoAdapter();
                isNeedUploadPhoto = true;        // 重新添加了图片，标志位设置为true
            }
        } else if (requestCode == REQUEST_PARAMETER) {
            Bundle bundle = data.getBundleExtra("bundle");
            // Old specs are cleared before the returned list is added, so a null list leaves no
            // specs. The summary text is then rebuilt from the new list.
            parameterList.clear();
            ArrayList<SeedParameterBean> list = bundle.getParcelableArrayList("list");
            if (list != null) {
                parameterList.addAll(list);
            }
            tvSeedFormat.setText(StringUtil.getParamStringParamBean(parameterList));
        }
    }


    public void onYearMonthPicker() {
        // The date range runs from today to 30 days ahead, with three days ahead preselected at
        // 00:00. Each bound comes from TimeUtil's date string split on "-" into year, month and
        // day.
        DateTimePicker picker = new DateTimePicker(this, 3);
        String todayString = TimeUtil.getDateString(System.currentTimeMillis());
        String threeDay = TimeUtil.getDateString(System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 3));

        // Two 15-day int terms are added to the long time one after another. Each term of
        // 1,296,000,000 ms fits in an int, while a single 30-day int product of 2,592,000,000
        // would exceed Integer.MAX_VALUE.
        String foutyFiveDay = TimeUtil.getDateString(System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 15) + (1000 * 60 * 60 * 24 * 15));

        String[] today = todayString.split("-");
        String[] three = threeDay.split("-");
        String[] fouty = foutyFiveDay.split("-");

        // Fallbacks used when a date string does not split into integer parts. In each block, a
        // part that fails keeps its fallback, and the parts after it in the same block are not
        // parsed.
        int startYear = 2019, startMonth = 6, startDay = 1;
        int endYear = 2019, endMonth = 6, endDay = 16;
        int mSelectYear = 2019, mSelectMonth = 6, mSelectDay = 1;
        try {
            startYear = Integer.parseInt(today[0]);
            startMonth = Integer.parseInt(today[1]);
            startDay = Integer.parseInt(today[2]);
        } catch (Exception e) {
            HLog.d("onYearMonthPicker(:)-->>" + e.getMessage());
        }
        try {
            mSelectYear = Integer.parseInt(three[0]);
            mSelectMonth = Integer.parseInt(three[1]);
            mSelectDay = Integer.parseInt(three[2]);
        } catch (Exception e) {
            HLog.d("onYearMonthPicker(:)-->>" + e.getMessage());
        }
        try {
            endYear = Integer.parseInt(fouty[0]);
            endMonth = Integer.parseInt(fouty[1]);
            endDay = Integer.parseInt(fouty[2]);
        } catch (Exception e) {
            HLog.d("onYearMonthPicker(:)-->>" + e.getMessage());
        }

        picker.setDateRangeStart(startYear, startMonth, startDay);
        picker.setDateRangeEnd(endYear, endMonth, endDay);

        // Any minute of the day can be chosen.
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);

        picker.setSelectedItem(mSelectYear, mSelectMonth, mSelectDay, 0, 0);


        picker.setTopLineColor(-1726052353);
        picker.setLabelTextColor(-14776321);
        picker.setDividerColor(-1726052353);

        picker.setResetWhileWheel(false);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute, String second) {
                // This text is later sent unchanged as quoteEndTime, with two spaces between the
                // date and the time.
                tvTime.setText(year + "-" + month + "-" + day + "  " + hour + ":" + minute + ":" + second);
            }
        });
        picker.show();
    }


    @Override
    public void onBackPressed() {
        if (finishNow()) DialogUtil.showSaveDialog(this);
        else super.onBackPressed();
    }

    /**
     * True when the seed name or spec view shows a value. Callers then show the save dialog
     * instead of closing.
     */
    private boolean finishNow() {
        return StringUtil.TextViewHasValue(tvSeedName) || StringUtil.TextViewHasValue(tvSeedFormat);
    }

    @Override
    public void onSuccess() {
        // Both submit buttons stop taking clicks, so a second publish cannot start while the
        // dialog or the delay is pending.
        tvNext.setClickable(false);
        tvPublish.setClickable(false);
        // Create mode posts OnPublishPurchaseEvent and waits on the dialog; both of its buttons
        // lead to finishOrNext.
        if (mPurchaseId == 0) {
            EventManager.post(new OnPublishPurchaseEvent());
            DialogUtil.showPublishPurchaseDialog(this, new DialogUtil.HintCallback() {
                @Override
                public void onClickConfirm() {
                    finishOrNext();
                }

                @Override
                public void onClickCancel() {
                    finishOrNext();
                }
            });

        } else {
            EventManager.post(new OnModifyPurchaseEvent());
            ToastUtils.showCustomSuccess("修改成功");
            // Edit mode posts OnModifyPurchaseEvent and shows a toast. It closes once the delay
            // observable emits, with the subscription bound through bindAutoDispose.
            RxUtil.getInstance().getDelayObservable()    //延长时间
                    .compose(RxScheduler.Obs_io_main())
                    .as(bindAutoDispose())
                    .subscribe(new SuccessObserver<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {
                            finishOrNext();
                        }
                    });


        }
    }


    private void finishOrNext() {
        // The publish dialog reports both its button and its dismissal, so this runs twice.
        if (isFinishing()) {
            return;
        }
        // Only the next-item button opens a fresh blank form before this one finishes.
        if (isNext) {
            PublishPurchaseActivity.start(this, 0, 0);
        }
        finish();
    }


    @Override
    public void onGetDetailSuccess(PurchaseDetailResult result) {
        // Only the first detail bean fills the form. A null or empty list leaves the form as it
        // was.
        PurchaseDetailResult.DataBean data = result.getData();
        if (data == null) return;
        List<PurchaseDetailBean> beans = data.getPurchaseDetailDtos();
        if (beans != null && beans.size() > 0) {
            PurchaseDetailBean bean = beans.get(0);
            tvUnit.setText(StringUtil.getFormatUnitName(bean.getUnitName()));
            tvSeedName.setText(bean.getBreedName());
            etStock.setText(String.valueOf(bean.getPurchaseCount()));
            etFeature.setText(bean.getDemandNote());
            // Quote level 2 fills the wheel-picker address and codeTv, and any other level fills
            // the map-based address and adCode. This is the same split confirm uses.
            if (data.getQuoteLvl() == 2) {
                tvAddress.setText(data.getUseSeedlingAddr());
                codeTv.setText(bean.getAddrCode());
            } else {
                tvAddress2.setText(data.getUseSeedlingAddr());
                adCode = bean.getAddrCode();
            }
            // The position is read as "longitude,latitude". Fewer than two parts keep the current
            // coordinates.
            String position = data.getUseSeedlingPosition();
            if (StringUtil.isNotEmpty(position)) {
                String[] lonlats = position.split(",");
                if (lonlats.length > 1) {
                    longitude = lonlats[0];
                    latitude = lonlats[1];
                }
            }


            currentSeedId = bean.getBreedId();
            initQu(data.getEligibiliRequire());
            StringBuilder sb = new StringBuilder();

            List<String> mList = data.getDetailParameterDtos();
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    String s = mList.get(i);
                    // Parameter strings that are empty or contain "null" or "NULL" are skipped.
                    // The rest are joined with a trailing space each, so "H 2m" and "D 5cm" become
                    // "H 2m D 5cm ".
                    if (StringUtil.isNotEmpty(s) && !s.contains("null") && !s.contains("NULL")) {
                        sb.append(s).append(" ");
                    }
                }
            } else {
                sb.append("");
            }

            tvSeedFormat.setText(sb.toString());

            // Saved specs are rebuilt as SeedParameterBeans and added to parameterList, so the
            // spec screen and confirm see the loaded values.
            List<PurchaseParamBean> detailDtos = bean.getPurchaseDetailParameterDtos();
            for (int i = 0; i < detailDtos.size(); i++) {
                PurchaseParamBean paramBean = detailDtos.get(i);
                SeedParameterBean seedParameterBean = new SeedParameterBean();
                seedParameterBean.setSeedlingParameterTypeId(paramBean.getSeedlingParameterTypeId());
                seedParameterBean.setInputValue(paramBean.getValueRange1());
                seedParameterBean.setInputValue1(paramBean.getValueRange2());
                seedParameterBean.setParameterTypeName(paramBean.getParameterTypeName());
                seedParameterBean.setBreedId(currentSeedId);
                seedParameterBean.setParameterValueUnit(paramBean.getValueUnit());
                seedParameterBean.setParameterValueType(paramBean.getParameterValueType());
                seedParameterBean.setIsRangeValue(paramBean.getIsRangeValue());
                parameterList.add(seedParameterBean);
            }
            // The quote level becomes the selected price-type index, and the deadline text is
            // restored as sent.
            priceTypeLinear.setSelectIndex(data.getQuoteLvl());
            tvTime.setText(data.getQuoteEndTime());
            List<String> photoUrl = data.getPhotoUrl();
            // Saved photo URLs are appended to photoList, and the grid is refreshed.
            if (photoUrl != null) {
                photoList.addAll(photoUrl);
                initPhotoAdapter();
            }
        }
    }


    private void initPhotoAdapter() {
        // The first call builds a three-column grid with a footer. Later calls pass the same
        // photoList back through replaceData.
        if (picLayerAdapter == null) {
            picLayerAdapter = new PicLayerAdapter(this, photoList, true);
            sampleRv.setLayoutManager(new GridLayoutManager(this, 3));
            sampleRv.setAdapter(picLayerAdapter);
            picLayerAdapter.addFoot(sampleRv);
        } else {
            picLayerAdapter.replaceData(photoList);
        }
    }


    /**
     * Builds a dash-joined name down to the deepest level picked, dropping a lower level whose
     * area id is "0". Province P, city C and a county with id "0" give "P-C", while a real county
     * K gives "P-C-K". codeTv was handed to AddressWheelUtil with this callback, and confirm reads
     * the code from it.
     */
    private AddressWheelUtil.PickInterface addressCodeCallBack = new AddressWheelUtil.PickInterface() {
        @Override
        public void onPick(Province province, City city, County county) {
            StringBuilder sb = new StringBuilder();
            // When a county is present, province and city are read without null checks, and only
            // the county's id is tested.
            if (county != null) {

                sb.append(province.getAreaName());
                sb.append("-");
                sb.append(city.getAreaName());
                if (!county.getAreaId().equals("0")) {
                    sb.append("-");
                    sb.append(county.getAreaName());
                }

                tvAddress.setText(sb.toString());

            } else if (city != null) {

                sb.append(province.getAreaName());

                if (!city.getAreaId().equals("0")) {
                    sb.append("-");
                    sb.append(city.getAreaName());
                }

                tvAddress.setText(sb.toString());
            } else if (province != null) {
                sb.append(province.getAreaName());
                tvAddress.setText(sb.toString());
            }
        }

        // Ends the loading that was shown when tv_address was tapped.
        @Override
        public void shouldHideLoading() {
            hideLoading();
        }

    };


}
