/*
 * Wires PublishSupplyActivity to its layout. The constructor looks up each required view in the
 * source hierarchy and casts it into the activity's matching field. For twelve of those views it
 * also attaches a debouncing click listener that forwards the clicked view to the activity's
 * single onViewClicked method. Every view that gets a listener is kept in this object's own
 * fields, because the activity has no fields for img_back or tv_add_alias and unbind needs all
 * twelve to detach listeners. unbind may run once; it clears the activity's view fields and the
 * listeners, and a second call throws.
 */
package com.ixrivo.tm.module.mall.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class PublishSupplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private PublishSupplyActivity target;

  /**
   * Each of these holds a view that received a click listener and is kept only so unbind can
   * remove that listener; imgBackView and tvAddAliasView have no counterpart field on the
   * activity.
   */
  private View tvSeedNameView;
  private View tvSeedFormatView;
  private View tvCarPriceView;
  private View tvAllPriceView;
  private View tvShopView;
  private View tvNurseryView;
  private View tvAddressView;
  private View tvPublishView;
  private View tvUnitView;
  private View headRightView;
  private View imgBackView;
  private View tvAddAliasView;

  /**
   * Binds against the activity's window decor view, so every id below must be found somewhere in
   * the window's view tree.
   */
  public PublishSupplyActivity_ViewBinding(PublishSupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishSupplyActivity_ViewBinding(final PublishSupplyActivity target, View source) {
    this.target = target;

    // Reused for each lookup: a view that needs both a field and a listener is found once with
    // findRequiredView and then cast with castView, so the same instance gets the listener.
    View view;
    // findRequiredView throws an IllegalStateException carrying the description string when the id
    // is absent, so a layout missing any of these ids fails at binding rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.tv_seed_name, "field 'tvSeedName' and method 'onViewClicked'");
    target.tvSeedName = Utils.castView(view, R.id.tv_seed_name, "field 'tvSeedName'", TextView.class);
    tvSeedNameView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap reaches onViewClicked once; every listener here calls that same method and passes
    // the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a listener are looked up and cast in one call; a view of the wrong type fails
    // the cast with an exception that names the field.
    target.tvSeedAlias = Utils.findRequiredViewAsType(source, R.id.tv_seed_alias, "field 'tvSeedAlias'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seed_format, "field 'tvSeedFormat' and method 'onViewClicked'");
    target.tvSeedFormat = Utils.castView(view, R.id.tv_seed_format, "field 'tvSeedFormat'", TextView.class);
    tvSeedFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_car_price, "field 'tvCarPrice' and method 'onViewClicked'");
    target.tvCarPrice = Utils.castView(view, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    tvCarPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice' and method 'onViewClicked'");
    target.tvAllPrice = Utils.castView(view, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    tvAllPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nursery, "field 'tvNursery' and method 'onViewClicked'");
    target.tvNursery = Utils.castView(view, R.id.tv_nursery, "field 'tvNursery'", TextView.class);
    tvNurseryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFeature = Utils.findRequiredViewAsType(source, R.id.et_feature, "field 'etFeature'", EditText.class);
    // The photoRv field is bound to the supply_rv id, so renaming either the id or the field means
    // changing this line.
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.supply_rv, "field 'photoRv'", RecyclerView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head_right id fills the tvHeadRight field, but its listener view is stored as
    // headRightView.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'tvHeadRight' and method 'onViewClicked'");
    target.tvHeadRight = Utils.castView(view, R.id.head_right, "field 'tvHeadRight'", TextView.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFromSale = Utils.findRequiredViewAsType(source, R.id.et_from_sale, "field 'etFromSale'", EditText.class);
    // No activity field is filled for this id; only the click listener is attached.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_alias, "method 'onViewClicked'");
    tvAddAliasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the back-reference before anything else, so a second call sees null and throws instead
   * of touching fields that are already cleared.
   */
  @Override
  public void unbind() {
    PublishSupplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be released even if the activity
    // object lives on; after unbind, any read of these fields gets null.
    target.tvSeedName = null;
    target.tvSeedAlias = null;
    target.tvSeedFormat = null;
    target.etPrice = null;
    target.tvCarPrice = null;
    target.tvAllPrice = null;
    target.etStock = null;
    target.tvShop = null;
    target.tvNursery = null;
    target.tvAddress = null;
    target.etFeature = null;
    target.photoRv = null;
    target.tvHeadTitle = null;
    target.tvPublish = null;
    target.tvUnit = null;
    target.tvHeadRight = null;
    target.etFromSale = null;

    // Removing each listener drops the anonymous class's reference to the activity, and the stored
    // view is then released; these twelve fields are non-null only between construction and
    // unbind.
    tvSeedNameView.setOnClickListener(null);
    tvSeedNameView = null;
    tvSeedFormatView.setOnClickListener(null);
    tvSeedFormatView = null;
    tvCarPriceView.setOnClickListener(null);
    tvCarPriceView = null;
    tvAllPriceView.setOnClickListener(null);
    tvAllPriceView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvNurseryView.setOnClickListener(null);
    tvNurseryView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvAddAliasView.setOnClickListener(null);
    tvAddAliasView = null;
  }
}
