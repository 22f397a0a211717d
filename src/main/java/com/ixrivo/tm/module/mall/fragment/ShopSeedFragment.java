/*
 * Shows one shop's seedling supply listing as a paged list on top of BaseListFragment, which
 * supplies getLayoutManager, getAdapter, initBeforeFetchData and fetchData. The shop id travels
 * through the fragment arguments into mShopId, and fetchData sends it with every page request. A
 * result code of 1 hands the page to handleListData; anything else goes to handleError. arrayStyle
 * chooses both the layout manager and the adapter, so the two always change together. Tapping an
 * item opens its detail screen and stores a browsing-history row for the current user.
 */
package com.ixrivo.tm.module.mall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.bean.supply.SupplyListDto;
import com.ixrivo.hmmylib.bean.supply.SupplyQueryDto;
import com.ixrivo.hmmylib.bean.user.CompanySeedResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.home.adapter.HomeSupplyAdapter;
import com.ixrivo.tm.module.mall.adapter.ShopSupplyAdapter;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商铺种苗Fragment
 */
public class ShopSeedFragment extends BaseListFragment<SupplyItemBean> {
    /**
     * Argument key used by newInstance, setShopId and initBeforeFetchData to carry the shop id.
     */
    private static final String KEY_ID = "keyId";

    /**
     * Kept in a field so the same instance that was added can later be passed to
     * removeItemDecoration, which only drops that exact object.
     */
    private ColorDividerItemDecoration decoration;
    private int mShopId;

    /**
     * Style 1 gives a two-column staggered grid with ShopSupplyAdapter. Any other value gives a
     * single-column list with HomeSupplyAdapter, and only 0 adds the divider.
     */
    private int arrayStyle = 1;

    //刷新阵列样式（0-线阵-单列；1-复阵-双列
    public void setArrayStyle(int arrayStyle) {
        this.arrayStyle = arrayStyle;
        initView(null);
    }

    public static ShopSeedFragment newInstance(int keyId) {
        ShopSeedFragment fragment = new ShopSeedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, keyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing when the id is unchanged, so repeated calls for the same shop do not trigger
     * refreshOperate again.
     */
    public void setShopId(int shopId) {
        if (mShopId != shopId) {
            mShopId = shopId;
            // The argument is updated as well because initBeforeFetchData reloads mShopId from it.
            // Without this, a later setup pass would restore the previous shop id.
            Bundle bundle = getArguments();
            if (bundle != null) {
                bundle.putInt(KEY_ID, shopId);
            }
            refreshOperate();
        }
    }

    @Override
    protected void initBeforeFetchData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a fragment created without newInstance
            // queries shop 0.
            mShopId = bundle.getInt(KEY_ID);
        }
        setSwipeDelete(false);

        // Created only once, so the add and remove calls below always refer to the same object.
        if (decoration == null) {
            decoration = new ColorDividerItemDecoration(mContext);
        }
        // The divider is only for the single-column list; in grid style it is removed in case an
        // earlier style-0 setup added it.
        if (arrayStyle == 0) {
            listRv.addItemDecoration(decoration);
        } else {
            listRv.removeItemDecoration(decoration);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's own adapter field through ShopSeedFragment.this,
                // because the callback parameter of the same name shadows it.
                SupplyItemBean bean = (SupplyItemBean) ShopSeedFragment.this.adapter.getData().get(position);
                SupplyDetailActivity.start(mContext, bean.getSeedlingId());

                // The history row is written after the detail screen is launched. It copies the
                // listing's display fields and tags them with the current user's WyId.
                SupplyHistory history = new SupplyHistory();
                history.setSeedlingId(bean.getSeedlingId());
                history.setPhotoUrl(bean.getPhotoUrl());
                history.setBreedName(bean.getBreedName());
                history.setRefurbishTime(bean.getRefurbishTime());
                history.setSeedlingAddr(bean.getSeedlingAddr());
                history.setSeedlingPosition(bean.getSeedlingPosition());
                history.setPrice(bean.getPrice());
                history.setUnitName(bean.getUnitName());
                history.setMemberId(UserInfo.get().getWyId());
                DbHelperImpl.get().insertSupplyHistory(history);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Must agree with getAdapter: style 1 pairs the grid with ShopSupplyAdapter, and other
        // values pair the linear list with HomeSupplyAdapter.
        if (arrayStyle == 1)
            return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        else
            return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<SupplyItemBean, BaseViewHolder> getAdapter() {
        if (arrayStyle == 1)
            return new ShopSupplyAdapter(new ArrayList<>(), mContext);
        else
            return new HomeSupplyAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int pageIndex) {
        // The JSON body carries the store id as the query and a page with a fixed size of 20 at
        // the requested pageIndex.
        SupplyListDto dto = new SupplyListDto();
        SupplyQueryDto queryDto = new SupplyQueryDto();
        queryDto.setStoreID(mShopId);
        PageDto pageDto = new PageDto();
        pageDto.setPageIndex(pageIndex);
        pageDto.setPageSize(20);
        dto.setPage(pageDto);
        dto.setQuery(queryDto);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(dto));

        // AutoDispose cancels the call at ON_DESTROY, so callbacks do not reach a destroyed
        // fragment.
        HttpClient.get().getUserApi().getCompanySeed(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<CompanySeedResult>() {
                    @Override
                    public void onSuccess(CompanySeedResult companySeedResult) {
                        // Code 1 means success. Any other code passes the server message to
                        // handleError, just as a transport failure does in onFail.
                        if (companySeedResult.getResultCode() == 1)
                            handleListData(companySeedResult.getData());
                        else
                            handleError(companySeedResult.getResultMsg());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }
}
