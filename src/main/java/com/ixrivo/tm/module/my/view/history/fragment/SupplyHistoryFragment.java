/*
 * Lists the current user's stored supply history from the local database with
 * SupplyHistoryAdapter, 20 rows per page. Tapping a row opens the supply detail for the record's
 * seedling id. The swipe menu deletes the record from the database and then from the adapter. The
 * fragment's Context is passed into the adapter, which needs it for navigation and image loading.
 */
package com.ixrivo.tm.module.my.view.history.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;
import com.ixrivo.hmmylib.bean.dao.greendao.DaoSession;
import com.ixrivo.hmmylib.bean.dao.greendao.SupplyHistoryDao;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.history.adapter.SupplyHistoryAdapter;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.List;

public class SupplyHistoryFragment extends BaseListFragment<SupplyHistory> {
    public static SupplyHistoryFragment newInstance() {
        return new SupplyHistoryFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SupplyHistory history = (SupplyHistory)adapter.getData().get(position);
                // The detail screen is opened by the seedling id stored with the history record.
                SupplyDetailActivity.start(mContext, history.getSeedlingId());
            }
        });
        setItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The open swipe menu is closed before the row is removed.
                menuBridge.closeMenu();
                remove(adapterPosition);
            }
        });
    }

    /**
     * The entity is deleted from the database before it leaves the adapter, so the next fetchData
     * does not return it; the position indexes the adapter's data directly.
     */
    private void remove(int adapterPosition) {
        SupplyHistory obj = adapter.getData().get(adapterPosition);
        DbHelperImpl.get().getDaoSession().getSupplyHistoryDao().delete(obj);
        adapter.remove(adapterPosition);
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<SupplyHistory, BaseViewHolder> getAdapter() {
        // mContext is handed to the adapter because its address listener, dp conversion and image
        // loader all use it.
        return new SupplyHistoryAdapter(new ArrayList<>(), mContext);
    }

    /**
     * Lets the host screen reload the list through BaseListFragment's refreshOperate.
     */
    public void refresh(){
        refreshOperate();
    }
    @Override
    protected void fetchData(int page) {
        DaoSession daoSession = DbHelperImpl.get().getDaoSession();
        // Page 2 reads offset 20, rows 21 to 40 in newest-first order. The last page can hold
        // fewer than 20 rows, and a page past the end yields an empty list, which still goes to
        // handleListData.
        List<SupplyHistory> data = daoSession.getSupplyHistoryDao().queryBuilder()
                .where(SupplyHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                .orderRaw("rowid DESC")
                .offset((page-1) * 20)
                .limit(20)
                .list();
        handleListData(data);
    }
}
