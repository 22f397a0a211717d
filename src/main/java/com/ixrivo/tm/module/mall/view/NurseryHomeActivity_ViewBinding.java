/*
 * Wires the nursery activity's annotated fields to the views in its layout and sends clicks on the
 * switch, back and share views to onViewClicked. The constructor finds each required view and
 * fills the activity's fields. unbind clears those fields and detaches the three listeners so the
 * views no longer hold the activity.
 */
package com.ixrivo.tm.module.mall.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class NurseryHomeActivity_ViewBinding implements Unbinder {
  private NurseryHomeActivity target;

  private View view2131297935;

  private View view2131296904;

  private View view2131296847;

  /**
   * Takes the decor view as root, so the activity's content view must already be set.
   */
  public NurseryHomeActivity_ViewBinding(NurseryHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NurseryHomeActivity_ViewBinding(final NurseryHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.baseRv = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'baseRv'", RecyclerView.class);
    // tvSwitch is both a bound field and a click source, so the found view is cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.contractRv = Utils.findRequiredViewAsType(source, R.id.contract_rv, "field 'contractRv'", RecyclerView.class);
    target.contactLinear = Utils.findRequiredViewAsType(source, R.id.contact_linear, "field 'contactLinear'", LinearLayout.class);
    // The back and share views are not stored in the activity; only this binder keeps them, and
    // unbind needs them to remove their listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296904 = view;
    // All three listeners forward to the same onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_share, "method 'onViewClicked'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NurseryHomeActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.banner = null;
    target.indicator = null;
    target.baseRv = null;
    target.tvSwitch = null;
    target.tvHint = null;
    target.contractRv = null;
    target.contactLinear = null;

    // Clearing the listeners stops the views from keeping the captured activity reachable.
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}
