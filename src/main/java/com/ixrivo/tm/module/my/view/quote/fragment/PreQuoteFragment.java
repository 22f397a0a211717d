/*
 * Lists purchase entries from the getMyQuoteDoing endpoint, twenty per page. getAdapter and
 * getLayoutManager supply the list's parts, initBeforeFetchData wires row taps, and fetchData
 * loads one page. A result code of 1 passes the data to handleListData, and anything else goes to
 * handleError. Tapping a row opens either the project quote list or the quote detail screen,
 * chosen by the row's engineering-project flag.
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
 * 功能描述：待报价
 */
public class PreQuoteFragment extends BaseListFragment<PurchaseBean> {

    public static PreQuoteFragment newInstance() {
        return new PreQuoteFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Rows in this list cannot be swiped to delete.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the fragment field, so the field is
                // reached through PreQuoteFragment.this, and position indexes its current data.
                PurchaseBean purchaseBean = (PurchaseBean) PreQuoteFragment.this.adapter.getData().get(position);
                // 0:否,1:是
                if (purchaseBean.getEngineeringProject() == 1) {
                    // Project rows open the project's quote list by purchase id, passing the same
                    // 1 that getAdapter hands to MyAllQuoteAdapter.
                    ProjectQuoteListActivity.start(mContext, purchaseBean.getPurchaseId(),1);
                } else {
                    // Non-project rows open the detail screen with their quote, purchase and
                    // purchase-detail ids and copy the flag into the passed bean.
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
        return new MyAllQuoteAdapter(mContext, new ArrayList<>(), 1);
    }

    @Override
    protected void fetchData(int page) {
        QueryPurchaseDto queryPurchaseDto = new QueryPurchaseDto();
        QueryPurchaseHomeBean queryPurchaseHomeBean = new QueryPurchaseHomeBean();
        queryPurchaseHomeBean.setPageSize(20);
        queryPurchaseHomeBean.setPageNum(page);
        // The engineering-project filter is set to null explicitly, unlike the other two quote
        // tabs, which send a default ElasticQueryDto.
        queryPurchaseHomeBean.setParam(new ElasticQueryDto().setEngineeringProject(null));
        queryPurchaseDto.setPageBean(queryPurchaseHomeBean);

        // The whole query object is serialized with Gson and sent as an application/json body.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), GsonUtils.toJson(queryPurchaseDto));

        HttpClient.get().getPurchaseApi().getMyQuoteDoing(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult result) {
                        // Only result code 1 counts as success; any other code sends the server's
                        // message to handleError instead of list data.
                        if (result.getResultCode() == 1) {
                            handleListData(result.getData());
                        } else {
                            handleError(result.getResultMsg());
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failures reported through BaseObserver end here, and only the
                        // throwable's message is forwarded, which Java allows to be null.
                        handleError(e.getMessage());
                    }
                });
    }
}
