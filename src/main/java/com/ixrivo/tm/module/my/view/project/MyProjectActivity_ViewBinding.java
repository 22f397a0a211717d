/*
 * Finds the tab strip and title under a root view, stores them in the activity's fields and sends
 * back clicks to onViewClicked(View). The one-argument form roots the lookup at the window's decor
 * view. unbind clears the fields, detaches the listener and may run only once.
 */
package com.ixrivo.tm.module.my.view.project;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.CustomTabLayout;

/**
 * Binds MyProjectActivity's tab strip and title; the back click goes to onViewClicked(View).
 */
public class MyProjectActivity_ViewBinding implements Unbinder {
  private MyProjectActivity target;

  /**
   * Back has no target field, so this is the only reference unbind can use to remove its listener.
   */
  private View imgBackView;

  public MyProjectActivity_ViewBinding(MyProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProjectActivity_ViewBinding(final MyProjectActivity target, View source) {
    this.target = target;

    View view;
    target.customTabLayout = Utils.findRequiredViewAsType(source, R.id.custom_tab, "field 'customTabLayout'", CustomTabLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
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
    MyProjectActivity target = this.target;
    // Rejects a second unbind before it touches the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTabLayout = null;
    target.tvHeadTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
