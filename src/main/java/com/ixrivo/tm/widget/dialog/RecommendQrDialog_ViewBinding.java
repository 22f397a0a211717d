/*
 * Connects RecommendQrDialog to its three view fields and routes clicks on the retry, save and
 * share buttons to onViewClicked. The retry view is both a field and a click target; save and
 * share only get listeners. All three view references are kept here so unbind can remove the
 * listeners. Each listener is a DebouncingOnClickListener that passes the clicked view on. unbind
 * succeeds only once, then clears the fields and listeners.
 */
package com.ixrivo.tm.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class RecommendQrDialog_ViewBinding implements Unbinder {
  private RecommendQrDialog target;

  private View tvRetryView;
  private View tvSaveView;
  private View tvShareView;

  @UiThread
  public RecommendQrDialog_ViewBinding(RecommendQrDialog target) {
    // The dialog is itself a View, so it serves as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public RecommendQrDialog_ViewBinding(final RecommendQrDialog target, View source) {
    this.target = target;

    target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    View view;
    // The message names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendQrDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgQr = null;
    target.tvRetry = null;
    target.pb = null;

    // Removing the listeners stops these views from calling back into a dialog whose fields are
    // already cleared.
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
