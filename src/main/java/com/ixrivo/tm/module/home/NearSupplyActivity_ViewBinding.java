/*
 * Binds NearSupplyActivity's annotated view fields and sends clicks on the back and locate images
 * to its onViewClicked. The constructor finds each required view by id in the source view and
 * fails if one is missing or of the wrong type. The two click views are kept so unbind can detach
 * their listeners. unbind clears the target's fields, and a second call throws.
 */
package com.ixrivo.tm.module.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixrivo.tm.R;

public class NearSupplyActivity_ViewBinding implements Unbinder {
  private NearSupplyActivity target;

  private View view7f090288;

  private View view7f0902a6;

  /**
   * Uses the window's decor view as the search root.
   */
  public NearSupplyActivity_ViewBinding(NearSupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearSupplyActivity_ViewBinding(final NearSupplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.near_supply_mapview, "field 'mapView'", MapView.class);
    target.tvLocateAddress = Utils.findRequiredViewAsType(source, R.id.tv_locate_address, "field 'tvLocateAddress'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.near_supply_root, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f090288 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_locate, "method 'onViewClicked'");
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NearSupplyActivity target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.mapView = null;
    target.tvLocateAddress = null;
    target.rootLayout = null;

    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
  }
}
