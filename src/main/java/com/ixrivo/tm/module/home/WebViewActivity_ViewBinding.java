/*
 * Connects WebViewActivity's three views and its back-button click to the activity in the Butter
 * Knife style. The two-argument constructor finds each required view by id under the source view
 * and assigns it to the target's fields. The one-argument constructor uses the window's decor view
 * as the source. unbind clears the fields and the listener again, and a second call throws.
 */
package com.ixrivo.tm.module.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private WebViewActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View imgBackView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted text names the field in the
    // message.
    target.webRootLinear = Utils.findRequiredViewAsType(source, R.id.web_root_linear, "field 'webRootLinear'", LinearLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.head_linear, "field 'headLinear'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClicked'");
    imgBackView = view;
    // The debouncing listener drops rapid repeated clicks, so one quick double tap does not run
    // onBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webRootLinear = null;
    target.tvHeadTitle = null;
    target.headLinear = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
