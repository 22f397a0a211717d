/*
 * ButterKnife-style binder for SettingActivity. The constructor looks up required views under a
 * root view, assigns the three annotated fields, and puts a debouncing listener on each id in
 * CLICKS. unbind undoes this once: it nulls the fields, removes the listeners and drops the
 * target, and a second call throws.
 */
package com.ixrivo.tm.module.my.view.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

/**
 * Binds SettingActivity's title, phone and cache size, and sends the back, entry, link and logout
 * clicks to onViewClicked(View).
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private static final int[] CLICKS = {R.id.img_back, R.id.account_set_linear, R.id.modify_password_linear,
      R.id.modify_phone_linear, R.id.clear_cache_linear, R.id.platform_introduce_linear, R.id.issue_feedback_linear,
      R.id.user_protocol_linear, R.id.privacy_policy_linear, R.id.tv_logout};

  private SettingActivity target;

  /**
   * Keeps each clicked view, in CLICKS order, so unbind can detach its listener.
   */
  private final View[] clickViews = new View[CLICKS.length];

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Lookup fails with an exception if the id is missing or the view is not a TextView.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // A debouncing listener ignores extra clicks that follow the first too quickly, so a double
      // tap does not open a screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, because the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvPhone = null;
    target.tvCacheSize = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Listeners are removed before the references are dropped, so the views no longer call into
      // the activity.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
