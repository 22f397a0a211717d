/*
 * Connects the DynamicActivity fields to views in its layout and routes clicks on four of them to
 * onViewClicked. The constructor looks up each view by id and casts it to the field's type, and
 * unbind clears those fields and listeners. The view holders kept here exist so that unbind can
 * detach the click listeners after the activity fields are nulled. unbind can run once per
 * binding.
 */
package com.ixrivo.tm.module.my.view.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.uilib.rclayout.RCImageView;

public class DynamicActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which also marks the binding as cleared.
   */
  private DynamicActivity target;

  /**
   * Views that received click listeners are kept so unbind can remove those listeners.
   */
  private View imgBackView;

  private View headShareView;

  private View dynamicIconView;

  private View dynamicPaytenView;

  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method for that error. castView throws if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", FrameLayout.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call and are not stored in this
    // class.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_share, "field 'headShare' and method 'onViewClicked'");
    target.headShare = Utils.castView(view, R.id.head_share, "field 'headShare'", ImageView.class);
    headShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_icon, "field 'dynamicIcon' and method 'onViewClicked'");
    target.dynamicIcon = Utils.castView(view, R.id.dynamic_icon, "field 'dynamicIcon'", RCImageView.class);
    dynamicIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dynamicName = Utils.findRequiredViewAsType(source, R.id.dynamic_name, "field 'dynamicName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_payatten, "field 'dynamicPayatten' and method 'onViewClicked'");
    target.dynamicPayatten = Utils.castView(view, R.id.dynamic_payatten, "field 'dynamicPayatten'", TextView.class);
    dynamicPaytenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigationHeaderLinear = Utils.findRequiredViewAsType(source, R.id.navigation_header_linear, "field 'navigationHeaderLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DynamicActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvHeadTitle = null;
    target.headShare = null;
    target.dynamicIcon = null;
    target.dynamicName = null;
    target.dynamicPayatten = null;
    target.navigationHeaderLinear = null;

    // Listeners are removed after the fields are nulled, using the stored views. The activity's
    // fields can no longer reach these views, so the stored references are the only way to detach
    // them.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    headShareView.setOnClickListener(null);
    headShareView = null;
    dynamicIconView.setOnClickListener(null);
    dynamicIconView = null;
    dynamicPaytenView.setOnClickListener(null);
    dynamicPaytenView = null;
  }
}
