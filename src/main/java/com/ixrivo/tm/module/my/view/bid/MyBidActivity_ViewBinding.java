/*
 * Binds MyBidActivity's title text view and custom tab bar to their fields by view ID. It also
 * routes clicks on the back image to onViewClicked through a debouncing click listener. unbind
 * clears those fields and the listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.CustomTabLayout;

public class MyBidActivity_ViewBinding implements Unbinder {
  private MyBidActivity target;

  private View imgBackView;

  @UiThread
  public MyBidActivity_ViewBinding(MyBidActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBidActivity_ViewBinding(final MyBidActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.customTabLayout = Utils.findRequiredViewAsType(source, R.id.custom_tab, "field 'customTabLayout'", CustomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBidActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the back view's listener drops the references this binder set up.
    target.tvHeadTitle = null;
    target.customTabLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
