/*
 * Connects a BaseListActivity's view fields and click handling to views found under a root view,
 * and undoes that in unbind. The one-argument constructor uses the window's decor view as the
 * root. Each required lookup fails if its id is absent, but view_stub is looked up optionally and
 * may leave its field null. The four clickable views forward to onParentClicked through debouncing
 * listeners. They are kept in fields so unbind can detach those listeners.
 */
package com.ixrivo.tm.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrivo.tm.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BaseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseListActivity target;

  private View tvHeadRightView;

  private View imgHeadRightView;

  private View topFabView;

  private View backButtonView;

  public BaseListActivity_ViewBinding(BaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_head_right, "field 'tvHeadRight' and method 'onParentClicked'");
    target.tvHeadRight = Utils.castView(view, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    tvHeadRightView = view;
    // Debouncing drops a click that follows another too quickly, so onParentClicked is not run
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onParentClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head_right, "field 'imgHeadRight' and method 'onParentClicked'");
    target.imgHeadRight = Utils.castView(view, R.id.img_head_right, "field 'imgHeadRight'", ImageView.class);
    imgHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onParentClicked(clicked);
      }
    });
    target.viewStub = Utils.findOptionalViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.top_fab, "field 'topFab' and method 'onParentClicked'");
    target.topFab = Utils.castView(view, R.id.top_fab, "field 'topFab'", FloatingActionButton.class);
    topFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onParentClicked(clicked);
      }
    });
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", SwipeRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back button gets only a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onParentClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onParentClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields makes the null checks in handleError and handleListData return early
    // for results that arrive later.
    target.tvHeadTitle = null;
    target.tvHeadRight = null;
    target.imgHeadRight = null;
    target.viewStub = null;
    target.topFab = null;
    target.listRv = null;
    target.mSwipeRefreshLayout = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    tvHeadRightView.setOnClickListener(null);
    tvHeadRightView = null;
    imgHeadRightView.setOnClickListener(null);
    imgHeadRightView = null;
    topFabView.setOnClickListener(null);
    topFabView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
