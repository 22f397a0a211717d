/*
 * Connects SplashActivity's fields and click handling to its inflated layout: the constructor
 * looks up each required view by id and stores it in the activity, and unbind reverses that. The
 * ad image and the skip button both forward clicks to the same onViewClicked(View), so the
 * activity tells them apart by the view passed in.
 */
package com.ixrivo.tm.splash.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View adImgClickView;

  private View skipBtnClickView;

  /**
   * Uses the window's decor view as the root to search, so the content view must already be set
   * when this runs.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'adImageView' and method 'onViewClicked'");
    target.adImageView = Utils.castView(view, R.id.ad_img, "field 'adImageView'", ImageView.class);
    adImgClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'onViewClicked'");
    target.skipBtn = Utils.castView(view, R.id.skip_btn, "field 'skipBtn'", Button.class);
    skipBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdMark = Utils.findRequiredViewAsType(source, R.id.tv_ad_mark, "field 'tvAdMark'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvCopyright = null;
    target.adImageView = null;
    target.skipBtn = null;
    target.tvAdMark = null;

    // Listeners are removed through the saved views, since the activity's own fields were just
    // cleared.
    adImgClickView.setOnClickListener(null);
    adImgClickView = null;
    skipBtnClickView.setOnClickListener(null);
    skipBtnClickView = null;
  }
}
