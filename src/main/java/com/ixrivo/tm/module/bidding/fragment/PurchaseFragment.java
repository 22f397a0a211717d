/*
 * Shows a paged list of purchase requests from the server, narrowed by a search keyword, an
 * address code and four pairs of either-or filter toggles kept in a side drawer. fetchData reads
 * the search field, the code view and every toggle each time it runs, so each refresh builds its
 * request from the current view state rather than from stored fields. Tapping a row opens its
 * detail screen and saves a history record in the local database, while the quote button routes by
 * login and quote state. Event subscriptions are registered in initBeforeFetchData and removed in
 * onDestroyView; they scroll the list to the top, apply incoming search text and bump a row's
 * quote count.
 */
package com.ixrivo.tm.module.bidding.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseElasticQueryDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.guideview.GuideBuilder;
import com.ixrivo.hmmylib.widget.pick.entity.City;
import com.ixrivo.hmmylib.widget.pick.entity.County;
import com.ixrivo.hmmylib.widget.pick.entity.Province;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.OnPurchaseFilterEvent;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.event.OnPurchaseBackTopEvent;
import com.ixrivo.tm.common.event.OnPurchaseQuoteSuccessEvent;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.PublishPurchaseActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseQuoteActivity;
import com.ixrivo.tm.module.home.SearchActivity;
import com.ixrivo.tm.module.home.adapter.HomeBuyAdapter;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.util.AddressWheelUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.component.LeftBottomComponent;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.view.CheckableTextView;
import com.ixrivo.tm.widget.view.LCardView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plugs into BaseListFragment by supplying the layout manager, adapter, layout id and the
 * fetchData request for one page.
 */
public class PurchaseFragment extends BaseListFragment<PurchaseBean> {

    @BindView(R.id.mall_drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clean_et_frame)
    FrameLayout cleanEtFrame;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Holds the address code chosen in the address picker, which writes it here alongside the
     * readable address in tvAddress; fetchData sends this text as addrCode.
     */
    @BindView(R.id.code_tv)
    TextView codeTv;
    /**
     * The two person-auth toggles form a pair kept mutually exclusive by switchPersonAuth: the
     * first checked sends 1, the second checked sends 0, and neither sends null.
     */
    @BindView(R.id.tv_person_auth)
    CheckableTextView tvPersonAuth;
    @BindView(R.id.tv_person_auth1)
    CheckableTextView tvPersonAuth1;
    @BindView(R.id.tv_company_auth)
    CheckableTextView tvCompanyAuth;
    @BindView(R.id.tv_company_auth1)
    CheckableTextView tvCompanyAuth1;
    /**
     * Pay-type pair with the mapping reversed from the auth pairs: the first toggle sends 0 and
     * the second sends 1.
     */
    @BindView(R.id.tv_pay_type)
    CheckableTextView tvPayType;
    @BindView(R.id.tv_pay_type1)
    CheckableTextView tvPayType1;
    /**
     * Quote-type pair: the first toggle sends quoteLvl 1, the second sends 2.
     */
    @BindView(R.id.tv_quote_type)
    CheckableTextView tvQuoteType;
    @BindView(R.id.tv_quote_type1)
    CheckableTextView tvQuoteType1;

    @BindView(R.id.publish_buying)
    LCardView buttonPublishPurchase;

    public static PurchaseFragment newInstance() {
        PurchaseFragment fragment = new PurchaseFragment();
        return fragment;
    }

    @Override
    protected void initBeforeFetchData() {
        // Registration is undone in onDestroyView, so the event handlers below only run while this
        // view exists.
        EventManager.register(this);
        setLazyLoad(true);

        // Focusing an empty search field opens the search screen instead of editing here; focus is
        // cleared so the field does not stay focused, and a field that already has text keeps
        // normal editing. The null check stops the callback from using the field once its binding
        // has been cleared.
        etSearch.setOnFocusChangeListener((view, b) -> {
            if (etSearch == null) {
                return;
            }
            if (!StringUtil.isNotEmpty(etSearch.getText().toString()) && b) {
                etSearch.clearFocus();
                SearchActivity.start(mContext, "purchase");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is shown only for text that is non-empty after trimming, so a
                // field holding only spaces keeps it hidden.
                if (!StringUtil.isEmpty(editable.toString().trim())) {
                    cleanEtFrame.setVisibility(View.VISIBLE);
                } else {
                    cleanEtFrame.setVisibility(View.GONE);
                }
            }
        });
        setSwipeDelete(false);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN); //这里设置动画，SCALEIN是其中一种效果
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
        // The click position indexes the adapter's data directly; the outer adapter field is used
        // because the lambda parameter shadows its name. After opening the detail screen, the
        // row's fields are copied into a PurchaseHistory tagged with the current user's id and
        // inserted into the local database.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PurchaseBean purchaseBean = (PurchaseBean) this.adapter.getData().get(position);
            PurchaseDetailActivity.start(mContext, purchaseBean.getPurchaseId(), purchaseBean.getPurchaseDetailId());
            PurchaseHistory purchaseHistory = new PurchaseHistory();
            purchaseHistory.setPublishTime(purchaseBean.getPublishTime());
            purchaseHistory.setPurchaseId(purchaseBean.getPurchaseId());
            purchaseHistory.setPurchaseCount(purchaseBean.getPurchaseCount());
            purchaseHistory.setPurchaseTitle(purchaseBean.getPurchaseTitle());
            purchaseHistory.setQuoteCount(purchaseBean.getQuoteCount());
            purchaseHistory.setUnitName(purchaseBean.getUnitName());
            // The row's parameter map is flattened to a string by StringUtil before it is stored.
            purchaseHistory.setParamMap(StringUtil.getParamByParamMap(purchaseBean.getParamMap()));
            purchaseHistory.setMemberId(UserInfo.get().getWyId());
            purchaseHistory.setPurchaseDetailId(purchaseBean.getPurchaseDetailId());
            DbHelperImpl.get().insertPurchaseHistory(purchaseHistory);
        });
        // Only the quote button is handled. A logged-out user is sent to login; otherwise isQuote
        // 0 opens the detail screen, and any other value opens the quote screen with the purchase
        // count.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_quote) {
                if (UserUtil.checkLogin()) {
                    PurchaseBean purchaseBean = (PurchaseBean) this.adapter.getData().get(position);
                    if (purchaseBean.getIsQuote() == 0) {
                        PurchaseDetailActivity.start(mContext, purchaseBean.getPurchaseId(), purchaseBean.getPurchaseDetailId());
                    } else {
                        PurchaseQuoteActivity.start(mContext, purchaseBean.getPurchaseId(), purchaseBean.getPurchaseDetailId(), purchaseBean.getPurchaseCount());
                    }
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });

        // The guide is shown only when checkNeedGuide approves this class name. It is posted to
        // the button so it runs after the button has been laid out, since the guide highlights
        // that view's bounds.
        if (UserUtil.checkNeedGuide(getClass().getName())) {
            buttonPublishPurchase.post(new Runnable() {
                @Override
                public void run() {
                    showPublishGuideView();
                }
            });
        }

    }

    /**
     * Highlights the publish button with alpha 200, corner radius 20 and padding 10 plus a label
     * component, then increments a counter in UserSp keyed by this class name, for example 0
     * becomes 1, the same key passed to checkNeedGuide.
     */
    private void showPublishGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(buttonPublishPurchase).setAlpha(200).setHighTargetCorner(20).setHighTargetPadding(10);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });

        builder.addComponent(new LeftBottomComponent("发布苗木求购"));

        builder.createGuide().show(mContext);
        int showCount = UserSp.getInt(getClass().getName());
        showCount = ++showCount;
        UserSp.putInt(getClass().getName(), showCount);

    }

    @Override
    public void refreshPage() {
        // Delegates to the base class refresh, which leads back to fetchData with the current
        // filter views.
        refreshOperate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPurchaseBackTopEvent event) {
        // Smooth-scrolls the list back to its first row when another screen asks for a
        // back-to-top.
        listRv.smoothScrollToPosition(0);
    }

    /**
     * A sticky event is delivered even when it was posted before this fragment registered. The
     * text is set before refreshing so fetchData reads it, and the event is removed afterwards so
     * a later registration does not apply it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPurchaseFilterEvent event) {
        setSearchText(event.getSearchText());
        refreshPage();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPurchaseQuoteSuccessEvent event) {
        // Finds the first row whose purchase id matches the event; if none matches, position stays
        // -1 and the list is left unchanged.
        List<PurchaseBean> purchaseBeans = adapter.getData();
        int position = -1;
        for (int i = 0; i < purchaseBeans.size(); i++) {
            if (purchaseBeans.get(i).getPurchaseId() == event.getPurchaseId()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            // Marks the row as quoted by this user and adds one to its quote count, then redraws
            // only that row instead of reloading the page.
            purchaseBeans.get(position).setMyQuote(1);
            purchaseBeans.get(position).setQuoteCount(purchaseBeans.get(position).getQuoteCount() + 1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown so no event arrives while the bound views are being
        // released.
        EventManager.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        // Starts with an empty list; rows are added later through handleListData.
        return new HomeBuyAdapter(new ArrayList<PurchaseBean>());
    }

    @Override
    protected int getSubLayoutId() {
        return R.layout.fragment_purchase;
    }

    private void setSearchText(String s) {
        etSearch.setText(s);
    }

    @Override
    protected void fetchData(int pageNum) {
        // The request nests param inside homeBean, together with paging, and homeBean inside
        // homeDto as its record.
        PurchaseHomeDto homeDto = new PurchaseHomeDto();
        PurchaseHomeBean homeBean = new PurchaseHomeBean();
        PurchaseElasticQueryDto param = new PurchaseElasticQueryDto();
        //关键字
        String keyword = etSearch.getText().toString().trim();
        // An empty keyword after trimming is sent as null, not as an empty string; surrounding
        // spaces are dropped, so "  abc " is sent as "abc".
        if (StringUtil.isEmpty(keyword)) {
            param.setSearchText(null);
        } else {
            param.setSearchText(keyword);
        }
        //地址
        String address = codeTv.getText().toString();
        // Unlike the keyword, the address code is not trimmed before the empty check.
        if (StringUtil.isEmpty(address)) {
            param.setAddrCode(null);
        } else {
            param.setAddrCode(address);
        }
        //企业认证
        if (tvCompanyAuth.isCheck()) {
            param.setNeedCompanyAuth(1);
        } else if (tvCompanyAuth1.isCheck()) {
            param.setNeedCompanyAuth(0);
        } else {
            param.setNeedCompanyAuth(null);
        }
        //个人认证
        if (tvPersonAuth.isCheck()) {
            param.setNeedRealNameAuth(1);
        } else if (tvPersonAuth1.isCheck()) {
            param.setNeedRealNameAuth(0);
        } else {
            param.setNeedRealNameAuth(null);
        }
        //支付方式
        if (tvPayType.isCheck()) {
            param.setPayType(0);
        } else if (tvPayType1.isCheck()) {
            param.setPayType(1);
        } else {
            param.setPayType(null);
        }
        //报价类型
        if (tvQuoteType.isCheck()) {
            param.setQuoteLvl(1);
        } else if (tvQuoteType1.isCheck()) {
            param.setQuoteLvl(2);
        } else {
            param.setQuoteLvl(null);
        }

        homeBean.setParam(param);
        homeBean.setPageNum(pageNum);
        // Page size is fixed at 20; pageNum comes from the base class on each refresh or load-more
        // call.
        homeBean.setPageSize(20);
        homeDto.setRecord(homeBean);
        // The DTO is serialised to JSON and sent as the request body with an application/json
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(homeDto));

        // Work runs through RxScheduler's io-to-main transformer, and the subscription is bound
        // through bindAutoDispose so its callbacks stop once it is disposed.
        HttpClient.get().getPurchaseApi().getPurchaseList(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult purchaseHomeBeanBaseResponse) {
                        // Only resultCode 1 is treated as success and hands the data to the base
                        // list handling; any other code passes the server message to handleError.
                        if (purchaseHomeBeanBaseResponse.getResultCode() == 1) {
                            handleListData(purchaseHomeBeanBaseResponse.getData());
                        } else {
                            handleError(purchaseHomeBeanBaseResponse.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Network or parsing failures pass the exception's message to the same
                        // error path.
                        handleError(e.getMessage());
                    }
                });
    }


    @OnClick({R.id.address_frame, R.id.et_search, R.id.clean_et_frame, R.id.img_filter,R.id.publish_buying})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_et_frame:
                // Clearing the text before refreshing makes fetchData send a null keyword, so the
                // page reloads without a keyword filter.
                setSearchText("");
                refreshPage();
                break;
            case R.id.et_search:
                SearchActivity.start(mContext, "purchase");
                break;
            case R.id.img_filter:
                // The filter drawer sits at the END edge, and the same icon both opens and closes
                // it.
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
            case R.id.address_frame:
                // Loading is shown before the picker opens and hidden through shouldHideLoading.
                // The picker writes the chosen address and its code into the two text views, and
                // onPick then reloads the list with the new code.
                showLoading();
                AddressWheelUtil.get().onAddressPicker(mContext, tvAddress, codeTv, new AddressWheelUtil.PickInterface() {
                    @Override
                    public void onPick(Province province, City city, County county) {
                        refreshOperate();
                    }

                    @Override
                    public void shouldHideLoading() {
                        hideLoading();
                    }
                });
                break;
            case R.id.publish_buying:
                // Publishing requires login; the publish screen is opened with both arguments set
                // to 0.
                if (UserUtil.checkLogin()) {
                    PublishPurchaseActivity.start(mContext, 0, 0);
                } else {
                    LoginActivity.start(mContext);
                }

                break;
        }
    }

    @OnClick({R.id.tv_person_auth, R.id.tv_person_auth1,
            R.id.tv_company_auth, R.id.tv_company_auth1,
            R.id.tv_pay_type, R.id.tv_pay_type1,
            R.id.tv_quote_type, R.id.tv_quote_type1,
            R.id.filter_reset, R.id.filter_confirm})
    public void onFilterClick(View view) {
        switch (view.getId()) {
            case R.id.tv_person_auth:
                switchPersonAuth(0);
                break;
            case R.id.tv_person_auth1:
                switchPersonAuth(1);
                break;
            case R.id.tv_company_auth:
                switchCompanyAuth(0);
                break;
            case R.id.tv_company_auth1:
                switchCompanyAuth(1);
                break;
            case R.id.tv_pay_type:
                switchPayType(0);
                break;
            case R.id.tv_pay_type1:
                switchPayType(1);
                break;
            case R.id.tv_quote_type:
                switchQuoteType(0);
                break;
            case R.id.tv_quote_type1:
                switchQuoteType(1);
                break;
            case R.id.filter_reset:
                resetFilter();
                break;
            case R.id.filter_confirm:
                drawerLayout.closeDrawer(GravityCompat.END);
                refreshOperate();
                break;
        }
    }

    private void resetFilter() {
        tvPersonAuth.check(false);
        tvPersonAuth1.check(false);
        tvCompanyAuth.check(false);
        tvCompanyAuth1.check(false);
        tvPayType.check(false);
        tvPayType1.check(false);
        tvQuoteType.check(false);
        tvQuoteType1.check(false);
    }

    /**
     * Tapping a toggle flips it and always unchecks its partner, so at most one of the pair is
     * checked. With the first checked, tapping the second leaves second true and first false;
     * tapping the first again leaves both false.
     */
    private void switchPersonAuth(int index) {
        if (index == 0) {
            tvPersonAuth.check(!tvPersonAuth.isCheck());
            tvPersonAuth1.check(false);
        } else {
            tvPersonAuth1.check(!tvPersonAuth1.isCheck());
            tvPersonAuth.check(false);
        }
    }

    /**
     * Same pairing rule as switchPersonAuth, applied to the company-auth toggles.
     */
    private void switchCompanyAuth(int index) {
        if (index == 0) {
            tvCompanyAuth.check(!tvCompanyAuth.isCheck());
            tvCompanyAuth1.check(false);
        } else {
            tvCompanyAuth1.check(!tvCompanyAuth1.isCheck());
            tvCompanyAuth.check(false);
        }
    }

    /**
     * Same pairing rule, applied to the pay-type toggles.
     */
    private void switchPayType(int index) {
        if (index == 0) {
            tvPayType.check(!tvPayType.isCheck());
            tvPayType1.check(false);
        } else {
            tvPayType1.check(!tvPayType1.isCheck());
            tvPayType.check(false);
        }
    }

    /**
     * Same pairing rule, applied to the quote-type toggles.
     */
    private void switchQuoteType(int index) {
        if (index == 0) {
            tvQuoteType.check(!tvQuoteType.isCheck());
            tvQuoteType1.check(false);
        } else {
            tvQuoteType1.check(!tvQuoteType1.isCheck());
            tvQuoteType.check(false);
        }
    }

}
