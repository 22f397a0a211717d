/*
 * Shows a paged list of purchase requests matched to the current member's breed IDs. Loading page
 * 1 takes two requests: getBreedIDbyMemberid refills breedIdList, and
 * selectPurchaseDetailByBreedId is sent only if that list is not empty. Later pages reuse the
 * stored list, so page 1 has to load before any other page. Results go to handleListData and
 * failures to handleError. Tapping a row opens project details or the first purchase detail.
 */
package com.ixrivo.tm.module.my.view.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.IntListResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendPurchaseActivity extends BaseListActivity<PurchaseBean> {
    /**
     * Holds the breed IDs from the latest page-1 fetch; it is cleared and refilled each time and
     * sent unchanged with every later page request.
     */
    private List<Integer> breedIdList = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, RecommendPurchaseActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initBeforeFetchData() {
        setTvHeadTitle("供应商报价");
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(this, false));
        //点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PurchaseBean bean = (PurchaseBean) RecommendPurchaseActivity.this.adapter.getData().get(position);
                // Rows whose getEngineeringProject() is 1 open project details by purchase ID. All
                // other rows open the purchase details of their first detail entry, and a row with
                // null or empty details ignores the tap.
                if (bean.getEngineeringProject() == 1) {
                    ProjectDetailActivity.start(RecommendPurchaseActivity.this, bean.getPurchaseId());
                } else {
                    //采购明细 避免size == 0 出现角标越界异常
                    List<PurchaseDetailBean> details = bean.getPurchaseDetailDtos();
                    if (details != null && details.size() > 0) {
                        PurchaseDetailBean detailBean = details.get(0);
                        PurchaseDetailActivity.start(RecommendPurchaseActivity.this, detailBean.getPurchaseId(), detailBean.getPurchaseDetailId());
                    }
                }
            }
        });

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        return new MyRecommendPurchaseAdapter(this, new ArrayList<>());
    }

    @Override
    protected void fetchData(final int pageIndex) {
        // Only page 1 refreshes the breed list; other pages go straight to the list request using
        // the stored IDs.
        if (pageIndex == 1) {
            HashMap<String, Object> params = new HashMap<>();
            HttpClient.get().getSupplyApi().getBreedIDbyMemberid(params)
                    .compose(RxScheduler.Obs_io_main())
                    .as(bindAutoDispose())
                    .subscribe(new BaseObserver<IntListResult>() {
                        @Override
                        public void onSuccess(IntListResult result) {
                            // A result code of 1 counts as success; any other code passes the
                            // server message to handleError.
                            if (result.getResultCode() == 1) {
                                breedIdList.clear();
                                breedIdList.addAll(result.getData());

                                // With no breeds there is nothing to match, so an empty list is
                                // handed over instead of sending the list request.
                                if (breedIdList.size() == 0) {
                                    handleListData(new ArrayList<>());
                                    return;
                                }

                                getRecommendPurchase(pageIndex);
                            } else {
                                handleError(result.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            handleError(e.getMessage());
                        }
                    });
        } else {
            getRecommendPurchase(pageIndex);
        }

    }

    /**
     * Requests one page of 20 purchase rows for the stored breeds. The body is nested as
     * {"pageBean": {"pageNum": n, "pageSize": 20, "param": {"breedIdList": [...]}}}, so page 2
     * sends pageNum 2 with the same IDs.
     */
    private void getRecommendPurchase(int pageIndex) {
        HashMap<String, Object> pageBean = new HashMap<>();
        pageBean.put("pageNum", pageIndex);
        pageBean.put("pageSize", 20);
        HashMap<String, Object> params = new HashMap<>();
        params.put("breedIdList", breedIdList);

        pageBean.put("param", params);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageBean", pageBean);

        HttpClient.get().getPurchaseApi().selectPurchaseDetailByBreedId(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult purchaseHomeResult) {
                        // Same rule as the breed request: code 1 hands the data to handleListData,
                        // and any other code sends the message to handleError.
                        if (purchaseHomeResult.getResultCode() == 1) {
                            handleListData(purchaseHomeResult.getData());
                        } else {
                            handleError(purchaseHomeResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }
}
