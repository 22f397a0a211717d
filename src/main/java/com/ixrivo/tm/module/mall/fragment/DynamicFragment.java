/*
 * Shows a paged list of circle dynamics posted by one member. newInstance stores the member id in
 * the arguments, and initBeforeFetchData reads it into mMemberId. fetchData sends mMemberId with
 * each page request, so the arguments must be read first; otherwise requests go out with member id
 * 0. Each response goes to handleListData or handleError. Tapping a row opens the single-dynamic
 * screen for this member and the row's dynamic id.
 */
package com.ixrivo.tm.module.mall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleListResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.adapter.ShopDynamicAdapter;
import com.ixrivo.tm.module.my.view.dynamic.DynamicSingleActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class DynamicFragment extends BaseListFragment<SeedCircleResult> {
    private static final String KEY_ID = "keyId";
    private int mMemberId;

    public static DynamicFragment newInstance(int memberId) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBeforeFetchData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments mMemberId stays 0, and both the list request and the row click
            // then use 0.
            mMemberId = bundle.getInt(KEY_ID);
        }
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
        // The raw adapter's items are cast to SeedCircleResult, which holds because getAdapter's
        // return type fixes the item type.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicSingleActivity.start(mContext, mMemberId, ((SeedCircleResult) adapter.getData().get(position)).getDynamicId());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<SeedCircleResult, BaseViewHolder> getAdapter() {
        // The adapter starts with an empty list; each page fetched in fetchData is passed on
        // through handleListData.
        return new ShopDynamicAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int pageIndex) {
        // Only pageIndex and memberId vary between calls; every other key has a fixed value. For
        // example, page 2 sends pageIndex 2, pageSize 20 and this fragment's member id, with empty
        // text filters, companyId 0 and dynamicStatus 1.
        HashMap<String, Object> data = new HashMap<>();
        PageDto pageDto = new PageDto();
        pageDto.setPageIndex(pageIndex);
        pageDto.setPageSize(20);
        data.put("page", pageDto);
        data.put("startTime", "");
        data.put("endTime", "");
        data.put("dynamicContent", "");
        data.put("memberName", "");
        data.put("memberId", mMemberId);
        data.put("companyId", 0);
        data.put("dynamicId", "");
        data.put("isTree", 0);
        data.put("dynamicStatus", 1);
        data.put("dynamicType", 0);
        HttpClient.get().getSeedCircleApi().getCircleList(data)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<SeedCircleListResult>() {
                    @Override
                    public void onSuccess(SeedCircleListResult result) {
                        // Only a resultCode of 1 passes the data on. Any other code sends the
                        // server's message to handleError, as does a transport failure in onFail.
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
}
