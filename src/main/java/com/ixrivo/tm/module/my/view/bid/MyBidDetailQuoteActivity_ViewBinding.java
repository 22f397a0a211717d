/*
 * Connects MyBidDetailQuoteActivity's header, tab bar, drawer and price/position/count filter
 * panel to fields on the activity, looking each view up by id in the given root. Clickable views
 * get debounced listeners that forward to the activity's onViewClicked or onFilterClicked. Each
 * clickable view is also kept here, so unbind can detach its listener and null every field. Build
 * the binding once, after the layout has been set. Call unbind at most once; a second call throws.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.view.CheckableTextView;
import com.ixrivo.tm.widget.view.CustomTabLayout;

public class MyBidDetailQuoteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards, and unbind uses that null to detect a
   * repeated call.
   */
  private MyBidDetailQuoteActivity target;

  /**
   * One reference per view that got a click listener. img_back, filter_reset and filter_confirm
   * have no field on the activity, so these references are the only way unbind can reach them.
   */
  private View headRightView;
  private View lowPriceView;
  private View highPriceView;
  private View nearPositionView;
  private View farPositionView;
  private View lessCountView;
  private View moreCountView;
  private View imgBackView;
  private View filterResetView;
  private View filterConfirmView;

  /**
   * Uses the whole window decor view as the search root, so the activity's content must already be
   * set or every required lookup fails.
   */
  public MyBidDetailQuoteActivity_ViewBinding(MyBidDetailQuoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView / findRequiredViewAsType call throws if the id is absent or the view has
   * the wrong class. The quoted description text is what appears in that error.
   */
  public MyBidDetailQuoteActivity_ViewBinding(final MyBidDetailQuoteActivity target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    View view;
    // head_right is both a field and a click target, so it is looked up once and then cast, not
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = Utils.castView(view, R.id.head_right, "field 'tvRightText'", TextView.class);
    headRightView = view;
    // DebouncingOnClickListener ignores a further click that arrives while an earlier debounced
    // click is still being dispatched, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listener. Only the view type is checked here; nothing is wired.
    target.customTabLayout = Utils.findRequiredViewAsType(source, R.id.custom_tab, "field 'customTabLayout'", CustomTabLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.mall_right_layout, "field 'rightLayout'", FrameLayout.class);
    target.priceFlow = Utils.findRequiredViewAsType(source, R.id.price_flow, "field 'priceFlow'", FlowLayout.class);
    target.priceEt1 = Utils.findRequiredViewAsType(source, R.id.price_et1, "field 'priceEt1'", EditText.class);
    target.priceEt2 = Utils.findRequiredViewAsType(source, R.id.price_et2, "field 'priceEt2'", EditText.class);
    // The six sort options (price, position, count) all route to onFilterClicked, which must tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_low_price, "field 'tvLowPrice' and method 'onFilterClicked'");
    target.tvLowPrice = Utils.castView(view, R.id.tv_low_price, "field 'tvLowPrice'", CheckableTextView.class);
    lowPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high_price, "field 'tvHighPrice' and method 'onFilterClicked'");
    target.tvHighPrice = Utils.castView(view, R.id.tv_high_price, "field 'tvHighPrice'", CheckableTextView.class);
    highPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_near_position, "field 'tvNearPosition' and method 'onFilterClicked'");
    target.tvNearPosition = Utils.castView(view, R.id.tv_near_position, "field 'tvNearPosition'", CheckableTextView.class);
    nearPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_far_position, "field 'tvFarPosition' and method 'onFilterClicked'");
    target.tvFarPosition = Utils.castView(view, R.id.tv_far_position, "field 'tvFarPosition'", CheckableTextView.class);
    farPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked(p0);
      }
    });
    // The field name tvlessCount is lowercase after "tv"; the binding must match the activity's
    // field exactly.
    view = Utils.findRequiredView(source, R.id.tv_less_count, "field 'tvlessCount' and method 'onFilterClicked'");
    target.tvlessCount = Utils.castView(view, R.id.tv_less_count, "field 'tvlessCount'", CheckableTextView.class);
    lessCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_count, "field 'tvMoreCount' and method 'onFilterClicked'");
    target.tvMoreCount = Utils.castView(view, R.id.tv_more_count, "field 'tvMoreCount'", CheckableTextView.class);
    moreCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked(p0);
      }
    });
    // img_back is bound only for its click and stores no field on the activity; it shares
    // onViewClicked with head_right.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reset and confirm in the filter panel also go to onFilterClicked, together with the six
    // option views.
    view = Utils.findRequiredView(source, R.id.filter_reset, "method 'onFilterClicked'");
    filterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_confirm, "method 'onFilterClicked'");
    filterConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked(p0);
      }
    });
  }

  /**
   * Clears target before touching any view. This means that if a later step throws, a retry fails
   * on the "already cleared" check rather than running twice.
   */
  @Override
  public void unbind() {
    MyBidDetailQuoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree after unbind.
    target.tvHeadTitle = null;
    target.tvRightText = null;
    target.customTabLayout = null;
    target.drawerLayout = null;
    target.headLayout = null;
    target.rightLayout = null;
    target.priceFlow = null;
    target.priceEt1 = null;
    target.priceEt2 = null;
    target.tvLowPrice = null;
    target.tvHighPrice = null;
    target.tvNearPosition = null;
    target.tvFarPosition = null;
    target.tvlessCount = null;
    target.tvMoreCount = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable. The order matches the constructor, but any order works.
    headRightView.setOnClickListener(null);
    headRightView = null;
    lowPriceView.setOnClickListener(null);
    lowPriceView = null;
    highPriceView.setOnClickListener(null);
    highPriceView = null;
    nearPositionView.setOnClickListener(null);
    nearPositionView = null;
    farPositionView.setOnClickListener(null);
    farPositionView = null;
    lessCountView.setOnClickListener(null);
    lessCountView = null;
    moreCountView.setOnClickListener(null);
    moreCountView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    filterResetView.setOnClickListener(null);
    filterResetView = null;
    filterConfirmView.setOnClickListener(null);
    filterConfirmView = null;
  }
}
