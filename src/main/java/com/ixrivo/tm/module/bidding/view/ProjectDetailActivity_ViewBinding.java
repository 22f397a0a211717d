/*
 * Wires ProjectDetailActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's field, and puts a debouncing click listener on the six clickable views; every
 * listener forwards to onViewClicked. unbind undoes all of this once by clearing the activity
 * fields, removing the listeners and dropping the kept views, and a second call throws.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProjectDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners; these six are the views that received one.
   */
  private View headShareView;
  private View tvAddressView;
  private View tvPhoneNumberView;
  private View tvMyQuoteView;
  private View imgBackView;
  private View quoteRequireView;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or the view has another type, so a layout
    // change must keep these ids and types.
    target.biddingTitle = Utils.findRequiredViewAsType(source, R.id.bidding_title, "field 'biddingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_share, "field 'headShare' and method 'onViewClicked'");
    target.headShare = Utils.castView(view, R.id.head_share, "field 'headShare'", ImageView.class);
    headShareView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", TextView.class);
    tvPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.bidding_detail_rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_quote, "field 'tvMyQuote' and method 'onViewClicked'");
    target.tvMyQuote = Utils.castView(view, R.id.tv_my_quote, "field 'tvMyQuote'", TextView.class);
    tvMyQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    // img_back and quote_require are bound only for clicks; the activity has no field for either
    // view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quote_require, "method 'onViewClicked'");
    quoteRequireView = view;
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
    ProjectDetailActivity target = this.target;
    // Fails loudly on a second call instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.biddingTitle = null;
    target.headShare = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.tvPhoneNumber = null;
    target.rv = null;
    target.tvMyQuote = null;
    target.tvAddressTitle = null;

    // Removing the listeners stops these views from keeping a reference back to the activity after
    // unbinding.
    headShareView.setOnClickListener(null);
    headShareView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvPhoneNumberView.setOnClickListener(null);
    tvPhoneNumberView = null;
    tvMyQuoteView.setOnClickListener(null);
    tvMyQuoteView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    quoteRequireView.setOnClickListener(null);
    quoteRequireView = null;
  }
}
