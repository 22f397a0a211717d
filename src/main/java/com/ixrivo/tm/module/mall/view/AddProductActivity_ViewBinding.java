/*
 * Connects AddProductActivity's fields to views in its layout and attaches click listeners, then
 * unbind undoes both. The constructor looks up each id under source and casts it to the field's
 * type. It keeps the three clickable views in their own fields so unbind can remove their
 * listeners. unbind works once and throws if called again.
 */
package com.ixrivo.tm.module.mall.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;

/**
 * Binds AddProductActivity's views and sends the back, category and publish clicks to
 * onViewClicked(View).
 */
public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private AddProductActivity target;

  /**
   * These keep the clickable views so unbind can detach their listeners.
   */
  private View imgBackView;
  private View tvSeedCategoryView;
  private View tvPublishView;

  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.etSeedName = Utils.findRequiredViewAsType(source, R.id.et_seed_name, "field 'etSeedName'", EditText.class);
    // tv_seed_category is both a field and a click target, so it is found once, cast, and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_seed_category, "field 'tvSeedCategory' and method 'onViewClicked'");
    target.tvSeedCategory = Utils.castView(view, R.id.tv_seed_category, "field 'tvSeedCategory'", TextView.class);
    tvSeedCategoryView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSeedOtherName = Utils.findRequiredViewAsType(source, R.id.et_seed_other_name, "field 'etSeedOtherName'", EditText.class);
    target.flowParam = Utils.findRequiredViewAsType(source, R.id.flow_param, "field 'flowParam'", FlowLayout.class);
    target.etSeedRemark = Utils.findRequiredViewAsType(source, R.id.et_seed_remark, "field 'etSeedRemark'", EditText.class);
    // img_back and tv_publish are click targets only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddProductActivity target = this.target;
    // A second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references.
    target.tvHeadTitle = null;
    target.etSeedName = null;
    target.tvSeedCategory = null;
    target.etSeedOtherName = null;
    target.flowParam = null;
    target.etSeedRemark = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSeedCategoryView.setOnClickListener(null);
    tvSeedCategoryView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
