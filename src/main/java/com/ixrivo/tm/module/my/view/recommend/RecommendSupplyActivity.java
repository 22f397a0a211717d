/*
 * Lists supply items picked by the breed IDs returned for the current member, paged through
 * BaseListActivity. Page 1 first calls selectPurchaseBreedIdByMemberId to refill breedIdList. It
 * then calls getBreedIDtoSeedlingInfo only if that list is not empty, and later pages reuse the
 * stored IDs. Tapping a row opens SupplyDetailActivity. The two child views either dial the
 * supplier or open a chat carrying a goods card built by go2ChatWithGoodsInfo.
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
import com.ixrivo.hmmylib.bean.supply.MySupplyListResult;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.adapter.RecommendSupplyAdapter;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.netease.nim.uikit.api.model.GoodsMessageBean;
import com.netease.nim.uikit.api.model.MessageIntentBean;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendSupplyActivity extends BaseListActivity<SupplyItemBean> {
    /**
     * Filled only by the page-1 breed request and reused as the BreedID value in every later
     * supply page request.
     */
    private List<Integer> breedIdList = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, RecommendSupplyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initBeforeFetchData() {
        setTvHeadTitle("货源询价");
        setSwipeDelete(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SupplyItemBean bean = (SupplyItemBean) RecommendSupplyActivity.this.adapter.getData().get(position);
                SupplyDetailActivity.start(RecommendSupplyActivity.this, bean.getSeedlingId());
            }
        });

        // Child clicks are told apart by view id; any id other than these two does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SupplyItemBean bean = (SupplyItemBean) RecommendSupplyActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_obtain:
                        // The contact number is preferred; when StringUtil.isEmpty reports it
                        // empty, the phone number is dialled instead.
                        String mobile = bean.getContactNumber();
                        if (StringUtil.isEmpty(mobile))
                            mobile = bean.getPhoneNumber();
                        PhoneUtil.callPhone(RecommendSupplyActivity.this, mobile);
                        break;
                    // The child with id tv_refresh opens a chat with the item's member rather than
                    // refreshing anything here.
                    case R.id.tv_refresh:
                        go2ChatWithGoodsInfo(bean);
                        break;
                }
            }
        });
    }

    /**
     * Builds the card sent into the chat: the breed name as title, the seedling ID wrapped in a
     * MessageIntentBean as its link, the photo URL as image, an empty description and type "1".
     * The chat is then opened with the item's member ID.
     */
    private void go2ChatWithGoodsInfo(SupplyItemBean item) {
        GoodsMessageBean bean = new GoodsMessageBean();
        bean.setTitle(item.getBreedName());
        bean.setUrl(new MessageIntentBean(item.getSeedlingId()));
        bean.setImg(item.getPhotoUrl());
        bean.setDesc("");
        bean.setType("1");

        ChatUtil.chatP2pWithSupply(this, item.getMemberId(), bean);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<SupplyItemBean, BaseViewHolder> getAdapter() {
        return new RecommendSupplyAdapter(new ArrayList<>(), this);
    }

    @Override
    protected void fetchData(final int pageIndex) {
        // Only page 1 refreshes the breed IDs, so a pull to refresh picks up changes, while later
        // pages keep the IDs page 1 used.
        if (pageIndex == 1) {
            HashMap<String, Object> params = new HashMap<>();
            ((ObservableSubscribeProxy) HttpClient.get().getPurchaseApi().selectPurchaseBreedIdByMemberId(params)
                    .compose(RxScheduler.Obs_io_main())
                    .as(bindAutoDispose()))
                    .subscribe(new BaseObserver<IntListResult>() {
                        @Override
                        public void onSuccess(IntListResult result) {
                            // Result code 1 counts as success; any other code sends the server
                            // message to handleError, just as a failed call does.
                            if (result.getResultCode() == 1) {
                                breedIdList.clear();
                                breedIdList.addAll(result.getData());

                                // An empty breed list ends loading with an empty page and sends no
                                // supply request.
                                if (breedIdList.size() == 0) {
                                    handleListData(new ArrayList<>());
                                    return;
                                }

                                getRecommendSupply(pageIndex);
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
            getRecommendSupply(pageIndex);
        }

    }

    /**
     * Unlike the purchase screen's nested pageBean body, this request sends the IDs and the paging
     * side by side as {"BreedID": [...], "page": {"pageNum": n, "pageSize": 20}}, asking for pages
     * of 20 items.
     */
    private void getRecommendSupply(int pageIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("BreedID", breedIdList);
        HashMap<String, Object> page = new HashMap<>();
        page.put("pageNum", pageIndex);
        page.put("pageSize", 20);
        params.put("page", page);

        HttpClient.get().getSupplyApi().getBreedIDtoSeedlingInfo(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MySupplyListResult>() {
                    @Override
                    public void onSuccess(MySupplyListResult bean) {
                        // Code 1 passes the list to handleListData; otherwise the message goes to
                        // handleError.
                        if (bean.getResultCode() == 1) {
                            handleListData(bean.getData());
                        } else {
                            handleError(bean.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }
}
