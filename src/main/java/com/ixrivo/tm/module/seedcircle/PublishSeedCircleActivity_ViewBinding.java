/*
 * Connects PublishSeedCircleActivity to its layout. It looks up views by id into the activity's
 * fields and sends clicks on the back button, the publish button, the agreement icon and the
 * agreement text to onViewClicked. unbind undoes this by clearing the fields and listeners, and it
 * may be called only once.
 */
package com.ixrivo.tm.module.seedcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PublishSeedCircleActivity_ViewBinding implements Unbinder {
  private PublishSeedCircleActivity target;

  private View imgUserServiceView;
  private View tvPublishView;
  private View imgBackView;
  private View tvUserServiceView;

  public PublishSeedCircleActivity_ViewBinding(PublishSeedCircleActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PublishSeedCircleActivity_ViewBinding(final PublishSeedCircleActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the described field when the id is missing from the
    // layout or the view has a different type.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.photoRv, "field 'photoRv'", SwipeRecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_user_service, "field 'imgUserService' and method 'onViewClicked'");
    target.imgUserService = Utils.castView(view, R.id.img_user_service, "field 'imgUserService'", ImageView.class);
    imgUserServiceView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button and the agreement text are kept only for their click listeners; the activity
    // has no field for them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_service, "method 'onViewClicked'");
    tvUserServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublishSeedCircleActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.photoRv = null;
    target.etContent = null;
    target.tvContentLength = null;
    target.imgUserService = null;
    target.tvPublish = null;

    // Listeners are removed so the views no longer refer back to the activity.
    imgUserServiceView.setOnClickListener(null);
    imgUserServiceView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvUserServiceView.setOnClickListener(null);
    tvUserServiceView = null;
  }
}
