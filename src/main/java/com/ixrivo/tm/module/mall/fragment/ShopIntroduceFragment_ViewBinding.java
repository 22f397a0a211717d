/*
 * Butter Knife binding for ShopIntroduceFragment. The constructor looks up each required view in
 * the inflated layout and assigns it to the matching fragment field. It also attaches a debouncing
 * click listener to the switch that calls onViewClicked. unbind clears those fields and the
 * listener.
 */
package com.ixrivo.tm.module.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class ShopIntroduceFragment_ViewBinding implements Unbinder {
  private ShopIntroduceFragment target;

  /**
   * Kept so unbind can still remove the switch's click listener after the fragment's own field is
   * cleared.
   */
  private View tvSwitchView;

  public ShopIntroduceFragment_ViewBinding(final ShopIntroduceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound id.
    target.rv = Utils.findRequiredViewAsType(source, R.id.contract_rv, "field 'rv'", RecyclerView.class);
    target.contactLinear = Utils.findRequiredViewAsType(source, R.id.contact_linear, "field 'contactLinear'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.imgPersonAuth = Utils.findRequiredViewAsType(source, R.id.img_person_auth, "field 'imgPersonAuth'", ImageView.class);
    target.imgCompanyAuth = Utils.findRequiredViewAsType(source, R.id.img_company_auth, "field 'imgCompanyAuth'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopIntroduceFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.contactLinear = null;
    target.tvSwitch = null;
    target.tvHint = null;
    target.tvIntroduce = null;
    target.imgPersonAuth = null;
    target.imgCompanyAuth = null;

    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
