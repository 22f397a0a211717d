/*
 * Connects a QuoteClaimDialog to the eight TextViews in its window and later detaches them. The
 * one-argument constructor searches under the dialog window's decor view. The two-argument
 * constructor stores the dialog and assigns each field; it fails if an id is absent or its view is
 * not a TextView. unbind clears the stored target first, so only one call succeeds. It then nulls
 * every field so the dialog keeps no view references.
 */
package com.ixrivo.tm.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class QuoteClaimDialog_ViewBinding implements Unbinder {
  private QuoteClaimDialog target;

  @UiThread
  public QuoteClaimDialog_ViewBinding(QuoteClaimDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteClaimDialog_ViewBinding(QuoteClaimDialog target, View source) {
    this.target = target;

    target.tvUseAddress = Utils.findRequiredViewAsType(source, R.id.tv_use_address, "field 'tvUseAddress'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvQuoteType = Utils.findRequiredViewAsType(source, R.id.tv_quote_type, "field 'tvQuoteType'", TextView.class);
    target.tvInvoiceRequest = Utils.findRequiredViewAsType(source, R.id.tv_invoice_request, "field 'tvInvoiceRequest'", TextView.class);
    target.tvCarMode = Utils.findRequiredViewAsType(source, R.id.tv_car_mode, "field 'tvCarMode'", TextView.class);
    target.tvUseSeedTime = Utils.findRequiredViewAsType(source, R.id.tv_use_seed_time, "field 'tvUseSeedTime'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteClaimDialog target = this.target;
    // A null target means unbind already ran, so a repeated call fails with an exception instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseAddress = null;
    target.tvEndTime = null;
    target.tvQuoteType = null;
    target.tvInvoiceRequest = null;
    target.tvCarMode = null;
    target.tvUseSeedTime = null;
    target.tvOther = null;
    target.tvConfirm = null;
  }
}
