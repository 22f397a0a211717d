/*
 * Binds the views of MyProjectDetailActivity's layout to fields on the activity and wires two
 * click handlers, then undoes all of it in unbind. The constructor first lets
 * BaseListActivity_ViewBinding bind its own views. It then looks up each required view by id,
 * casts it to its declared type and assigns it to the target. The two clickable views are also
 * kept on this object so unbind can detach their listeners before the superclass unbinds. unbind
 * may run only once per binding.
 */
package com.ixrivo.tm.module.my.view.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity_ViewBinding;

public class MyProjectDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; nulling it in unbind also marks the
   * binding as spent.
   */
  private MyProjectDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View tvConfirmView;

  private View tvDetailView;

  @UiThread
  public MyProjectDetailActivity_ViewBinding(MyProjectDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProjectDetailActivity_ViewBinding(final MyProjectDetailActivity target, View source) {
    // The superclass binds the base list views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if tv_confirm is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvPublish' and method 'onConfirmClick'");
    // One view feeds both the tvPublish field and the confirm handler, which is why it is also
    // stored in tvConfirmView.
    target.tvPublish = Utils.castView(view, R.id.tv_confirm, "field 'tvPublish'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
    target.biddingTitle = Utils.findRequiredViewAsType(source, R.id.bidding_title, "field 'biddingTitle'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.finishLinear = Utils.findRequiredViewAsType(source, R.id.finish_linear, "field 'finishLinear'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_time_title, "field 'tvEndTimeTitle'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvFinishTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish_time_title, "field 'tvFinishTimeTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // tv_detail has no field on the activity; only its listener is bound, so the view is kept just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyProjectDetailActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublish = null;
    target.biddingTitle = null;
    target.headLayout = null;
    target.finishLinear = null;
    target.tvCheck = null;
    target.tvEndTime = null;
    target.tvEndTimeTitle = null;
    target.tvFinishTime = null;
    target.tvFinishTimeTitle = null;
    target.tvAddress = null;
    target.tvDesc = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

    // The superclass is unbound last, after this level's fields are cleared.
    super.unbind();
  }
}
