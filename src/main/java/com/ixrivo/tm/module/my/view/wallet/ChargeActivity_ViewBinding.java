/*
 * Binds ChargeActivity's four annotated view fields and forwards clicks from four views to its
 * onViewClicked. The constructor finds each view by id under the given root and assigns it to the
 * activity's field. It keeps each clickable view so that unbind can detach its listener. unbind
 * clears the fields and listeners and throws if it is called a second time.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ChargeActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvConfirmView;

  private View imgBackView;

  private View alipayLinearView;

  private View wxPayLinearView;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not the expected type.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    target.imgWxpay = Utils.findRequiredViewAsType(source, R.id.img_wxpay, "field 'imgWxpay'", ImageView.class);
    // tv_confirm is both a bound field and a click source, so the same looked-up view is cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops rapid repeat taps and forwards the rest to onViewClicked with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the two payment option rows only receive clicks, so they have no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_linear, "method 'onViewClicked'");
    alipayLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_linear, "method 'onViewClicked'");
    wxPayLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.etPrice = null;
    target.imgAlipay = null;
    target.imgWxpay = null;
    target.tvConfirm = null;

    // Detaching the listeners releases the views' references to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    alipayLinearView.setOnClickListener(null);
    alipayLinearView = null;
    wxPayLinearView.setOnClickListener(null);
    wxPayLinearView = null;
  }
}
