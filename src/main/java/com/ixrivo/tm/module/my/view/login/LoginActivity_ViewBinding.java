/*
 * Binds LoginActivity's views by id from a root view into its fields and attaches click listeners
 * that forward to onSwtichClicked or onViewClicked; unbind undoes both. All lookups happen in the
 * constructor, so the layout must already be set. An id missing from the layout, or a view of the
 * wrong type, fails at bind time. Each clickable view is also held in a field here so unbind can
 * detach its listener, including views that have no field on the activity.
 */
package com.ixrivo.tm.module.my.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the binding as already released.
   */
  private LoginActivity target;

  private View verifyLoginView;
  private View passwordLoginView;
  private View imgCheckUserServiceView;
  private View btnGetCodeView;
  private View etRecommendPhoneView;
  private View tvUserServiceView;
  private View imgBackView;
  private View loginBtnView;
  private View loginQqView;
  private View loginWeixinView;
  private View loginWeiboView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * can be found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.verify_login, "field 'verifyLogin' and method 'onSwtichClicked'");
    target.verifyLogin = Utils.castView(view, R.id.verify_login, "field 'verifyLogin'", LinearLayout.class);
    verifyLoginView = view;
    // DebouncingOnClickListener drops a click arriving right after an earlier one, so a quick
    // double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSwtichClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_login, "field 'passwordLogin' and method 'onSwtichClicked'");
    target.passwordLogin = Utils.castView(view, R.id.password_login, "field 'passwordLogin'", LinearLayout.class);
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSwtichClicked(clicked);
      }
    });
    target.imgPassword = Utils.findRequiredViewAsType(source, R.id.img_password, "field 'imgPassword'", ImageView.class);
    target.verifyLine = Utils.findRequiredView(source, R.id.verify_line, "field 'verifyLine'");
    view = Utils.findRequiredView(source, R.id.img_user_service, "field 'imgCheckUserService' and method 'onViewClicked'");
    target.imgCheckUserService = Utils.castView(view, R.id.img_user_service, "field 'imgCheckUserService'", ImageView.class);
    imgCheckUserServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.tv_verify_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommend_linear, "field 'recommendLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'etRecommendPhone' and method 'onViewClicked'");
    target.etRecommendPhone = Utils.castView(view, R.id.tv_recommend, "field 'etRecommendPhone'", EditText.class);
    etRecommendPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_user_service, "field 'tvUserService' and method 'onViewClicked'");
    target.tvUserService = Utils.castView(view, R.id.tv_user_service, "field 'tvUserService'", TextView.class);
    tvUserServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Click-only targets get no activity field; the reference kept here exists only so unbind can
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onViewClicked'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "method 'onViewClicked'");
    loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "method 'onViewClicked'");
    loginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it drops the target reference, clears all twelve view
   * fields on the activity, then removes each of the eleven listeners and forgets its view.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.verifyLogin = null;
    target.passwordLogin = null;
    target.imgPassword = null;
    target.verifyLine = null;
    target.imgCheckUserService = null;
    target.btnGetCode = null;
    target.recommendLinear = null;
    target.etRecommendPhone = null;
    target.pb = null;
    target.tvUserService = null;

    // Clearing the listener stops the view from holding a callback that references the activity.
    verifyLoginView.setOnClickListener(null);
    verifyLoginView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    imgCheckUserServiceView.setOnClickListener(null);
    imgCheckUserServiceView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    etRecommendPhoneView.setOnClickListener(null);
    etRecommendPhoneView = null;
    tvUserServiceView.setOnClickListener(null);
    tvUserServiceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
    loginWeiboView.setOnClickListener(null);
    loginWeiboView = null;
  }
}
