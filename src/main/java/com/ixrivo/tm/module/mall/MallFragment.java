/*
 * Shows a paged list of supply listings and lets the user narrow it by category or breed, region,
 * main producing area, price range, price or distance ordering, and spec parameters. Each control
 * writes into fragment fields (breedId, categoryId, matchBreed, breedName, adCode, mPosition,
 * parameterList and the filter panel widgets) and then asks the base list fragment to refresh.
 * fetchData reads all of that state back into one JSON query per page. Choosing a category also
 * reloads the main-area chips from a server list of area codes. Location permission gates both the
 * region picker and distance sorting.
 */
package com.ixrivo.tm.module.mall;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;
import com.ixrivo.hmmylib.bean.dao.greendao.AllCategoryDao;
import com.ixrivo.hmmylib.bean.supply.AdCodeListResult;
import com.ixrivo.hmmylib.bean.supply.CommonParamBean;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.supply.RangeBean;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.bean.supply.SupplyHomeResult;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.bean.supply.SupplyListDto;
import com.ixrivo.hmmylib.bean.supply.SupplyQueryDto;
import com.ixrivo.hmmylib.bean.supply.SupplyQueryParamBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.constant.SupplyConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.permission.PermissionInterceptor;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.dropdown.concat.DropdownI;
import com.ixrivo.hmmylib.widget.dropdown.ion.ViewInject;
import com.ixrivo.hmmylib.widget.dropdown.ion.ViewUtils;
import com.ixrivo.hmmylib.widget.dropdown.pojo.DropdownItemObject;
import com.ixrivo.hmmylib.widget.dropdown.utils.DropdownUtils;
import com.ixrivo.hmmylib.widget.dropdown.view.DropdownButton;
import com.ixrivo.hmmylib.widget.dropdown.view.DropdownColumnView;
import com.ixrivo.hmmylib.widget.guideview.GuideBuilder;
import com.ixrivo.hmmylib.widget.pick.entity.City;
import com.ixrivo.hmmylib.widget.pick.entity.County;
import com.ixrivo.hmmylib.widget.pick.entity.Province;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.home.SearchActivity;
import com.ixrivo.tm.module.home.adapter.HomeSupplyAdapter;
import com.ixrivo.tm.module.mall.view.PublishSupplyActivity;
import com.ixrivo.tm.module.mall.view.SeedFormatActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.util.AddressWheelUtil;
import com.ixrivo.tm.util.ConfigUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.component.LeftBottomComponent;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;
import com.ixrivo.tm.widget.view.CheckableTextView;
import com.ixrivo.tm.widget.view.LCardView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *  供应商城
 */
public class MallFragment extends BaseListFragment<SupplyItemBean> implements DropdownI.DoubleRow, DropdownI.RandomView,View.OnClickListener {

    /**
     * Argument key under which newInstance stores the category that initBeforeFetchData reads
     * back.
     */
    private static final String KEY_SEARCH = "search";
    /**
     * Request code passed to SeedFormatActivity when opening the spec parameter screen; 0X1A is
     * 26.
     */
    public final static int REQUEST_PARAMETER = 0X1A;
    @BindView(R.id.mall_drawerLayout)
    DrawerLayout       drawerLayout;
    @BindView(R.id.btn_category)
    @ViewInject(R.id.btn_category)
    DropdownButton     btnCategory;
    @BindView(R.id.drop_category)
    @ViewInject(R.id.drop_category)
    DropdownColumnView dropCategory;
    @BindView(R.id.btn_filter)
    @ViewInject(R.id.btn_filter)
    DropdownButton     btnFilter;
    @BindView(R.id.drop_filter)
    @ViewInject(R.id.drop_filter)
    DropdownColumnView dropFilter;
    @BindView(R.id.mask)
    View               mask;
    @BindView(R.id.mall_head)
    FrameLayout        headLayout;
    @BindView(R.id.btn_Area)
    @ViewInject(R.id.btn_Area)
    DropdownButton     btnArea;
    @BindView(R.id.btn_param)
    @ViewInject(R.id.btn_param)
    DropdownButton     btnParam;
    @BindView(R.id.tv_address)
    TextView           tvAddress;
    @BindView(R.id.flow_address)
    FlowLayout         flowAddress;
    @BindView(R.id.code_tv)
    TextView           codeTv;
    @BindView(R.id.main_address_linear)
    LinearLayout       mainAddressLinear;
    /**
     * Breed to query by. A negative value makes fetchData send categoryId instead, and 0 with
     * categoryId 0 sends no category limit at all.
     */
    private int                                breedId;
    /**
     * Top-level category id, sent only when matchBreed is true and breedId is negative.
     */
    private int                                categoryId;
    private FlowLayoutAdapter<RangeBean>       flowLayoutAdapter;
    private CheckableTextView                  tvLowPrice;
    private CheckableTextView                  tvHighPrice;
    private CheckableTextView                  tvNearPosition;
    private EditText                           priceEt1;
    private EditText                           priceEt2;
    /** 区域编码 */
    private String                             adCode         = "";
    /**
     * Name of the chosen category or breed. It is sent as the query only when matchBreed is false,
     * and it is also the keyword for the main-area lookup.
     */
    private String                             breedName;
    /** 判断接口是需要传breedName还是需要传categoryId/breedId */
    private boolean                            matchBreed     = true;
    /**
     * Category passed in through the arguments or setSearchCategory, kept as given.
     */
    private AllCategory                        searchCategory;
    @BindView(R.id.publish_supply)
    LCardView                                  buttomPublishSupply;
    /**
     * Main producing area chips. Each holds a display name and, in its expand value, the padded
     * area code that becomes adCode when the chip is chosen.
     */
    private ArrayList<CommonParamBean>         mainAddressData   = new ArrayList<>();
    private FlowLayoutAdapter<CommonParamBean> mainAddressAdapter;
    private FlowLayout                         priceFlow;
    /**
     * Receives the region picker's result. The picker has already written the name into tvAddress
     * and the code into codeTv, so onPick copies the name to the area button, takes adCode from
     * codeTv and refreshes. shouldHideLoading closes the loading view shown before the picker
     * opened.
     */
    private AddressWheelUtil.PickInterface     addressCodeCallBack = new AddressWheelUtil.PickInterface() {
        @Override
        public void onPick(Province province, City city, County county) {
            btnArea.setText(tvAddress.getText());
            checkAdCode(1);
            refreshOperate();
        }

        @Override
        public void shouldHideLoading() {
            hideLoading();
        }
    };
    /**
     * Position string from LocateUtil.connectLonglat. It is set only after a usable fix in
     * sortByDistance and is sent only while the near-position toggle is checked.
     */
    private String mPosition;
    /**
     * Spec parameters returned from SeedFormatActivity; cleared whenever the category changes.
     */
    private ArrayList<SeedParameterBean> parameterList = new ArrayList<>();

    /**
     * Stores the category as a Parcelable argument; it is applied later in initBeforeFetchData,
     * not here.
     */
    public static MallFragment newInstance(AllCategory categoryId) {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SEARCH, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the category onto the query fields in three cases. Parent 0 and id 0 sets name matching
     * and leaves the ids as they were. Parent 0 and id 5 gives categoryId 5 and breedId -1, so
     * fetchData queries by category. Parent 3 and id 12 gives breedId 12 and categoryId 0, so
     * fetchData queries by breed. Every non-null category also stores the name, reloads the
     * main-area chips and labels the category button; null changes nothing.
     */
    public void setSearchCategory(AllCategory id) {
        this.searchCategory = id;

        if (searchCategory != null) {
            final int parentId = searchCategory.getParentId();
            int childId = searchCategory.getCategoryId();

            if (parentId == 0){//一级分类
                if (childId == 0){//按名称匹配
                    matchBreed = false;
                }else {//品种id不为0的时候
                    categoryId = childId;
                    breedId = -1;
                    matchBreed = true;
                }
            }else {//有父分类，代表它是品种，childId是品种Id
                breedId = childId;
                categoryId = 0;
                matchBreed = true;
            }

            breedName=searchCategory.getCategoryName();
            getMainAddress(breedName);
            btnCategory.setText(searchCategory.getCategoryName());
        }
    }

    /**
     * Fetches the area codes that have listings for the keyword and turns them into main-area
     * chips. The old chips are cleared at once, so the list is empty until the response arrives. A
     * failed request does nothing further.
     */
    private void getMainAddress(String keyword) {
        mainAddressData.clear();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("breename", keyword);
        HttpClient.get().getSupplyApi().GetAddCodeList(paramMap)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<AdCodeListResult>() {
                    @Override
                    public void onSuccess(AdCodeListResult result) {
                        // Only result code 1 rebuilds the chips; any other code leaves the list
                        // empty and the row untouched.
                        if (result.getResultCode() == 1) {
                            List<String> adCodes = result.getData();
                            if (adCodes != null && adCodes.size() > 0) {
                                Map<String, String> addressMap = new HashMap<>();
                                for (int i = 0; i < adCodes.size(); i++) {
                                    String dataCode = adCodes.get(i);
                                    // Codes shorter than 3 characters are skipped.
                                    if (dataCode.length() >= 3) {
                                        // Keeps the first two digits and pads with zeros back to
                                        // the original length, so "320105" becomes "32" plus four
                                        // zeros, "320000".
                                        String province = dataCode.substring(0, 2);
                                        for (int j = 0; j < dataCode.length() - 2; j++) {
                                            province += "0";
                                        }
                                        // Padded codes with no name in LocateUtil are dropped.
                                        // Because the map is keyed by the padded code, codes
                                        // sharing the same first two digits merge into one chip.
                                        if (StringUtil.isNotEmpty(LocateUtil.get().getProvinceByAdCode(province))) {
                                            addressMap.put(province, LocateUtil.get().getProvinceByAdCode(province));
                                        }
                                    }
                                }
                                // HashMap iteration order is not defined, so the chip order can
                                // differ from the server's order. Every chip starts unchecked.
                                for (Map.Entry<String, String> entry : addressMap.entrySet()) {
                                    CommonParamBean paramBean = new CommonParamBean(entry.getValue(), false);
                                    paramBean.setExpandValue(entry.getKey());
                                    mainAddressData.add(paramBean);
                                }
                            }
                            // Runs even when no codes came back, which hides the chip row.
                            initMainAddress();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Re-applies the status bar style each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setStatus(hidden);
    }

    /**
     * Acts only when becoming visible, switching to dark status bar icons on a white bar; hiding
     * leaves the bar as it is.
     */
    private void setStatus(boolean hidden) {
        if (!hidden) {
            StatusBarUtil.setLightMode(mContext);
            StatusBarUtil.setColor(mContext, getResources().getColor(R.color.white), 0);
        }
    }

    /**
     * Used by the area chips and the category dropdown; delegates to the base class refresh.
     */
    @Override
    public void refreshPage() {
        refreshOperate();
    }

    /**
     * 主产地
     */
    public void initMainAddress() {
        // With no chips the whole row is hidden. Otherwise a new adapter is built over the shared
        // list each time, so chip check state lives in mainAddressData itself.
        if (mainAddressData != null && mainAddressData.size() > 0) {
            mainAddressLinear.setVisibility(View.VISIBLE);
            mainAddressAdapter = new FlowLayoutAdapter<CommonParamBean>(mainAddressData) {
                @Override
                public void bindDataToView(ViewHolder holder, int position, CommonParamBean bean) {
                    TextView tvText = (TextView) holder.getView(R.id.flow_tv);
                    tvText.setText(bean.getName());
                    if (bean.isCheck()) {
                        tvText.setTextColor(getResources().getColor(R.color.white));
                        tvText.setBackgroundResource(R.drawable.main_address_check_flow_item);
                    } else {
                        tvText.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                        tvText.setBackgroundResource(R.drawable.main_address_flow_item);
                    }
                }

                @Override
                public void onItemClick(int position, CommonParamBean bean, View view) {
                    // Single select with toggle: tapping the checked chip unchecks it, and tapping
                    // another checks only that one. checkAdCode(2) then derives adCode before the
                    // list refresh, and notifyDataSetChanged repaints the chips.
                    boolean isSelect = bean.isCheck();
                    for (int i = 0; i < mainAddressData.size(); i++) {
                        if (position == i) {
                            mainAddressData.get(i).setCheck(!isSelect);
                        } else {
                            mainAddressData.get(i).setCheck(false);
                        }
                    }
                    checkAdCode(2);
                    refreshPage();
                    notifyDataSetChanged();
                }

                @Override
                public int getItemLayoutID(int position, CommonParamBean bean) {
                    return R.layout.item_main_adrress_flow;
                }
            };
            flowAddress.setAdapter(mainAddressAdapter);
        } else {
            mainAddressLinear.setVisibility(View.GONE);
        }
    }

    /**
     * 选择最终的adCode
     *
     * @param type 1 地址选择器选择
     *             2 主产地筛选
     */
    private void checkAdCode(int type) {
        // adCode is cleared first, so each path sets it from scratch.
        adCode = "";
        // Type 2 takes the first checked chip's code and name. With none checked, the area button
        // falls back to its nationwide label and codeTv is emptied.
        if (type == 2) {
            for (int i = 0; i < mainAddressData.size(); i++) {
                if (mainAddressData.get(i).isCheck()) {
                    adCode = mainAddressData.get(i).getExpandValue();
                    btnArea.setText(mainAddressData.get(i).getName());
                    codeTv.setText(adCode);
                    break;
                }
            }
            if (StringUtil.isEmpty(adCode)) {
                btnArea.setText("全国");
                codeTv.setText("");
            }
        } else {
            // Any other type counts as a picker choice. All chips are unchecked so that only the
            // picker decides adCode, which is read from the code the picker left in codeTv.
            for (int i = 0; i < mainAddressData.size(); i++) {
                mainAddressData.get(i).setCheck(false);
            }
            adCode = codeTv.getText().toString().trim();
            if (mainAddressAdapter != null) {
                mainAddressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initBeforeFetchData() {
        // Applies the category from the arguments. setSearchCategory labels btnCategory, so the
        // views must already be bound here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            setSearchCategory(bundle.getParcelable(KEY_SEARCH));
        }
        // Moves the header below the status bar by the bar's height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        layoutParams.topMargin = HmmyApp.statusBarHeight;
        headLayout.setLayoutParams(layoutParams);

        drawerLayout.setScrimColor(Color.TRANSPARENT); // 去除半透明的阴影

        setStatus(false);

        setSwipeDelete(false);
        adapter.openLoadAnimation(2);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
        // Opens the tapped listing's detail screen and records it in local browsing history,
        // stamped with the current user's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SupplyItemBean bean = (SupplyItemBean) MallFragment.this.adapter.getData().get(position);
                SupplyDetailActivity.start(mContext, bean.getSeedlingId());
                SupplyHistory history = new SupplyHistory();
                history.setSeedlingId(bean.getSeedlingId());
                history.setPhotoUrl(bean.getPhotoUrl());
                history.setBreedName(bean.getBreedName());
                history.setRefurbishTime(bean.getRefurbishTime());
                history.setSeedlingAddr(bean.getSeedlingAddr());
                history.setSeedlingPosition(bean.getSeedlingPosition());
                history.setPrice(bean.getPrice());
                history.setUnitName(bean.getUnitName());
                history.setMemberId(UserInfo.get().getWyId());

                DbHelperImpl.get().insertSupplyHistory(history);
            }
        });

        // The guide is posted to the button so it runs after layout, when the target view has a
        // size to highlight.
        if (UserUtil.checkNeedGuide(getClass().getName()))
            buttomPublishSupply.post(new Runnable() {
                @Override
                public void run() {
                    showPublishGuideView();
                }
            });
    }

    @Override
    protected void stuffView(View view) {
        // Wires the dropdown helpers to this fragment's view and shared mask before any button
        // text or panel is set up.
        DropdownUtils.initFragment(mContext, this, view, mask);
        ViewUtils.injectFragmentViews(this, view, mask);
        btnArea.setText("地区");
        btnParam.setText("规格");
        btnFilter.setText("筛选");
        // The filter button is hidden, but its panel is still built with this fragment as the
        // random-view callback. The panel's widgets arrive through onRandom.
        btnFilter.setVisibility(View.GONE);
        dropFilter.setRandom(this).setRandomView(R.layout.drawlayout_right_filter)
                .setButton(btnFilter).show();
        getCategoryData();
        // With an empty chip list this hides the row until getMainAddress fills it.
        initMainAddress();
    }

    /**
     * Without the fetch flag, the dropdown is built straight from the local category table. With
     * it, the button first shows the current name or a default label, and each click syncs
     * categories from the stored update time before building the dropdown.
     */
    private void getCategoryData() {
        if (!SupplyConstant.NEED_FETCH_CATEGORY) {
            initCategoryUi();
        } else {
            btnCategory.setText(StringUtil.isEmpty(breedName) ? "品种" : breedName);
            btnCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String updateTime = UserSp.getString("category_update_time");
                    List<AllCategory> list = DbHelperImpl.get().getDaoSession().getAllCategoryDao().queryBuilder().list();
                    // An empty local table replaces the stored update time with a fixed early
                    // timestamp.
                    if (list == null || list.size() <= 0) {
                        updateTime = "2018-11-11 12:00:00";
                    }
                    showLoading();
                    ConfigUtil.getCategory(mContext, updateTime, new ConfigUtil.CategoryCallback() {
                        @Override
                        public void onSuccess() {
                            hideLoading();
                            initCategoryUi();
                            // Clicks the button again once the dropdown has been built and bound
                            // to it.
                            btnCategory.performClick();
                        }

                        @Override
                        public void onFail(String msg) {
                            hideLoading();
                            ToastUtils.show(msg);
                        }
                    });
                }
            });
        }
    }

    private void initCategoryUi() {
        // The left column holds top-level categories and the right column holds every category
        // keyed by its parent id. The -1 arguments preselect no row in either column.
        dropCategory.setDoubleRow(this).setSingleRowList(getLeft(), -1).setDoubleRowList(getRight(), -1).setButton(btnCategory).show();
    }

    private List<DropdownItemObject> getLeft() {
        // Rows with parent id 0 are the top-level categories.
        List<AllCategory> list = DbHelperImpl.get().getDaoSession().getAllCategoryDao().queryBuilder().where(AllCategoryDao.Properties.ParentId.eq(0)).list();
        List<DropdownItemObject> leftList = new ArrayList<>();
        // The leading "all" entry uses -1 for both ids, which the two dropdown callbacks treat as
        // clearing the category. Its display text keeps the current breed name, or the default
        // label when there is none.
        leftList.add(new DropdownItemObject(-1, -1, "全部", StringUtil.isEmpty(breedName) ? "品种" : breedName));
        for (int i = 0; i < list.size(); i++) {
            leftList.add(new DropdownItemObject(list.get(i).getCategoryId(),
                    list.get(i).getCategoryName(),
                    list.get(i).getCategoryName()));
        }
        return leftList;
    }

    private List<DropdownItemObject> getRight() {
        // Every row is listed, including top-level ones, and each is grouped under its parent id.
        List<AllCategory> list = DbHelperImpl.get().getDaoSession().getAllCategoryDao().queryBuilder().list();
        List<DropdownItemObject> rightList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            rightList.add(new DropdownItemObject(list.get(i).getParentId(),
                    list.get(i).getCategoryId(),
                    list.get(i).getCategoryName(),
                    list.get(i).getCategoryName()));
        }
        return rightList;
    }

    /**
     * Spotlights the publish button with a rounded highlight and a hint label.
     */
    public void showPublishGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(buttomPublishSupply)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new LeftBottomComponent("发布苗木供应"));
        builder.createGuide().show(mContext);

        // Counts how many times the guide has been shown, under the class-name key that
        // initBeforeFetchData passes to UserUtil.checkNeedGuide.
        int surPlus = UserSp.getInt(getClass().getName());
        surPlus++;
        UserSp.putInt(getClass().getName(), surPlus);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<SupplyItemBean, BaseViewHolder> getAdapter() {
        return new HomeSupplyAdapter(new ArrayList<SupplyItemBean>(), mContext);
    }

    @Override
    protected int getSubLayoutId() {
        return R.layout.fragment_mall;
    }

    /**
     * Assembles one query from the fragment's current state and posts it as JSON for the given
     * page, 20 items per page. It dereferences the filter panel widgets, so onRandom must have run
     * first.
     */
    @Override
    protected void fetchData(final int pageIndex) {
        SupplyListDto listDto = new SupplyListDto();
        SupplyQueryDto query = new SupplyQueryDto();
        // Name matching sends only breedName. Otherwise a negative breedId sends the category with
        // breed 0, for example categoryId 5 and breedId -1, and any other breedId sends that breed
        // with category 0.
        if (!matchBreed){
            query.setBreedName(breedName);
        }else {
            if (breedId < 0) {
                query.setCategoryId(categoryId);
                query.setBreedId(0);
            } else {
                query.setCategoryId(0);
                query.setBreedId(breedId);
            }
        }

        // Sort code 1 is low price first, 2 is high price first and 0 is none; low price wins if
        // both toggles are checked.
        if (tvLowPrice.isCheck()) {
            query.setPriceOrder(1);
        } else if (tvHighPrice.isCheck()) {
            query.setPriceOrder(2);
        } else {
            query.setPriceOrder(0);
        }
        // The adapter shows distances only while the near-position toggle is checked, in step with
        // whether a position is sent.
        if(adapter instanceof HomeSupplyAdapter){
            ((HomeSupplyAdapter) adapter).setShowDistance(tvNearPosition.isCheck());
        }
        if (tvNearPosition.isCheck()) {
            query.setPosition(mPosition);
        } else {
            query.setPosition("");
        }
        // An empty or non-numeric field throws here. If the start price parses and the end does
        // not, the start stays set and the end keeps its default.
        try {
            query.setStartPrice(Double.parseDouble(priceEt1.getText().toString().trim()));
            query.setEndPrice(Double.parseDouble(priceEt2.getText().toString().trim()));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // A spec goes into the query only when at least one of its two inputs is non-empty. Both
        // inputs are then carried as its start and end values.
        List<SupplyQueryParamBean> parameterTypeList = new ArrayList<>();
        for (int i = 0; i < parameterList.size(); i++) {
            boolean b = StringUtil.isNotEmpty(parameterList.get(i).getInputValue()) || StringUtil.isNotEmpty(parameterList.get(i).getInputValue1());
            if (b) {
                SupplyQueryParamBean paramBean = new SupplyQueryParamBean();
                paramBean.setParameterTypeName(parameterList.get(i).getParameterTypeName());
                paramBean.setParameterValueType(parameterList.get(i).getParameterValueType());
                paramBean.setStartValue(parameterList.get(i).getInputValue());
                paramBean.setEndValue(parameterList.get(i).getInputValue1());
                paramBean.setIsRangeValue(parameterList.get(i).getIsRangeValue());
                parameterTypeList.add(paramBean);
            }
        }
        query.setParameterType(parameterTypeList);
        // An empty adCode is sent as it is.
        query.setAddrCode(adCode);
        PageDto page = new PageDto();
        page.setPageIndex(pageIndex);
        page.setPageSize(20);
        listDto.setPage(page);
        listDto.setQuery(query);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),GsonUtils.toJson(listDto));

        HttpClient.get().getSupplyApi().getSupplyList(body).compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<SupplyHomeResult>() {
                    @Override
                    public void onSuccess(SupplyHomeResult result) {
                        // Only result code 1 counts as data. Other codes pass their message to
                        // handleError, and so do network failures.
                        if (result.getResultCode() == 1) {
                            handleListData(result.getData().getInfoDto().getData());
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
     * The area frame opens the region picker behind the location permission. The search icon opens
     * search, tapping the header scrolls to the top, and publishing requires login first.
     */
    @OnClick({R.id.address_frame,R.id.img_filter,R.id.mall_tv_head,R.id.publish_supply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_frame:
                requestLocationPermission();
                break;
            case R.id.img_filter:
                SearchActivity.start(mContext);
                break;
            case R.id.mall_tv_head:
                listRv.smoothScrollToPosition(0);
                break;
            case R.id.publish_supply:
                if (UserUtil.checkLogin())
                    PublishSupplyActivity.start(mContext);
                else
                    LoginActivity.start(mContext);
                break;
        }
    }

    /**
     * Asks for fine location through a hint interceptor. Only a full grant opens the region
     * picker, with a loading view that addressCodeCallBack closes. A permanent denial sends the
     * user to the system permission screen.
     */
    private void requestLocationPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .interceptor(new PermissionInterceptor(PermissionConstant.LOCATE_HINT))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            showLoading();
                            AddressWheelUtil.get().onAddressPicker(mContext, tvAddress, codeTv, addressCodeCallBack);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Builds five preset price chips; picking one fills the two price fields, which fetchData then
     * parses.
     */
    private void initPriceFlow() {
        String[] strs = {"<500", "500-1000", "1000-3000", "3000-8000", ">8000"};
        List<RangeBean> timeRanges = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RangeBean child = new RangeBean();
            child.setCheck(false);
            child.setRange(strs[i]);
            timeRanges.add(child);
        }

        flowLayoutAdapter = new FlowLayoutAdapter<RangeBean>(timeRanges) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, RangeBean bean) {
                TextView tvText = (TextView) holder.getView(R.id.flow_tv);
                tvText.setText(bean.getRange());
                if (bean.isCheck()) {
                    tvText.setTextColor(getResources().getColor(R.color.white));
                    tvText.setBackgroundResource(R.drawable.corner_dp15_main_color);
                } else {
                    tvText.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                    tvText.setBackgroundResource(R.drawable.corner_dp15_e9e9e9);
                }
            }

            @Override
            public void onItemClick(int position, RangeBean bean, View view) {
                // Finds the checked chip, if any. At most one is checked, since each branch below
                // clears the rest.
                List<RangeBean> data = getData();
                int index = -1;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isCheck()) {
                        index = i;
                    }
                }
                // Tapping the checked chip clears it and both price fields. Tapping any other chip
                // checks only that one and fills the fields from its range.
                if (index == -1) {//第一次选择
                    data.get(position).setCheck(true);
                    initPriceEt(data.get(position).getRange());
                    notifyDataSetChanged();
                } else if (index == position) {//选择和之前选择的一致
                    if (data.get(position).isCheck()) {//这里的选择之前有没有选择
                        data.get(position).setCheck(false);
                        initPriceEt("");
                        notifyDataSetChanged();
                    } else {
                        data.get(position).setCheck(true);
                        initPriceEt(data.get(position).getRange());
                        notifyDataSetChanged();
                    }
                } else {//新的选择
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).setCheck(true);
                        } else {
                            data.get(i).setCheck(false);
                        }
                    }
                    initPriceEt(data.get(position).getRange());
                    notifyDataSetChanged();
                }
            }

            @Override
            public int getItemLayoutID(int position, RangeBean bean) {
                return R.layout.item_flow_param_filter;
            }
        };
        priceFlow.setAdapter(flowLayoutAdapter);
    }

    /**
     * Splits a preset range into the two price fields. "500-1000" gives 500 and 1000. ">8000"
     * splits into an empty part and "8000", so the start is 8000 and the end is empty. "<500"
     * gives 0 and 500, and anything else clears both.
     */
    private void initPriceEt(String range) {
        if (range.contains("-")) {
            String[] splitPrices = range.split("-");
            priceEt1.setText(splitPrices[0]);
            priceEt2.setText(splitPrices[1]);
        } else if (range.contains(">")) {
            String[] splitPrices = range.split(">");
            priceEt1.setText(splitPrices[1]);
            priceEt2.setText("");
        } else if (range.contains("<")) {
            String[] splitPrices = range.split("<");
            priceEt1.setText("0");
            priceEt2.setText(splitPrices[1]);
        } else {
            priceEt1.setText("");
            priceEt2.setText("");
        }
    }

    /**
     * Clears the price chips, the price fields and all three sort toggles; the list is not
     * refreshed until confirm. mPosition is kept, so a later distance toggle needs no new fix.
     */
    private void resetFilter() {
        if (flowLayoutAdapter != null) {
            List<RangeBean> data = flowLayoutAdapter.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setCheck(false);
                }
                flowLayoutAdapter.notifyDataSetChanged();
            }
        }
        priceEt1.setText("");
        priceEt2.setText("");
        tvLowPrice.check(false);
        tvHighPrice.check(false);
        tvNearPosition.check(false);
    }

    /**
     * With a known position this only toggles. Without one, a checked toggle is unchecked;
     * otherwise it asks for permission, requests a fix and checks the toggle only once a usable
     * location arrives.
     */
    private void sortByDistance() {
        if (StringUtil.isNotEmpty(mPosition)) {
            tvNearPosition.check(!tvNearPosition.isCheck());
        } else {
            if (tvNearPosition.isCheck()) {
                tvNearPosition.check(false);
            } else {
                XXPermissions.with(this)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .interceptor(new PermissionInterceptor(PermissionConstant.LOCATE_HINT))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // The label shows progress while locating and is restored when
                                    // any result comes back, successful or not.
                                    tvNearPosition.setText("获取位置中");
                                    LocateUtil.get().startLocation(new LocateUtil.LocationInterface() {
                                        @Override
                                        public void onLocationResult(BDLocation location) {
                                            tvNearPosition.setText("距我最近");
                                            int code = location.getLocType();
                                            // These loc types are treated as a failed fix, so
                                            // mPosition stays unset and the box stays unchecked.
                                            if (code == 67 || code == 62
                                                    || code == BDLocation.TypeNetWorkException
                                                    || code == BDLocation.TypeServerError) {
                                                ToastUtils.show("定位失败");
                                            } else {
                                                double latitude = location.getLatitude();
                                                double longitude = location.getLongitude();
                                                // connectLonglat takes longitude before latitude.
                                                mPosition = LocateUtil.get().connectLonglat(longitude, latitude);
                                                tvNearPosition.check(true);
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.show("获取权限失败");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    ToastUtils.show("被永久拒绝授权，请手动授予权限");
                                    XXPermissions.startPermissionActivity(mContext, permissions);
                                } else {
                                    ToastUtils.show("获取权限失败");
                                }
                            }
                        });
            }
        }
    }

    /**
     * Type 0 toggles low price and clears high price, and any other type does the reverse, so at
     * most one price order is checked.
     */
    private void switchPriceSort(int type) {
        if (type == 0) {
            tvLowPrice.check(!tvLowPrice.isCheck());
            tvHighPrice.check(false);
        } else {
            tvLowPrice.check(false);
            tvHighPrice.check(!tvHighPrice.isCheck());
        }
    }

    /**
     * Closes any open dropdown and opens the spec screen for the current breedId, with the current
     * specs, under REQUEST_PARAMETER.
     */
    @OnClick(R.id.btn_param)
    public void onParamClick() {
        DropdownUtils.hide();
        SeedFormatActivity.start(mContext,breedId,parameterList,REQUEST_PARAMETER);
    }

    /**
     * Replaces the specs with the returned list, or empties them when the list is null, then
     * refreshes.
     */
    public void onParamListBack(ArrayList<SeedParameterBean> list) {
        parameterList.clear();
        if(list!=null){
            parameterList.addAll(list);
        }

        refreshOperate();
    }

    /**
     * Closes any open dropdown before the permission request and the region picker.
     */
    @OnClick({R.id.btn_Area})
    public void onViewClicked() {
        DropdownUtils.hide();
        requestLocationPermission();
    }

    /**
     * Acts only for an item with id -1, the left column's "all" entry. It clears breed and
     * category, drops the specs, reloads the main-area chips with the item's text as keyword, and
     * refreshes.
     */
    @Override
    public void onDoubleSingleChanged(DropdownItemObject object) {
        if (object.id == -1) {
            breedId = 0;
            categoryId = 0;
            btnCategory.setText("品种");
            matchBreed = true;

            DropdownUtils.hide();
            parameterList.clear();
            getMainAddress(object.text);
            refreshOperate();
        }
    }

    /**
     * Takes the breed from the item's id and the category from its parent id. When both are
     * negative, as for the "all" entry, both become 0 and the button gets its default label. Specs
     * are cleared and the chips reloaded before the refresh.
     */
    @Override
    public void onDoubleChanged(DropdownItemObject object) {
        breedId = object.id;
        categoryId = object.parentId;
        if (breedId < 0 && categoryId < 0) {
            breedId = 0;
            categoryId = 0;
            btnCategory.setText("品种");
        }
        matchBreed = true;
        parameterList.clear();
        getMainAddress(object.text);
        refreshPage();
    }

    /**
     * Assigns the filter panel's views and listeners. fetchData and resetFilter dereference these
     * fields, so this must run before either of them.
     */
    @Override
    public void onRandom(View dropView) {
        priceFlow = (FlowLayout) dropView.findViewById(R.id.price_flow);
        priceEt1 = (EditText) dropView.findViewById(R.id.price_et1);
        priceEt2 = (EditText) dropView.findViewById(R.id.price_et2);
        tvLowPrice = (CheckableTextView) dropView.findViewById(R.id.tv_low_price);
        tvHighPrice = (CheckableTextView) dropView.findViewById(R.id.tv_high_price);
        tvNearPosition = (CheckableTextView) dropView.findViewById(R.id.tv_near_position);
        dropView.findViewById(R.id.filter_reset).setOnClickListener(this);
        dropView.findViewById(R.id.filter_confirm).setOnClickListener(this);
        tvLowPrice.setOnClickListener(this);
        tvHighPrice.setOnClickListener(this);
        tvNearPosition.setOnClickListener(this);
        initPriceFlow();
    }

    /**
     * Sort toggles only change state here. Only confirm refreshes the list, and it also closes the
     * panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_low_price:
                switchPriceSort(0);
                break;
            case R.id.tv_high_price:
                switchPriceSort(1);
                break;
            case R.id.tv_near_position:
                sortByDistance();
                break;
            case R.id.filter_reset:
                resetFilter();
                break;
            case R.id.filter_confirm:
                DropdownUtils.hide();
                refreshOperate();
                break;
        }
    }
}
