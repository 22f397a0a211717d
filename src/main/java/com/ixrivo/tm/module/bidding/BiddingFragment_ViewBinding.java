/*
 * Connects BiddingFragment's eight annotated view fields to the views with matching ids under the
 * given root. unbind nulls all eight fields again and may be called only once per binding.
 */
package com.ixrivo.tm.module.bidding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class BiddingFragment_ViewBinding implements Unbinder {
  private BiddingFragment target;

  public BiddingFragment_ViewBinding(BiddingFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing, or if it is not
    // of the requested type.
    target.buyingTv = Utils.findRequiredViewAsType(source, R.id.buying_tv, "field 'buyingTv'", TextView.class);
    target.buyingLine = Utils.findRequiredView(source, R.id.buying_line, "field 'buyingLine'");
    target.biddingTv = Utils.findRequiredViewAsType(source, R.id.bidding_tv, "field 'biddingTv'", TextView.class);
    target.biddingLine = Utils.findRequiredView(source, R.id.bidding_line, "field 'biddingLine'");
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.purchaseLinear = Utils.findRequiredViewAsType(source, R.id.buying_linear, "field 'purchaseLinear'", LinearLayout.class);
    target.bidLinear = Utils.findRequiredViewAsType(source, R.id.bidding_linear, "field 'bidLinear'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bid_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BiddingFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.buyingTv = null;
    target.buyingLine = null;
    target.biddingTv = null;
    target.biddingLine = null;
    target.headLayout = null;
    target.purchaseLinear = null;
    target.bidLinear = null;
    target.viewPager = null;
  }
}
