/*
 * Wires SetPasswordActivity to its layout. The password field and the eye image are stored into
 * the activity, and four clickable views each get a debounced listener that forwards to
 * onViewClicked, where the activity picks the action by view id. Each clickable view is kept in a
 * field here only so that unbind can remove its listener.
 */
package com.ixrivo.tm.module.my.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View backFrameView;
  private View tvTunedView;
  private View switchFrameView;
  private View tvLoginView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Binds against the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped id throws at bind time, naming the field in the message.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.imgPassword = Utils.findRequiredViewAsType(source, R.id.img_pwd, "field 'imgPassword'", ImageView.class);
    // These four views have no activity field, so this class is the only holder of them.
    view = Utils.findRequiredView(source, R.id.back_frame, "method 'onViewClicked'");
    backFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuned, "method 'onViewClicked'");
    tvTunedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_frame, "method 'onViewClicked'");
    switchFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.imgPassword = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    backFrameView.setOnClickListener(null);
    backFrameView = null;
    tvTunedView.setOnClickListener(null);
    tvTunedView = null;
    switchFrameView.setOnClickListener(null);
    switchFrameView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
