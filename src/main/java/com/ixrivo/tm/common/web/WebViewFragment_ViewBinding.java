/*
 * Implements ButterKnife's Unbinder for WebViewFragment. The constructor finds four views in
 * source and assigns them to the fragment's fields. unbind reverses this by nulling those fields
 * and removing the back view's click listener, and it can run only once.
 */
package com.ixrivo.tm.common.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

/**
 * Binds WebViewFragment's web container and title bar, and routes the back button to
 * onViewClicked.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  private View viewImgBack;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has a different type.
    target.webFrame = Utils.findRequiredViewAsType(source, R.id.root_frame, "field 'webFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", FrameLayout.class);
    // The raw view is kept so unbind can still remove its listener after the fragment's field has
    // been cleared.
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.head_linear, "field 'headLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webFrame = null;
    target.imgBack = null;
    target.tvHeadTitle = null;
    target.headLinear = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
