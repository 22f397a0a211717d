/*
 * Binds SessionFragment's login hint and tab bar from its layout and routes hint clicks, with the
 * clicked view, to onViewClicked. unbind nulls both fields, detaches the listener, and throws if
 * called a second time.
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
import com.ixrivo.tm.widget.view.CustomTabLayout;

public class SessionFragment_ViewBinding implements Unbinder {
  private SessionFragment target;

  /**
   * Held so unbind can remove the hint's click listener.
   */
  private View view7f090521;

  @UiThread
  public SessionFragment_ViewBinding(final SessionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.state_hint_tv, "field 'stateHintTv' and method 'onViewClicked'");
    target.stateHintTv = Utils.castView(view, R.id.state_hint_tv, "field 'stateHintTv'", TextView.class);
    view7f090521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.customTabLayout = Utils.findRequiredViewAsType(source, R.id.custom_tab, "field 'customTabLayout'", CustomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateHintTv = null;
    target.customTabLayout = null;

    view7f090521.setOnClickListener(null);
    view7f090521 = null;
  }
}
