/*
 * Binds the view fields of CompanyInfoDialog to views in a layout by id, and later clears them.
 * The constructor looks up each required view by id and casts it to TextView. The field name is
 * passed along for the error raised when a view is missing or has the wrong type. unbind sets
 * every field back to null.
 */
package com.ixrivo.tm.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class CompanyInfoDialog_ViewBinding implements Unbinder {
  private CompanyInfoDialog target;

  public CompanyInfoDialog_ViewBinding(CompanyInfoDialog target) {
    // When no source view is given, the lookup searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoDialog_ViewBinding(CompanyInfoDialog target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthTime = Utils.findRequiredViewAsType(source, R.id.tv_auth_time, "field 'tvAuthTime'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvManage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyInfoDialog target = this.target;
    // Unbinding is allowed only once. target is cleared first, so any later call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvName = null;
    target.tvAuthTime = null;
    target.tvMajor = null;
    target.tvManage = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.tvIntroduce = null;
  }
}
