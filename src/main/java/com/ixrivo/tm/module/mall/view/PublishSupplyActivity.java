/*
 * Collects a seedling supply listing and submits it through PublishSupplyPresenter, either as a
 * new listing or as an edit of an existing one. The form covers product, alias, nursery, area,
 * price type, unit, stock, minimum sale, spec parameters and up to six photos. initView attaches
 * the presenter and reads the seed id; a positive id loads the detail, and getDetailSuccess fills
 * the form. onResume requests shop info while the shop field is blank, and that callback may also
 * prefill the supply area. Picker screens report back through onActivityResult. confirmPublish
 * validates the form, builds one DTO, uploads any local photos first and then calls publishOrEdit,
 * which keeps the publish button disabled until onSubmitEnd.
 */
package com.ixrivo.tm.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.bean.supply.MySupplyDetailResult;
import com.ixrivo.hmmylib.bean.supply.NurseryBean;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.bean.supply.SeedParameterDto;
import com.ixrivo.hmmylib.bean.supply.SeedlingInfoInsertDto;
import com.ixrivo.hmmylib.bean.supply.SupplyPhotoBean;
import com.ixrivo.hmmylib.bean.supply.SupplyPhotoDto;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnPublishSupplyEvent;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.module.mall.adapter.SupplyPhotoAdapter;
import com.ixrivo.tm.module.mall.contract.PublishSupplyContract;
import com.ixrivo.tm.module.mall.presenter.PublishSupplyPresenter;
import com.ixrivo.tm.module.my.view.nursery.EditNurseryActivity;
import com.ixrivo.tm.module.my.view.shop.EditShopActivity;
import com.ixrivo.tm.util.AntiShakeUtils;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.dialog.InputDialog;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter drives the View callbacks further down (addOtherNameSuccess, getNurserySuccess,
 * getDetailSuccess, getUnitConfigSuccess, getShopInfoSuccess/Fail, publishSuccess, onSubmitEnd) in
 * answer to the calls made here.
 */
public class PublishSupplyActivity extends BaseMvpActivity<PublishSupplyPresenter> implements PublishSupplyContract.View {

    /**
     * start stores the seed id under this key, and initView reads it back with a default of 0, so
     * a missing extra is treated as a new listing.
     */
    private static final String KEY_SEED_ID = "keySeedId";
    /**
     * Request code handed to PhotoUtil.pickPhoto; onActivityResult reads its result with
     * Matisse.obtainPathResult.
     */
    private static final int REQUEST_CODE = 23;
    /**
     * onActivityResult handles the product picker result under this code and reads the seedId,
     * categoryId, seedName and seedOtherName extras.
     */
    public static final int REQUEST_SEED_NAME = 24;
    /**
     * Result code for NimLocationActivity; its extras set longitude, latitude, address and adCode.
     */
    public static final int REQUEST_ADDRESS = 25;
    /**
     * Result code for SeedFormatActivity; it returns a bundle whose "list" replaces parameterList.
     */
    public static final int REQUEST_PARAMETER = 26;

    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.head_right)
    TextView tvHeadRight;
    @BindView(R.id.supply_rv)
    RecyclerView photoRv;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_seed_name)
    TextView tvSeedName;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_seed_alias)
    TextView tvSeedAlias;
    @BindView(R.id.tv_nursery)
    TextView tvNursery;
    @BindView(R.id.et_feature)
    EditText etFeature;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_seed_format)
    TextView tvSeedFormat;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.et_from_sale)
    EditText etFromSale;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    /**
     * Created lazily by the first initPhotoAdapter call; once it is non-null, later calls take the
     * append branch instead of building the grid again.
     */
    private SupplyPhotoAdapter picLayerAdapter;
    /**
     * Handed to the adapter as its data list, so cover flags and URL rewrites made here show in
     * the grid after a notify.
     */
    private List<SupplyPhotoBean> photoList = new ArrayList<>();
    /**
     * A value of 0 or below means a new listing and a positive value means an edit. It decides
     * between publish and edit, the success toast, the back-press save dialog and whether shop
     * info may prefill the area.
     */
    private int seedId;
    private View footView;
    /**
     * Kept as strings. The address picker, detail load, shop info and nursery selection can all
     * set them; an empty longitude blocks publishing.
     */
    private String longitude;
    private String latitude;
    /**
     * Filled by the address picker or asynchronously by a reverse-geocode callback, and sent as
     * addrCode.
     */
    private String adCode;
    //当前seedId
    private int currentSeedId = -1;
    private int currentCategoryId;
    private int currentNurseryId;
    /**
     * 1 means total price and 2 means unit price, per switchPriceType; it is sent as
     * unitPriceType.
     */
    private int currentPriceType = 2;
    /**
     * Stays 0 until getShopInfoSuccess sets it from the shop data.
     */
    private int storeId;
    private PublishSupplyPresenter publishSupplyPresenter;

    /**
     * The spec parameters edited in SeedFormatActivity. It is cleared when a different product is
     * picked, and confirmPublish maps it into DTOs.
     */
    private ArrayList<SeedParameterBean> parameterList = new ArrayList<>();

    public static void start(Context context) {
        // -1 is the same as having no id, because initView only treats values above 0 as an edit.
        PublishSupplyActivity.start(context, -1);
    }

    public static void start(Context context, int seedId) {
        Intent intent = new Intent(context, PublishSupplyActivity.class);
        intent.putExtra(KEY_SEED_ID, seedId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_supply;
    }

    @Override
    protected void initView() {
        // The presenter must be attached before getDetail below and before any click handler uses
        // it.
        publishSupplyPresenter = new PublishSupplyPresenter();
        publishSupplyPresenter.attachView(this);

        seedId = getIntent().getIntExtra(KEY_SEED_ID, 0);
        tvHeadRight.setText("新增货品");
        //初始化图片列表
        List<SupplyPhotoBean> initList = new ArrayList<>();
        // Calling with an empty list builds the adapter and its add-photo footer, so the grid is
        // usable before any photo exists.
        initPhotoAdapter(initList, false);
        if (seedId > 0) {
            tvHeadTitle.setText("编辑");
            tvPublish.setText("确认修改");
            // The load is asynchronous; until getDetailSuccess runs, the form stays empty and
            // currentSeedId stays -1.
            publishSupplyPresenter.getDetail(seedId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取店铺信息
        String shop = tvShop.getText().toString().trim();
        // Runs on every resume while the shop name is blank, so returning from EditShopActivity
        // after creating a shop picks the new shop up.
        if (StringUtil.isEmpty(shop)) {
            publishSupplyPresenter.checkShop();
        }
    }

    @OnClick({R.id.tv_car_price, R.id.tv_all_price, R.id.tv_add_alias, R.id.tv_seed_format, R.id.tv_unit, R.id.tv_nursery, R.id.img_back, R.id.tv_seed_name, R.id.tv_address,
            R.id.tv_publish, R.id.tv_shop, R.id.head_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择货品
            case R.id.tv_seed_name:
                SeedNameActivity.start(this, REQUEST_SEED_NAME);
                break;
            //选择苗圃
            case R.id.tv_nursery:
                // The list comes back through getNurserySuccess, which either offers to create a
                // nursery or shows a picker.
                publishSupplyPresenter.getNurseryList();
                break;
            case R.id.head_right:
                AddProductActivity.start(this);
                break;
            case R.id.img_back:
                // finishNow decides whether to show the save dialog or close at once;
                // onBackPressed follows the same rule.
                if (finishNow()) {
                    DialogUtil.showSaveDialog(this);
                } else {
                    finish();
                }
                break;
            case R.id.tv_all_price:
                switchPriceType(1);
                break;
            case R.id.tv_car_price:
                switchPriceType(2);
                break;
            case R.id.tv_seed_format:
                // Spec parameters are chosen per product, so the product id must be known first.
                if (currentSeedId == -1) {
                    ToastUtils.show("请先选择货品");
                    return;
                }
                SeedFormatActivity.start(this, currentSeedId, parameterList, REQUEST_PARAMETER);
                break;
            case R.id.tv_shop:
                onShopClick();
                break;
            case R.id.tv_add_alias:
                alertNickName();
                break;
            case R.id.tv_publish:
                // Ignores rapid repeat taps; publishOrEdit also disables the button while a
                // submission runs.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                confirmPublish();
                break;
            case R.id.tv_address:
                // Passes the current coordinates, which may be null, so the picker can open at the
                // current location.
                NimLocationActivity.startForResult(this, longitude, latitude, REQUEST_ADDRESS);
                break;
            case R.id.tv_unit:
                // Units are cached in the static ConfigConstant list. The first tap fetches them,
                // and getUnitConfigSuccess then opens the dialog, so later taps open it at once.
                if (ConfigConstant.LIST_COMMON_UNIT.size() > 0) {
                    unitBottomDialog();
                } else {
                    publishSupplyPresenter.getUnitConfig();
                }
                break;
        }
    }

    /**
     * Does something only while the shop name is blank, offering to create a shop. It runs after
     * every shop-info response, so a user with no shop is prompted automatically.
     */
    private void onShopClick() {
        String shop = tvShop.getText().toString().trim();
        if (StringUtil.isEmpty(shop)) {
            DialogUtil.showCommonHintDialog(this, "店铺",
                    "当前还没有店铺,是否立即新建店铺.没有店铺将无法发布供应!",
                    new DialogUtil.HintCallback() {
                        @Override
                        public void onClickConfirm() {
                            EditShopActivity.start(PublishSupplyActivity.this);
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
        }
    }

    private void unitBottomDialog() {
        // The labels keep the order of the cached unit list, so the selected position indexes
        // straight into this array.
        String[] stringItems = new String[ConfigConstant.LIST_COMMON_UNIT.size()];
        for (int i = 0; i < ConfigConstant.LIST_COMMON_UNIT.size(); i++) {
            stringItems[i] = ConfigConstant.LIST_COMMON_UNIT.get(i).getParmValue();
        }
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int position) {
                tvUnit.setText(stringItems[position]);
            }
        });
    }

    /**
     * 确认发布
     */
    private void confirmPublish() {
        // Each check below shows a toast and returns before anything is sent, so a rejected form
        // changes no state.
        if (currentSeedId == -1) {
            ToastUtils.show("请先选择货品");
            return;
        }

        // A blank or non-numeric price such as "12a" leaves price at 0, and that 0 is sent; there
        // is no price check.
        Double price = 0d;
        try {
            String priceString = etPrice.getText().toString().trim();
            price = Double.parseDouble(priceString);
        } catch (NumberFormatException e) {
        }
        // The nursery label is sent as atRow; currentNurseryId carries the id.
        String row = tvNursery.getText().toString().trim();
        String shop = tvShop.getText().toString().trim();
        if (StringUtil.isEmpty(shop)) {
            ToastUtils.show("请选择店铺");
            return;
        }
        String address = tvAddress.getText().toString().trim();
        // Longitude stands in for having chosen an area; the address text itself is not checked.
        if (StringUtil.isEmpty(longitude)) {
            ToastUtils.show("请选择供货地区");
            return;
        }
        if (photoList.size() < 1) {
            ToastUtils.show("请选择至少一张苗木图片");
            return;
        }

        SeedlingInfoInsertDto infoInsertDto = new SeedlingInfoInsertDto();

        infoInsertDto.setOperatorend("Android-" + UserInfo.get().getNickName());
        infoInsertDto.setSeedlingAddr(address);
        // Stored as "longitude,latitude", the same comma form that showNurseryList splits.
        infoInsertDto.setSeedlingPosition(longitude + "," + latitude);
        infoInsertDto.setBreedId(currentSeedId);
        infoInsertDto.setCategoryId(currentCategoryId);
        infoInsertDto.setBreedName(tvSeedName.getText().toString().trim());
        infoInsertDto.setBreedAnotherNames(tvSeedAlias.getText().toString().trim());
        infoInsertDto.setStoreID(storeId);
        infoInsertDto.setStoreName(shop);
        infoInsertDto.setUnitPrice(price);
        infoInsertDto.setMemberId(UserInfo.get().getWyId());
        infoInsertDto.setNurseryId(currentNurseryId);
        infoInsertDto.setAtRow(row);
        infoInsertDto.setSeedlingTrait(etFeature.getText().toString().trim());
        infoInsertDto.setUnitPriceType(currentPriceType);
        infoInsertDto.setCompanyId(UserInfo.get().getCompanyId());
        infoInsertDto.setAddrCode(adCode);

        //起售量
        int startSaleCount = 0;
        try {
            String startSaleString = etFromSale.getText().toString().trim();
            startSaleCount = Integer.valueOf(startSaleString);
        } catch (NumberFormatException e) {
            startSaleCount = 0;
            e.printStackTrace();
        }
        //库存
        int stockCount = 0;
        // A blank or invalid stock sends 0 and also leaves stockCount at 0 for the comparison
        // below.
        try {
            String stockString = etStock.getText().toString().trim();
            stockCount = Integer.valueOf(stockString);
            infoInsertDto.setStockCount(stockCount);
        } catch (NumberFormatException e) {
            //如果有库存,就按库存算,没有就传0
            infoInsertDto.setStockCount(0);
        }
        //如果起售量大于库存
        if (startSaleCount > stockCount) {
            ToastUtils.show("起售量不能大于库存");
            return;
        }
        //如果起售量没填 默认是1,字段要求必传
        if (startSaleCount == 0) {
            startSaleCount = 1;
        }
        infoInsertDto.setStartingSaleCount(startSaleCount);

        String paramString = tvSeedFormat.getText().toString().trim();
        // Validates the displayed text rather than parameterList; setSeedFormat builds that text
        // from the list, so the two match unless the list is empty.
        if (StringUtil.isEmpty(paramString)) {
            ToastUtils.show("请选择规格参数！");
            return;
        }
        List<SeedParameterDto> paramDtos = new ArrayList<>();
        // The inverse of the mapping in getDetailSuccess: parameterValueType goes into
        // seedlingParameterTypeId, and the two input values become valueRange1 and valueRange2.
        for (int i = 0; i < parameterList.size(); i++) {
            SeedParameterDto dto = new SeedParameterDto();
            SeedParameterBean bean = parameterList.get(i);
            dto.setSeedlingParameterId(bean.getSeedlingParameterId());
            dto.setParameterTypeName(bean.getParameterTypeName());
            dto.setSeedlingParameterTypeId(bean.getParameterValueType());
            dto.setValueRange1(bean.getInputValue());
            dto.setValueRange2(bean.getInputValue1());
            dto.setValueUnit(bean.getParameterValueUnit());
            paramDtos.add(dto);
        }
        infoInsertDto.setParameterDtos(paramDtos);

        String resultUnit = tvUnit.getText().toString();
        // A blank unit label falls back to "株", so a unit name is always sent.
        if (StringUtil.isNotEmpty(resultUnit)) {
            infoInsertDto.setUnitName(resultUnit);
        } else {
            infoInsertDto.setUnitName("株");
        }

        List<String> needUpload = new ArrayList<>();
        // Photos loaded from an existing listing already start with "http"; any other value is a
        // local path from the picker and must be uploaded first.
        for (int i = 0; i < photoList.size(); i++) {
            if (!photoList.get(i).getPhotoUrl().startsWith("http")) {
                needUpload.add(photoList.get(i).getPhotoUrl());
            }
        }
        if (needUpload.size() > 0) {
            showLoading();
            // Each UploadBean keeps its local path as the origin, and getRealUrl later matches on
            // it. Nothing is published until the callback succeeds.
            PhotoUtil.upLoadPhoto(this, OssConstants.BUCKET_NURSERY_STOCK, getUploadList(needUpload), new PhotoUtil.UpLoadCallback() {
                @Override
                public void onSuccess(List<UploadBean> uploadBeans) {
                    List<SupplyPhotoDto> photoUrls = new ArrayList<>();
                    for (int i = 0; i < photoList.size(); i++) {
                        if (!photoList.get(i).getPhotoUrl().startsWith("http")) {
                            // The local path in photoList is replaced by the uploaded URL, so a
                            // later retry does not upload that photo again.
                            String realUrl = getRealUrl(photoList.get(i).getPhotoUrl(), uploadBeans);
                            photoList.get(i).setPhotoUrl(realUrl);
                        }
                        photoUrls.add(new SupplyPhotoDto(photoList.get(i)));
                    }
                    infoInsertDto.setPhotoDtos(photoUrls);
                    // If several photos carry the cover flag the last one wins. If none does, the
                    // first photo becomes the cover; photoList is non-empty after the earlier
                    // check.
                    String coverPhoto = "";
                    for (int i = 0; i < photoList.size(); i++) {
                        if (photoList.get(i).isCover()) {
                            coverPhoto = photoList.get(i).getPhotoUrl();
                        }
                    }
                    if (StringUtil.isEmpty(coverPhoto)) {
                        coverPhoto = photoList.get(0).getPhotoUrl();
                    }
                    infoInsertDto.setPhotoUrl(coverPhoto);
                    publishOrEdit(infoInsertDto);
                }

                @Override
                public void onFail(String fileName) {
                    // Publishing stops here. The button is still clickable, because publishOrEdit
                    // never ran.
                    PublishSupplyActivity.this.hideLoading();
                    ToastUtils.showCustomFail("上传图片失败");
                }
            });
        } else {
            // Every photo is already remote, so the DTO is assembled in the same way without
            // uploading.
            List<SupplyPhotoDto> photoUrls = new ArrayList<>();
            String coverPhoto = "";
            for (int i = 0; i < photoList.size(); i++) {
                if (photoList.get(i).isCover()) {
                    coverPhoto = photoList.get(i).getPhotoUrl();
                }
                photoUrls.add(new SupplyPhotoDto(photoList.get(i)));
            }
            infoInsertDto.setPhotoDtos(photoUrls);

            if (StringUtil.isEmpty(coverPhoto)) {
                coverPhoto = photoList.get(0).getPhotoUrl();
            }
            infoInsertDto.setPhotoUrl(coverPhoto);
            publishOrEdit(infoInsertDto);
        }
    }

    /**
     * Returns the bucket URL of the first upload whose origin equals originPath, or "" when none
     * matches.
     */
    private String getRealUrl(String originPath, List<UploadBean> uploadBeans) {
        String realUrl = "";
        for (int i = 0; i < uploadBeans.size(); i++) {
            if (uploadBeans.get(i).getOriginUrl().equals(originPath)) {
                realUrl = OssUtil.getPhotoUrl(OssConstants.BUCKET_NURSERY_STOCK, uploadBeans.get(i));
                break;
            }
        }
        return realUrl;
    }

    /**
     * 获取需要上传的图片地址
     */
    private List<UploadBean> getUploadList(List<String> needUpload) {
        List<UploadBean> result = new ArrayList<>();
        for (int i = 0; i < needUpload.size(); i++) {
            UploadBean bean = new UploadBean(needUpload.get(i), i);
            result.add(bean);
        }
        return result;
    }

    /**
     * 根据传入的seedId,判断编辑或者是发布
     */
    private void publishOrEdit(SeedlingInfoInsertDto infoInsertDto) {
        // Stays disabled until the presenter calls onSubmitEnd, which blocks duplicate submissions
        // while a request is in flight.
        tvPublish.setClickable(false);
        if (seedId <= 0) {
            publishSupplyPresenter.publishSupply(infoInsertDto);
        } else {
            // An edit sends the same DTO plus the listing id, through a separate presenter call.
            infoInsertDto.setSeedlingId(seedId);
            publishSupplyPresenter.editSupply(infoInsertDto);
        }
    }

    /**
     * @param type 1,总价,2单价
     */
    private void switchPriceType(int type) {
        // Any value other than 2, including an unexpected one from the detail data, gets the
        // total-price styling; the stored type still takes the raw value.
        currentPriceType = type;
        if (type == 2) {
            tvCarPrice.setBackgroundResource(R.drawable.shape_flow_item);
            tvAllPrice.setBackgroundResource(R.drawable.shape_flow_item_gray);
            tvAllPrice.setTextColor(Color.parseColor("#999999"));
            tvCarPrice.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvCarPrice.setBackgroundResource(R.drawable.shape_flow_item_gray);
            tvAllPrice.setBackgroundResource(R.drawable.shape_flow_item);
            tvCarPrice.setTextColor(Color.parseColor("#999999"));
            tvAllPrice.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 别名
     */
    private void alertNickName() {
        // The alias is posted against the chosen product id, so a product must be selected first.
        if (currentSeedId == -1) {
            ToastUtils.show("请先选择货品");
            return;
        }
        final InputDialog dialog = new InputDialog(this, "");
        dialog.setHintString("别名:");
        dialog.setTitleString("新增别名");
        dialog.setShowCheckHint(true);
        dialog.show();
        dialog.setOnItemClickListener(new InputDialog.onItemClickListener() {
            @Override
            public void onConfirm(String content) {
                // On success the presenter calls addOtherNameSuccess, which prepends the alias to
                // the shown text.
                publishSupplyPresenter.addOtherName(content, currentSeedId);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选照片
                case REQUEST_CODE:
                    List<String> resultList = Matisse.obtainPathResult(data);
                    if (null != resultList && resultList.size() > 0) {
                        List<SupplyPhotoBean> photoBeans = new ArrayList<>();
                        for (int i = 0; i < resultList.size(); i++) {
                            photoBeans.add(new SupplyPhotoBean(resultList.get(i)));
                        }
                        // Adds to the existing photos. existCover false lets the first new photo
                        // become the cover only if the grid was empty.
                        initPhotoAdapter(photoBeans, false);
                    }
                    break;
                case REQUEST_SEED_NAME:
                    // This local variable shadows the field. If the product differs from the
                    // current one, the spec text and parameters are reset, because parameters
                    // belong to a product; picking the same product keeps them.
                    int seedId = data.getIntExtra("seedId", 0);
                    if (seedId != this.currentSeedId) {
                        tvSeedFormat.setText("");
                        parameterList.clear();
                    }
                    this.currentSeedId = seedId;
                    currentCategoryId = data.getIntExtra("categoryId", 0);
                    String seedName = data.getStringExtra("seedName");
                    String otherNames = data.getStringExtra("seedOtherName");
                    tvSeedName.setText(seedName);
                    // A product with no alias clears any alias shown for the previous product.
                    if (StringUtil.isNotEmpty(otherNames)) {
                        tvSeedAlias.setText(otherNames);
                    } else {
                        tvSeedAlias.setText("");
                    }
                    break;
                case REQUEST_ADDRESS:
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    String address = data.getStringExtra("address");
                    // May be null if the picker left it out; it is sent as given.
                    adCode = data.getStringExtra("adCode");
                    tvAddress.setText(address);
                    break;
                case REQUEST_PARAMETER:
                    Bundle bundle = data.getBundleExtra("bundle");
                    // The returned list replaces parameterList completely; a null list leaves it
                    // empty, and the spec text then reflects that.
                    parameterList.clear();
                    ArrayList<SeedParameterBean> extraList = bundle.getParcelableArrayList("list");
                    if (extraList != null) {
                        parameterList.addAll(extraList);
                    }
                    setSeedFormat();
                    break;
            }
        }
    }

    /**
     * 初始化图片Adapter
     */
    private void initPhotoAdapter(List<SupplyPhotoBean> photoBeans, boolean existCover) {
        // Has two modes. The first call builds the adapter, grid, click handling and footer; later
        // calls append photos and refresh the adapter.
        if (photoBeans == null) {
            return;
        }
        if (picLayerAdapter == null) {
            photoList.addAll(photoBeans);
            picLayerAdapter = new SupplyPhotoAdapter(this, photoList);

            // A grid of three columns.
            photoRv.setLayoutManager(new GridLayoutManager(this, 3));
            photoRv.setAdapter(picLayerAdapter);
            picLayerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int viewId = view.getId();
                    // After removal, if no remaining photo is the cover, the first becomes the
                    // cover. Example: deleting the cover A from [A*, B, C] makes B the cover.
                    if (viewId == R.id.img_delete) {
                        picLayerAdapter.remove(position);
                        // 判断是否有封面
                        boolean hasCover = false;
                        for (int i = 0; i < photoList.size(); i++) {
                            if (photoList.get(i).isCover()) {
                                hasCover = true;
                                break;
                            }
                        }
                        if (!hasCover) {
                            if (photoList.size() > 0) {
                                photoList.get(0).setCover(true);
                                picLayerAdapter.notifyDataSetChanged();
                            }
                        }

                    } else if (viewId == R.id.layer_iv) {
                        // Tapping a photo makes it the only cover; every other photo's flag is
                        // cleared.
                        for (int i = 0; i < photoList.size(); i++) {
                            photoList.get(i).setCover(position == i);
                        }
                        picLayerAdapter.notifyDataSetChanged();
                    }
                }
            });
            addFoot();
        } else {
            //如果没有已有的封面
            if (!existCover) {
                // Example: picking 3 photos into an empty grid flags the first as cover, but
                // picking 2 more into a grid of 2 flags none. existCover true skips this step,
                // because getDetailSuccess has already flagged one.
                if (photoList.size() <= 0 && photoBeans.size() > 0) {
                    photoBeans.get(0).setCover(true);
                }
            }

            photoList.addAll(photoBeans);
            // The adapter is refreshed with photoList itself.
            picLayerAdapter.replaceData(photoList);
        }
    }

    /**
     * 添加 foot
     */
    private void addFoot() {
        // The footer is inflated once and reused, so a second addFoot call does not inflate
        // another view.
        if (footView == null) {
            footView = LayoutInflater.from(this).inflate(R.layout.layout_choose_pic_foot, photoRv, false);
        }
        picLayerAdapter.setFooterViewAsFlow(true);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the grid at 6 photos. The picker gets the free slots, for example 6 − 4 =
                // 2.
                if (photoList.size() >= 6) {
                    ToastUtils.show("最多选择6张图片");
                } else {
                    PhotoUtil.pickPhoto(PublishSupplyActivity.this, REQUEST_CODE, false, true, 6 - photoList.size(), new PhotoUtil.PermissionDenyListener() {
                        @Override
                        public void onDeny(boolean isChoose) {
                            // The permission dialog appears only when the callback passes true.
                            if (isChoose) {
                                DialogUtil.showNoPermissionDialog(PublishSupplyActivity.this,
                                        "没有权限", "获取您本地文件,无法为你进行图片选择!是否去设置应用权限");
                            }
                        }
                    });
                }
            }
        });
        picLayerAdapter.addFooterView(footView);
    }

    /**
     * 设置规格参数
     */
    private void setSeedFormat() {
        // The text is built by StringUtil from parameterList. An empty result makes confirmPublish
        // reject the form.
        String result = StringUtil.getParamStringParamBean(parameterList);
        tvSeedFormat.setText(result);
    }

    @Override
    public void addOtherNameSuccess(String other_name) {
        String ori_others = tvSeedAlias.getText().toString().trim();
        // The new alias goes before the existing text; for example, "A" followed by adding "B"
        // shows "B A".
        tvSeedAlias.setText(other_name + " " + ori_others);
    }

    @Override
    public void getNurserySuccess(List<NurseryBean> data) {
        // A null or empty list opens a dialog whose confirm goes to EditNurseryActivity with -1.
        if (data == null || data.size() <= 0) {
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.show();
            dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                @Override
                public void onConfirm() {
                    EditNurseryActivity.start(PublishSupplyActivity.this, -1);
                }
            });
        } else {
            showNurseryList(data);
        }

    }

    @Override
    public void onBackPressed() {
        // The same rule as the back button in onViewClicked.
        if (finishNow()) {
            DialogUtil.showSaveDialog(this);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 没有数据,就直接finish
     */
    private boolean finishNow() {
        boolean paramNoEdit = StringUtil.TextViewHasValue(tvSeedFormat);
        boolean contentNoEdit = StringUtil.TextViewHasValue(etStock);
        // True only for a new listing whose spec text or stock field has content. Callers then
        // show the save dialog instead of closing; an edited listing always closes directly.
        return (paramNoEdit || contentNoEdit) && seedId <= 0;
    }

    @Override
    public void publishSuccess() {
        // The publish event is posted only for new listings; edits only show a toast.
        if (seedId <= 0) {
            ToastUtils.showCustomSuccess("发布成功");
            EventManager.post(new OnPublishSupplyEvent());
        } else {
            ToastUtils.showCustomSuccess("修改成功");
        }
        // Closes after the delay observable emits. bindAutoDispose ties the subscription to the
        // lifecycle, so finish does not run on a destroyed screen.
        RxUtil.getInstance().getDelayObservable()
                .compose(RxScheduler.<Long>Obs_io_main())
                .as(this.<Long>bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        finish();
                    }
                });

    }

    @Override
    public void getDetailSuccess(MySupplyDetailResult result) {
        MySupplyDetailResult.DataBean data = result.getData();
        if (data != null) {
            //货号
            currentSeedId = data.getBreedId();
            //价格
            etPrice.setText(StringUtil.big2(data.getUnitPrice()));
            //货品
            tvSeedName.setText(data.getBreedName());
            //货品别名
            tvSeedAlias.setText(data.getBreedAnotherNames());
            //苗圃
            tvNursery.setText(data.getAtRow());
            // The nursery id and category id are kept so that an unchanged edit sends them back.
            currentNurseryId = data.getNurseryId();
            currentCategoryId = data.getCategoryId();
            //苗木特征
            etFeature.setText(data.getSeedlingTrait());
            //供货地区
            tvAddress.setText(data.getSeedlingAddr());
            // The stored "position" string is split into longitude and latitude by LocateUtil.
            longitude = LocateUtil.get().getLongitudeString(data.getSeedlingPosition());
            latitude = LocateUtil.get().getLatitudeString(data.getSeedlingPosition());
            //库存
            etStock.setText("" + data.getStockCount());
            //单位
            tvUnit.setText(data.getUnitName());
            //起售量
            etFromSale.setText("" + data.getStartingSaleCount());
            //价格类型 1,总价,2单价
            switchPriceType(data.getUnitPriceType());

            //规格参数
            List<SeedParameterDto> dtos = data.getParamsList();
            // Turns the stored parameter DTOs back into beans, the reverse of confirmPublish.
            // setSeedFormat runs either way, so the spec text always reflects parameterList.
            if (dtos != null && dtos.size() > 0) {
                parameterList.clear();
                for (int i = 0; i < dtos.size(); i++) {
                    SeedParameterDto dto = dtos.get(i);
                    SeedParameterBean bean = new SeedParameterBean();
                    bean.setSeedlingParameterId(dto.getSeedlingParameterId());              //规格参数ID
                    bean.setParameterTypeName(dto.getParameterTypeName());
                    bean.setParameterValueUnit(dto.getValueUnit());
                    bean.setParameterValueType(dto.getSeedlingParameterTypeId());
                    bean.setInputValue(dto.getValueRange1());
                    bean.setInputValue1(dto.getValueRange2());
                    parameterList.add(bean);
                }
            }
            setSeedFormat();
            //封面照片
            String cover = data.getPhotoUrl();
            //照片集合
            List<SupplyPhotoBean> photoBeans = data.getPhotoList();
            //是否存在封面
            boolean existCover = false;
            // Chooses the cover: the first photo if the stored cover URL is empty, else the photo
            // whose URL matches, else the first. existCover always ends true whenever there are
            // photos.
            if (photoBeans != null && photoBeans.size() > 0) {
                if (StringUtil.isEmpty(cover)) {
                    photoBeans.get(0).setCover(true);
                    existCover = true;
                } else {
                    for (int i = 0; i < photoBeans.size(); i++) {

                        if (cover.equals(photoBeans.get(i).getPhotoUrl())) {
                            photoBeans.get(i).setCover(true);
                            existCover = true;
                            break;
                        }
                    }
                }
                if (!existCover) {
                    photoBeans.get(0).setCover(true);
                    existCover = true;
                }
                initPhotoAdapter(photoBeans, existCover);
            }
        }

    }

    @Override
    public void getUnitConfigSuccess(ConfigResult configResult) {
        // Only the first inner list is used as the units. It is cached in the static list so later
        // taps skip the request.
        List<List<ConfigBean>> result = configResult.getData();
        if (null != result && result.size() > 0) {
            ConfigConstant.LIST_COMMON_UNIT.clear();
            ConfigConstant.LIST_COMMON_UNIT.addAll(result.get(0));
            unitBottomDialog();
        } else {
            ToastUtils.show("获取单位配置失败");
        }
    }

    @Override
    public void getShopInfoSuccess(ShopNoNurseryResult shopResult) {
        ShopNoNurseryResult.DataBean dataBean = shopResult.getData();
        if (dataBean != null) {
            // Sets the store id and name that confirmPublish sends; a non-empty name also stops
            // later resumes from requesting shop info again.
            storeId = dataBean.getStoreID();
            tvShop.setText(dataBean.getStoreName());
            String shopPosition = dataBean.getSeedlingPosition();
            String shopAddress = dataBean.getStoreAddr();
            // The shop's location fills the supply area only for a new listing, when the shop has
            // an address and no area was entered yet; a listing being edited keeps its own area,
            // which may load after the shop.
            if (shopAddress != null && seedId <= 0) {
                //默认切换为店铺，如果当前地址已经被填写了，则不操作
                if (StringUtil.isEmpty(tvAddress.getText().toString())) {
                    // The coordinates are set at once, but adCode arrives later through the
                    // reverse-geocode callback.
                    longitude = LocateUtil.get().getLongitudeString(shopPosition);
                    latitude = LocateUtil.get().getLatitudeString(shopPosition);
                    LocateUtil.get().reverseGeoCode(longitude, latitude, new LocateUtil.ReverseGeoCodeInterface() {
                        @Override
                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                            // The area code is stored as text built from the geocode result.
                            adCode = result.getAdcode() + "";
                        }
                    });
                    tvAddress.setText(shopAddress);
                }
            }
        }
        // Runs even after a successful load, so a result with no data leaves the name blank and
        // the user is offered to create a shop.
        onShopClick();
    }

    @Override
    public void getShopInfoFail(String msg) {
        // A failed shop lookup leads to the same create-shop prompt.
        onShopClick();
    }

    @Override
    public void onSubmitEnd() {
        // Re-enables the button that publishOrEdit disabled, allowing another submission.
        tvPublish.setClickable(true);
    }

    /**
     * 选择苗圃
     */
    private void showNurseryList(final List<NurseryBean> data) {
        // The names keep the order of data, so the selected position indexes both arrays.
        String[] stringItems = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            stringItems[i] = data.get(i).getNurseryName();
        }
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int position) {
                tvNursery.setText(stringItems[position]);
                NurseryBean bean = data.get(position);
                currentNurseryId = bean.getNurseryId();
                //如果当前地址没有被填写,才做操作
                if (StringUtil.isEmpty(tvAddress.getText().toString())) {
                    tvAddress.setText(bean.getNurseryAddr());
                    String nurseryPosition = bean.getNurseryPosition();
                    try {
                        // Expects "longitude,latitude". A null value or a value without a comma
                        // throws and is caught; the address text stays set and adCode is not
                        // updated.
                        String[] split = nurseryPosition.split(",");
                        longitude = split[0];
                        latitude = split[1];
                        LocateUtil.get().reverseGeoCode(longitude, latitude, new LocateUtil.ReverseGeoCodeInterface() {
                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                adCode = result.getAdcode() + "";
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected boolean resetDialog() {
        return true;
    }
}
