/*
 * Connects WeChatBandPhoneActivity's annotated fields to views found by id under a source view,
 * and routes clicks on four views to onViewClicked through debouncing listeners. It keeps the
 * target and each clicked view so unbind can null the fields, detach the listeners and refuse a
 * second call.
 */
package com.ixrivo.tm.wxapi.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class WeChatBandPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private WeChatBandPhoneActivity target;

  /**
   * The four view fields hold the click targets only so unbind can remove their listeners.
   */
  private View view7f0906a7;

  private View view7f090662;

  private View view7f090288;

  private View view7f0900be;

  /**
   * Binds against the activity's decor view, so every id is looked up in the whole window.
   */
  public WeChatBandPhoneActivity_ViewBinding(WeChatBandPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeChatBandPhoneActivity_ViewBinding(final WeChatBandPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when an id is absent or the view has another type,
    // instead of leaving a null field.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // tv_verify_code is both the btnGetCode field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.tv_verify_code, "field 'btnGetCode'", TextView.class);
    view7f0906a7 = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", EditText.class);
    view7f090662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommend_linear, "field 'recommendLinear'", LinearLayout.class);
    target.recommendLine = Utils.findRequiredView(source, R.id.recommend_line, "field 'recommendLine'");
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // img_back and btn_bind are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatBandPhoneActivity target = this.target;
    // Because target is cleared first, any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.etNumber = null;
    target.etVerify = null;
    target.btnGetCode = null;
    target.tvRecommend = null;
    target.recommendLinear = null;
    target.recommendLine = null;
    target.pb = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view7f0906a7.setOnClickListener(null);
    view7f0906a7 = null;
    view7f090662.setOnClickListener(null);
    view7f090662 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
  }
}
