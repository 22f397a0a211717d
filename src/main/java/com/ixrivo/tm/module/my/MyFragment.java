/*
 * Drives the "my" tab: it shows the user's profile, verification badges, collect, attention and
 * fans counts, and entry points to many screens. Each time the tab becomes visible, setStatus
 * refetches the counts and a text value from two requests. It also sends logged-out users to login
 * and redraws the views through initData from the shared UserInfo singleton. Login and user-info
 * events redraw through initData as well, and request results are written into UserInfo before the
 * views are set. Clicks are checked for login before being dispatched by view id, and a three-step
 * guide is chained through dismiss callbacks.
 */
package com.ixrivo.tm.module.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.push.PushHistoryBean;
import com.ixrivo.hmmylib.bean.push.PushHistoryDto;
import com.ixrivo.hmmylib.bean.push.PushHistoryResult;
import com.ixrivo.hmmylib.bean.push.SysMessageBean;
import com.ixrivo.hmmylib.bean.user.UserCcfNumberResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.guideview.GuideBuilder;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.bidding.view.PublishPurchaseActivity;
import com.ixrivo.tm.module.mall.view.PublishSupplyActivity;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.my.event.OnLoginEvent;
import com.ixrivo.tm.module.my.event.OnUserInfoChangeEvent;
import com.ixrivo.tm.module.my.view.AttentionActivity;
import com.ixrivo.tm.module.my.view.CollectActivity;
import com.ixrivo.tm.module.my.view.FansActivity;
import com.ixrivo.tm.module.my.view.auth.AuthActivity;
import com.ixrivo.tm.module.my.view.bid.MyTenderActivity;
import com.ixrivo.tm.module.my.view.invite.RecommendJoinActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.project.MyProjectActivity;
import com.ixrivo.tm.module.my.view.purchase.PurchaseActivity;
import com.ixrivo.tm.module.my.view.quote.QuoteActivity;
import com.ixrivo.tm.module.my.view.recommend.RecommendPurchaseActivity;
import com.ixrivo.tm.module.my.view.recommend.RecommendSupplyActivity;
import com.ixrivo.tm.module.my.view.set.SettingActivity;
import com.ixrivo.tm.module.my.view.supply.SupplyActivity;
import com.ixrivo.tm.module.my.view.wallet.WalletActivity;
import com.ixrivo.tm.module.session.SessionActivity;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.component.SimpleComponent;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.common.ui.drop.DropFakeBlur;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseMvpFragment {

    @BindView(R.id.my_icon)
    ImageView imgIcon;
    @BindView(R.id.my_session)
    ImageView imgSession;

    /**
     * Red unread badge, shown only when the hosting MainActivity reports a positive unread count.
     */
    @BindView(R.id.unread_number_tip)
    DropFakeBlur tvUnreadHint;


    @BindView(R.id.my_username)
    TextView myUsername;
    @BindView(R.id.my_address)
    TextView myAddress;

    /**
     * Filled with the text returned by the recommend-count request, not from UserInfo.
     */
    @BindView(R.id.tv_footprint)
    TextView tvFootprint;

    /**
     * Holds the three badge icons below; hidden as a whole when logged out.
     */
    @BindView(R.id.my_auth_state)
    LinearLayout authLayout;
    @BindView(R.id.img_person_auth)
    ImageView iconPersonAuth;
    @BindView(R.id.img_company_auth)
    ImageView iconCompanyAuth;
    @BindView(R.id.img_ensure_auth)
    ImageView iconEnsureAuth;

    /**
     * The three layouts below are also the targets of the guide chain, in the order quote, order,
     * tender.
     */
    @BindView(R.id.my_quote)
    LinearLayout myQuoteLinear;
    @BindView(R.id.my_supply_order)
    LinearLayout myOrderLinear;
    @BindView(R.id.tender_my)
    LinearLayout myTenderLinear;


    /**
     * Counters set both from UserInfo in initData and directly from the count request result.
     */
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;


    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Login prompts, visible only while logged out.
     */
    @BindView(R.id.click_login_tv)
    TextView clickLoginTv;
    @BindView(R.id.login_state_tv)
    TextView loginStateTv;
    @Override
    protected void initView(View view) {
        // Runs the same visible-state refresh that onHiddenChanged(false) does, because the first
        // display does not go through onHiddenChanged.
        setStatus(false);
        // Registers for the OnLoginEvent and OnUserInfoChangeEvent handlers below.
        EventManager.register(this);

        fetchCollectAttentionNumber();

        if (UserUtil.checkLogin()) {
            if (UserUtil.checkNeedGuide(this.getClass().getName())) {
                // Posted to the view's queue so the guide is built after layout, when the target
                // view has its on-screen bounds.
                myQuoteLinear.post(new Runnable() {
                    @Override
                    public void run() {
                        showMyQuoteGuideView();
                    }
                });
            }
        }
    }

    /**
     * Starts the guide chain: dismissing this step shows the order step, and dismissing that shows
     * the tender step.
     */
    public void showMyQuoteGuideView() {
        GuideBuilder builder = new GuideBuilder();
        // Alpha 200 of 255 dims the rest of the screen, and the corner and padding values round
        // and widen the highlighted cutout.
        builder.setTargetView(myQuoteLinear)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showMyOrderGuideView();

            }
        });
        SimpleComponent component = new SimpleComponent("查看我的求购报价");
        builder.addComponent(component);
        builder.createGuide().show(mContext);
        // Increments a per-class counter stored under the fragment's class name; a missing value
        // read as 0 becomes 1.
        int count = UserSp.getInt(this.getClass().getName());
        count++;
        UserSp.putInt(this.getClass().getName(), count);
    }

    public void showMyOrderGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(myOrderLinear)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showMyTenderGuideView();
            }
        });
        SimpleComponent component = new SimpleComponent("查看我发布的竞价");
        builder.addComponent(component);
        builder.createGuide().show(mContext);
    }

    /**
     * Last step of the chain; its dismiss callback does nothing, so the guide sequence ends here.
     */
    public void showMyTenderGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(myTenderLinear)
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
        SimpleComponent component = new SimpleComponent("查看我参与的竞价");
        builder.addComponent(component);
        builder.createGuide().show(mContext);
    }

    /**
     * Called when the fragment is shown or hidden by a transaction; only a show (hidden == false)
     * triggers a refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setStatus(hidden);
    }

    /**
     * Refresh order is: fetch counts, redirect to login if needed, adjust the status bar, then
     * redraw. Fetched counts arrive later and overwrite what initData drew from cached UserInfo.
     */
    private void setStatus(boolean hidden) {
        if (!hidden) {
            fetchCollectAttentionNumber();
            if (!UserUtil.checkLogin()) {
                LoginActivity.start(mContext);
            }
            // Makes the status bar translucent with no offset view, then hides the fake status bar
            // view, so the header image can extend under it.
            StatusBarUtil.setTranslucentForImageViewInFragment(mContext, null);
            StatusBarUtil.hideFakeStatusBarView(mContext);
            initData();
        }
    }

    /**
     * Redraws every view from UserInfo; safe to call repeatedly, and called from setStatus and
     * both event handlers.
     */
    public void initData() {
        // Returns early when views are not bound, since events can reach this method regardless of
        // the view state.
        if (loginStateTv == null) {
            return;
        }
        if (UserUtil.checkLogin()) {
            loginStateTv.setVisibility(View.GONE);
            clickLoginTv.setVisibility(View.GONE);
            myUsername.setVisibility(View.VISIBLE);
            myAddress.setVisibility(View.VISIBLE);
            authLayout.setVisibility(View.VISIBLE);
            myUsername.setText(UserInfo.get().getNickName());
            String address = UserUtil.getCompanyAddress();
            if (StringUtil.isNotEmpty(address)) {
                // Visibility is set again here because an empty address hides the line even though
                // it was just made visible.
                myAddress.setVisibility(View.VISIBLE);
                myAddress.setText(address);
            } else {
                myAddress.setVisibility(View.GONE);
            }

            // Requests an avatar scaled to the displayed size; for example 60 dp at density 3
            // gives 180, so a 180x180 image URL is asked for.
            int size = UnitUtils.dp2px(HmmyApp.getApp(), 60.0F);
            PicLoader.get().with(this).loadCircleImage(imgIcon, OssUtil.getScaleUrl(UserInfo.get().getHeadIcon(), size, size), R.drawable.default_icon, R.drawable.default_icon);

            // A status of exactly 1 shows the badge; any other value hides it.
            iconPersonAuth.setVisibility(
                    UserInfo.get().getRealNameStatus() == 1 ? View.VISIBLE : View.GONE
            );
            iconCompanyAuth.setVisibility(UserInfo.get().getCompanyAuthStatus() == 1 ? View.VISIBLE : View.GONE);
            iconEnsureAuth.setVisibility(UserInfo.get().getDepositStatus() == 1 ? View.VISIBLE : View.GONE);
            int collectNumber = UserInfo.get().getCollectNumber();
            int attentionNumber = UserInfo.get().getAttentionNumber();
            int fansNumber = UserInfo.get().getFansNumber();
            tvCollect.setText(String.valueOf(collectNumber));
            tvAttention.setText(String.valueOf(attentionNumber));
            tvFans.setText(String.valueOf(fansNumber));

            // The unread badge is only updated when hosted by MainActivity; in any other host it
            // keeps its previous visibility.
            if (mContext instanceof MainActivity) {
                MainActivity activity = ((MainActivity) mContext);
                int unreadCount = activity.getUnreadCount();
                tvUnreadHint.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            loginStateTv.setVisibility(View.VISIBLE);
            clickLoginTv.setVisibility(View.VISIBLE);
            myUsername.setVisibility(View.GONE);
            myAddress.setVisibility(View.GONE);
            authLayout.setVisibility(View.GONE);
            // When logged out the raw head icon is loaded without scaling, falling back to the
            // default icon.
            PicLoader.get().with(this).loadCircleImage(imgIcon, UserInfo.get().getHeadIcon(), R.drawable.default_icon, R.drawable.default_icon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnLoginEvent event) {
        // Counts are only refetched on login; a logout only redraws the logged-out state.
        if (event.isLogin()) {
            fetchCollectAttentionNumber();
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnUserInfoChangeEvent event) {
        initData();
    }

    /**
     * These ids must include every id handled in the switch below, or a click on that view never
     * reaches this method.
     */
    @OnClick({2131297187, 2131297194, 2131297186, 2131297046, 2131296517, 2131297199, 2131297763, 2131297183,
            2131297181, 2131297184, 2131297185, 2131297958, 2131297189, 2131297190, 2131297196, 2131297195, 2131296476,
            2131296477, 2131297236, 2131297656, 2131297496, 2131297371, 2131297370})
    public void onViewClicked(View view) {
        // Every click is gated here, so each case below runs only for a logged-in user.
        if (!UserUtil.checkLogin()) {
            LoginActivity.start(mContext);
            return;
        }

        switch (view.getId()) {
            case R.id.tv_verify_center:
                AuthActivity.start(mContext);
                break;
            case R.id.session_frame:
                SessionActivity.start(mContext);
                break;
            case R.id.nursery_my:
                // The shop home is opened with arguments 0, 0, both here and from the avatar
                // click.
                ShopHomeActivity.start(mContext, 0, 0);
                break;
            case R.id.my_publish_supply:
                PublishSupplyActivity.start(mContext);
                break;
            case R.id.my_icon:
                ShopHomeActivity.start(mContext, 0, 0);
                break;

            case R.id.my_collect:
                mContext.startActivity(new Intent(mContext, CollectActivity.class));
                break;
            case R.id.my_fan:
                FansActivity.start(mContext);
                break;
            case R.id.my_footprint:
                RecommendJoinActivity.start(mContext);
                break;
            case R.id.my_attention:
                mContext.startActivity(new Intent(mContext, AttentionActivity.class));
                break;
            case R.id.my_setting:
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.recommend_purchase_linear:
                RecommendPurchaseActivity.start(mContext);
                break;
            case R.id.recommend_supply_linear:
                RecommendSupplyActivity.start(mContext);
                break;
            case R.id.my_supply_order:
                MyProjectActivity.start(mContext);
                break;
            case R.id.my_wallet:
                WalletActivity.start(mContext);
                break;
            case R.id.my_supply:
                SupplyActivity.start(mContext);
                break;
            case R.id.buying_my:
                PurchaseActivity.start(mContext, 0);
                break;
            case R.id.buying_publish:
                PublishPurchaseActivity.start(mContext, 0, 0);
                break;
            case R.id.my_quote:
                QuoteActivity.start(mContext);
                break;
            case R.id.click_login_tv:
            case R.id.login_state_tv:
                LoginActivity.start(mContext);
                break;
            case R.id.tender_my:
                MyTenderActivity.start(mContext);
                break;
            case R.id.my_integral: // 积分中心
                // The user's token is appended directly to the integral URL, and the title
                // argument is empty.
                WebViewActivity.start(mContext, UrlConstant.INTEGRAL_HOME + UserInfo.get().getToken(), "");
                break;
        }
    }

    /**
     * 请求收藏关注数量
     */
    private void fetchCollectAttentionNumber() {
        // First request: collect, attention and fans counts, posted with an empty parameter map
        // and observed on the main thread.
        HttpClient.get().getShopApi().getCcfAmount(new HashMap<>()).compose(RxScheduler.<UserCcfNumberResult>Obs_io_main())
                .as(bindAutoDispose()).subscribe(new BaseObserver<UserCcfNumberResult>() {
            @Override
            public void onSuccess(UserCcfNumberResult baseResult) {
                // A result code of 1 means success; any other code and any failure leave the
                // previous values untouched.
                if (baseResult.getResultCode() == 1) {
                    UserCcfNumberResult.DataBean data = baseResult.getData();
                    // Skips the update when views are unbound or data is missing, so UserInfo is
                    // only updated while views exist.
                    if (tvCollect == null) return;
                    if (data == null) return;
                    // Storing into UserInfo first lets later initData calls show these counts
                    // without a new request.
                    UserInfo.get().setCollectNumber(data.getCollection());
                    UserInfo.get().setAttentionNumber(data.getAmountOfAttention());
                    UserInfo.get().setFansNumber(data.getAmountOfFans());

                    tvCollect.setText(data.getCollection() + "");
                    tvAttention.setText(data.getAmountOfAttention() + "");
                    tvFans.setText(data.getAmountOfFans() + "");
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });

        Map<String, String> map = new HashMap<>();
        // Second request, keyed by the user's id as a string, for example 42 becomes "42".
        map.put("memberId", UserInfo.get().getWyId() + "");
        HttpClient.get().getUserApi().selectRecommendCount(map).compose(RxScheduler.<BaseHintResult>Obs_io_main()).as(bindAutoDispose()).subscribe(
                new BaseObserver<BaseHintResult>() {

                    @Override
                    public void onSuccess(BaseHintResult baseResult) {
                        if (baseResult.getResultCode() == 1) {
                            if (tvFootprint == null) return;
                            tvFootprint.setText(baseResult.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                }
        );
    }

    /**
     * 查询最新一条系统消息
     */
    public void initSystemMessage() {
        // 未登录不调用
        if (UserInfo.get().getWyId() <= 0) return;


        PushHistoryBean pushHistoryBean = new PushHistoryBean();
        PushHistoryBean.ParamBean paramBean = new PushHistoryBean.ParamBean();
        paramBean.setMemberId(UserInfo.get().getWyId());
        // A null read status is still sent as an explicit null in the JSON, because
        // WriteMapNullValue keeps null fields instead of dropping them.
        paramBean.setReadStatus(null);
        pushHistoryBean.setPageNum(1);
        pushHistoryBean.setPageSize(1); // 取最新一条
        pushHistoryBean.setParam(paramBean);
        PushHistoryDto pushHistoryDto = new PushHistoryDto(pushHistoryBean);
        // The subscription is disposed when the fragment reaches ON_DESTROY, so a late reply does
        // not outlive the fragment.
        AutoDisposeConverter<PushHistoryResult> autoDisposeConverter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));

        String json = JSON.toJSONString(pushHistoryDto, SerializerFeature.WriteMapNullValue);
        // The request body is posted as raw JSON rather than as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        HttpClient.get().getCommonApi().getPushHistory(requestBody)
                .compose(RxScheduler.<PushHistoryResult>Obs_io_main())
                .as(autoDisposeConverter)
                .subscribe(new SuccessObserver<PushHistoryResult>() {
                    @Override
                    public void onSuccess(PushHistoryResult result) {
                        // Only a result code of 1 reads the returned list; a null list is skipped.
                        if (result.getResultCode() == 1) {
                            List<SysMessageBean> list = result.getData();

                            if (list != null) {
                                list.size();
                            }
                        }
                    }
                });
    }
}
