/*
 * Binds ShortlistActivity's views from a root view: five views are looked up by id and stored on
 * the activity's fields, and clicks on three of them go to the activity's onViewClicked through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the root. The
 * three click views are kept here so that unbind can detach their listeners after it clears the
 * activity's fields. unbind works once per binding.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class ShortlistActivity_ViewBinding implements Unbinder {
  private ShortlistActivity target;

  /**
   * Each click view is stored so unbind can remove its listener. Without these references the
   * listeners would stay attached.
   */
  private View view7f090601;

  private View view7f0902a3;

  private View view7f090288;

  public ShortlistActivity_ViewBinding(ShortlistActivity target) {
    // With no explicit root, views are searched from the whole window, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShortlistActivity_ViewBinding(final ShortlistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method, so an error says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_exit_finalist, "field 'tvExitFinalist' and method 'onViewClicked'");
    target.tvExitFinalist = Utils.castView(view, R.id.tv_exit_finalist, "field 'tvExitFinalist'", TextView.class);
    view7f090601 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one tap
    // triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are looked up and cast to their type in one call, with no click handling.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.tvPlease = Utils.findRequiredViewAsType(source, R.id.tv_please, "field 'tvPlease'", TextView.class);
    target.tvDepositTime = Utils.findRequiredViewAsType(source, R.id.tv_deposit_time, "field 'tvDepositTime'", TextView.class);
    // img_back has no field on the activity. It is found only so that it can get a click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_issue is found the same way, only to route its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_issue, "method 'onViewClicked'");
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShortlistActivity target = this.target;
    // A second unbind throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call hits the guard above.
    this.target = null;

    target.tvExitFinalist = null;
    target.tvPrice = null;
    target.imgCheck = null;
    target.tvPlease = null;
    target.tvDepositTime = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // stored view is released.
    view7f090601.setOnClickListener(null);
    view7f090601 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
  }
}
