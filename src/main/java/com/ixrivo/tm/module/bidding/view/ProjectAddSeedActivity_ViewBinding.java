/*
 * Connects ProjectAddSeedActivity's annotated fields to views in its layout and sends clicks from
 * seven views to onViewClicked. The constructor looks up each view, casts it, and attaches a click
 * listener where needed. It keeps its own references to the clickable views so that unbind can
 * detach their listeners and clear the activity's fields.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class ProjectAddSeedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private ProjectAddSeedActivity target;

  /**
   * Kept only so unbind can remove listeners; img_back and head_right have no field on the
   * activity.
   */
  private View tvSeedNameView;
  private View tvSeedFormatView;
  private View tvPublishView;
  private View tvNextView;
  private View tvUnitView;
  private View imgBackView;
  private View headRightView;

  public ProjectAddSeedActivity_ViewBinding(ProjectAddSeedActivity target) {
    // Uses the window's decor view as the root, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectAddSeedActivity_ViewBinding(final ProjectAddSeedActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, and the message names the field.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_seed_name, "field 'tvSeedName' and method 'onViewClicked'");
    target.tvSeedName = Utils.castView(view, R.id.tv_seed_name, "field 'tvSeedName'", TextView.class);
    tvSeedNameView = view;
    // A debouncing listener drops rapid repeat taps before they reach onViewClicked, which guards
    // the submit buttons against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seed_format, "field 'tvSeedFormat' and method 'onViewClicked'");
    target.tvSeedFormat = Utils.castView(view, R.id.tv_seed_format, "field 'tvSeedFormat'", TextView.class);
    tvSeedFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etRemark'", EditText.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.sample_rv, "field 'photoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'publishBtn' and method 'onViewClicked'");
    target.publishBtn = Utils.castView(view, R.id.tv_publish, "field 'publishBtn'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.tv_next, "field 'nextBtn'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only; onViewClicked handles it by id without storing the view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right, "method 'onViewClicked'");
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectAddSeedActivity target = this.target;
    // Clearing target first marks the binding as released before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvSeedName = null;
    target.tvSeedFormat = null;
    target.etStock = null;
    target.etRemark = null;
    target.photoRv = null;
    target.publishBtn = null;
    target.nextBtn = null;
    target.tvUnit = null;

    // Detaching listeners stops stale clicks from calling a released activity, and dropping the
    // references lets the views be freed.
    tvSeedNameView.setOnClickListener(null);
    tvSeedNameView = null;
    tvSeedFormatView.setOnClickListener(null);
    tvSeedFormatView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
