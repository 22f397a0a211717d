/*
 * Butter Knife binding for PurchaseActivity. The constructor finds the title and tab views under a
 * root view and assigns them to the activity's fields. It also routes debounced back-button clicks
 * to onViewClicked. unbind clears those fields and the listener.
 */
package com.ixrivo.tm.module.my.view.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.CustomTabLayout;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  private View viewImgBack;

  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or has the wrong type. The quoted text
    // names the field in that error.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.customTabLayout = Utils.findRequiredViewAsType(source, R.id.custom_tab, "field 'customTabLayout'", CustomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.customTabLayout = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
