/*
 * Base fragment for a paged, pull-to-refresh list. Subclasses supply the adapter, the layout
 * manager and fetchData, then pass each response to handleListData, initDataWithNoLoadMore or
 * handleError. currentPage ties these steps together: refreshOperate resets it to 1, the load-more
 * listener advances it, and an error on a later page rolls it back. A first page replaces the
 * adapter data and picks the empty view, while later pages are appended. Loading starts from
 * initView, or in lazy mode once the view exists and the page becomes visible.
 */
package com.ixrivo.tm.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.UnitUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the row type shared by the adapter and every response list.
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    /**
     * Required by the binding, so it is non-null after binding, but unbind sets it back to null,
     * which is why the null checks below exist.
     */
    @BindView(R.id.list_refresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list_rv)
    protected SwipeRecyclerView listRv;
    @BindView(R.id.root_frame)
    protected RelativeLayout rootRelative;
    /**
     * Optional in the binding, so it is null when a subclass layout has no view_stub, and
     * inflateViewStub then shows nothing.
     */
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    /**
     * One-based page index: refreshOperate resets it to 1, the load-more listener pre-increments
     * it, and handleError decrements it when a later page fails.
     */
    protected int currentPage = 1;

    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Inflated from viewStub on the first empty result, then only switched between VISIBLE and
     * GONE.
     */
    private View emptyView;
    private String emptyTvHint;
    //是否开启加载更多/默认开启
    private boolean isLoadMore = true;
    //是否开启滑动菜单/默认开启
    private boolean isSwipeDelete = true;
    /**
     * Label of the swipe menu item; it is read each time a row's menu is created and shown in the
     * default click toast.
     */
    private String rightMenuText = "删除";
    private RecyclerView.LayoutManager layoutManager;

    //获取子类布局id
    protected int getSubLayoutId() {
        // Zero means the default fragment_base_list layout is used; a subclass layout must still
        // contain list_rv and list_refresh, which the binding requires.
        return 0;
    }

    //初始化adapter
    protected abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    //获取fetch data前需要的数据
    protected abstract void initBeforeFetchData();

    //请求数据
    protected abstract void fetchData(int pageNum);

    //获取布局管理
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * Hook that runs after the adapter exists and initBeforeFetchData has run, but before the
     * adapter is attached to listRv.
     */
    protected void stuffView(View view) {

    }

    @Override
    protected void initView(View view) {

        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner scales in and travels from 0 to 100 pixels down.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, 100);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.hmmy_assist_color));
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The user must pull 200 pixels before a refresh fires.
        mSwipeRefreshLayout.setDistanceToTriggerSync(200);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOperate();
            }
        });

        // Load-more is driven by the adapter's listener in handleListData, not by
        // SwipeRecyclerView itself.
        listRv.setAutoLoadMore(false);
        layoutManager = getLayoutManager();
        listRv.setLayoutManager(layoutManager);
        // getAdapter is called once and its result is kept; initBeforeFetchData and stuffView run
        // afterwards so they can use it.
        adapter = getAdapter();
        initBeforeFetchData();
        stuffView(view);

        // Load-more stays off until handleListData sees a full first page.
        adapter.setEnableLoadMore(false);
        //侧滑删除
        if (isSwipeDelete) {
            listRv.setSwipeMenuCreator(mSwipeMenuCreator);
            listRv.setOnItemMenuClickListener(mItemMenuClickListener);
        }
        listRv.setAdapter(adapter);

        // In lazy mode the first load waits for onLazyLoad; setRefreshInitView(false) skips the
        // load here.
        if (isRefreshInitView && !isLazyLoad)
            refreshOperate();
    }

    public void refreshPage() {
        refreshOperate();
    }

    //是否第一次加载数据
    private boolean isFirstLoad = true;
    //是否开启懒加载
    private boolean isLazyLoad = false;

    public void setLazyLoad(boolean lazyLoad) {
        isLazyLoad = lazyLoad;
    }

    //是否刷新初始化数据  默认开启
    private boolean isRefreshInitView = true;

    public void setRefreshInitView(boolean refreshInitView) {
        isRefreshInitView = refreshInitView;
    }

    //是否视图已经创建完成
    private boolean isViewPrepared;
    private boolean isVisible;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready; together with setUserVisibleHint, this gives onLazyLoad both
        // conditions in either order.
        isViewPrepared = true;
        onLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible)
            onLazyLoad();
    }

    //懒加载
    private void onLazyLoad() {
        // All four flags must hold, so the lazy load runs once per view, after whichever comes
        // last of view creation and visibility.
        if (isLazyLoad && isFirstLoad && isViewPrepared && isVisible) {
            isFirstLoad = false;
            refreshOperate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags lets a recreated view lazy-load again.
        isFirstLoad = true;
        isViewPrepared = false;
        isVisible = false;
    }

    /**
     * Adds one right-hand item per row, 80dp wide and the full row height, labelled with
     * rightMenuText.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            // 创建菜单：
            SwipeMenuItem rightItem = new SwipeMenuItem(mContext).setBackground(R.color.hmmy_main_color)
                    .setText(rightMenuText)
                    .setTextColor(Color.WHITE)
                    .setWidth(UnitUtils.dp2px(mContext, 80f))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(rightItem); // 添加菜单到右侧
        }
    };
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Default handler only closes the menu and toasts the label; setItemMenuClickListener
            // replaces it.
            menuBridge.closeMenu();

            menuBridge.getPosition();

            ToastUtils.show(rightMenuText);
        }
    };


    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setSwipeDelete(boolean swipeDelete) {
        isSwipeDelete = swipeDelete;
    }

    public void setRightMenuText(String rightMenuText) {
        this.rightMenuText = rightMenuText;
    }

    public void setItemMenuClickListener(OnItemMenuClickListener itemMenuClickListener) {
        mItemMenuClickListener = itemMenuClickListener;
    }

    public void refreshOperate() {
        // Shows the spinner when the layout is bound and always requests page 1; results come back
        // through handleListData or handleError.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(true);
        currentPage = 1;
        fetchData(currentPage);
    }

    @Override
    protected int getLayoutId() {
        // A non-zero subclass layout wins over the default list layout.
        if (getSubLayoutId() != 0)
            return getSubLayoutId();
        return R.layout.fragment_base_list;
    }

    protected void handleError(String msg) {

        // Skips all handling while the views are unbound or before initView has set adapter.
        if (mSwipeRefreshLayout == null || adapter == null)
            return;
        mSwipeRefreshLayout.setRefreshing(false);
        // Ends any pending load-more spinner.
        adapter.loadMoreComplete();
        // A failed first page clears the list and shows the empty view plus a message, falling
        // back to common_request_fail when msg is empty.
        if (currentPage == 1) {
            if (isSwipeDelete) {
                inflateViewStub();
            } else {
                adapter.setEmptyView(LayoutInflater.from(mContext).inflate(getEmptyLayoutId(), null));
            }
            adapter.setNewData(new ArrayList<T>());
            if (StringUtil.isNotEmpty(msg))
                ToastUtils.show(msg);
            else
                ToastUtils.show(R.string.common_request_fail);
        } else {
            // Undoes the listener's pre-increment: if page 2 fails, currentPage goes back to 1, so
            // the next load-more asks for page 2 again.
            currentPage--;
        }
    }

    protected void handleListData(List<T> response) {
        if (currentPage == 1) {
            if (response == null || response.size() == 0) {
                // With swipe menus on, the empty state comes from the view stub; otherwise the
                // adapter's own empty view is inflated from getEmptyLayoutId.
                if (isSwipeDelete) {
                    inflateViewStub();
                } else {
                    adapter.setEmptyView(LayoutInflater.from(mContext).inflate(getEmptyLayoutId(), null));
                }
                adapter.setNewData(new ArrayList<T>());
            } else {
                if (isSwipeDelete) {
                    if (emptyView != null)
                        emptyView.setVisibility(View.GONE);
                }
                adapter.setNewData(response);

                // 20 acts as the page size: a first page of 20 or more items turns load-more on,
                // so 20 rows enable it and 12 rows leave it off.
                if (isLoadMore && response.size() >= 20) {
                    adapter.setEnableLoadMore(true);
                    adapter.setOnLoadMoreListener(
                            new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    // The pre-increment sends the next page number, for example 2
                                    // after the first page.
                                    fetchData(++currentPage);
                                }
                            }, listRv);
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // An empty later page ends load-more; a non-empty one is appended, and fewer than 20
            // rows also ends it, so 7 rows on page 3 are added and loading stops.
            if (response == null || response.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(response);
                if (response.size() < 20) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * 拉取数据后处理带下拉刷新的情况
     */
    protected void initDataWithNoLoadMore(List<T> response) {
        // Same empty and non-empty handling as a first page in handleListData, but without
        // touching currentPage or load-more.
        if (response == null || response.size() == 0) {
            if (isSwipeDelete) {
                inflateViewStub();
            } else {
                adapter.setEmptyView(LayoutInflater.from(mContext).inflate(getEmptyLayoutId(), null));
            }
            adapter.setNewData(new ArrayList<T>());
        } else {
            if (isSwipeDelete) {
                if (emptyView != null)
                    emptyView.setVisibility(View.GONE);
            }
            adapter.setNewData(response);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Override to change the adapter empty view used when swipe menus are off.
     */
    protected int getEmptyLayoutId() {
        return R.layout.layout_empty;
    }

    /**
     * 动态设置无数据提示语
     */
    protected void setEmptyTvHint(String string) {
        // Applied only when the stub is first inflated; a later call does not change an empty view
        // already shown.
        emptyTvHint = string;
    }

    private void inflateViewStub() {

        // The first empty result inflates the stub once; later ones only show the existing view
        // again.
        if (emptyView == null && viewStub != null) {
            emptyView = viewStub.inflate();
            if (StringUtil.isNotEmpty(emptyTvHint)) {
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(emptyTvHint);
            }
        } else if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
    }
}
