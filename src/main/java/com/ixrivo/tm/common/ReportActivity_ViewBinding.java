/*
 * Wires ReportActivity's three view fields and its onViewClicked handler to the views found in the
 * window's decor view. The constructor looks up each id and fails with a message naming the field
 * or method if a view is missing. It attaches debouncing click listeners to the publish and back
 * views, and these pass the clicked view to onViewClicked. unbind undoes this once: it nulls the
 * activity's fields and drops both listeners, and a second call throws.
 */
package com.ixrivo.tm.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View tvPublishView;

  private View imgBackView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_publish, "field 'tvReport'", TextView.class);
    // Kept so unbind can detach this listener later.
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.reasonRv = Utils.findRequiredViewAsType(source, R.id.reason_rv, "field 'reasonRv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvTitle'", TextView.class);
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
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.tvReport = null;
    target.reasonRv = null;
    target.tvTitle = null;

    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
