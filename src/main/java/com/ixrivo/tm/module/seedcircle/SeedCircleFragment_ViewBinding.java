/*
 * Binder for SeedCircleFragment, using the root view that the fragment passes in. It assigns the
 * tab strip, pager and header fields and gives the publish and search views debouncing listeners
 * that forward to onViewClicked. It keeps both clickable views so that unbind, which may run only
 * once, can detach them.
 */
package com.ixrivo.tm.module.seedcircle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.uilib.tablayout.SlidingTabLayout;

/**
 * Binds SeedCircleFragment's tab strip, pager and header, and sends the publish and search clicks
 * to onViewClicked(View).
 */
public class SeedCircleFragment_ViewBinding implements Unbinder {
  private SeedCircleFragment target;

  /**
   * Held only so that unbind can remove their listeners.
   */
  private View publishView;
  private View searchView;

  /**
   * The only constructor takes an explicit root view, unlike the activity binders that fall back
   * to the decor view.
   */
  public SeedCircleFragment_ViewBinding(final SeedCircleFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.session_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.seed_circle_vp, "field 'viewPager'", ViewPager.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.session_head, "field 'headLayout'", LinearLayout.class);
    // The local view is reused for both clickable views; each one is also saved in its own field
    // for unbind.
    view = Utils.findRequiredView(source, R.id.publish_seed_circle, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.session_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeedCircleFragment target = this.target;
    // A second unbind throws, because the target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.headLayout = null;

    // Listeners are cleared before the references are dropped.
    publishView.setOnClickListener(null);
    publishView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
