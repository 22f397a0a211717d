/*
 * The list shows purchase requests that match a search text, with a colored divider between rows.
 * The query comes from the fragment arguments or from setSearchText, and each page is posted as
 * JSON to the purchase API. Tapping a row opens the purchase detail and saves a PurchaseHistory
 * for the current UserInfo member. The quote button inside a row needs a passing login check, then
 * opens either the detail or the quote screen depending on the row's isQuote value.
 */
package com.ixrivo.tm.module.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;
import com.ixrivo.hmmylib.bean.purchase.ElasticQueryDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseHomeBean;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseHomeDto;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseQuoteActivity;
import com.ixrivo.tm.module.home.adapter.HomeBuyAdapter;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 求购搜索结果页面
 */
public class PurchaseSearchFragment extends BaseListFragment<PurchaseBean> {

    /**
     * Bundle key written by newInstance and read back in initBeforeFetchData. The two must match.
     */
    private static final String KEY_SEARCH_TEXT = "keySearch";
    /**
     * Query used by fetchData on every page request.
     */
    private String searchText;

    /**
     * Stores the query in the argument bundle, so initBeforeFetchData picks it up from
     * getArguments.
     */
    public static PurchaseSearchFragment newInstance(String searchText) {
        PurchaseSearchFragment fragment = new PurchaseSearchFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SEARCH_TEXT, searchText);
        fragment.setArguments(args);

        return fragment;
    }

    public void setSearchText(String text) {
        // Ignores text that StringUtil.isNotEmpty rejects, and text equal to the current query.
        // Repeating the same search, such as "maple" twice, triggers no second refresh.
        if (!StringUtil.isNotEmpty(text) || text.equals(searchText)) {
            return;
        }

        // Set before refreshOperate so the reload it leads to uses the new query.
        searchText = text;
        refreshOperate();
    }

    @Override
    protected void initBeforeFetchData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchText = bundle.getString(KEY_SEARCH_TEXT);
        }

        setSwipeDelete(false);

        adapter.openLoadAnimation(2);

        // Adds the ColorDividerItemDecoration to the list view, giving the divider between rows.
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
        // A row tap opens the purchase detail by purchase id and detail id, then records the
        // viewed request locally.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, and the raw adapter type needs the
                // cast.
                PurchaseBean data = (PurchaseBean) adapter.getData().get(position);
                PurchaseDetailActivity.start(mContext, data.getPurchaseId(), data.getPurchaseDetailId());

                PurchaseHistory purchaseHistory = new PurchaseHistory();
                purchaseHistory.setPublishTime(data.getPublishTime());
                purchaseHistory.setPurchaseId(data.getPurchaseId());
                purchaseHistory.setPurchaseCount(data.getPurchaseCount());
                purchaseHistory.setPurchaseTitle(data.getPurchaseTitle());
                purchaseHistory.setQuoteCount(data.getQuoteCount());
                purchaseHistory.setUnitName(data.getUnitName());
                // The paramMap is turned into a single value by StringUtil.getParamByParamMap
                // before it is stored.
                purchaseHistory.setParamMap(StringUtil.getParamByParamMap(data.getParamMap()));
                // Tags the record with the current UserInfo member id, read at tap time.
                purchaseHistory.setMemberId(UserInfo.get().getWyId());
                purchaseHistory.setPurchaseDetailId(data.getPurchaseDetailId());

                DbHelperImpl.get().insertPurchaseHistory(purchaseHistory);
            }
        });

        // Child clicks are separate from row clicks. Only the quote view inside a row is acted on
        // here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child view other than tv_quote falls through and does nothing.
                if (view.getId() == R.id.tv_quote) {
                    // The row data is read only after UserUtil.checkLogin passes.
                    if (UserUtil.checkLogin()) {
                        PurchaseBean data = (PurchaseBean) adapter.getData().get(position);
                        if (data.getIsQuote() == 0) { //详情
                            PurchaseDetailActivity.start(mContext, data.getPurchaseId(), data.getPurchaseDetailId());
                        } else {
                            // Every isQuote value other than 0 takes this branch. The quote screen
                            // also receives the row's purchase count.
                            PurchaseQuoteActivity.start(mContext, data.getPurchaseId(), data.getPurchaseDetailId(), data.getPurchaseCount());
                        }
                    } else {
                        // When the login check fails, the login screen opens and the tapped row is
                        // never read.
                        LoginActivity.start(mContext);
                    }
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        return new HomeBuyAdapter(new ArrayList<>());
    }

    @Override
    protected void fetchData(int pageIndex) {
        QueryPurchaseHomeDto request = new QueryPurchaseHomeDto();
        QueryPurchaseHomeBean searchParam = new QueryPurchaseHomeBean();

        ElasticQueryDto param = new ElasticQueryDto();
        // Text that StringUtil.isEmpty accepts is sent as null rather than as-is. So an empty
        // query and a null query produce the same request.
        if (StringUtil.isEmpty(searchText)) {
            param.setSearchText(null);
        } else {
            param.setSearchText(searchText);
        }

        // The address code is always set to null, so searches from this screen never carry one.
        param.setAddrCode(null);

        searchParam.setParam(param);
        // The page number comes straight from the base class. For pageIndex 2, the record holds
        // pageNum 2 and pageSize 20.
        searchParam.setPageNum(pageIndex);
        searchParam.setPageSize(20);
        request.setRecord(searchParam);

        // The nested QueryPurchaseHomeDto is serialized by GsonUtils into an application/json body
        // for getPurchaseList.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(request));
        HttpClient.get().getPurchaseApi().getPurchaseList(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult baseBean) {
                        // Only result code 1 counts as success and its data goes to
                        // handleListData. Any other code hands resultMsg to handleError.
                        if (baseBean.getResultCode() == 1) {
                            handleListData(baseBean.getData());
                        } else {
                            handleError(baseBean.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures reaching onFail pass only the exception message to handleError.
                        handleError(e.getMessage());
                    }
                });
    }
}
