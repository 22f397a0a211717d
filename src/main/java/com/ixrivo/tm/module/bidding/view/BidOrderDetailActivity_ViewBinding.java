/*
 * Wires the order detail screen's views into the activity at construction and takes the wiring
 * apart again in unbind. The one-argument constructor searches the whole window through its decor
 * view. The two-argument constructor looks up each id in source, casts the view and stores it in
 * the activity's package-visible fields, and fails at once if a required id is absent or has the
 * wrong type. Four views also get a debouncing click listener that forwards to
 * target.onViewClicked. Those four are kept here so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

/**
 * Binds BidOrderDetailActivity's fields and routes its clicks to onViewClicked.
 */
public class BidOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is how a second unbind call is detected.
   */
  private BidOrderDetailActivity target;

  /**
   * Views that got a click listener, kept only so unbind can detach it; img_back and detail_phone
   * have no field in the activity.
   */
  private View viewImgBack;
  private View viewTvUseAddress;
  private View viewDetailPhone;
  private View viewImageCover;

  public BidOrderDetailActivity_ViewBinding(BidOrderDetailActivity target) {
    // The decor view is the root of the window, so every id set by the activity's content view can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public BidOrderDetailActivity_ViewBinding(final BidOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imgPersonalAuth = Utils.findRequiredViewAsType(source, R.id.img_person_auth, "field 'imgPersonalAuth'", ImageView.class);
    target.imgCompanyAuth = Utils.findRequiredViewAsType(source, R.id.img_company_auth, "field 'imgCompanyAuth'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvUseSeedTime = Utils.findRequiredViewAsType(source, R.id.tv_use_seed_time, "field 'tvUseSeedTime'", TextView.class);
    // The view is fetched once untyped because the same instance both fills a field and receives
    // the listener; the message names both uses for the error report.
    view = Utils.findRequiredView(source, R.id.tv_use_address, "field 'tvUseAddress' and method 'onViewClicked'");
    target.tvUseAddress = Utils.castView(view, R.id.tv_use_address, "field 'tvUseAddress'", TextView.class);
    viewTvUseAddress = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.featureLayout = Utils.findRequiredViewAsType(source, R.id.feature_layout, "field 'featureLayout'", LinearLayout.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_cover, "field 'imageCover' and method 'onViewClicked'");
    target.imageCover = Utils.castView(view, R.id.image_cover, "field 'imageCover'", ImageView.class);
    viewImageCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is looked up only for its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_phone, "method 'onViewClicked'");
    viewDetailPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BidOrderDetailActivity target = this.target;
    // Binding state is one-shot: after the first unbind, target is null and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.imgIcon = null;
    target.tvUserName = null;
    target.imgPersonalAuth = null;
    target.imgCompanyAuth = null;
    target.tvName = null;
    target.tvParam = null;
    target.tvNumber = null;
    target.tvEndTime = null;
    target.tvUseSeedTime = null;
    target.tvUseAddress = null;
    target.featureLayout = null;
    target.tvFeature = null;
    target.imageCover = null;

    // Removing the listeners matters because each anonymous listener holds target, and a view that
    // outlives the activity would otherwise keep it in memory.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvUseAddress.setOnClickListener(null);
    viewTvUseAddress = null;
    viewDetailPhone.setOnClickListener(null);
    viewDetailPhone = null;
    viewImageCover.setOnClickListener(null);
    viewImageCover = null;
  }
}
