/*
 * Connects SeedFormatActivity to its layout. The constructor finds the title, the header's right
 * button and the parameter list. It gives the header's right button, the back button and the
 * confirm button each a debouncing listener that forwards to onViewClicked. Those three clickable
 * views are kept here so unbind can remove their listeners; unbind also nulls the activity's
 * fields and may run only once, since a second call throws.
 */
package com.ixrivo.tm.module.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SeedFormatActivity_ViewBinding implements Unbinder {
  private SeedFormatActivity target;

  private View headRightView;
  private View imgBackView;
  private View tvConfirmView;

  public SeedFormatActivity_ViewBinding(SeedFormatActivity target) {
    // Binds against the window decor view, so every id must exist in the window's hierarchy or
    // binding throws.
    this(target, target.getWindow().getDecorView());
  }

  public SeedFormatActivity_ViewBinding(final SeedFormatActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // The view is found once and reused for both the field cast and the listener, so the field and
    // the clickable view are the same instance.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'tvHeadRight' and method 'onViewClicked'");
    target.tvHeadRight = Utils.castView(view, R.id.head_right, "field 'tvHeadRight'", TextView.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.parameter_rv, "field 'rv'", RecyclerView.class);
    // Back and confirm have no activity field; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeedFormatActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than act on already released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvHeadRight = null;
    target.rv = null;

    headRightView.setOnClickListener(null);
    headRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
