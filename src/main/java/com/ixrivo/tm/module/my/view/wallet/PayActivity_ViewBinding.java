/*
 * Connects PayActivity to its layout. The constructor looks up each view in source, stores the
 * ones PayActivity keeps as fields, and attaches click listeners that all forward to
 * onViewClicked, so one switch on the view id handles every tap. The clicked views are also kept
 * here so unbind can detach their listeners and clear the activity's fields; unbind works once per
 * instance.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PayActivity target;

  /**
   * These view references exist only so unbind can remove their listeners; img_back and the three
   * payment rows are not fields of PayActivity at all.
   */
  private View headShareView;

  private View tvConfirmView;

  private View imgBackView;

  private View balanceLinearView;

  private View alipayLinearView;

  private View wxPayLinearView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so this
    // form needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw when the id is missing from the layout, putting
    // the quoted description in the message, so a renamed id fails at bind time rather than as a
    // later null.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_share, "field 'headShare' and method 'onViewClicked'");
    target.headShare = Utils.castView(view, R.id.head_share, "field 'headShare'", ImageView.class);
    headShareView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // being dispatched, which keeps one tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBalance = Utils.findRequiredViewAsType(source, R.id.img_balance, "field 'imgBalance'", ImageView.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    target.imgWxpay = Utils.findRequiredViewAsType(source, R.id.img_wxpay, "field 'imgWxpay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_linear, "method 'onViewClicked'");
    balanceLinearView = view;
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
    PayActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.headShare = null;
    target.imgBalance = null;
    target.imgAlipay = null;
    target.imgWxpay = null;
    target.tvConfirm = null;
    target.tvPrice = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // view fields are already null.
    headShareView.setOnClickListener(null);
    headShareView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    balanceLinearView.setOnClickListener(null);
    balanceLinearView = null;
    alipayLinearView.setOnClickListener(null);
    alipayLinearView = null;
    wxPayLinearView.setOnClickListener(null);
    wxPayLinearView = null;
  }
}
