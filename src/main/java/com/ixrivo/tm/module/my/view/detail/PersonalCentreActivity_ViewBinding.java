/*
 * Finds the activity's views under a root view, stores them in its fields and attaches click
 * handlers, then undoes both in unbind. The one-argument constructor roots the lookup at the
 * window's decor view. The two-argument one resolves each id with ButterKnife's Utils helpers,
 * which throw when a required view is missing or has the wrong type. Views that carry a listener
 * are also kept in private fields, so unbind can detach their listeners after nulling the target's
 * fields. unbind works once per binding and throws on any later call.
 */
package com.ixrivo.tm.module.my.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

/**
 * Binds PersonalCentreActivity's header, counters and photo grid; the back, follow, shop and counter clicks go to onViewClicked(View).
 */
public class PersonalCentreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the binding as already released.
   */
  private PersonalCentreActivity target;

  /**
   * Kept only so unbind can remove their listeners. The back button and the three counter rows
   * have no target field, so these are the only references to them.
   */
  private View tvAttentionView;
  private View shopLinearView;
  private View imgBackView;
  private View dynamicLinearView;
  private View attentionLinearView;
  private View fansLinearView;

  public PersonalCentreActivity_ViewBinding(PersonalCentreActivity target) {
    // The decor view is the window's root, so ids are looked up across the whole window. The
    // layout must already be inflated, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCentreActivity_ViewBinding(final PersonalCentreActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast into the target field where there is
    // one, stored for unbind, then given a listener.
    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'tvDynamicCount'", TextView.class);
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tvAttentionCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    // The follow button is both a field and a click source, so it is found first and cast
    // separately. The description string appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    // Every listener forwards to the same onViewClicked, which must tell the sources apart by view
    // id. ButterKnife's debouncing listener drops a click that arrives before a previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_linear, "field 'shopLinear' and method 'onViewClicked'");
    target.shopLinear = Utils.castView(view, R.id.shop_linear, "field 'shopLinear'", LinearLayout.class);
    shopLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
    // Back and the three counter rows only need clicks, so they get no cast and no target field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_linear, "method 'onViewClicked'");
    dynamicLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_linear, "method 'onViewClicked'");
    attentionLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_linear, "method 'onViewClicked'");
    fansLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCentreActivity target = this.target;
    // Stops a second unbind before it dereferences the view fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Drops the activity's references to its views, so these fields no longer hold the view tree.
    target.tvHeadTitle = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvMajor = null;
    target.tvAddress = null;
    target.tvDynamicCount = null;
    target.tvAttentionCount = null;
    target.tvFansCount = null;
    target.tvAttention = null;
    target.shopLinear = null;
    target.tvShopName = null;
    target.photoRv = null;

    // The anonymous listeners reference the target. Each one is removed before its stored view
    // reference is dropped, so the views stop pointing back at the activity.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    shopLinearView.setOnClickListener(null);
    shopLinearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    dynamicLinearView.setOnClickListener(null);
    dynamicLinearView = null;
    attentionLinearView.setOnClickListener(null);
    attentionLinearView = null;
    fansLinearView.setOnClickListener(null);
    fansLinearView = null;
  }
}
