/*
 * Shows the recent contact sessions from the NIM message service in one vertical list without
 * paging. The base list fragment drives the flow: initBeforeFetchData turns load-more off, and
 * fetchData queries recent contacts and hands the callback's list to handleListData. Each
 * RecentContact is rendered by ContactAttentionAdapter.
 */
package com.ixrivo.tm.module.session.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.module.session.adapter.ContactAttentionAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class SessionAttentionFragment extends BaseListFragment<RecentContact> {

    public static SessionAttentionFragment newInstance() {
        return new SessionAttentionFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // queryRecentContacts takes no page arguments and returns the whole set in one call, so
        // load-more stays off and fetchData ignores pageNum.
        setLoadMore(false);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<RecentContact, BaseViewHolder> getAdapter() {
        return new ContactAttentionAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int pageNum) {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // The result code and exception are not inspected; the list is passed to
                // handleListData exactly as the callback delivers it.
                handleListData(result);
            }
        });
    }
}
