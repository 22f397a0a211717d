/*
 * Wires TenderFragment's publish_bidding view to its no-argument onViewClicked through a debounced
 * listener, after the base list bindings, and removes that listener in unbind.
 */
package com.ixrivo.tm.module.bidding.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment_ViewBinding;

public class TenderFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private TenderFragment target;

  private View publishBiddingView;

  public TenderFragment_ViewBinding(final TenderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A layout without publish_bidding makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.publish_bidding, "method 'onViewClicked'");
    publishBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    publishBiddingView.setOnClickListener(null);
    publishBiddingView = null;

    super.unbind();
  }
}
