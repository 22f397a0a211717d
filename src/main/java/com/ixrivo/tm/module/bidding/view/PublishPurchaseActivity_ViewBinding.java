/*
 * Binds the views of the purchase-publishing screen to the fields of a PublishPurchaseActivity and
 * routes their clicks to it, following ButterKnife's Unbinder contract. The constructor looks up
 * each view by id under a root view and stores it in the activity's field. For every clickable
 * view it also installs a debouncing listener that calls the activity's single onViewClicked
 * method. It keeps its own reference to each clickable view so that unbind can later detach those
 * listeners. unbind may run only once: it nulls the activity fields and listener views, then
 * refuses any later call.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;

public class PublishPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, and unbind checks for
   * that before doing anything else.
   */
  private PublishPurchaseActivity target;

  /**
   * Kept separately from the activity's fields because unbind needs the view to remove its
   * listener, and img_back has a listener but no activity field.
   */
  private View tvNextView;
  private View tvPublishView;
  private View tvSeedNameView;
  private View tvSeedFormatView;
  private View tvAddressView;
  private View tvAddress2View;
  private View tvTimeView;
  private View tvUnitView;
  private View headRightView;
  private View imgBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; findRequiredView throws when an id is absent.
   */
  public PublishPurchaseActivity_ViewBinding(PublishPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishPurchaseActivity_ViewBinding(final PublishPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, naming the field and method
    // that needed this view.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable post has run on
    // the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same handler, which must tell the cases apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and not stored here, since
    // unbind has no listener to remove from them.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seed_name, "field 'tvSeedName' and method 'onViewClicked'");
    target.tvSeedName = Utils.castView(view, R.id.tv_seed_name, "field 'tvSeedName'", TextView.class);
    tvSeedNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seed_format, "field 'tvSeedFormat' and method 'onViewClicked'");
    target.tvSeedFormat = Utils.castView(view, R.id.tv_seed_format, "field 'tvSeedFormat'", TextView.class);
    tvSeedFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address2, "field 'tvAddress2' and method 'onViewClicked'");
    target.tvAddress2 = Utils.castView(view, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    tvAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFeature = Utils.findRequiredViewAsType(source, R.id.et_feature, "field 'etFeature'", EditText.class);
    target.sampleRv = Utils.findRequiredViewAsType(source, R.id.sample_rv, "field 'sampleRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named tvHeadRight but the id is head_right; castView throws if the view under
    // that id is not a TextView.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'tvHeadRight' and method 'onViewClicked'");
    target.tvHeadRight = Utils.castView(view, R.id.head_right, "field 'tvHeadRight'", TextView.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceTypeLinear = Utils.findRequiredViewAsType(source, R.id.priceTypeLinear, "field 'priceTypeLinear'", PriceTypeLinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_qualification, "field 'flowLayout'", FlowLayout.class);
    // img_back is bound only for its click handler, so there is no activity field to assign.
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
    PublishPurchaseActivity target = this.target;
    // A second unbind call fails here instead of running on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so that the guard above trips on any repeat call.
    this.target = null;

    target.tvNext = null;
    target.tvPublish = null;
    target.tvHeadTitle = null;
    target.tvSeedName = null;
    target.tvSeedFormat = null;
    target.etStock = null;
    target.tvAddress = null;
    target.codeTv = null;
    target.tvAddress2 = null;
    target.tvAddressTitle = null;
    target.tvTime = null;
    target.etFeature = null;
    target.sampleRv = null;
    target.tvUnit = null;
    target.tvHeadRight = null;
    target.priceTypeLinear = null;
    target.flowLayout = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer keep the activity reachable.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvSeedNameView.setOnClickListener(null);
    tvSeedNameView = null;
    tvSeedFormatView.setOnClickListener(null);
    tvSeedFormatView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAddress2View.setOnClickListener(null);
    tvAddress2View = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
