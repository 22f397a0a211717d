/*
 * Finds the title, add button and list under a root view, stores them in the activity's fields and
 * forwards the add and back clicks. The one-argument form roots the lookup at the window's decor
 * view. A missing or mistyped id throws during construction, and unbind reverses the binding once.
 */
package com.ixrivo.tm.module.my.view.nursery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

/**
 * Binds NurseryActivity's views and sends the back and add clicks to onViewClicked(View).
 */
public class NurseryActivity_ViewBinding implements Unbinder {
  private NurseryActivity target;

  /**
   * Held only so unbind can clear their listeners; the back button has no field in the activity.
   */
  private View headRightView;
  private View imgBackView;

  public NurseryActivity_ViewBinding(NurseryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NurseryActivity_ViewBinding(final NurseryActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // Found untyped so the same view can be cast into tvHeadRight and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'tvHeadRight' and method 'onViewClicked'");
    target.tvHeadRight = Utils.castView(view, R.id.head_right, "field 'tvHeadRight'", TextView.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nurseryRv = Utils.findRequiredViewAsType(source, R.id.nursery_rv, "field 'nurseryRv'", RecyclerView.class);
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
    NurseryActivity target = this.target;
    // A second unbind throws here instead of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvHeadRight = null;
    target.nurseryRv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    headRightView.setOnClickListener(null);
    headRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
