/*
 * Looks up MyBidDetailActivity's header views in a source view and stores them into the activity's
 * fields after the base list binding has run, then hooks two debounced click handlers. The
 * one-argument constructor uses the window's decor view as that source. Every lookup is required,
 * so a missing id fails at once with the quoted field or method description. unbind reverses
 * everything: it nulls the fields, detaches both listeners and then calls the base unbind.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity_ViewBinding;

/**
 * Binds MyBidDetailActivity's header views on top of the base list binding; tv_confirm goes to
 * onConfirmClick(View) and tv_detail (0x7f0905f9) to onViewClicked().
 */
public class MyBidDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Held until unbind; setting it to null there marks the binding as cleared.
   */
  private MyBidDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvConfirmView;

  /**
   * Kept only so unbind can detach the click listener; the view sets no field on the activity.
   */
  private View view7f0905f9;

  @UiThread
  public MyBidDetailActivity_ViewBinding(MyBidDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBidDetailActivity_ViewBinding(final MyBidDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.biddingTitle = Utils.findRequiredViewAsType(source, R.id.bidding_title, "field 'biddingTitle'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.finishLinear = Utils.findRequiredViewAsType(source, R.id.finish_linear, "field 'finishLinear'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_time_title, "field 'tvEndTimeTitle'", TextView.class);
    // The confirm view is looked up once as a plain View, cast to TextView for the tvPublish
    // field, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvPublish' and method 'onConfirmClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_confirm, "field 'tvPublish'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has just
    // handled, so a quick double tap reaches onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    // tv_detail binds only a method, so no field on the activity is set, and onViewClicked is
    // called without the View argument.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    view7f0905f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyBidDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the cleared state holds even while the rest of the
    // method runs.
    this.target = null;

    target.biddingTitle = null;
    target.headLayout = null;
    target.tvCheck = null;
    target.tvEndTime = null;
    target.tvFinishTime = null;
    target.tvAddress = null;
    target.finishLinear = null;
    target.tvDesc = null;
    target.tvEndTimeTitle = null;
    target.tvPublish = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    view7f0905f9.setOnClickListener(null);
    view7f0905f9 = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
