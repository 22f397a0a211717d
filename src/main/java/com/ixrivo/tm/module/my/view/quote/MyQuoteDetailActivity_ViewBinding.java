/*
 * Connects MyQuoteDetailActivity's annotated fields and its click handler to the views under a
 * root view. The constructor looks up each id and casts it to the field's type. For four views it
 * installs a debouncing click listener that forwards to target.onViewClicked, and it keeps those
 * views so unbind can detach them. unbind clears every field and listener and can run once; a
 * second call throws.
 */
package com.ixrivo.tm.module.my.view.quote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

/**
 * Provides direct access to the view hierarchy without using introspection.
 */
public class MyQuoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value is how a repeated unbind is detected.
   */
  private MyQuoteDetailActivity target;

  /**
   * Each of these four views is kept only so unbind can remove its click listener.
   */
  private View quoteClickView;
  private View contactClickView;
  private View supplyAddressClickView;
  private View backClickView;

  /**
   * Uses the activity window's decor view as the root, so the content layout must already be set
   * or the required lookups fail.
   */
  public MyQuoteDetailActivity_ViewBinding(MyQuoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQuoteDetailActivity_ViewBinding(final MyQuoteDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or of another type, and the message names
    // the field.
    target.purchaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_purchase_title, "field 'purchaseTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    target.tvQuoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_quote_number, "field 'tvQuoteNumber'", TextView.class);
    View view;
    // A clickable view is found once, cast into its field, and the same instance is remembered for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_quote, "field 'tvQuote' and method 'onViewClicked'");
    target.tvQuote = Utils.castView(view, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    quoteClickView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // double tap does not open two pages or dial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Header container that getDetailSuccess reveals only after the purchase detail has loaded.
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLinear'", LinearLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    contactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etQuoteNumber = Utils.findRequiredViewAsType(source, R.id.et_quote_number, "field 'etQuoteNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_supply_address, "field 'tvSupplyAddress' and method 'onViewClicked'");
    target.tvSupplyAddress = Utils.castView(view, R.id.tv_supply_address, "field 'tvSupplyAddress'", TextView.class);
    supplyAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tvCountUnit'", TextView.class);
    target.supplyRv = Utils.findRequiredViewAsType(source, R.id.supply_rv, "field 'supplyRv'", RecyclerView.class);
    target.refuseLinear = Utils.findRequiredViewAsType(source, R.id.refuse_linear, "field 'refuseLinear'", LinearLayout.class);
    // Bound as a plain View with no cast, since only its visibility is changed.
    target.refuseLine = Utils.findRequiredView(source, R.id.refuse_line, "field 'refuseLine'");
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvReason'", TextView.class);
    // The back button has no field, only a click binding, so it is not among the fields nulled in
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyQuoteDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.purchaseTitle = null;
    target.tvNumber = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.tvParam = null;
    target.tvQuoteNumber = null;
    target.tvQuote = null;
    target.headLinear = null;
    target.tvHeadTitle = null;
    target.tvCarPrice = null;
    target.etPrice = null;
    target.tvContact = null;
    target.etQuoteNumber = null;
    target.tvSupplyAddress = null;
    target.tvPriceUnit = null;
    target.tvCountUnit = null;
    target.supplyRv = null;
    target.refuseLinear = null;
    target.refuseLine = null;
    target.tvReason = null;

    // Removing the listeners drops the views' references to the target through the anonymous
    // listener classes.
    quoteClickView.setOnClickListener(null);
    quoteClickView = null;
    contactClickView.setOnClickListener(null);
    contactClickView = null;
    supplyAddressClickView.setOnClickListener(null);
    supplyAddressClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
