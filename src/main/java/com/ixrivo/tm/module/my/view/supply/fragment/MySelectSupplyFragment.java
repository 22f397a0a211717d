/*
 * Lists the signed-in user's supplies page by page so that one can be picked and handed back to
 * the screen that opened this picker. The base list fragment gets the list's layout from
 * getLayoutManager and its adapter from getAdapter, then calls initBeforeFetchData to wire the
 * adapter. After that it calls fetchData for each page index. fetchData posts a JSON query and
 * passes the reply to handleListData on success or to handleError on failure.
 */
package com.ixrivo.tm.module.my.view.supply.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.MySupplyListDto;
import com.ixrivo.hmmylib.bean.supply.MySupplyListResult;
import com.ixrivo.hmmylib.bean.supply.MySupplyQueryDto;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.home.adapter.HomeSupplyAdapter;
import com.ixrivo.tm.module.my.view.supply.SelectSupplyActivity;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MySelectSupplyFragment extends BaseListFragment<SupplyItemBean> {

    public static MySelectSupplyFragment newInstance() {
        return new MySelectSupplyFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Swipe-to-delete is turned off, so a tap is the only way to act on a row here.
        setSwipeDelete(false);
        // The cast is guarded, so setShowSelf is only called when the adapter is the
        // HomeSupplyAdapter that getAdapter builds.
        if (adapter instanceof HomeSupplyAdapter) {
            ((HomeSupplyAdapter) adapter).setShowSelf(false);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the fragment's own adapter field, because the listener
                // parameter shadows that name. If the host is not a SelectSupplyActivity, the tap
                // does nothing.
                SupplyItemBean supplyItemBean = (SupplyItemBean) MySelectSupplyFragment.this.adapter.getData().get(position);
                if (mContext instanceof SelectSupplyActivity) {
                    ((SelectSupplyActivity) mContext).backData(supplyItemBean);
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<SupplyItemBean, BaseViewHolder> getAdapter() {
        return new HomeSupplyAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int pageIndex) {
        // Builds the request: a query with both flags set to true and a page of 20 rows at the
        // given index. Gson serialises it, and it is sent as application/json.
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
                        // A result code of 1 means success. Any other code sends the server
                        // message to handleError, and so does a transport failure in onFail.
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
