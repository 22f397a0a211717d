/*
 * Lists the current user's stored purchase history page by page with PurchaseHistoryAdapter and
 * handles three kinds of tap. A row opens the purchase detail, the quote button opens the quote
 * screen or the login screen, and the swipe menu deletes the record. Deletion removes the entity
 * from the database first and then from the adapter, so a later refresh does not bring it back.
 * BaseListFragment passes the page number to fetchData, and handleListData receives the rows.
 */
package com.ixrivo.tm.module.my.view.history.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;
import com.ixrivo.hmmylib.bean.dao.greendao.DaoSession;
import com.ixrivo.hmmylib.bean.dao.greendao.PurchaseHistoryDao;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseQuoteActivity;
import com.ixrivo.tm.module.my.view.history.adapter.PurchaseHistoryAdapter;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryFragment extends BaseListFragment<PurchaseHistory> {
    public static PurchaseHistoryFragment newInstance() {
        return new PurchaseHistoryFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen needs both the purchase id and the purchase detail id of the
                // tapped record.
                PurchaseDetailActivity.start(mContext, ((PurchaseHistory)adapter.getData().get(position)).getPurchaseId(), ((PurchaseHistory)adapter.getData().get(position)).getPurchaseDetailId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id check means only taps on the quote button start a quote; any other child
                // click is ignored here.
                if (view.getId() == R.id.tv_quote){
                    // Quoting needs a logged-in user; without one, only the login screen is
                    // opened, and this code does not start the quote after login.
                    if (UserUtil.checkLogin()) {
                        PurchaseHistory history = (PurchaseHistory)adapter.getData().get(position);
                        // The purchase count of the record is passed along so the quote screen
                        // receives it together with both ids.
                        PurchaseQuoteActivity.start(mContext, history.getPurchaseId(), history.getPurchaseDetailId(), history.getPurchaseCount());
                    } else {
                        LoginActivity.start(mContext);
                    }
                }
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
     * adapterPosition is used directly as an index into the adapter's data list, both to pick the
     * entity to delete and to remove the row.
     */
    private void remove(int adapterPosition) {
        PurchaseHistory history = adapter.getData().get(adapterPosition);
        DbHelperImpl.get().getDaoSession().getPurchaseHistoryDao().delete(history);
        adapter.remove(adapterPosition);
    }

    public void refresh(){
        refreshOperate();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseHistory, BaseViewHolder> getAdapter() {
        return new PurchaseHistoryAdapter(new ArrayList<>());
    }

    @Override
    protected void fetchData(int page) {
        DaoSession daoSession = DbHelperImpl.get().getDaoSession();
        // Same query as the bid list: rows for the logged-in user only, highest rowid first, 20
        // per page counted from page 1.
        List<PurchaseHistory> data = daoSession.getPurchaseHistoryDao().queryBuilder()
                .where(PurchaseHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                .orderRaw("rowid DESC")
                .offset((page-1) * 20)
                .limit(20)
                .list();
        handleListData(data);
    }
}
