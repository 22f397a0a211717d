/*
 * Shows the user's supplies from getMySupplyList in pages of 20. A tap on a row opens its details,
 * and the row buttons take the supply off sale, edit it or bump its refresh time. The base list
 * fragment builds the layout and a MySupplyAdapter, calls initBeforeFetchData to attach the
 * listeners, then calls fetchData for each page. Taking a supply off sale removes its row locally.
 * A refresh rewrites only that row's time. Showing the fragment after it was hidden re-fetches the
 * list.
 */
package com.ixrivo.tm.module.my.view.supply.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.supply.MySupplyListDto;
import com.ixrivo.hmmylib.bean.supply.MySupplyListResult;
import com.ixrivo.hmmylib.bean.supply.MySupplyQueryDto;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.view.PublishSupplyActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.adapter.MySupplyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MySupplyingFragment extends BaseListFragment<SupplyItemBean> {

    public static MySupplyingFragment newInstance() {
        return new MySupplyingFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Rows cannot be swiped away; actions go only through taps and the row buttons.
        setSwipeDelete(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The seedling id is read from the fragment's adapter field, because the listener
                // parameter of the same name shadows it.
                SupplyDetailActivity.start(mContext, MySupplyingFragment.this.adapter.getData().get(position).getSeedlingId());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch looks up the row by the tapped position. That position is reused
                // when the reply arrives, so it must still point at the same row then.
                switch (view.getId()) {
                    case R.id.tv_obtain:
                        //下架
                        downShelf(MySupplyingFragment.this.adapter.getData().get(position).getSeedlingId(), position);
                        break;
                    case R.id.img_edit:
                        PublishSupplyActivity.start(mContext, MySupplyingFragment.this.adapter.getData().get(position).getSeedlingId());

                        break;
                    case R.id.tv_refresh:
                        //刷新
                        refresh(MySupplyingFragment.this.adapter.getData().get(position).getSeedlingId(),position);
                        break;
                }
            }
        });
    }

    @Override
    public void refreshPage() {
        refreshOperate();
    }

    /**
     * Returns the count of loaded rows, or 0 before the adapter exists.
     */
    public int getSupplyList() {
        return adapter != null ? adapter.getData().size() : 0;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<SupplyItemBean, BaseViewHolder> getAdapter() {
        // The flag is false here, while the off-shelf list passes true to the same adapter.
        return new MySupplyAdapter(new ArrayList<>(), mContext, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again triggers a full refresh, so status changes made from the other
        // list show up here.
        if (!hidden) {
            refreshPage();
        }
    }

    /**
     * 刷新
     */
    private void refresh(int seedlingId,int position) {
        this.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The id is sent as a string under SeedlingId: seedling 57 is sent as "57".
        params.put("SeedlingId", "" + seedlingId);

        HttpClient.get().getSupplyApi().refreshSupplyTime(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {

                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            // On success the page is not re-fetched. The row's refresh time is set
                            // from the device clock through TimeUtil, and only that row is
                            // rebound, so the time shown comes from the phone and not from the
                            // server.
                            adapter.getData().get(position).setRefurbishTime(TimeUtil.getNowDatetime());
                            adapter.notifyItemChanged(position);
                        } else {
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

    /**
     * 下架
     */
    private void downShelf(int seedlingId, int position) {
        // The loading state is cleared in both outcomes of the request.
        this.showLoading();
        Map<String, Object> params = new HashMap();
        params.put("id", seedlingId);
        // Sends Status 4 for this seedling, plus an operator tag such as Android-abc for a
        // nickname of abc.
        params.put("Status", 4);
        params.put("Operatorend", "Android-" + UserInfo.get().getNickName());
        HttpClient.get().getSupplyApi().editSupplyStatus(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        hideLoading();
                        if (baseHintResult.getResultCode() == 1) {
                            // A code of 1 drops the row from this list without a reload; any other
                            // code only shows the server message.
                            adapter.remove(position);
                        } else {
                            ToastUtils.show(baseHintResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    protected void fetchData(int pageIndex) {
        // Builds the same query as the picker screen: both flags true, a page of 20 at the given
        // index, serialised to JSON.
        MySupplyListDto mySupplyListDto = new MySupplyListDto();

        MySupplyQueryDto mySupplyQueryDto = new MySupplyQueryDto();
        mySupplyQueryDto.setDischarge(true);
        mySupplyQueryDto.setLogin(true);

        PageDto pageDto = new PageDto();
        pageDto.setPageIndex(pageIndex);
        pageDto.setPageSize(20);

        mySupplyListDto.setPage(pageDto);
        mySupplyListDto.setQuery(mySupplyQueryDto);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(mySupplyListDto));
        HttpClient.get().getSupplyApi().getMySupplyList(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MySupplyListResult>() {
                    @Override
                    public void onSuccess(MySupplyListResult mySupplyListResult) {
                        // A result code of 1 means success. Anything else, and any transport
                        // failure, goes to handleError with the message.
                        if (mySupplyListResult.getResultCode() == 1) {
                            handleListData(mySupplyListResult.getData());
                        } else {
                            handleError(mySupplyListResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });

    }
}
