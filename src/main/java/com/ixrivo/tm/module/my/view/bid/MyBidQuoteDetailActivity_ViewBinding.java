/*
 * Connects MyBidQuoteDetailActivity's title, price, quantity, unit, address, contact and
 * image-grid views to its fields, found by id under a root view. Back, contact and address clicks
 * go through debounced listeners to onViewClicked. unbind detaches those listeners and nulls every
 * field, and may run only once.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class MyBidQuoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a repeated unbind throw.
   */
  private MyBidQuoteDetailActivity target;

  /**
   * Kept so unbind can clear listeners. img_back has no activity field, so imgBackView is its only
   * reference.
   */
  private View contactView;
  private View supplyAddressView;
  private View imgBackView;

  /**
   * Searches the window decor view, so the activity's layout must already be inflated.
   */
  public MyBidQuoteDetailActivity_ViewBinding(MyBidQuoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is of the wrong type, naming the field
   * from the quoted description.
   */
  public MyBidQuoteDetailActivity_ViewBinding(final MyBidQuoteDetailActivity target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", TextView.class);
    View view;
    // tv_contact is bound as a field and a click target from a single lookup, even though the
    // activity hides it.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQuoteNumber = Utils.findRequiredViewAsType(source, R.id.et_quote_number, "field 'etQuoteNumber'", TextView.class);
    // The address view is also found once, cast into its field, and given the shared onViewClicked
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_supply_address, "field 'tvSupplyAddress' and method 'onViewClicked'");
    target.tvSupplyAddress = Utils.castView(view, R.id.tv_supply_address, "field 'tvSupplyAddress'", TextView.class);
    supplyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tvCountUnit'", TextView.class);
    target.supplyRv = Utils.findRequiredViewAsType(source, R.id.supply_rv, "field 'supplyRv'", RecyclerView.class);
    // Back button: click only, with no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, then the nine fields, then the three listeners. The listeners capture the
   * activity, so removing them releases it.
   */
  @Override
  public void unbind() {
    MyBidQuoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvCarPrice = null;
    target.etPrice = null;
    target.tvContact = null;
    target.etQuoteNumber = null;
    target.tvSupplyAddress = null;
    target.tvPriceUnit = null;
    target.tvCountUnit = null;
    target.supplyRv = null;

    contactView.setOnClickListener(null);
    contactView = null;
    supplyAddressView.setOnClickListener(null);
    supplyAddressView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
