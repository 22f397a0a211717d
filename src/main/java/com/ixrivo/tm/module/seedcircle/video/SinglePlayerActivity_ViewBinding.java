/*
 * Binds SinglePlayerActivity's player, cover image, loading view, retry layout and header title,
 * and routes clicks on the retry layout and the back image to onViewClicked. Views are looked up
 * when the binding is built. Unbind clears the fields and listeners, and it throws if called a
 * second time.
 */
package com.ixrivo.tm.module.seedcircle.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.player.DyVideoPlayer;
import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.DyLoadingView;

public class SinglePlayerActivity_ViewBinding implements Unbinder {
  private SinglePlayerActivity target;

  private View retryLayoutClickView;
  private View backClickView;

  /**
   * Uses the decor view as the root, so the activity's content view must already be set.
   */
  public SinglePlayerActivity_ViewBinding(SinglePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SinglePlayerActivity_ViewBinding(final SinglePlayerActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong class, such as a player element that is not a
    // DyVideoPlayer, throws IllegalStateException here.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", DyVideoPlayer.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.dy_loading, "field 'loading'", DyLoadingView.class);
    view = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout' and method 'onViewClicked'");
    target.retryLayout = Utils.castView(view, R.id.retry_layout, "field 'retryLayout'", LinearLayout.class);
    retryLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // img_back is bound for clicks only; the activity has no field for it, so backClickView is its
    // sole reference for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SinglePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.coverImg = null;
    target.loading = null;
    target.retryLayout = null;
    target.tvHeadTitle = null;

    // The listeners capture the activity, so they are detached before the view references are
    // dropped.
    retryLayoutClickView.setOnClickListener(null);
    retryLayoutClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
