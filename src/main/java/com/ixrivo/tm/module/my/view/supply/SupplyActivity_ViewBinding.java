/*
 * Binds SupplyActivity's title and two tab labels by id, and routes clicks on five views to its
 * onViewClicked handler through ButterKnife's debouncing listener, so a rapid repeat tap calls the
 * handler once. A missing id throws IllegalStateException during construction. unbind clears the
 * three label fields, detaches and drops the five listeners, and throws if it is called a second
 * time.
 */
package com.ixrivo.tm.module.my.view.supply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SupplyActivity_ViewBinding implements Unbinder {
  private SupplyActivity target;

  /**
   * Kept only so unbind can detach the listeners; none of these five views is stored on the
   * activity.
   */
  private View imgBackView;
  private View preLinearView;
  private View pulishLinearView;
  private View publishSupplyView;
  private View refreshAllView;

  public SupplyActivity_ViewBinding(SupplyActivity activity) {
    // Searches the whole window, so the activity's content view must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  public SupplyActivity_ViewBinding(final SupplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_supply_ing, "field 'tvPre'", TextView.class);
    target.tvBiding = Utils.findRequiredViewAsType(source, R.id.tv_supply_obtain, "field 'tvBiding'", TextView.class);
    // The description names only the method, because this view binds no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_linear, "method 'onViewClicked'");
    preLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pulish_linear, "method 'onViewClicked'");
    pulishLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_supply, "method 'onViewClicked'");
    publishSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_all, "method 'onViewClicked'");
    refreshAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call fails at the guard above.
    this.target = null;

    target.tvHeadTitle = null;
    target.tvPre = null;
    target.tvBiding = null;

    // The listeners capture target; removing them stops the views from keeping the activity
    // reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    preLinearView.setOnClickListener(null);
    preLinearView = null;
    pulishLinearView.setOnClickListener(null);
    pulishLinearView = null;
    publishSupplyView.setOnClickListener(null);
    publishSupplyView = null;
    refreshAllView.setOnClickListener(null);
    refreshAllView = null;
  }
}
