/*
 * Binds SessionActivity's title and filter text views and routes the back button's click to
 * onViewClicked, which finishes the activity. unbind nulls both fields, detaches the listener, and
 * throws if called twice.
 */
package com.ixrivo.tm.module.session;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SessionActivity_ViewBinding implements Unbinder {
  private SessionActivity target;

  /**
   * The back button has no field in the activity, so its view is held here only so unbind can
   * clear its listener.
   */
  private View view7f090288;

  @UiThread
  public SessionActivity_ViewBinding(SessionActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionActivity_ViewBinding(final SessionActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'tvHeadRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvHeadRight = null;

    view7f090288.setOnClickListener(null);
    view7f090288 = null;
  }
}
