/*
 * Lists purchase entries from the getMyQuoteUnSelect endpoint, which the class comment calls not
 * selected. Twenty entries are requested per page number. getAdapter and getLayoutManager shape
 * the list, initBeforeFetchData sets row taps, and fetchData posts the JSON query for one page. A
 * result code of 1 sends the data to handleListData, and any other code or failure sends a message
 * to handleError. A tap opens the project quote list or the quote detail, according to the row's
 * engineering-project flag.
 */
package com.ixrivo.tm.module.my.view.quote.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.ElasticQueryDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseDto;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseHomeBean;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.model.QuoteDetailPassBean;
import com.ixrivo.tm.module.my.view.bid.adapter.MyAllQuoteAdapter;
import com.ixrivo.tm.module.my.view.quote.MyQuoteDetailActivity;
import com.ixrivo.tm.module.my.view.quote.ProjectQuoteListActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能描述：未中选
 */
public class UnSelectQuoteFragment extends BaseListFragment<PurchaseBean> {
    public static UnSelectQuoteFragment newInstance() {
        return new UnSelectQuoteFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // These rows do not support swipe-to-delete.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener parameter named adapter shadows the field, so
                // UnSelectQuoteFragment.this.adapter is used, indexed by the tapped position.
                PurchaseBean purchaseBean = (PurchaseBean) UnSelectQuoteFragment.this.adapter.getData().get(position);
                // 0:否,1:是
                if (purchaseBean.getEngineeringProject() == 1) {
                    // Project rows open the project quote list with mode 4, matching the 4 passed
                    // to MyAllQuoteAdapter in getAdapter.
                    ProjectQuoteListActivity.start(mContext, purchaseBean.getPurchaseId(),4);
                } else {
                    // Other rows open the quote detail with quote, purchase and purchase-detail
                    // ids plus the copied project flag.
                    MyQuoteDetailActivity.start(mContext, new QuoteDetailPassBean(purchaseBean.getQuoteId(), purchaseBean.getPurchaseId(), purchaseBean.getPurchaseDetailId(), 0).setIsProject(purchaseBean.getEngineeringProject()));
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
        return new MyAllQuoteAdapter(mContext, new ArrayList<>(), 4);
    }

    @Override
    protected void fetchData(int page) {
        QueryPurchaseDto queryPurchaseDto = new QueryPurchaseDto();
        QueryPurchaseHomeBean queryPurchaseHomeBean = new QueryPurchaseHomeBean();
        queryPurchaseHomeBean.setPageSize(20);
        queryPurchaseHomeBean.setPageNum(page);
        // An empty ElasticQueryDto is sent, so only the page number and size vary between
        // requests.
        queryPurchaseHomeBean.setParam(new ElasticQueryDto());
        queryPurchaseDto.setPageBean(queryPurchaseHomeBean);

        // The query is serialized with Gson into an application/json body.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), GsonUtils.toJson(queryPurchaseDto));

        HttpClient.get().getPurchaseApi().getMyQuoteUnSelect(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult result) {
                        // Only result code 1 loads data; any other code hands the server's message
                        // to handleError.
                        if (result.getResultCode() == 1) {
                            handleListData(result.getData());
                        } else {
                            handleError(result.getResultMsg());
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Errors from BaseObserver pass only the throwable's message on, which
                        // Java permits to be null.
                        handleError(e.getMessage());
                    }
                });
    }
}
