/*
 * Connects a PublishBiddingActivity to its layout. The constructor finds each required view by id
 * under a root view and assigns it to the activity's fields. Six of those views get debounced
 * click listeners that all call the activity's onViewClicked. The end-time input is bound only as
 * an EditText field with no listener, so typing in it never reaches the click handler. unbind may
 * run once; it clears the activity's fields and detaches every listener.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;

public class PublishBiddingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private PublishBiddingActivity target;

  /**
   * References kept only so unbind can detach listeners; they match the ids in the activity's
   * OnClick list.
   */
  private View tvAddressView;
  private View tvCarModeView;
  private View tvUsageTimeView;
  private View tvInvoiceRequestView;
  private View tvNextView;
  private View imgBackView;

  public PublishBiddingActivity_ViewBinding(PublishBiddingActivity target) {
    // Searches from the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PublishBiddingActivity_ViewBinding(final PublishBiddingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, naming the quoted field in
    // the message.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.etBidTitle = Utils.findRequiredViewAsType(source, R.id.et_bid_title, "field 'etBidTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener forwards to onViewClicked, where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an EditText to match the activity's field, and given no click listener.
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_car_mode, "field 'tvCarMode' and method 'onViewClicked'");
    target.tvCarMode = Utils.castView(view, R.id.tv_car_mode, "field 'tvCarMode'", TextView.class);
    tvCarModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usage_time, "field 'tvUsageTime' and method 'onViewClicked'");
    target.tvUsageTime = Utils.castView(view, R.id.tv_usage_time, "field 'tvUsageTime'", TextView.class);
    tvUsageTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_request, "field 'tvInvoiceRequest' and method 'onViewClicked'");
    target.tvInvoiceRequest = Utils.castView(view, R.id.tv_invoice_request, "field 'tvInvoiceRequest'", TextView.class);
    tvInvoiceRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceTypeLinear = Utils.findRequiredViewAsType(source, R.id.priceTypeLinear, "field 'priceTypeLinear'", PriceTypeLinearLayout.class);
    // The back button needs no field, only a listener, so it is looked up as a plain View.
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
    PublishBiddingActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.etBidTitle = null;
    target.tvAddress = null;
    target.tvEndTime = null;
    target.tvCarMode = null;
    target.tvUsageTime = null;
    target.tvInvoiceRequest = null;
    target.etOther = null;
    target.tvNext = null;
    target.priceTypeLinear = null;

    // Removing the listeners breaks their reference to the activity, which each holds through
    // target.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvCarModeView.setOnClickListener(null);
    tvCarModeView = null;
    tvUsageTimeView.setOnClickListener(null);
    tvUsageTimeView = null;
    tvInvoiceRequestView.setOnClickListener(null);
    tvInvoiceRequestView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
