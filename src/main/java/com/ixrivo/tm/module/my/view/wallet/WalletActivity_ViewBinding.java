/*
 * Binds WalletActivity's views from a root view. Four text views are assigned to the activity's
 * fields, and four more views get debouncing click listeners that all call onViewClicked, where
 * the view id chooses the action. The one-argument constructor uses the window's decor view as the
 * root. The click views are kept here so that unbind can clear the fields, detach every listener
 * and refuse a second call.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * These four references exist only so unbind can remove the listeners it installs.
   */
  private View view7f090288;

  private View view7f090601;

  private View view7f090661;

  private View view7f090664;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // With no explicit root, views are searched from the whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so a layout change
    // fails at bind time.
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
    target.tvFinalist = Utils.findRequiredViewAsType(source, R.id.tv_finalist, "field 'tvFinalist'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TextView.class);
    // img_back has no field. It is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f090288 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here tv_exit_finalist is bound only for its click. Unlike the shortlist binding, no field
    // holds it.
    view = Utils.findRequiredView(source, R.id.tv_exit_finalist, "method 'onViewClicked'");
    view7f090601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_recharge and tv_reflect below are wired the same way. onViewClicked tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    view7f090661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reflect, "method 'onViewClicked'");
    view7f090664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated call always hits the guard above.
    this.target = null;

    target.tvOver = null;
    target.tvFinalist = null;
    target.tvHeadTitle = null;
    target.headRight = null;

    // Detaching each listener drops its reference to the activity before the stored view is
    // released.
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f090601.setOnClickListener(null);
    view7f090601 = null;
    view7f090661.setOnClickListener(null);
    view7f090661 = null;
    view7f090664.setOnClickListener(null);
    view7f090664 = null;
  }
}
