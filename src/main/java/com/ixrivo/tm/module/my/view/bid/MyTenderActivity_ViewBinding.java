/*
 * Connects MyTenderActivity's title and tab bar to its fields and sends debounced back-button
 * clicks to onViewClicked. unbind clears both fields and the listener, and throws if called twice.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.CustomTabLayout;

public class MyTenderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MyTenderActivity target;

  private View imgBackView;

  /**
   * Searches the window decor view, so setContentView must already have run.
   */
  public MyTenderActivity_ViewBinding(MyTenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTenderActivity_ViewBinding(final MyTenderActivity target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.customTabLayout = Utils.findRequiredViewAsType(source, R.id.custom_tab, "field 'customTabLayout'", CustomTabLayout.class);
    View view;
    // Back button: click only. The view is kept solely so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first means a repeated call fails fast. Removing the listener drops the
   * captured activity reference.
   */
  @Override
  public void unbind() {
    MyTenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.customTabLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
