/*
 * Binds CashOutActivity's annotated view fields and routes clicks from four views to its
 * onViewClicked. The constructor looks up each view by id under the given root and assigns it to
 * the activity's field. It also keeps each clickable view, so that unbind can later detach its
 * listener. unbind clears every field and listener and can run only once per binding.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.LCardView;

public class CashOutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private CashOutActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View btnGetCodeView;

  private View tvConfirmView;

  private View imgBackView;

  private View authIssueView;

  public CashOutActivity_ViewBinding(CashOutActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from the description string.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipay_account, "field 'alipayAccount'", EditText.class);
    target.alipayName = Utils.findRequiredViewAsType(source, R.id.alipay_name, "field 'alipayName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.etOutPrice = Utils.findRequiredViewAsType(source, R.id.et_out_price, "field 'etOutPrice'", TextView.class);
    // This view is both a bound field and a click source, so it is looked up once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.tv_verify_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.companyBaseInfoCard = Utils.findRequiredViewAsType(source, R.id.company_base_info_card, "field 'companyBaseInfoCard'", LCardView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back and auth_issue only receive clicks, so they have no field on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_issue, "method 'onViewClicked'");
    authIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.alipayAccount = null;
    target.alipayName = null;
    target.tvPhone = null;
    target.etVerify = null;
    target.etOutPrice = null;
    target.btnGetCode = null;
    target.companyBaseInfoCard = null;
    target.tvConfirm = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    authIssueView.setOnClickListener(null);
    authIssueView = null;
  }
}
