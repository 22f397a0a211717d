/*
 * Binds the views of a purchase-quote screen into fields of its PurchaseQuoteActivity and wires
 * its clickable views to that activity. The constructor looks up every required view by resource
 * id, stores it in the activity's fields, and gives five views a debouncing click listener that
 * forwards to onViewClicked. unbind() reverses all of this: it nulls the activity's view fields,
 * detaches the listeners and forgets the target. It can run once per binding instance.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;

public class PurchaseQuoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads null here as the sign that the
   * bindings were already cleared.
   */
  private PurchaseQuoteActivity target;

  /**
   * Only the views that received a click listener are kept here, so unbind() can detach those
   * listeners later; views bound only to fields are not tracked.
   */
  private View tvSupplyAddressView;
  private View headShareView;
  private View imgBackView;
  private View tvConfirmView;
  private View tvQuoteView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * inflated, or the lookups below fail.
   */
  public PurchaseQuoteActivity_ViewBinding(PurchaseQuoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseQuoteActivity_ViewBinding(final PurchaseQuoteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException quoting the description string if the id
    // is absent from source or the view is not of the given class.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // One lookup serves both a field and a click binding, so the description names both for the
    // error message.
    View view = Utils.findRequiredView(source, R.id.tv_supply_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_supply_address, "field 'tvAddress'", TextView.class);
    tvSupplyAddressView = view;
    // All five listeners call the same onViewClicked, so that method has to tell the views apart
    // by the id of v; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.supply_rv, "field 'photoRv'", RecyclerView.class);
    target.numberLinear = Utils.findRequiredViewAsType(source, R.id.number_linear, "field 'numberLinear'", LinearLayout.class);
    // Bound as a plain View, so no type check is made for this id.
    target.numberLine = Utils.findRequiredView(source, R.id.number_line, "field 'numberLine'");
    view = Utils.findRequiredView(source, R.id.head_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.head_share, "field 'imgShare'", ImageView.class);
    headShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.priceTypeLinearLayout = Utils.findRequiredViewAsType(source, R.id.priceTypeLinear, "field 'priceTypeLinearLayout'", PriceTypeLinearLayout.class);
    target.etQuoteNumber = Utils.findRequiredViewAsType(source, R.id.et_quote_number, "field 'etQuoteNumber'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    target.tvCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tvCountUnit'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvQuoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_quote_number, "field 'tvQuoteNumber'", TextView.class);
    target.purchaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_purchase_title, "field 'purchaseTitle'", TextView.class);
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLinear'", LinearLayout.class);
    // Bound for its click only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote, "method 'onViewClicked'");
    tvQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseQuoteActivity target = this.target;
    // A second unbind() on the same instance fails here instead of calling setOnClickListener on
    // the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call hits the guard above.
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer references its views after
    // unbinding.
    target.tvHeadTitle = null;
    target.etPrice = null;
    target.tvAddress = null;
    target.photoRv = null;
    target.numberLinear = null;
    target.numberLine = null;
    target.imgShare = null;
    target.priceTypeLinearLayout = null;
    target.etQuoteNumber = null;
    target.tvNumber = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.tvParam = null;
    target.tvCountUnit = null;
    target.tvPriceUnit = null;
    target.tvQuoteNumber = null;
    target.purchaseTitle = null;
    target.headLinear = null;

    // Each anonymous listener captures target, so removing them also drops the views' references
    // back to the activity.
    tvSupplyAddressView.setOnClickListener(null);
    tvSupplyAddressView = null;
    headShareView.setOnClickListener(null);
    headShareView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvQuoteView.setOnClickListener(null);
    tvQuoteView = null;
  }
}
