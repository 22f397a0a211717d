/*
 * Shows the collected supply items as a paged list on top of BaseListActivity. A row tap opens the
 * item's detail, a tap on the row's address block starts navigation to the item's position, and
 * the swipe menu removes the item from the collection. fetchData asks for one page and hands
 * either the data or an error message to the base list. unCollect sends the removal request and,
 * only on a result code of 1, lowers the shared collect count and drops the row.
 */
package com.ixrivo.tm.module.my.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.user.CollectListResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.adapter.CollectAdapter;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏：收藏的供应，点一项看详情，左滑取消收藏
 */
public class CollectActivity extends BaseListActivity<CollectListResult.DataBean> {

    @Override
    protected void initBeforeFetchData() {
        setTvHeadTitle("我的收藏");
        setRightMenuText("取消收藏");
        listRv.addItemDecoration(new ColorDividerItemDecoration(this));
        // The swipe menu reports only a position, so the seedling id is read from the adapter's
        // data there; the same position is handed on for removing the row after success.
        setItemMenuClickListener((menuBridge, position) -> unCollect(adapter.getData().get(position).getSeedlingId(), position));
        adapter.setOnItemClickListener((a, view, position) ->
                SupplyDetailActivity.start(this, adapter.getData().get(position).getSeedlingId()));
        // Child clicks are filtered by view id, so only the address block inside a row reacts;
        // other clickable children do nothing here.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.address_linear) {
                CollectListResult.DataBean bean = adapter.getData().get(position);
                // Longitude and latitude are both pulled out of the single seedlingPosition value
                // by LocateUtil, and the address text is passed along with them.
                NimNavigationActivity.start(this, LocateUtil.get().getLongitude(bean.getSeedlingPosition()),
                        LocateUtil.get().getLatitude(bean.getSeedlingPosition()), bean.getSeedlingAddr());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<CollectListResult.DataBean, BaseViewHolder> getAdapter() {
        return new CollectAdapter(new ArrayList<>(), this);
    }

    @Override
    protected void fetchData(int page) {
        Map<String, Object> map = new HashMap<>();
        // Each page is requested with a fixed size of 20 under the keys pageNum and pageSize; the
        // page number comes from the base list.
        map.put("pageNum", page);
        map.put("pageSize", 20);
        HttpClient.get().getUserApi().getCollectSeedList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<CollectListResult>() {
                    @Override
                    public void onSuccess(CollectListResult result) {
                        // Only a result code of 1 counts as success; any other code and any
                        // transport failure both end in handleError with a message.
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
     * 与供应详情页取消收藏相同的请求；成功后去掉这一行，“我的”页的收藏数减一
     */
    private void unCollect(int seedlingId, int position) {
        Map<String, Object> params = new HashMap<>();
        // The removal body carries just the seedling id under the key SeedlingId.
        params.put("SeedlingId", seedlingId);
        // The loading indicator shown here is hidden first thing in both callbacks, whatever the
        // outcome.
        showLoading();
        HttpClient.get().getUserApi().unCollectSeed(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            // The shared collect count is lowered only after the server confirms,
                            // and before the row is removed.
                            UserUtil.changeCollect(false);
                            adapter.remove(position);
                        } else {
                            // On a refused request the row stays and only the server's message is
                            // shown.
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
