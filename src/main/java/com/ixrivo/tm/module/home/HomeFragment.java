/*
 * Builds the app's home screen. On creation and on each pull-to-refresh, it asks HomePresenter for
 * the home sections and the top news, and the answers come back through the HomeContract.View
 * callbacks. onSuccess walks the returned sections and maps each section key to a type. It parses
 * that section's payload into typed beans and hands them to an init method, which builds the
 * matching RecyclerView adapter on first use and only replaces its data afterwards. loadDataStatus
 * holds the outcome of the last home request, so showing the fragment again reloads only after a
 * failure, and a first-run guide chain highlights three header views in turn.
 */
package com.ixrivo.tm.module.home;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.bean.bidding.BiddingBean;
import com.ixrivo.hmmylib.bean.dao.BidHistory;
import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;
import com.ixrivo.hmmylib.bean.home.AppHomeResult;
import com.ixrivo.hmmylib.bean.home.GetRecommendShopBean;
import com.ixrivo.hmmylib.bean.home.GetRecommendShopDto;
import com.ixrivo.hmmylib.bean.home.HomeBannerBean;
import com.ixrivo.hmmylib.bean.home.HomeBannerExtraBean;
import com.ixrivo.hmmylib.bean.home.HomeBidBean;
import com.ixrivo.hmmylib.bean.home.HomeProjectBean;
import com.ixrivo.hmmylib.bean.home.HomePurchaseBean;
import com.ixrivo.hmmylib.bean.home.HomeShopBean;
import com.ixrivo.hmmylib.bean.home.HomeSupplyBean;
import com.ixrivo.hmmylib.bean.home.HomeTopNewsResult;
import com.ixrivo.hmmylib.bean.home.ShopResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.permission.PermissionInterceptor;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.guideview.GuideBuilder;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.push.PushUtil;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.bidding.adapter.BiddingAdapter;
import com.ixrivo.tm.module.bidding.adapter.ProjectAdapter;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseQuoteActivity;
import com.ixrivo.tm.module.home.adapter.HomeBuyAdapter;
import com.ixrivo.tm.module.home.adapter.HomeShopAdapter;
import com.ixrivo.tm.module.home.adapter.HomeSupplyAdapter;
import com.ixrivo.tm.module.home.contract.HomeContract;
import com.ixrivo.tm.module.home.event.OnSwitchHomeFragmentEvent;
import com.ixrivo.tm.module.home.presenter.HomePresenter;
import com.ixrivo.tm.module.mall.adapter.ActivityBannerAdapter;
import com.ixrivo.tm.module.mall.adapter.SupplyBannerAdapter;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.qrcode.activity.QrScanActivity;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.component.SimpleComponent;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.marqueen.MarqueeFactory;
import com.ixrivo.tm.widget.marqueen.MarqueeView;
import com.ixrivo.tm.widget.marqueen.entity.ComplexItemEntity;
import com.ixrivo.tm.widget.marqueen.entity.ComplexViewMF;
import com.ixrivo.tm.widget.view.LCardView;
import com.jaeger.library.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.purchase_card)
    LCardView purchaseCard;
    @BindView(R.id.shop_card)
    LCardView shopCard;
    @BindView(R.id.supply_card)
    LCardView supplyCard;
    @BindView(R.id.home_scroll)
    NestedScrollView mNestedScrollview;
    @BindView(R.id.home_appbar)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.home_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.home_supply_tv)
    TextView supplyTv;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Each marquee item view is a RelativeLayout built by ComplexViewMF from one
     * ComplexItemEntity.
     */
    @BindView(R.id.marquee_tv)
    MarqueeView<RelativeLayout, ComplexItemEntity> marqueeView;
    @BindView(R.id.home_banner)
    Banner banner;
    @BindView(R.id.activity_banner)
    Banner activityBanner;

    /**
     * Each of these lists gets its adapter, layout manager and, where used, divider exactly once,
     * in the matching init method.
     */
    @BindView(R.id.home_supply_rv)
    RecyclerView supplyRv;
    @BindView(R.id.home_purchase_rv)
    RecyclerView purchaseRv;
    @BindView(R.id.home_shop_rv)
    RecyclerView shopRv;
    @BindView(R.id.home_project_rv)
    RecyclerView projectRv;
    @BindView(R.id.home_bidding_rv)
    RecyclerView biddingRv;


    /**
     * These section headers are switched between VISIBLE and GONE by the init methods, depending
     * on whether their section has items.
     */
    @BindView(R.id.supply_head)
    LinearLayout supplyHead;
    @BindView(R.id.purchase_head)
    LinearLayout purchaseHead;
    @BindView(R.id.shop_head)
    LinearLayout shopHead;
    @BindView(R.id.project_head)
    LinearLayout projectHead;
    @BindView(R.id.bid_head)
    LinearLayout bidHead;

    /**
     * Opens NearSupplyActivity when tapped and is the target of the second guide. initView also
     * posts the guide chain on this view.
     */
    @BindView(R.id.img_near_supply)
    ImageView imgNearSupply;//查看周边苗圃

    /**
     * Targets of the first and third guides. Both are also clickable through onViewClicked.
     */
    @BindView(R.id.seed_supply)
    LinearLayout headSupply;
    @BindView(R.id.seed_purchase)
    LinearLayout headPurchase;

    private static final int ADAPTER_MAX_COLUMN = 3;

    /**
     * Created and attached in initView. Every request on this screen goes through it, and its
     * results arrive through the View callbacks below.
     */
    private HomePresenter homePresenter;
    private HomeSupplyAdapter supplyAdapter;
    private HomeBuyAdapter buyAdapter;
    private HomeShopAdapter shopAdapter;
    private ProjectAdapter projectAdapter;
    private BiddingAdapter biddingAdapter;

    /**
     * 0 before any answer, 1 after the home request succeeded, 2 after it failed, and only 2 makes
     * autoGetDataAgain refresh. onSuccess sets 1 before parsing, so a section that then fails to
     * parse still counts as loaded.
     */
    private int loadDataStatus = 0;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // onHiddenChanged repeats this, so the status bar look is restored each time this fragment
        // is shown again.
        setStatus();

        // Must be attached before refreshData below, because the requests report back through this
        // view.
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner scales in and travels from 0 to 100 px below the top, and a pull of 200 px
        // is needed before onRefresh fires.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, 100);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.hmmy_assist_color));
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setDistanceToTriggerSync(200);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // AppBarLayout reports offset 0 when fully expanded and negative values as it collapses.
        // Pull-to-refresh is therefore allowed only at offset 0, and a downward drag over a
        // collapsed header scrolls instead of starting a refresh.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // The shop list sits inside the NestedScrollView, so it leaves scrolling to the parent
        // instead of scrolling by itself.
        shopRv.setNestedScrollingEnabled(false);
        // Initial load. The spinner it shows is cleared by onSuccess or onFail.
        refreshData();
        // The search box acts as a button: gaining focus clears it at once and opens
        // SearchActivity. Because focus is dropped, the next tap gains focus again and fires the
        // listener again.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                etSearch.clearFocus();
                SearchActivity.start(mContext);
            }
        });

        // 首次进入时显示功能指引
        if (UserUtil.checkNeedGuide(this.getClass().getName())) {
            // post() queues the guide on the UI thread, so it runs after initView returns and the
            // highlighted views have been laid out.
            imgNearSupply.post(new Runnable() {
                @Override
                public void run() {
                    showSupplyGuideView();
                }
            });
        }
    }

    /**
     * Requests one page of three recommended shops at shopRecommendPageNum, then advances the page
     * number before any answer arrives. Two calls in a row therefore ask for consecutive pages,
     * even if the first fails. Answers come back in getRecommendShopSuccess or
     * getRecommendShopFail.
     */
    private void loadMoreDataFromNet() {
        /* 今日推荐店铺 */
        GetRecommendShopBean bean = new GetRecommendShopBean();
        bean.setPageNum(shopRecommendPageNum);
        bean.setPageSize(3);

        homePresenter.getRecommendShop(new GetRecommendShopDto(bean));
        shopRecommendPageNum++;
    }

    /**
     * Starts the home request and the top-news request together. Only the home request's callbacks
     * turn the spinner off, so the top-news result never affects it.
     */
    private void refreshData() {
        mSwipeRefreshLayout.setRefreshing(true);
        homePresenter.getHomeData();
        homePresenter.getTopNews();
    }

    /**
     * Each marquee entry shows two headlines: item i and the one after it, with the last wrapping
     * round to the first. For news A, B, C the entries are (A,B), (B,C), (C,A), and a single item
     * A gives (A,A). Publish times are formatted by TimeUtil for both halves.
     */
    private void initMarqueeView(List<HomeTopNewsResult.DataBean> strings) {
        List<ComplexItemEntity> pricelist = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            HomeTopNewsResult.DataBean bean = strings.get(i);
            int index = i + 1;
            if (index == strings.size()) {
                index = 0;
            }
            HomeTopNewsResult.DataBean bean1 = strings.get(index);
            ComplexItemEntity priceEntity = new ComplexItemEntity(bean.getNewsTitle(), bean1.getNewsTitle());
            priceEntity.setTitleId(bean.getNewsId());
            priceEntity.setSecondTitleId(bean1.getNewsId());
            priceEntity.setPublishTime(TimeUtil.getTimeString(bean.getPublishTime()));
            priceEntity.setSubPublishTime(TimeUtil.getTimeString(bean1.getPublishTime()));
            pricelist.add(priceEntity);
        }
        MarqueeFactory<RelativeLayout, ComplexItemEntity> factory = new ComplexViewMF(mContext);
        factory.setData(pricelist);
        // The animations and factory are set before startFlipping, so the first flip already uses
        // them.
        marqueeView.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom);
        marqueeView.setMarqueeFactory(factory);
        marqueeView.startFlipping();
    }

    /**
     * Runs when a fragment transaction hides or shows this fragment. Hiding stops the marquee and
     * both banners so they don't animate off screen. Showing restarts them and retries the load
     * when the last home request failed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setStatus();
        if (hidden) {
            marqueeView.stopFlipping();
            banner.stop();
            activityBanner.stop();
        } else {
            marqueeView.startFlipping();
            banner.start();
            activityBanner.start();
            autoGetDataAgain();
        }
    }

    // 自动重新获取数据
    public void autoGetDataAgain() {
        if (loadDataStatus == 2) {
            refreshData();
        }
    }

    /**
     * Lets the content draw under a translucent status bar with no view pushed down (null), and
     * hides the library's fake status bar view.
     */
    private void setStatus() {
        StatusBarUtil.setTranslucentForImageViewInFragment(mContext, null);
        StatusBarUtil.hideFakeStatusBarView(mContext);
    }

    /**
     * Requests the camera permission through XXPermissions, with PermissionInterceptor supplying
     * the CAMERA_HINT text. The scanner opens only when every requested permission was granted.
     */
    @OnClick(R.id.et_add)
    public void onAddClick(View view) {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .interceptor(new PermissionInterceptor(PermissionConstant.CAMERA_HINT))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only part of the request was granted, which is treated
                        // like a failure.
                        if (all) {
                            QrScanActivity.start(mContext);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the system will no longer ask, so the user is sent to
                        // the app's permission settings instead.
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Several ids share a target. home_bidding_more, home_project_more and seed_more all post
     * OnSwitchHomeFragmentEvent(2, 1). img_news, img_news2, img_quote_business and seed_message
     * all open NEWS_URL with an empty title. Switch events go through EventManager to their
     * subscribers rather than changing screens here.
     */
    @OnClick({R.id.home_supply_more, R.id.home_purchase_more, R.id.home_bidding_more, R.id.home_project_more, R.id.img_news,
            R.id.img_news2, R.id.img_quote_business, R.id.img_user_guide, R.id.img_near_supply,
            R.id.seed_message, R.id.seed_more, R.id.seed_purchase, R.id.seed_supply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_supply_more://苗木供应更多
                EventManager.post(new OnSwitchHomeFragmentEvent(1));
                break;
            case R.id.home_purchase_more://苗木求购更多
                EventManager.post(new OnSwitchHomeFragmentEvent(2, 0));
                break;
            case R.id.home_bidding_more://更多点击
                EventManager.post(new OnSwitchHomeFragmentEvent(2, 1));
                break;
            case R.id.home_project_more://更多点击
                EventManager.post(new OnSwitchHomeFragmentEvent(2, 1));
                break;
            case R.id.img_news://行业资讯更多
                WebViewActivity.start(mContext, Constants.NEWS_URL, "");
                break;
            case R.id.img_news2://行业资讯更多
                WebViewActivity.start(mContext, Constants.NEWS_URL, "");
                break;
            case R.id.img_user_guide://新手入门
                WebViewActivity.start(mContext, UrlConstant.USER_GUIDE, "新手入门");
                break;
            case R.id.img_quote_business://报价大家看
                WebViewActivity.start(mContext, Constants.NEWS_URL, "");
                break;
            case R.id.img_near_supply://周边苗圃
                NearSupplyActivity.start(mContext);
                break;
            case R.id.seed_more://苗圃供应标题更多
                EventManager.post(new OnSwitchHomeFragmentEvent(2, 1));
                break;
            case R.id.seed_supply://    苗圃供应标题
                EventManager.post(new OnSwitchHomeFragmentEvent(1));
                break;
            case R.id.seed_purchase://  苗圃需求标题
                EventManager.post(new OnSwitchHomeFragmentEvent(2));
                break;
            case R.id.seed_message://行业资讯更多
                WebViewActivity.start(mContext, Constants.NEWS_URL, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(AppHomeResult result) {
        mSwipeRefreshLayout.setRefreshing(false);
        loadDataStatus = 1;
        try {
            List<AppHomeResult.DataBean> list = result.getData();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String jsonData = list.get(i).getJsonData();
                    // Maps each known section key to 0–5; an unknown key keeps -1 and falls
                    // through to default. A null key makes the string switch throw a
                    // NullPointerException, which the catch below handles.
                    int hType = -1;
                    switch (jsonData) {
                        case "shouye":
                            hType = 0;
                            break;
                        case "gongying":
                            hType = 1;
                            break;
                        case "caigou":
                            hType = 2;
                            break;
                        case "zhaobiao":
                            hType = 3;
                            break;
                        case "gongchengdan":
                            hType = 4;
                            break;
                        case "dianpu":
                            hType = 5;
                            break;
                        default:
                            break;
                    }
                    switch (hType) {
                        case 0: {
                            // The section's list is turned back into JSON and parsed with a
                            // TypeToken, so Gson yields this section's own bean type. The same
                            // round trip is used for every section.
                            List<HomeBannerBean> homeBanners = GsonUtils.convertList(GsonUtils.toJson(list.get(i).getList()), new TypeToken<List<HomeBannerBean>>() {
                            }.getType());
                            initBanner(homeBanners);
                            break;
                        }
                        case 1: {
                            List<HomeSupplyBean> supplies = GsonUtils.convertList(GsonUtils.toJson(list.get(i).getList()), new TypeToken<List<HomeSupplyBean>>() {
                            }.getType());
                            // Only the first element's data.infoDto.data list is used. A null at
                            // any of these levels leaves the supply list as it was.
                            if (supplies != null && supplies.size() > 0) {
                                HomeSupplyBean.DataBeanX data = supplies.get(0).getData();
                                if (data != null) {
                                    HomeSupplyBean.DataBeanX.InfoDtoBean infoDto = data.getInfoDto();
                                    if (infoDto != null) {
                                        initSupplyAdapter(infoDto.getData());
                                    }
                                }
                            }
                            break;
                        }
                        case 2: {
                            List<HomePurchaseBean> purchases = GsonUtils.convertList(GsonUtils.toJson(list.get(i).getList()), new TypeToken<List<HomePurchaseBean>>() {
                            }.getType());
                            if (purchases != null && purchases.size() > 0) {
                                // Each wrapper's getData is unwrapped and null entries are
                                // dropped. The resulting list may be empty, which hides the
                                // section. An empty wrapper list skips initPurchaseAdapter
                                // entirely and leaves the old items shown.
                                List<PurchaseBean> beans = new ArrayList<>(purchases.size());
                                for (int j = 0; j < purchases.size(); j++) {
                                    PurchaseBean bean = purchases.get(j).getData();
                                    if (bean != null) {
                                        beans.add(bean);
                                    }
                                }
                                initPurchaseAdapter(beans);
                            }
                            break;
                        }
                        case 3: {
                            List<HomeBidBean> bids = GsonUtils.convertList(GsonUtils.toJson(list.get(i).getList()), new TypeToken<List<HomeBidBean>>() {
                            }.getType());
                            // Same unwrapping as purchases, giving BiddingBean items for the
                            // bidding list.
                            if (bids != null && bids.size() > 0) {
                                List<BiddingBean> beans = new ArrayList<>(bids.size());
                                for (int j = 0; j < bids.size(); j++) {
                                    BiddingBean bean = bids.get(j).getData();
                                    if (bean != null) {
                                        beans.add(bean);
                                    }
                                }
                                initBiddingAdapter(beans);
                            }
                            break;
                        }
                        case 4: {
                            List<HomeProjectBean> projects = GsonUtils.convertList(GsonUtils.toJson(list.get(i).getList()), new TypeToken<List<HomeProjectBean>>() {
                            }.getType());
                            // Project entries unwrap to PurchaseBean, the same bean type the
                            // purchase list uses, but they feed ProjectAdapter.
                            if (projects != null && projects.size() > 0) {
                                List<PurchaseBean> beans = new ArrayList<>(projects.size());
                                for (int j = 0; j < projects.size(); j++) {
                                    PurchaseBean bean = projects.get(j).getData();
                                    if (bean != null) {
                                        beans.add(bean);
                                    }
                                }
                                initProjectAdapter(beans);
                            }
                            break;
                        }
                        case 5: {
                            List<HomeShopBean> shops = GsonUtils.convertList(GsonUtils.toJson(list.get(i).getList()), new TypeToken<List<HomeShopBean>>() {
                            }.getType());
                            // Shop wrappers unwrap to HomeShopBean.DataBean, again dropping nulls
                            // before initShopAdapter.
                            if (shops != null && shops.size() > 0) {
                                List<HomeShopBean.DataBean> beans = new ArrayList<>(shops.size());
                                for (int j = 0; j < shops.size(); j++) {
                                    HomeShopBean.DataBean bean = shops.get(j).getData();
                                    if (bean != null) {
                                        beans.add(bean);
                                    }
                                }
                                initShopAdapter(beans);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Logs the cause; the user only sees a generic toast.
            HLog.d("onSuccess(:)-->>" + e.getMessage());
            ToastUtils.show("获取首页数据出错");
        }
    }

    /**
     * 指引用户查看苗木供应
     */
    public void showSupplyGuideView() {
        // First of three guides chained through onDismiss: the supply header, then the near-supply
        // image, then the purchase header. Each one dims the rest at alpha 200 and highlights its
        // target with corner 20 and padding 10.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(headSupply)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showNearSupplyGuideView();
            }
        });
        builder.addComponent(new SimpleComponent("查看苗木供应"));
        builder.createGuide().show(mContext);
        // Counts how many times the guide chain has started, keyed by this class name, the same
        // key initView passes to UserUtil.checkNeedGuide. A stored 0 becomes 1.
        int showCount = UserSp.getInt(getClass().getName()) + 1;
        UserSp.putInt(getClass().getName(), showCount);
    }

    /**
     * Second guide. Dismissing it starts showPurchaseGuideView.
     */
    public void showNearSupplyGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(imgNearSupply)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showPurchaseGuideView();
            }
        });
        builder.addComponent(new SimpleComponent("查看周边苗圃"));
        builder.createGuide().show(mContext);
    }

    /**
     * Last guide in the chain. Its dismiss handler starts nothing further, which ends the
     * sequence.
     */
    public void showPurchaseGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(headPurchase)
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
        builder.addComponent(new SimpleComponent("查看苗木求购"));
        builder.createGuide().show(mContext);
    }

    @Override
    public void onFail(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        loadDataStatus = 2;
        ToastUtils.show(msg);
    }

    @Override
    public void onGetTopNewsSuccess(HomeTopNewsResult result) {
        if (result != null) {
            try {
                List<HomeTopNewsResult.DataBean> list = result.getData();
                if (list != null && list.size() > 0) {
                    initMarqueeView(list);
                }
            } catch (Exception e) {
                ToastUtils.show("获取苗木头条出错");
            }
        }
    }

    @Override
    public void onGetTopNewsFail(String msg) {

    }

    /**
     * Next page for loadMoreDataFromNet. It starts at 2, so the first call asks for page 2, and it
     * advances on every call rather than on success.
     */
    private int shopRecommendPageNum = 2;

    @Override
    public void getRecommendShopSuccess(ShopResult result) {

    }

    @Override
    public void getRecommendShopFail(String msg) {
        if (shopAdapter != null) {
            shopAdapter.loadMoreFail();
        }
    }

    /**
     * Sets up the activity banner with one local drawable and swiping turned off. A tap opens the
     * integral page with the user's token appended when logged in. Unlike the main banner, a
     * logged-out tap only shows a toast instead of opening login.
     */
    private void initActivityBanner() {
        ArrayList<Integer> imagePaths = new ArrayList<>();
        imagePaths.add(R.drawable.home_integral);
        ActivityBannerAdapter activityAdapter = new ActivityBannerAdapter(imagePaths);
        activityBanner.setAdapter(activityAdapter);
        activityBanner.setIntercept(false);
        activityBanner.setUserInputEnabled(false);
        activityBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (UserUtil.checkLogin()) {
                    WebViewActivity.start(mContext, UrlConstant.INTEGRAL_HOME + UserInfo.get().getToken(), "");
                } else {
                    ToastUtils.show("如需操作该功能,请先登录！");
                }
            }
        });
    }

    /**
     * Builds the main banner from the home section, requesting each image from OssUtil scaled to
     * 360×220 dp in pixels. A null or empty list leaves the previous banner untouched.
     */
    private void initBanner(List<HomeBannerBean> homeBanners) {

        ArrayList<Object> imagePaths = new ArrayList<>();
        if (homeBanners != null && homeBanners.size() > 0) {
            for (int i = 0; i < homeBanners.size(); i++) {
                imagePaths.add(OssUtil.getScaleUrl(homeBanners.get(i).getImgUrl(), UnitUtils.dp2px(HmmyApp.getApp(), 360), UnitUtils.dp2px(HmmyApp.getApp(), 220)));
            }
            if (imagePaths.size() > 0) {
                SupplyBannerAdapter bannerAdapter = new SupplyBannerAdapter(imagePaths);
                banner.setAdapter(bannerAdapter);
                // position indexes homeBanners directly, which lines up with imagePaths because
                // each banner adds exactly one path. A non-empty linkUrl of "integral" opens the
                // integral page with the token (or login when logged out); any other URL opens in
                // WebViewActivity. An empty linkUrl parses appLinkTo as a HomeBannerExtraBean and
                // routes it through handleBannerLinkTo.
                banner.setOnBannerListener(new OnBannerListener() {

                    @Override
                    public void OnBannerClick(Object data, int position) {
                        String linkUrl = homeBanners.get(position).getLinkUrl();
                        if (StringUtil.isNotEmpty(linkUrl)) {
                            if ("integral".equals(linkUrl)) {
                                if (UserUtil.checkLogin()) {
                                    WebViewActivity.start(mContext, UrlConstant.INTEGRAL_HOME + UserInfo.get().getToken(), "");
                                } else {
                                    LoginActivity.start(mContext);
                                }
                            } else {
                                WebViewActivity.start(mContext, linkUrl, "");
                            }
                        } else {
                            HomeBannerExtraBean homeBannerExtraBean = GsonUtils.convertObj(homeBanners.get(position).getAppLinkTo(), HomeBannerExtraBean.class);
                            handleBannerLinkTo(homeBannerExtraBean);
                        }
                    }
                });
            }
        }
    }

    /**
     * PushUtil builds the intent for the banner's target. A null intent means no screen is opened.
     */
    private void handleBannerLinkTo(HomeBannerExtraBean bean) {
        Intent i = PushUtil.get().getHomeBannerIntent(mContext, bean);
        if (i != null) {
            mContext.startActivity(i);
        }
    }

    /**
     * A null list changes nothing, an empty list hides the header and card, and a non-empty list
     * shows them. The first call creates the adapter, layout manager, divider and click listener;
     * later calls only replaceData, so the decoration is never added twice.
     */
    private void initSupplyAdapter(List<SupplyItemBean> data) {
        if (data == null) return;
        if (data.size() > 0) {
            supplyHead.setVisibility(View.VISIBLE);
            supplyCard.setVisibility(View.VISIBLE);
        } else {
            supplyHead.setVisibility(View.GONE);
            supplyCard.setVisibility(View.GONE);
        }
        if (supplyAdapter == null) {
            supplyAdapter = new HomeSupplyAdapter(data, mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            supplyRv.setLayoutManager(layoutManager);
            supplyRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
            supplyRv.setAdapter(supplyAdapter);
            supplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the tapped item from the adapter's current data, so it reflects the
                    // latest replaceData. After opening the detail screen, it copies the shown
                    // fields plus the current user's id into a SupplyHistory row and inserts it
                    // into the local database.
                    SupplyItemBean bean = supplyAdapter.getData().get(position);
                    SupplyDetailActivity.start(mContext, bean.getSeedlingId());
                    SupplyHistory supplyHistory = new SupplyHistory();
                    supplyHistory.setSeedlingId(bean.getSeedlingId());
                    supplyHistory.setPhotoUrl(bean.getPhotoUrl());
                    supplyHistory.setBreedName(bean.getBreedName());
                    supplyHistory.setRefurbishTime(bean.getRefurbishTime());
                    supplyHistory.setSeedlingAddr(bean.getSeedlingAddr());
                    supplyHistory.setSeedlingPosition(bean.getSeedlingPosition());
                    supplyHistory.setPrice(bean.getPrice());
                    supplyHistory.setUnitName(bean.getUnitName());
                    supplyHistory.setMemberId(UserInfo.get().getWyId());
                    DbHelperImpl.get().insertSupplyHistory(supplyHistory);
                }
            });
        } else {
            supplyAdapter.replaceData(data);
        }
    }

    /**
     * Same null, empty and create-once handling as the supply list, using the single-argument
     * ColorDividerItemDecoration.
     */
    private void initPurchaseAdapter(List<PurchaseBean> data) {
        if (data == null) return;
        if (data.size() > 0) {
            purchaseHead.setVisibility(View.VISIBLE);
            purchaseCard.setVisibility(View.VISIBLE);
        } else {
            purchaseHead.setVisibility(View.GONE);
            purchaseCard.setVisibility(View.GONE);
        }
        if (buyAdapter == null) {
            buyAdapter = new HomeBuyAdapter(data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            purchaseRv.setLayoutManager(layoutManager);
            purchaseRv.setAdapter(buyAdapter);
            purchaseRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
            buyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the purchase detail, then stores a PurchaseHistory row. The paramMap
                    // is flattened by StringUtil.getParamByParamMap before it is saved.
                    final PurchaseBean bean = buyAdapter.getData().get(position);
                    PurchaseDetailActivity.start(mContext, bean.getPurchaseId(),bean.getPurchaseDetailId());
                    PurchaseHistory purchaseHistory = new PurchaseHistory();
                    purchaseHistory.setPublishTime(bean.getPublishTime());
                    purchaseHistory.setPurchaseId(bean.getPurchaseId());
                    purchaseHistory.setPurchaseCount(bean.getPurchaseCount());
                    purchaseHistory.setPurchaseTitle(bean.getPurchaseTitle());
                    purchaseHistory.setQuoteCount(bean.getQuoteCount());
                    purchaseHistory.setUnitName(bean.getUnitName());
                    purchaseHistory.setParamMap(StringUtil.getParamByParamMap(bean.getParamMap()));
                    purchaseHistory.setMemberId(UserInfo.get().getWyId());
                    purchaseHistory.setPurchaseDetailId(bean.getPurchaseDetailId());
                    DbHelperImpl.get().insertPurchaseHistory(purchaseHistory);
                }
            });
            buyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the tv_quote child reacts. Logged-out users go to login. For logged-in
                    // users, isQuote 0 opens the purchase detail and any other value opens
                    // PurchaseQuoteActivity with the purchase count.
                    if (view.getId() == R.id.tv_quote) {
                        if (UserUtil.checkLogin()) {
                            PurchaseBean bean = buyAdapter.getData().get(position);
                            if (bean.getIsQuote() == 0) {
                                //未报价，进入详情
                                PurchaseDetailActivity.start(mContext,bean.getPurchaseId(),bean.getPurchaseDetailId());
                            } else {
                                //已经报价
                                PurchaseQuoteActivity.start(mContext,bean.getPurchaseId(),bean.getPurchaseDetailId(),bean.getPurchaseCount());
                            }
                        } else {
                            LoginActivity.start(mContext);
                        }
                    }
                }
            });

        } else {
            buyAdapter.replaceData(data);
        }
    }

    /**
     * A non-empty list shows the header; an empty list leaves the header's visibility as it was.
     * Taps open ProjectDetailActivity by purchase id and store no history row.
     */
    private void initProjectAdapter(List<PurchaseBean> data) {
        if (data == null) return;
        if (data.size() > 0) {
            projectHead.setVisibility(View.VISIBLE);
        }
        if (projectAdapter == null) {
            projectAdapter = new ProjectAdapter(data, mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            projectRv.setLayoutManager(layoutManager);
            projectRv.setAdapter(projectAdapter);
            projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final PurchaseBean bean = projectAdapter.getData().get(position);
                    ProjectDetailActivity.start(mContext, bean.getPurchaseId());

                }
            });
        } else {
            projectAdapter.replaceData(data);
        }
    }

    /**
     * Header handling matches the project list. Taps open the bid detail and store a BidHistory
     * row, with the breed name saved as detailBreeds.
     */
    private void initBiddingAdapter(List<BiddingBean> data) {
        if (data == null) return;
        if (data.size() > 0) {
            bidHead.setVisibility(View.VISIBLE);
        }
        if (biddingAdapter == null) {
            biddingAdapter = new BiddingAdapter(data, mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            biddingRv.setLayoutManager(layoutManager);
            biddingRv.setAdapter(biddingAdapter);
            biddingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final BiddingBean bean = biddingAdapter.getData().get(position);
                    BiddingDetailActivity.start(mContext, bean.getInviteBidsOrderId());
                    BidHistory bidHistory = new BidHistory();
                    bidHistory.setBuyerName(bean.getBuyerName());
                    bidHistory.setDetailBreeds(bean.getBreedName());
                    bidHistory.setInviteBidsOrderId(bean.getInviteBidsOrderId());
                    bidHistory.setInviteBidsTitle(bean.getInviteBidsTitle());
                    bidHistory.setQuoteEndTime(bean.getQuoteEndTime());
                    bidHistory.setUseSeedlingAddr(bean.getUseSeedlingAddr());
                    bidHistory.setUseSeedlingPosition(bean.getUseSeedlingPosition());
                    bidHistory.setMemberId(UserInfo.get().getWyId());
                    DbHelperImpl.get().insertBidHistory(bidHistory);
                }
            });
        } else {
            biddingAdapter.replaceData(data);
        }
    }

    /**
     * Same null, empty, show and hide, and create-once handling as the supply list. The item click
     * listener is set before the adapter is attached and takes no action.
     */
    private void initShopAdapter(List<HomeShopBean.DataBean> data) {

        if (data == null) {
            return;
        }

        if (data.size() > 0) {
            shopHead.setVisibility(View.VISIBLE);
            shopCard.setVisibility(View.VISIBLE);
        } else {
            shopHead.setVisibility(View.GONE);
            shopCard.setVisibility(View.GONE);
        }

        if (shopAdapter == null) {
            shopAdapter = new HomeShopAdapter(data, mContext);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            shopRv.setLayoutManager(layoutManager);

            shopRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
            shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            shopRv.setAdapter(shopAdapter);
        } else {
            shopAdapter.replaceData(data);
        }
    }

    /**
     * Appends one page of recommended shops, using the same page size of 3 as loadMoreDataFromNet.
     * A null page, an empty page, or one with fewer than 3 items ends load-more and clears the
     * adapter's home load-more flag; a full page marks loading complete so another page can
     * follow. For example, 2 items are added and loading then stops. shopAdapter must already
     * exist.
     */
    private void addMoreShopAdapter(List<HomeShopBean.DataBean> data) {
        if (data == null || data.size() == 0) {
            shopAdapter.loadMoreEnd();
            shopAdapter.setHomeLoadMore(false);
        } else {
            shopAdapter.addData(data);
            if (data.size() < 3) {
                shopAdapter.loadMoreEnd();
                shopAdapter.setHomeLoadMore(false);
            } else {
                shopAdapter.loadMoreComplete();
            }
        }
    }
}
