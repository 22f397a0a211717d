/*
 * Connects EditNurseryActivity's annotated fields and click handler to the views of its layout
 * through ButterKnife. The constructor looks up each required view by id, casts it to the field's
 * type, and assigns it to the activity. It gives the five clickable views debouncing listeners
 * that forward to onViewClicked. unbind() clears those fields and listeners so the views are not
 * kept after the activity is done, and it can run only once.
 */
package com.ixrivo.tm.module.my.view.nursery;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;

public class EditNurseryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value means the bindings are already gone.
   */
  private EditNurseryActivity target;

  /**
   * Each clickable view is kept so unbind() can remove its listener.
   */
  private View view7f090678;

  private View view7f090651;

  private View view7f090288;

  private View view7f090237;

  private View view7f090281;

  @UiThread
  public EditNurseryActivity_ViewBinding(EditNurseryActivity target) {
    // With no source given, the activity window's decor view is searched, so this needs to run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNurseryActivity_ViewBinding(final EditNurseryActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_seed_name, "field 'tvName'", EditText.class);
    target.flowMajor = Utils.findRequiredViewAsType(source, R.id.flow_major, "field 'flowMajor'", FlowLayout.class);
    // The address view is both a bound field and a click source, so it is fetched once and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_seed_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_seed_address, "field 'tvAddress'", TextView.class);
    view7f090678 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on confirm does not start
    // two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", EditText.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.supply_rv, "field 'photoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view7f090651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.majorHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'majorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_major, "method 'onViewClicked'");
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_pic, "method 'onViewClicked'");
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNurseryActivity target = this.target;
    // A second call to unbind() fails here instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvName = null;
    target.flowMajor = null;
    target.tvAddress = null;
    target.tvArea = null;
    target.tvContract = null;
    target.tvPhone = null;
    target.photoRv = null;
    target.tvPublish = null;
    target.majorHint = null;

    // Listeners are removed as well as the fields, so the views no longer point back to the
    // activity.
    view7f090678.setOnClickListener(null);
    view7f090678 = null;
    view7f090651.setOnClickListener(null);
    view7f090651 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
  }
}
