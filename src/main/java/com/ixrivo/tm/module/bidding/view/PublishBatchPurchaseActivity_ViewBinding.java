/*
 * Wires a PublishBatchPurchaseActivity to its layout. The constructor looks up each required view
 * by id under a root view and stores it in the activity's fields. It also gives seven views
 * debounced click listeners that all forward to the activity's single onViewClicked handler, which
 * tells the sources apart by view id. Those seven clickable views are kept in this object's own
 * fields so that unbind can later detach their listeners. Construction comes first and unbind may
 * run only once; it clears both the activity's view fields and this object's references.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;

public class PublishBatchPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PublishBatchPurchaseActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; imgBackView has no matching
   * activity field.
   */
  private View tvAddressView;
  private View tvAddress2View;
  private View tvEndTimeView;
  private View tvCarModeView;
  private View tvUsageTimeView;
  private View tvNextView;
  private View imgBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  public PublishBatchPurchaseActivity_ViewBinding(PublishBatchPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishBatchPurchaseActivity_ViewBinding(final PublishBatchPurchaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description goes into that error message.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.etBidTitle = Utils.findRequiredViewAsType(source, R.id.et_bid_title, "field 'etBidTitle'", EditText.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    // Looked up once as a plain View so the same instance can be both cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // Every listener forwards to the one onViewClicked, so the activity must switch on the view id
    // to tell these sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    // tv_address2 reaches the same handler as tv_address; only the id distinguishes the two.
    view = Utils.findRequiredView(source, R.id.tv_address2, "field 'tvAddress2' and method 'onViewClicked'");
    target.tvAddress2 = Utils.castView(view, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    tvAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the end-time view is clickable and routed to onViewClicked, not only bound as a field.
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_qualification, "field 'flowLayout'", FlowLayout.class);
    // The back button is only given a click listener; no activity field is assigned for it.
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
    PublishBatchPurchaseActivity target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields detaches the view hierarchy from the activity after
    // unbind.
    target.tvHeadTitle = null;
    target.etBidTitle = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.codeTv = null;
    target.tvAddress2 = null;
    target.tvEndTime = null;
    target.tvCarMode = null;
    target.tvUsageTime = null;
    target.etOther = null;
    target.tvNext = null;
    target.priceTypeLinear = null;
    target.flowLayout = null;

    // Removing each listener drops the anonymous object that holds the activity as target.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAddress2View.setOnClickListener(null);
    tvAddress2View = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvCarModeView.setOnClickListener(null);
    tvCarModeView = null;
    tvUsageTimeView.setOnClickListener(null);
    tvUsageTimeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
