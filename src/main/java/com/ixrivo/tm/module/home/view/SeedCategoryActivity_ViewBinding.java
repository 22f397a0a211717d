/*
 * Binds SeedCategoryActivity's views and click handlers by resource id and clears them again on
 * unbind, implementing ButterKnife's Unbinder. The constructor looks up each required view under
 * the source view and assigns it to the activity's field. It also attaches debounced click
 * listeners on the confirm text and the back image, both forwarding to onViewClicked. unbind
 * undoes all of this and may run only once.
 */
package com.ixrivo.tm.module.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SeedCategoryActivity_ViewBinding implements Unbinder {
  private SeedCategoryActivity target;

  private View headRightView;

  private View imgBackView;

  public SeedCategoryActivity_ViewBinding(SeedCategoryActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SeedCategoryActivity_ViewBinding(final SeedCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.leftRv = Utils.findRequiredViewAsType(source, R.id.seed_mall_left_rv, "field 'leftRv'", RecyclerView.class);
    target.rightRv = Utils.findRequiredViewAsType(source, R.id.seed_mall_right_rv, "field 'rightRv'", RecyclerView.class);
    // The confirm view is looked up once and serves both as the rightTv field and as a click
    // target, so it is kept in headRightView for unbind.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.head_right, "field 'rightTv'", TextView.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTv = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'headTv'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'categoryLayout'", LinearLayout.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", FrameLayout.class);
    // The back image has no field; it is found only to attach the click listener and is kept in
    // imgBackView.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeedCategoryActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRv = null;
    target.rightRv = null;
    target.rightTv = null;
    target.headTv = null;
    target.etSearch = null;
    target.categoryLayout = null;
    target.searchRv = null;
    target.searchLayout = null;

    // The listeners are removed so these views no longer hold references back to the activity.
    headRightView.setOnClickListener(null);
    headRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
