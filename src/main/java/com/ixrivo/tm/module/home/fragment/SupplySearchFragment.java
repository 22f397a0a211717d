/*
 * This fragment lists supply listings whose breed name matches the search text, with colored
 * dividers between rows. The query comes from the fragment arguments or from setSearchText. Each
 * page posts a SupplyListDto as JSON to the supply API and hands the nested listing list to
 * handleListData. Tapping a row opens its supply detail by seedling id and saves a SupplyHistory
 * for the current UserInfo member.
 */
package com.ixrivo.tm.module.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.supply.SupplyHomeResult;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.bean.supply.SupplyListDto;
import com.ixrivo.hmmylib.bean.supply.SupplyQueryDto;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.home.adapter.HomeSupplyAdapter;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 供应搜索结果页面
 */
public class SupplySearchFragment extends BaseListFragment<SupplyItemBean> {

    /**
     * Bundle key shared by newInstance and initBeforeFetchData. Both must use the same string.
     */
    private static final String KEY_SEARCH_TEXT = "keySearch";
    /**
     * Query read by fetchData on every page request.
     */
    private String searchText;

    /**
     * Puts the query in the argument bundle, from which initBeforeFetchData reads it.
     */
    public static SupplySearchFragment newInstance(String searchText) {
        SupplySearchFragment fragment = new SupplySearchFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SEARCH_TEXT, searchText);
        fragment.setArguments(args);

        return fragment;
    }

    public void setSearchText(String text) {
        // Skips text that StringUtil.isNotEmpty rejects, and text equal to the current query. For
        // example, "oak" followed by "oak" refreshes only once.
        if (!StringUtil.isNotEmpty(text) || text.equals(searchText)) {
            return;
        }

        // Stored before refreshOperate so the following fetch sends the new text.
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

        // Adds the ColorDividerItemDecoration so rows are separated by a divider.
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
        // A row tap opens the supply detail first, then writes the history record.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter is the raw type, hence the cast. Position indexes the
                // adapter's current data.
                SupplyItemBean data = (SupplyItemBean) adapter.getData().get(position);
                SupplyDetailActivity.start(mContext, data.getSeedlingId());

                // Copies the fields kept in supply history, keyed by the same seedling id used to
                // open the detail.
                SupplyHistory supplyHistory = new SupplyHistory();
                supplyHistory.setSeedlingId(data.getSeedlingId());
                supplyHistory.setPhotoUrl(data.getPhotoUrl());
                supplyHistory.setBreedName(data.getBreedName());
                supplyHistory.setRefurbishTime(data.getRefurbishTime());
                supplyHistory.setSeedlingAddr(data.getSeedlingAddr());
                supplyHistory.setSeedlingPosition(data.getSeedlingPosition());
                supplyHistory.setPrice(data.getPrice());
                supplyHistory.setUnitName(data.getUnitName());
                // The record is tagged with the current UserInfo member id at tap time.
                supplyHistory.setMemberId(UserInfo.get().getWyId());

                DbHelperImpl.get().insertSupplyHistory(supplyHistory);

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
        // Unlike the purchase and bid searches, this request uses SupplyListDto. Paging is a
        // separate PageDto with pageIndex instead of pageNum.
        SupplyListDto request = new SupplyListDto();
        SupplyQueryDto query = new SupplyQueryDto();
        // The search text is sent as the breed name and passed through unchanged, even when it is
        // null or empty.
        query.setBreedName(searchText);

        PageDto pageDto = new PageDto();
        // For pageIndex 2, the PageDto holds pageIndex 2 and pageSize 20.
        pageDto.setPageIndex(pageIndex);
        pageDto.setPageSize(20);

        request.setPage(pageDto);
        request.setQuery(query);

        // The request is serialized by GsonUtils into an application/json body for getSupplyList.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(request));

        HttpClient.get().getSupplyApi().getSupplyList(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<SupplyHomeResult>() {
                    @Override
                    public void onSuccess(SupplyHomeResult baseBean) {
                        // Only result code 1 counts as success. The list sits three levels down:
                        // data, then infoDto, then data.
                        if (baseBean.getResultCode() == 1) {
                            handleListData(baseBean.getData().getInfoDto().getData());
                        } else {
                            // Any other result code passes the server's resultMsg to handleError.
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
