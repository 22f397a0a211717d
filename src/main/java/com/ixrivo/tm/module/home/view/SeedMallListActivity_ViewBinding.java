/*
 * Connects SeedMallListActivity's annotated fields and its click handler to views in the layout.
 * The constructor looks up each view by id, assigns the four fields, and routes clicks on the
 * search field, the back image and the address frame to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners, and it may run only once.
 */
package com.ixrivo.tm.module.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SeedMallListActivity_ViewBinding implements Unbinder {
  private SeedMallListActivity target;

  /**
   * These views are kept so unbind can detach their click listeners; the target's fields are
   * cleared separately.
   */
  private View etSearchView;
  private View imgBackView;
  private View addressFrameView;

  @UiThread
  public SeedMallListActivity_ViewBinding(SeedMallListActivity target) {
    // Uses the window's decor view as the root, so every bound id must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeedMallListActivity_ViewBinding(final SeedMallListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    // et_search is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been reset on the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seedRv = Utils.findRequiredViewAsType(source, R.id.seed_rv, "field 'seedRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_frame, "method 'onViewClicked'");
    addressFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeedMallListActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.codeTv = null;
    target.etSearch = null;
    target.seedRv = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    addressFrameView.setOnClickListener(null);
    addressFrameView = null;
  }
}
