/*
 * Binds SelectSupplyActivity's title TextView from a root view and throws during construction if
 * the id is absent. unbind nulls that field and clears target first, so a second unbind throws
 * IllegalStateException.
 */
package com.ixrivo.tm.module.my.view.supply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SelectSupplyActivity_ViewBinding implements Unbinder {
  private SelectSupplyActivity target;

  public SelectSupplyActivity_ViewBinding(SelectSupplyActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public SelectSupplyActivity_ViewBinding(SelectSupplyActivity target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSupplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
  }
}
