/*
 * Shows the followed shops as a paged list on top of BaseListActivity and lets a row's swipe menu
 * unfollow that shop. initBeforeFetchData wires the divider, the swipe-menu action and row taps.
 * fetchData asks for one page and hands either the data or an error message to the base list.
 * unCollectShop sends the unfollow request and, only on a result code of 1, updates the shared
 * follow count and drops the row.
 */
package com.ixrivo.tm.module.my.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.shop.CollectShopListResult;
import com.ixrivo.hmmylib.bean.shop.ShopCommonBean;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.my.adapter.AttentionAdapter;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的关注：关注的店铺，点一项进店铺，左滑取消关注
 */
public class AttentionActivity extends BaseListActivity<ShopCommonBean> {

    @Override
    protected void initBeforeFetchData() {
        setTvHeadTitle("我的关注");
        setRightMenuText("取消关注");
        listRv.addItemDecoration(new ColorDividerItemDecoration(this));
        // The swipe menu reports only a position, so the store id is read from the adapter's data
        // at that position; the same position is handed on for removing the row after success.
        setItemMenuClickListener((menuBridge, position) -> unCollectShop(adapter.getData().get(position).getStoreID(), position));
        // Tapping a row opens that shop's home page by its store id.
        adapter.setOnItemClickListener((a, view, position) ->
                ShopHomeActivity.start(this, 0, adapter.getData().get(position).getStoreID()));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<ShopCommonBean, BaseViewHolder> getAdapter() {
        return new AttentionAdapter(new ArrayList<>(), this);
    }

    @Override
    protected void fetchData(int page) {
        Map<String, Object> map = new HashMap<>();
        // Each page is requested with a fixed size of 20 under the keys pageNum and pageSize; the
        // page number itself comes from the base list.
        map.put("pageNum", page);
        map.put("pageSize", 20);
        HttpClient.get().getSupplyApi().getCollectShopList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<CollectShopListResult>() {
                    @Override
                    public void onSuccess(CollectShopListResult result) {
                        // A result code of 1 is the only success value; any other code goes to
                        // handleError with the server's message, the same way a transport failure
                        // in onFail does.
                        if (result.getResultCode() == 1) {
                            handleListData(result.getData());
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
     * 与店铺页取消关注相同的请求；成功后去掉这一行，“我的”页的关注数减一
     */
    private void unCollectShop(int storeId, int position) {
        // The unfollow body carries just the store id under the key StoreID.
        Map<String, Integer> params = new HashMap<>();
        params.put("StoreID", storeId);
        // A loading indicator is shown before the call, so both callbacks hide it again before
        // doing anything else.
        showLoading();
        HttpClient.get().getSupplyApi().unCollectShop(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            // The shared follow count is lowered only after the server confirms,
                            // and before the row is removed from the adapter.
                            UserUtil.changeAttention(false);
                            adapter.remove(position);
                        } else {
                            // On a refused unfollow the row stays in the list and only the
                            // server's message is shown.
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
