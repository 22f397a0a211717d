/*
 * Shows the current user's bid history from the local database as a paged list, rendered with
 * BidHistoryAdapter. BaseListFragment calls fetchData with a page number, and the rows read for
 * that page are passed back through handleListData. Tapping a row opens the bidding detail for
 * that record. Unlike the purchase and supply history lists, this one turns off swipe deletion.
 */
package com.ixrivo.tm.module.my.view.history.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.BidHistory;
import com.ixrivo.hmmylib.bean.dao.greendao.BidHistoryDao;
import com.ixrivo.hmmylib.bean.dao.greendao.DaoSession;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.my.view.history.adapter.BidHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class BidHistoryFragment extends BaseListFragment<BidHistory> {
    public static BidHistoryFragment newInstance() {
        return new BidHistoryFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // No swipe menu listener is registered, so bid records cannot be removed from this list.
        setSwipeDelete(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiddingDetailActivity.start(mContext, ((BidHistory) adapter.getData().get(position)).getInviteBidsOrderId());
            }
        });
    }

    /**
     * Lets the host screen reload the list through BaseListFragment's refreshOperate.
     */
    public void refresh(){
        refreshOperate();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<BidHistory, BaseViewHolder> getAdapter() {
        return new BidHistoryAdapter(new ArrayList<>());
    }

    @Override
    protected void fetchData(int page) {
        DaoSession daoSession = DbHelperImpl.get().getDaoSession();
        // Reads only rows whose member id equals the logged-in user's id, highest SQLite rowid
        // first, which for plain inserts means the most recent entry first. Pages are counted from
        // 1 with 20 rows each: page 1 reads offset 0, rows 1 to 20, and page 3 reads offset 40,
        // rows 41 to 60.
        List<BidHistory> data = daoSession.getBidHistoryDao().queryBuilder()
                .where(BidHistoryDao.Properties.MemberId.eq(UserInfo.get().getWyId()))
                .orderRaw("rowid DESC")
                .offset((page-1) * 20)
                .limit(20)
                .list();
        handleListData(data);
    }
}
