/*
 * Binds MallFragment's views and click handlers on top of the base list fragment's bindings. The
 * constructor calls super first, then fills fourteen fields and attaches debouncing click
 * listeners to six views. Four of those listeners call onViewClicked(View), btn_Area calls the
 * no-argument onViewClicked, and btn_param calls onParamClick. unbind undoes this and then calls
 * super.unbind, so the base bindings are cleared last.
 */
package com.ixrivo.tm.module.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.hmmylib.widget.dropdown.view.DropdownButton;
import com.ixrivo.hmmylib.widget.dropdown.view.DropdownColumnView;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment_ViewBinding;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.view.LCardView;

public class MallFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Held apart from the base class's reference so unbind can clear this class's fields and detect
   * a repeated call.
   */
  private MallFragment target;

  /**
   * Each of these six views keeps a reference so unbind can remove its listener. Views bound only
   * as fields need no entry here.
   */
  private View publishSupplyView;
  private View btnAreaView;
  private View btnParamView;
  private View addressFrameView;
  private View imgFilterView;
  private View mallTvHeadView;

  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    // The base list fragment's views are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, so the
    // fragment's layout must contain every one of these ids.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.mall_drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.mall_head, "field 'headLayout'", FrameLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    // publish_supply is both a field and a click target. It is found once as a View, cast to
    // LCardView for the field, and kept in publishSupplyView for unbind.
    view = Utils.findRequiredView(source, R.id.publish_supply, "field 'buttomPublishSupply' and method 'onViewClicked'");
    target.buttomPublishSupply = Utils.castView(view, R.id.publish_supply, "field 'buttomPublishSupply'", LCardView.class);
    publishSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowAddress = Utils.findRequiredViewAsType(source, R.id.flow_address, "field 'flowAddress'", FlowLayout.class);
    target.mainAddressLinear = Utils.findRequiredViewAsType(source, R.id.main_address_linear, "field 'mainAddressLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_Area, "field 'btnArea' and method 'onViewClicked'");
    target.btnArea = Utils.castView(view, R.id.btn_Area, "field 'btnArea'", DropdownButton.class);
    btnAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked is called here, so unlike the other click targets the
        // clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.btnCategory = Utils.findRequiredViewAsType(source, R.id.btn_category, "field 'btnCategory'", DropdownButton.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btnFilter'", DropdownButton.class);
    view = Utils.findRequiredView(source, R.id.btn_param, "field 'btnParam' and method 'onParamClick'");
    target.btnParam = Utils.castView(view, R.id.btn_param, "field 'btnParam'", DropdownButton.class);
    btnParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btn_param has its own handler rather than the shared onViewClicked.
        target.onParamClick();
      }
    });
    target.dropCategory = Utils.findRequiredViewAsType(source, R.id.drop_category, "field 'dropCategory'", DropdownColumnView.class);
    target.dropFilter = Utils.findRequiredViewAsType(source, R.id.drop_filter, "field 'dropFilter'", DropdownColumnView.class);
    // mask is bound as a plain View, so any view type is accepted for that id.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    // The next three ids are click targets only and have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.address_frame, "method 'onViewClicked'");
    addressFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_filter, "method 'onViewClicked'");
    imgFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_tv_head, "method 'onViewClicked'");
    mallTvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // Throws on a second call, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.headLayout = null;
    target.tvAddress = null;
    target.codeTv = null;
    target.buttomPublishSupply = null;
    target.flowAddress = null;
    target.mainAddressLinear = null;
    target.btnArea = null;
    target.btnCategory = null;
    target.btnFilter = null;
    target.btnParam = null;
    target.dropCategory = null;
    target.dropFilter = null;
    target.mask = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listener classes.
    publishSupplyView.setOnClickListener(null);
    publishSupplyView = null;
    btnAreaView.setOnClickListener(null);
    btnAreaView = null;
    btnParamView.setOnClickListener(null);
    btnParamView = null;
    addressFrameView.setOnClickListener(null);
    addressFrameView = null;
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
    mallTvHeadView.setOnClickListener(null);
    mallTvHeadView = null;

    // The base bindings are released after this class's, the reverse of the constructor's order.
    super.unbind();
  }
}
