/*
 * Binds a VideoFragment's views from an inflated layout and later releases them. The constructor
 * looks up each required view by id, stores it in the fragment's fields, and wires the retry
 * layout's click to the fragment's onViewClicked. unbind reverses this by nulling every field it
 * set and detaching that listener. The constructor runs once before unbind, and unbind may run
 * only once.
 */
package com.ixrivo.tm.module.seedcircle.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.hmmylib.widget.rebound.ReBoundLayout;
import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.DyLoadingView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Kept so unbind can remove the click listener from the retry layout.
   */
  private View view7f09047a;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout has no view with that id or the view has another type, so a
    // missing id fails here rather than later as a null field.
    target.refreshLoading = Utils.findRequiredViewAsType(source, R.id.refresh_loading, "field 'refreshLoading'", DyLoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.reBoundLayout = Utils.findRequiredViewAsType(source, R.id.rebound_layout, "field 'reBoundLayout'", ReBoundLayout.class);
    // Found as a plain View first because the same view serves both as the retryLayout field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout' and method 'onViewClicked'");
    target.retryLayout = Utils.castView(view, R.id.retry_layout, "field 'retryLayout'", LinearLayout.class);
    view7f09047a = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dyLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'dyLoadingView'", DyLoadingView.class);
    target.bottomLoadingFrame = Utils.findRequiredViewAsType(source, R.id.bottom_loading_frame, "field 'bottomLoadingFrame'", FrameLayout.class);
    target.loadMoreLoading = Utils.findRequiredViewAsType(source, R.id.load_more_loading, "field 'loadMoreLoading'", DyLoadingView.class);
    target.loadMoreFinishHint = Utils.findRequiredViewAsType(source, R.id.load_more_finish_hint, "field 'loadMoreFinishHint'", TextView.class);
    target.bottomPb = Utils.findRequiredViewAsType(source, R.id.bottom_pb, "field 'bottomPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLoading = null;
    target.refreshLayout = null;
    target.rv = null;
    target.reBoundLayout = null;
    target.retryLayout = null;
    target.dyLoadingView = null;
    target.bottomLoadingFrame = null;
    target.loadMoreLoading = null;
    target.loadMoreFinishHint = null;
    target.bottomPb = null;

    // The anonymous listener captures the fragment, so removing it stops the view from holding a
    // reference to it.
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
  }
}
