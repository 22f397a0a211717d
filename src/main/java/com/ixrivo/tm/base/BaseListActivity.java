/*
 * Provides a paged, pull-to-refresh list screen that subclasses complete by supplying a layout
 * manager, an adapter and a page fetch. initView wires the refresh layout, a scroll-to-top button
 * and an optional swipe menu, then by default loads page 1 through refreshOperate. The subclass's
 * fetchData reports back through handleListData or handleError. These share currentPage with the
 * load-more listener to decide whether rows are replaced or appended, whether the empty view
 * shows, and whether more pages may be requested. isSwipeDelete and isRefreshInitView are read
 * inside initView, so their setters only take effect when called from initBeforeFetchData or
 * earlier.
 */
package com.ixrivo.tm.base;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity {

	@BindView(R.id.tv_head_title)
	TextView tvHeadTitle;
	@BindView(R.id.tv_head_right)
	TextView tvHeadRight;
	@BindView(R.id.img_head_right)
	ImageView imgHeadRight;
	@BindView(R.id.view_stub)
	ViewStub viewStub;
	@BindView(R.id.top_fab)
	FloatingActionButton topFab;
	@BindView(R.id.list_rv)
	protected SwipeRecyclerView listRv;
	@BindView(R.id.list_refresh)
	SwipeRefreshLayout mSwipeRefreshLayout;
	protected BaseQuickAdapter<T, BaseViewHolder> adapter;
	/**
	 * Page of the latest request: reset to 1 by every refresh and pre-incremented by the load-more
	 * listener before fetchData is called.
	 */
	protected int currentPage = 1;
	/**
	 * Read only in handleListData, so a change applies from the next first-page result, not to
	 * pages already shown.
	 */
	private boolean isLoadMore = true;
	private boolean isSwipeDelete = true;
	/**
	 * Used as the swipe menu item's label and as the default listener's toast; read when each
	 * row's menu is created.
	 */
	private String rightMenuText = "删除";
	private boolean isRefreshInitView = true;//默认拉取数据

	@Override
	protected int getLayoutId() {
		return R.layout.activity_base_list;
	}

	@Override
	protected void initView() {
		mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		// Scales the spinner in while it travels from offset 0 to 100 pixels from the top.
		mSwipeRefreshLayout.setProgressViewOffset(true, 0, 100);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.hmmy_assist_color));
		mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		// 设置手指在屏幕下拉多少距离开始下拉刷新
		mSwipeRefreshLayout.setDistanceToTriggerSync(200);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshOperate();
			}
		});

		// Paging is driven through the adapter's load-more listener set in handleListData rather
		// than the recycler's own auto load.
		listRv.setAutoLoadMore(false);//禁止自动加载更多
		// Kept in a field for the scroll listener, which only moves the top button when this is a
		// LinearLayoutManager (or subclass).
		layoutManager = getLayoutManager();
		listRv.setLayoutManager(layoutManager);
		adapter = getAdapter();
		topFab.hide();
		listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// A positive dy hides the button. Zero or negative dy shows it once the first
				// visible index exceeds 1, e.g. index 2 shows it and index 1 does not.
				if (dy > 0) {
					// Scrolling up
					topFab.hide();
				} else {
					// Scrolling down
					if (layoutManager instanceof LinearLayoutManager) {
						int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
						if (position > 1) {
							topFab.show();
						}
					}
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// When scrolling stops with item 0 first visible, the button is hidden.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (layoutManager instanceof LinearLayoutManager) {
						int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
						if (position == 0) {
							topFab.hide();
						}
					}
				}
				super.onScrollStateChanged(recyclerView, newState);
			}
		});

		// Runs before the swipe and initial-refresh flags are read and before the adapter is
		// attached, so subclasses configure those here.
		initBeforeFetchData();
		// The menu listener field is captured now; calling setItemMenuClickListener after this has
		// no effect on the list.
		if (isSwipeDelete) {
			listRv.setSwipeMenuCreator(mSwipeMenuCreator);
			listRv.setOnItemMenuClickListener(mItemMenuClickListener);
		}

		// 初始时禁止加载更多
		adapter.setEnableLoadMore(false);

		listRv.setAdapter(adapter);

		// When false, no data is requested until the subclass calls refreshOperate itself.
		if (isRefreshInitView) {
			refreshOperate();
		}
	}

	public void setRefreshInitView(boolean refreshInitView) {
		isRefreshInitView = refreshInitView;
	}

	private RecyclerView.LayoutManager layoutManager;

	public void setLoadMore(boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
	}

	public void setSwipeDelete(boolean isSwipeDelete) {
		this.isSwipeDelete = isSwipeDelete;
	}

	public void setRightMenuText(String rightMenuText) {
		this.rightMenuText = rightMenuText;
	}

	public void setItemMenuClickListener(OnItemMenuClickListener mItemMenuClickListener) {
		this.mItemMenuClickListener = mItemMenuClickListener;
	}

	/**
	 * Page 1 makes handleListData replace the adapter's data and turn off this spinner.
	 */
	protected void refreshOperate() {
		mSwipeRefreshLayout.setRefreshing(true);
		currentPage = 1;
		fetchData(currentPage);
	}

	protected abstract RecyclerView.LayoutManager getLayoutManager();

	protected abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

	protected abstract void initBeforeFetchData();

	/**
	 * Implementations must answer with handleListData or handleError so the spinner, page counter
	 * and load-more state are updated.
	 */
	protected abstract void fetchData(int page);

	/**
	 * Back finishes the screen, both head-right views share onRightClick, and the floating button
	 * jumps to row 0.
	 */
	@OnClick({R.id.img_back, R.id.tv_head_right, R.id.img_head_right, R.id.top_fab})
	public void onParentClicked(View view) {
		switch (view.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.tv_head_right:
			case R.id.img_head_right:
				onRightClick();
				break;
			case R.id.top_fab:
				listRv.scrollToPosition(0);
				topFab.hide();
				break;
			default:
				break;
		}
	}

	/**
	 * Does nothing unless overridden.
	 */
	protected void onRightClick() {}

	private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
		@Override
		public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
			// The default handler only closes the menu and shows the label; it does not remove the
			// row.
			menuBridge.closeMenu();

			int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

			ToastUtils.show(rightMenuText);
		}
	};

	private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
			// Builds one right-side item per row, 80 dp wide and as tall as the row.
			SwipeMenuItem deleteItem = new SwipeMenuItem(BaseListActivity.this)
					.setBackground(R.color.hmmy_main_color)
					.setText(rightMenuText)
					.setTextColor(Color.WHITE)
					.setWidth(UnitUtils.dp2px(BaseListActivity.this, 80))
					.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

			rightMenu.addMenuItem(deleteItem); // 可以添加多个菜单。
		}
	};

	/**
	 * Hints are applied only when the stub is first inflated, so they must be set before the first
	 * empty result.
	 */
	protected void setEmptyTvHint(String emptyTvHint) {
		this.emptyTvHint = emptyTvHint;
	}

	protected void setEmptyImgHint(int emptyImgHint) {
		this.emptyImgHint = emptyImgHint;
	}

	protected void setTvHeadTitle(String title) {
		tvHeadTitle.setText(title);
	}

	protected void setTvHeadRight(String string) {
		tvHeadRight.setVisibility(View.VISIBLE);
		tvHeadRight.setText(string);
	}

	protected void setImageHeadRight(String url) {
		imgHeadRight.setVisibility(View.VISIBLE);
		PicLoader.get().with(this).loadImage(imgHeadRight, url);
	}

	protected void setImageHeadRight(int resId) {
		imgHeadRight.setVisibility(View.VISIBLE);
		PicLoader.get().with(this).loadImage(imgHeadRight, resId);
	}

	protected void handleError(String message) {
		// unbind nulls the bound views, so results arriving after that are ignored here.
		if (mSwipeRefreshLayout == null || adapter == null) {
			return;
		}

		mSwipeRefreshLayout.setRefreshing(false);
		// Ends the load-more footer's loading state, whichever page failed.
		adapter.loadMoreComplete();

		// 加载失败，将页码减一
		if (currentPage == 1) {
			inflateViewStub();
			adapter.setNewData(new ArrayList<T>());

			if (StringUtil.isNotEmpty(message)) {
				ToastUtils.show(message);
			} else {
				ToastUtils.show(R.string.common_request_fail);
			}
		} else {
			// E.g. a failed page 3 leaves currentPage at 2, so the next load-more request asks for
			// page 3 again.
			currentPage--;
		}
	}

	/**
	 * Page 1 replaces the rows; later pages append. A page size of 20 is treated as the full page.
	 */
	protected void handleListData(List<T> list) {
		if (mSwipeRefreshLayout == null || adapter == null) {
			return;
		}

		if (currentPage == 1) {
			// An empty or null first page clears the rows and shows the empty view.
			if (list == null || list.size() == 0) {
				inflateViewStub();



				adapter.setNewData(new ArrayList<T>());
			} else {
				if (emptyView != null) {
					emptyView.setVisibility(View.GONE);
				}
				adapter.setNewData(list);

				// 如果装满则可以加载更多(当获取数据时，页最大数时才有更多数据)
				if (isLoadMore && list.size() >= 20) {
					adapter.setEnableLoadMore(true);
					adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
						@Override
						public void onLoadMoreRequested() {
							// Pre-increment, so a screen showing page 1 requests page 2.
							fetchData(++currentPage);
						}
					}, listRv);
				} else {
					adapter.setEnableLoadMore(false);
				}
			}
			// The spinner is turned off only for first-page results; load-more replies leave it
			// alone.
			mSwipeRefreshLayout.setRefreshing(false);
		} else {
			if (list == null || list.size() == 0) {
				// An empty later page marks the end of the data.
				adapter.loadMoreEnd();
			} else {
				adapter.addData(list);

				// 如果装满则可以加载更多(当获取数据时，页最大数时才有更多数据)
				if (list.size() < 20) {
					// 没有加载更多，设置loadmore为不可可点击的状态
					adapter.loadMoreEnd();
				} else {
					adapter.loadMoreComplete();
				}
			}
		}
	}

	/**
	 * False until the stub has been inflated, and again once a non-empty first page hides it.
	 */
	protected boolean isShowEmpty() {
		return emptyView != null && emptyView.getVisibility() == View.VISIBLE;
	}

	/********************************* ViewStub **********************************/

	private View emptyView;
	private String emptyTvHint;
	private int emptyImgHint;

	/**
	 * The first call inflates the stub and applies any hints. Later calls only make the existing
	 * empty view visible again.
	 */
	private void inflateViewStub() {
		if (emptyView == null) {
			// The stub is bound as optional, so a layout without it never shows an empty view.
			if (viewStub != null) {
				emptyView = viewStub.inflate();
				if (StringUtil.isNotEmpty(emptyTvHint)) {
					TextView emptyTv = emptyView.findViewById(R.id.tv_empty);
					emptyTv.setText(emptyTvHint);
				}

				if (emptyImgHint != 0) {
					ImageView emptyImg = emptyView.findViewById(R.id.img_empty);
					emptyImg.setImageResource(emptyImgHint);
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
}
