/*
 * ButterKnife binding for ProjectQuoteClaimDialog. The constructor looks up each annotated view by
 * id inside a source view and assigns it to the dialog's field, and unbind sets those fields back
 * to null. The one-argument form searches the dialog window's decor view.
 */
package com.ixrivo.tm.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;

public class ProjectQuoteClaimDialog_ViewBinding implements Unbinder {
  private ProjectQuoteClaimDialog target;

  public ProjectQuoteClaimDialog_ViewBinding(ProjectQuoteClaimDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectQuoteClaimDialog_ViewBinding(ProjectQuoteClaimDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so
    // the layout and this field list must stay in step.
    target.tvUseAddress = Utils.findRequiredViewAsType(source, R.id.tv_use_address, "field 'tvUseAddress'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvQuoteType = Utils.findRequiredViewAsType(source, R.id.tv_quote_type, "field 'tvQuoteType'", TextView.class);
    target.tvCarMode = Utils.findRequiredViewAsType(source, R.id.tv_car_mode, "field 'tvCarMode'", TextView.class);
    target.tvUseSeedTime = Utils.findRequiredViewAsType(source, R.id.tv_use_seed_time, "field 'tvUseSeedTime'", TextView.class);
    target.tvEmptyRequire = Utils.findRequiredViewAsType(source, R.id.tv_empty_require, "field 'tvEmptyRequire'", TextView.class);
    target.flowRequire = Utils.findRequiredViewAsType(source, R.id.flow_eligibiliRequire, "field 'flowRequire'", FlowLayout.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectQuoteClaimDialog target = this.target;
    // A second unbind on the same binding throws; the dialog avoids this by nulling its Unbinder
    // after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above trips on any later call.
    this.target = null;

    target.tvUseAddress = null;
    target.tvEndTime = null;
    target.tvQuoteType = null;
    target.tvCarMode = null;
    target.tvUseSeedTime = null;
    target.tvEmptyRequire = null;
    target.flowRequire = null;
    target.tvOther = null;
    target.tvConfirm = null;
    target.tvAddressTitle = null;
  }
}
