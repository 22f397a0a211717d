/*
 * Shows one supply listing. The caller starts the activity with an id, initView asks
 * ProductDetailPresenter for that listing's details, and onSuccess fills the banner, price, stock,
 * distance, shop card, parameter list, recommendations and photos. All clicks go through
 * onViewClicked to chat, call, collect, open the shop, share or navigate. Several of these read
 * state that only onSuccess sets (memberId, phoneNumber, mStoreId, supplyPosition, coverUrl,
 * paramDesc), so before the reply arrives they use their defaults. Collecting goes through the
 * presenter, and collectSuccess or unCollectSuccess then update isCollect, which decides the next
 * request.
 */
package com.ixrivo.tm.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.supply.RecommendBean;
import com.ixrivo.hmmylib.bean.supply.SeedParameterDto;
import com.ixrivo.hmmylib.bean.supply.SupplyDetailResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.base.WebShareBean;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.module.home.adapter.SupplyDetailPhotoAdapter;
import com.ixrivo.tm.module.mall.adapter.MallFormatAdapter;
import com.ixrivo.tm.module.mall.adapter.MallRecommendAdapter;
import com.ixrivo.tm.module.mall.adapter.SupplyBannerAdapter;
import com.ixrivo.tm.module.mall.contract.ProductDetailContract;
import com.ixrivo.tm.module.mall.presenter.ProductDetailPresenter;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.ShareUtil2;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.api.model.GoodsMessageBean;
import com.netease.nim.uikit.api.model.MessageIntentBean;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplyDetailActivity extends BaseMvpActivity<ProductDetailPresenter> implements ProductDetailContract.View {

    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.detail_banner)
    Banner banner;
    @BindView(R.id.foot_name)
    TextView footName;
    @BindView(R.id.foot_company)
    TextView footCompany;
    @BindView(R.id.foot_click_count)
    TextView tvClickCount;
    @BindView(R.id.foot_description)
    TextView footDescription;
    @BindView(R.id.foot_recommend_rv)
    RecyclerView recommendRv;
    @BindView(R.id.foot_photo_rv)
    RecyclerView photoRv;
    @BindView(R.id.foot_format_rv)
    RecyclerView formatRv;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.refresh_time)
    TextView refreshTime;
    @BindView(R.id.img_person_auth)
    ImageView imgPersonAuth;
    @BindView(R.id.img_company_auth)
    ImageView imgCompanyAuth;
    @BindView(R.id.tv_nursery_title)
    TextView tvNurseryTitle;
    @BindView(R.id.nursery_img)
    ImageView nurseryImg;
    @BindView(R.id.nursery_company)
    TextView nurseryCompany;
    @BindView(R.id.nursery_contract)
    TextView nurseryContract;
    @BindView(R.id.nursery_relative)
    RelativeLayout nurseryRelative;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_startSale)
    TextView tvStartsale;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.foot_supply_addr)
    TextView tvSupplyAddr;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.shop_call)
    TextView shopCall;
    /**
     * Set from the server in onSuccess and changed only by the collect callbacks, not by the click
     * itself, so a second tap before the reply sends the same request again.
     */
    private boolean isCollect;
    /**
     * Stays -1 until onSuccess; the chat action sends this id.
     */
    private int memberId = -1;   // 卖家ID

    /**
     * Created and attached in initView; the detail request and the collect requests all go through
     * this instance.
     */
    private ProductDetailPresenter detailPresenter;
    /**
     * Listing id read from the intent, or 0 when the extra is absent; 0 turns the collect button
     * into a no-op.
     */
    private int breedId;
    /**
     * Extra key shared by getStartIntent when writing the id and initView when reading it.
     */
    private static final String KEY_ID = "keyId";
    /**
     * Comes from the shop info only, so it stays null when the listing has no shop.
     */
    private String phoneNumber;
    private String shareDesc;
    private int mCompanyId = -1;
    /**
     * Passed to ShopHomeActivity; stays -1 until onSuccess, and also when the listing has no shop
     * info.
     */
    private int mStoreId = -1;//苗圃id
    private String supplyAddr;
    /**
     * Position string that LocateUtil splits into longitude and latitude for the distance and the
     * navigation screen.
     */
    private String supplyPosition;
    /**
     * Unscaled URL of the first photo, used as the image of the chat card.
     */
    private String coverUrl;
    /**
     * Text built by getFormatParamDesc, used as the description of the chat card.
     */
    private String paramDesc;

    public static void start(Context context, int id) {
        Intent starter = getStartIntent(context, id);
        context.startActivity(starter);
    }

    /**
     * Puts the id under KEY_ID; start launches this same intent.
     */
    public static Intent getStartIntent(Context context, int id) {
        Intent intent = new Intent(context, SupplyDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView() {
        // Lets the banner image draw under the status bar instead of below a coloured bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        StatusBarUtil.hideFakeStatusBarView(this);
        breedId = getIntent().getIntExtra(KEY_ID, 0);
        detailPresenter = new ProductDetailPresenter();
        detailPresenter.attachView(this);
        // The id goes to the presenter as a string, and the reply arrives in onSuccess or onFail.
        detailPresenter.getSupplyDetail(breedId + "");
    }

    /**
     * One handler serves all eight ids and branches on the clicked view's id.
     */
    @OnClick({R.id.btn_back, R.id.detail_chat, R.id.detail_phone, R.id.detail_collect, R.id.img_share, R.id.address_linear, R.id.nursery_relative, R.id.tv_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.detail_chat:
                // 发起聊天
                go2ChatWithGoodsInfo();
                break;
            case R.id.detail_phone:
                PhoneUtil.callPhone(this, phoneNumber);
                break;
            case R.id.detail_collect:
                // Chooses the remove or add request from the current isCollect; the icon changes
                // only when the presenter reports success.
                if (breedId != 0) {
                    if (isCollect) {
                        detailPresenter.unCollectSeed(breedId);
                    } else {
                        detailPresenter.collectSeed(breedId);
                    }
                }
                break;
            case R.id.nursery_relative:
            case R.id.tv_link:
                // The nursery card and the link both open the shop with mStoreId. The card is
                // hidden when there is no shop, but the link is not, so it can still pass -1.
                ShopHomeActivity.start(SupplyDetailActivity.this, 0, mStoreId);
                break;
            case R.id.img_share:
                // Sharing needs a bitmap from the banner, and the banner has no adapter until
                // onSuccess, so an early tap does nothing.
                if (banner.getAdapter()==null){
                    return;
                }
                // The bitmap comes from the image view held by the banner adapter's view holder.
                // Title and description read the name and origin text that onSuccess wrote.
                ShareUtil2.get(WebShareBean.get()
                        .type("type_supply")
                        .id(breedId + "")
                        .title("示例应用给你推荐了-" + footName.getText().toString())
                        .desc("产地："+tvSupplyAddr.getText().toString()+"\n货品名称："+footName.getText().toString())
                        .bitmap(ShareUtil2.getImageBitmap(((ImageView) banner.getAdapter().getViewHolder().itemView.findViewById(R.id.image))))
                        .build())
                        .showShareDialog(this);
                break;
            case R.id.address_linear:
                // Opens the navigation screen at the coordinates parsed from supplyPosition,
                // labelled with the raw address.
                NimNavigationActivity.start(this, LocateUtil.get().getLongitude(supplyPosition), LocateUtil.get().getLatitude(supplyPosition), supplyAddr);
                break;
        }
    }

    //发起产地聊天
    private void go2ChatWithGoodsInfo() {
        // Builds a goods card from the values set in onSuccess (name, breedId, coverUrl,
        // paramDesc) and opens a one-to-one chat with the seller memberId.
        GoodsMessageBean goodsMessageBean = new GoodsMessageBean();
        goodsMessageBean.setTitle(footName.getText().toString());
        goodsMessageBean.setUrl(new MessageIntentBean(breedId));
        goodsMessageBean.setImg(coverUrl);
        goodsMessageBean.setDesc(paramDesc);
        goodsMessageBean.setType("1");
        ChatUtil.chatP2pWithSupply(SupplyDetailActivity.this, memberId, goodsMessageBean);
    }

    @Override
    public void onSuccess(SupplyDetailResult supplyDetailResult) {
        // Reads the photo, parameter and recommendation lists first; each UI section below is
        // filled from this single result.
        SupplyDetailResult.DataBean supplyDetail = supplyDetailResult.getData();
        List<SupplyDetailResult.DataBean.PhotoListBean> photoList = supplyDetail.getPhotoList();
        List<SeedParameterDto> paramsList = supplyDetail.getParamsList();
        List<RecommendBean> recommendList = supplyDetail.getRecommend();

        // The first photo's original URL is kept as coverUrl. Every URL is turned into a scaled
        // one for 360×400 dp, so on a 3x screen each photo is requested at 1080×1200 px.
        List<Object> urlList = new ArrayList<>(photoList.size());
        for (int i = 0; i < photoList.size(); i++) {
            if (i == 0) {
                coverUrl = photoList.get(i).getPhotoUrl();
            }
            urlList.add(OssUtil.getScaleUrl(
                    photoList.get(i).getPhotoUrl(),
                    UnitUtils.dp2px(this, 360),
                    UnitUtils.dp2px(this, 400))
            );
        }
        // The banner gets the scaled URLs, with rectangular indicators 12 dp wide, 4 dp apart,
        // square corners, and raised 15 dp from the bottom.
        SupplyBannerAdapter bannerAdapter = new SupplyBannerAdapter(urlList);
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(new RectangleIndicator(this));
        banner.setIndicatorNormalWidth((int) BannerUtils.dp2px(12));
        banner.setIndicatorSpace((int) BannerUtils.dp2px(4));
        banner.setIndicatorRadius(0);
        banner.setIntercept(false);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, UnitUtils.dp2px(15)));
        // A tap opens the image viewer at the tapped position over the full scaled list, using the
        // image view currently held by the adapter's view holder.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                ImageView imageView = ((ImageView) banner.getAdapter().getViewHolder().itemView.findViewById(R.id.image));
                DialogUtil.showImageViewerDialog(SupplyDetailActivity.this, imageView, position, urlList);
            }
        });
        shareDesc = supplyDetail.getBreedName();
        detailTitle.setText(shareDesc);
        footName.setText(shareDesc);
        // The click count is formatted straight into the "viewed" label.
        tvClickCount.setText(String.format("%s人查看", supplyDetail.getClickCount()));
        footCompany.setText(StringUtil.nullToString(supplyDetail.getBreedAnotherNames()));
        footDescription.setText(supplyDetail.getSeedlingTrait());
        refreshTime.setText(supplyDetail.getGapDate());
        tvPrice.setText(StringUtil.getFormatPrice(supplyDetail.getUnitPrice()));
        tvStock.setText(StringUtil.getFormatStock(supplyDetail.getStockCount(), supplyDetail.getUnitName()));
        tvStartsale.setText(StringUtil.getFormatStartSale(supplyDetail.getStartingSaleCount(), supplyDetail.getUnitName()));
        tvPriceUnit.setText(StringUtil.getFormatPriceUnit(supplyDetail.getUnitName()));
        // The server's collected flag sets the state and the icon.
        isCollect = supplyDetail.isEnshrine();
        memberId = supplyDetail.getMemberId();
        supplyAddr = supplyDetail.getSeedlingAddr();
        supplyPosition = supplyDetail.getSeedlingPosition();
        // Distance is shown only when a last position was saved. Both position strings are parsed
        // by LocateUtil, and LatLng takes latitude first, so the order is swapped from the getter
        // calls above.
        String position = UserSp.getString("hmmy_last_position");
        if (StringUtil.isNotEmpty(position)) {
            double supplyLongitude = LocateUtil.get().getLongitude(supplyPosition);
            double supplyLatitude = LocateUtil.get().getLatitude(supplyPosition);
            double myLongitude = LocateUtil.get().getLongitude(position);
            double myLatitude = LocateUtil.get().getLatitude(position);
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(StringUtil.getFormatDistance(LocateUtil.get().calcDistance(new LatLng(supplyLatitude, supplyLongitude), new LatLng(myLatitude, myLongitude))));
        } else {
            tvDistance.setVisibility(View.GONE);
        }

        // A region description looked up from the address code is preferred; the raw address is
        // used only when the lookup gives nothing.
        String desc = LocateUtil.get().getDescByAdCode(supplyDetail.getAddrCode());
        if (StringUtil.isNotEmpty(desc)) {
            tvSupplyAddr.setText(desc);
        } else {
            tvSupplyAddr.setText(supplyDetail.getSeedlingAddr());
        }

        if (isCollect) {
            imgCollect.setImageResource(R.drawable.collect_check);
        } else {
            imgCollect.setImageResource(R.drawable.collect_normal);
        }

        //苗圃信息
        SupplyDetailResult.DataBean.ShopInfoBean shop = supplyDetail.getShopInfo();
        // With no shop info, the nursery title and card are hidden and phoneNumber and mStoreId
        // keep their defaults.
        mCompanyId = supplyDetail.getCompanyId();
        if (shop != null) {
            PicLoader.get().with(this).loadImage(nurseryImg, shop.getStoreLogo(),true);
            boolean isUserLogin = UserUtil.checkLogin();  //用户是否登录
            mStoreId = shop.getStoreID();
            nurseryCompany.setText(shop.getStoreName());
            phoneNumber = shop.getPhoneNumber();
            String company = shop.getSellerName();
            // For a user who is not logged in, the contact name is masked: the first letter stays
            // and every other letter becomes "*", so "王小明" becomes "王**"; a one-letter name
            // does not enter the loop and stays as it is.
            if (!isUserLogin && StringUtil.isNotEmpty(company)) {
                //没有登录的 隐藏进行
                String frist = company.substring(0, 1);
                for (int i = 0; i < company.length() - 1; i++) {
                    frist += "*";
                }
                company = frist;
            }
            String name = "联系人:" + company;
            String contractWays = "";
            // A logged-in user sees the phone number as it comes; anyone else sees it passed
            // through getFormatPhoneNumber.
            if (isUserLogin) {
                contractWays = "联系电话:" + StringUtil.nullToString(phoneNumber);
            } else {
                contractWays = "联系电话:" + StringUtil.getFormatPhoneNumber(phoneNumber);
            }
            nurseryContract.setText(name);
            shopCall.setText(contractWays);
        } else {
            tvNurseryTitle.setVisibility(View.GONE);
            nurseryRelative.setVisibility(View.GONE);
        }
        // Keeps only parameters with at least one bound. The same filtered list feeds the
        // parameter list view and the chat card description.
        ArrayList<SeedParameterDto> formatList = new ArrayList<>();
        if (paramsList != null && paramsList.size() > 0) {
            for (int i = 0; i < paramsList.size(); i++) {
                if (StringUtil.isNotEmpty(paramsList.get(i).getValueRange1()) ||
                        StringUtil.isNotEmpty(paramsList.get(i).getValueRange2())) {
                    formatList.add(paramsList.get(i));
                }
            }
        }
        paramDesc = getFormatParamDesc(formatList);
        MallFormatAdapter formatAdapter = new MallFormatAdapter(formatList);
        formatRv.setLayoutManager(new LinearLayoutManager(this));
        formatRv.setAdapter(formatAdapter);
        // Recommendations scroll sideways. A tap starts a new instance of this activity for the
        // recommended seedling, and the current one stays below it.
        recommendRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        MallRecommendAdapter recommendAdapter = new MallRecommendAdapter(recommendList, this);
        recommendRv.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendBean recommendBean = recommendAdapter.getItem(position);
                if (recommendBean != null) {
                    start(SupplyDetailActivity.this, recommendBean.getSeedlingId());
                }
            }
        });
        // Each badge is shown only when its matching server flag is true.
        imgPersonAuth.setVisibility(supplyDetail.isExistContactNumber() ? View.VISIBLE : View.GONE);
        imgCompanyAuth.setVisibility(supplyDetail.isExistLegalPersonIdCard() ? View.VISIBLE : View.GONE);
        photoRv.setLayoutManager(new LinearLayoutManager(this));
        photoRv.addItemDecoration(new ColorDividerItemDecoration(this, UnitUtils.dp2px(10)));
        photoRv.setAdapter(new SupplyDetailPhotoAdapter(photoList, this));
    }

    /**
     * Joins each parameter as "name:value " with a trailing space. With bounds "30" and "50", unit
     * "cm" and name "Height", the result is "Height:30-50cm ". If only one bound is set, it is
     * joined to the unit with no dash.
     */
    private String getFormatParamDesc(ArrayList<SeedParameterDto> paramsList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < paramsList.size(); i++) {
            SeedParameterDto parameterDto = paramsList.get(i);
            boolean isRange = false;
            if (StringUtil.isNotEmpty(parameterDto.getValueRange1()) || StringUtil.isNotEmpty(parameterDto.getValueRange2())) {
                isRange = true;
            }
            if (isRange) {
                // The dash is used only when both bounds are present.
                boolean isAll = StringUtil.isNotEmpty(parameterDto.getValueRange2()) && StringUtil.isNotEmpty(parameterDto.getValueRange1());
                String format = isAll ? parameterDto.getValueRange1() + "-" + parameterDto.getValueRange2() + StringUtil.nullToString(parameterDto.getValueUnit()) : StringUtil.nullToString(parameterDto.getValueRange1()) + StringUtil.nullToString(parameterDto.getValueRange2()) + StringUtil.nullToString(parameterDto.getValueUnit());
                builder.append(parameterDto.getParameterTypeName());
                builder.append(":");
                builder.append(format);
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    @Override
    public void onFail(String msg) {
        // Ends the loading state and shows the server's message; the screen keeps whatever it
        // showed before.
        hideLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void collectSuccess() {
        // Updates the icon and isCollect after the server confirms, then reports the change to
        // UserUtil.
        imgCollect.setImageResource(R.drawable.collect_check);
        isCollect = true;
        UserUtil.changeCollect(true);
    }

    @Override
    public void unCollectSuccess() {
        // Mirrors collectSuccess: the normal icon, isCollect false, and the change reported to
        // UserUtil.
        imgCollect.setImageResource(R.drawable.collect_normal);
        isCollect = false;
        UserUtil.changeCollect(false);
    }
}
