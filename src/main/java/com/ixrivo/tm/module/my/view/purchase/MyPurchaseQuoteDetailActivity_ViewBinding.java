/*
 * Links the activity's view fields to views in its layout and sends clicks on the edit and quote
 * views to onViewClicked. The one-argument constructor uses the window's decor view as the root,
 * and every lookup is required, so a missing id or a wrong view type throws during binding. unbind
 * clears the fields and click listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.ixrivo.tm.module.my.view.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity_ViewBinding;

public class MyPurchaseQuoteDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private MyPurchaseQuoteDetailActivity target;

  /**
   * These view references are kept only so that unbind can detach their click listeners.
   */
  private View tvEditView;
  private View tvQuoteView;

  public MyPurchaseQuoteDetailActivity_ViewBinding(MyPurchaseQuoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPurchaseQuoteDetailActivity_ViewBinding(MyPurchaseQuoteDetailActivity target,
      View source) {
    // The base class binds its own list views before the fields of this subclass are set.
    super(target, source);

    this.target = target;

    target.purchaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_purchase_title, "field 'purchaseTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    target.tvQuoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_quote_number, "field 'tvQuoteNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on edit opens
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote, "field 'tvQuote' and method 'onViewClicked'");
    target.tvQuote = Utils.castView(view, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    tvQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvQuoteType = Utils.findRequiredViewAsType(source, R.id.tv_quote_type, "field 'tvQuoteType'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPurchaseQuoteDetailActivity target = this.target;
    // Clearing target first is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseTitle = null;
    target.tvNumber = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.tvParam = null;
    target.tvQuoteNumber = null;
    target.tvEdit = null;
    target.tvQuote = null;
    target.tvAddress = null;
    target.tvQuoteType = null;
    target.tvEndTime = null;
    target.tvAddressTitle = null;
    target.headLinear = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvQuoteView.setOnClickListener(null);
    tvQuoteView = null;

    // The base class clears its own bindings last, after this subclass has finished.
    super.unbind();
  }
}
