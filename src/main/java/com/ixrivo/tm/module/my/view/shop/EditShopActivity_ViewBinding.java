/*
 * Connects the shop-editing screen's layout to EditShopActivity. The constructor looks up each
 * view by id under a root view, stores it in the activity's field with the expected type, and
 * wires eight clickable views to the activity's single onViewClicked(View) handler. Lookups go
 * through ButterKnife's Utils, which throws IllegalStateException naming the field when an id is
 * missing or the view has the wrong type, so the layout must contain every id used here. The
 * clickable views are also kept in private fields so unbind can later detach their listeners, and
 * unbind may run only once per binding.
 */
package com.ixrivo.tm.module.my.view.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;

public class EditShopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as bindings already cleared
   * and rejects a second call.
   */
  private EditShopActivity target;

  /**
   * These eight fields exist so unbind can remove listeners. The last three (back, major frame,
   * nursery frame) have no matching field on the activity, so these fields are their only
   * references.
   */
  private View headRightView;
  private View shopLogoView;
  private View addPicView;
  private View publishView;
  private View addrView;
  private View imgBackView;
  private View frameMajorView;
  private View frameNurseryView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or every
   * required lookup throws.
   */
  public EditShopActivity_ViewBinding(EditShopActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public EditShopActivity_ViewBinding(final EditShopActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // The description string only feeds the error message when the view is absent or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'tvHeadRight' and method 'onViewClicked'");
    target.tvHeadRight = Utils.castView(view, R.id.head_right, "field 'tvHeadRight'", TextView.class);
    headRightView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until a
    // re-enable posted after the first click has run, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, which has to tell the views apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.majorHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'majorHint'", TextView.class);
    target.flowMajor = Utils.findRequiredViewAsType(source, R.id.flow_major, "field 'flowMajor'", FlowLayout.class);
    target.nurseryHint = Utils.findRequiredViewAsType(source, R.id.nursery_hint, "field 'nurseryHint'", TextView.class);
    // flowNursery is bound from the id link_nursery, not a nursery_* id; renaming either side
    // without the other breaks this lookup.
    target.flowNursery = Utils.findRequiredViewAsType(source, R.id.link_nursery, "field 'flowNursery'", FlowLayout.class);
    target.etBusinessScope = Utils.findRequiredViewAsType(source, R.id.et_business_scope, "field 'etBusinessScope'", EditText.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_logo, "field 'shopLogo' and method 'onViewClicked'");
    target.shopLogo = Utils.castView(view, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    shopLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic, "field 'imgAddPic' and method 'onViewClicked'");
    target.imgAddPic = Utils.castView(view, R.id.img_add_pic, "field 'imgAddPic'", ImageView.class);
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addr, "field 'tvAddr' and method 'onViewClicked'");
    target.tvAddr = Utils.castView(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etWeb = Utils.findRequiredViewAsType(source, R.id.et_web, "field 'etWeb'", EditText.class);
    // Bound for clicks only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_major, "method 'onViewClicked'");
    frameMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_nursery, "method 'onViewClicked'");
    frameNurseryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before any other work, so a repeated call fails at the guard instead of
    // touching fields that are already null.
    EditShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that reads these fields gets null, so any view access must stop
    // before unbind.
    target.tvHeadTitle = null;
    target.tvHeadRight = null;
    target.etShopName = null;
    target.majorHint = null;
    target.flowMajor = null;
    target.nurseryHint = null;
    target.flowNursery = null;
    target.etBusinessScope = null;
    target.tvContract = null;
    target.tvPhone = null;
    target.etIntroduce = null;
    target.shopLogo = null;
    target.imgAddPic = null;
    target.tvPublish = null;
    target.tvAddr = null;
    target.etWx = null;
    target.etEmail = null;
    target.etWeb = null;

    // The anonymous listeners capture target, so removing them keeps these views from holding on
    // to the activity after unbinding.
    headRightView.setOnClickListener(null);
    headRightView = null;
    shopLogoView.setOnClickListener(null);
    shopLogoView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    frameMajorView.setOnClickListener(null);
    frameMajorView = null;
    frameNurseryView.setOnClickListener(null);
    frameNurseryView = null;
  }
}
