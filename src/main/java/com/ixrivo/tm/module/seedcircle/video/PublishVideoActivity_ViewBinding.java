/*
 * Connects the views of the video-publishing layout to fields of PublishVideoActivity and routes
 * nine clickable views to its single onViewClicked handler. The constructors look up each view by
 * ID under a root view and cast it to the field's type. For clickable views they also keep the
 * view in a private field so that unbind can detach the listener later. Binding must happen after
 * the layout is inflated. Unbind may run only once: it clears the activity's fields first, then
 * removes every listener it installed.
 */
package com.ixrivo.tm.module.seedcircle.video;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

/**
 * Holds the bound activity and every view that received a listener; these are the only references
 * unbind uses, so a clickable view added to the constructor also needs a matching field and a
 * cleanup line in unbind.
 */
public class PublishVideoActivity_ViewBinding implements Unbinder {
  private PublishVideoActivity target;

  private View imgUserServiceClickView;
  private View publishClickView;
  private View thumbFrameClickView;
  private View videoDurationClickView;
  private View addressClickView;
  private View choiceTypeClickView;
  private View supplyLinearClickView;
  private View backClickView;
  private View userServiceClickView;

  /**
   * Uses the window's decor view as the search root, so every ID in the activity's content is
   * reachable; the content view must already be set, or the required lookups fail.
   */
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the ID is
    // absent or the view has another type, so a layout change shows up at bind time rather than as
    // a later NullPointerException.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
    // Clickable views are fetched once as a plain View and then cast for the field, so the same
    // instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_user_service, "field 'imgUserService' and method 'onViewClicked'");
    target.imgUserService = Utils.castView(view, R.id.img_user_service, "field 'imgUserService'", ImageView.class);
    imgUserServiceClickView = view;
    // Every listener forwards to the same onViewClicked, so the activity tells the sources apart
    // by view ID; the debouncing base class drops a repeated click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thumb_frame, "field 'thumbFrame' and method 'onViewClicked'");
    target.thumbFrame = Utils.castView(view, R.id.thumb_frame, "field 'thumbFrame'", FrameLayout.class);
    thumbFrameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_duration, "field 'tvDuration' and method 'onViewClicked'");
    target.tvDuration = Utils.castView(view, R.id.video_duration, "field 'tvDuration'", TextView.class);
    videoDurationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSupply = Utils.findRequiredViewAsType(source, R.id.tv_supply, "field 'tvSupply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_type, "field 'tv_dyType' and method 'onViewClicked'");
    target.tv_dyType = Utils.castView(view, R.id.tv_choice_type, "field 'tv_dyType'", TextView.class);
    choiceTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supply_linear, "field 'supplyLinear' and method 'onViewClicked'");
    target.supplyLinear = Utils.castView(view, R.id.supply_linear, "field 'supplyLinear'", LinearLayout.class);
    supplyLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image and tv_user_service have no activity field; they are bound only for clicks,
    // so their sole reference is the private field kept here.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_service, "method 'onViewClicked'");
    userServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishVideoActivity target = this.target;
    // A second unbind call finds target already null and throws, so double cleanup fails loudly
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.etContent = null;
    target.tvContentLength = null;
    target.imgUserService = null;
    target.tvPublish = null;
    target.thumbFrame = null;
    target.imgVideo = null;
    target.tvDuration = null;
    target.tvSupply = null;
    target.tvAddress = null;
    target.tv_dyType = null;
    target.supplyLinear = null;

    // Removing the listeners releases the anonymous classes, which capture the activity, from
    // views that may outlive this binding.
    imgUserServiceClickView.setOnClickListener(null);
    imgUserServiceClickView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
    thumbFrameClickView.setOnClickListener(null);
    thumbFrameClickView = null;
    videoDurationClickView.setOnClickListener(null);
    videoDurationClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    choiceTypeClickView.setOnClickListener(null);
    choiceTypeClickView = null;
    supplyLinearClickView.setOnClickListener(null);
    supplyLinearClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    userServiceClickView.setOnClickListener(null);
    userServiceClickView = null;
  }
}
