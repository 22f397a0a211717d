/*
 * Wires FootPrintActivity's views and click handling. The constructor finds each required view in
 * the source hierarchy, assigns the five TextView fields, and gives the five clickable views
 * debouncing listeners that all forward to onViewClicked. It keeps references to those clickable
 * views so that unbind can detach their listeners and null every field, releasing the activity.
 */
package com.ixrivo.tm.module.my.view.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class FootPrintActivity_ViewBinding implements Unbinder {
  private FootPrintActivity target;

  private View headRightView;
  private View imgBackView;
  private View preLinearView;
  private View pulishLinearView;
  private View finishLinearView;

  /**
   * When only an activity is given, its window's decor view is the root searched for the views.
   */
  public FootPrintActivity_ViewBinding(FootPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FootPrintActivity_ViewBinding(final FootPrintActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // head_right is both a field and a click target. It is found once as a plain View, cast to
    // TextView for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'tvHeadRight' and method 'onViewClicked'");
    target.tvHeadRight = Utils.castView(view, R.id.head_right, "field 'tvHeadRight'", TextView.class);
    headRightView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tvPre'", TextView.class);
    target.tvBiding = Utils.findRequiredViewAsType(source, R.id.tv_biding, "field 'tvBiding'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    // img_back, pre_linear, pulish_linear and finish_linear have no field, so only the reference
    // for the listener is kept.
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
    view = Utils.findRequiredView(source, R.id.finish_linear, "method 'onViewClicked'");
    finishLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FootPrintActivity target = this.target;
    // A second call to unbind fails at once rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, marking the binding as used before the fields and listeners are
    // released.
    this.target = null;

    target.tvHeadTitle = null;
    target.tvHeadRight = null;
    target.tvPre = null;
    target.tvBiding = null;
    target.tvFinish = null;

    headRightView.setOnClickListener(null);
    headRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    preLinearView.setOnClickListener(null);
    preLinearView = null;
    pulishLinearView.setOnClickListener(null);
    pulishLinearView = null;
    finishLinearView.setOnClickListener(null);
    finishLinearView = null;
  }
}
