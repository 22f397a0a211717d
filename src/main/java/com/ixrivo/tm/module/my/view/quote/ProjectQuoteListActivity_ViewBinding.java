/*
 * Connects ProjectQuoteListActivity to its layout. Each required id is looked up in the source
 * view and cast onto the activity's field, and six views get a DebouncingOnClickListener that
 * forwards to onViewClicked. Every clickable view is also kept in this class's own fields so that
 * unbind can remove its listener. unbind clears the activity's view fields and every listener, and
 * it may run only once.
 */
package com.ixrivo.tm.module.my.view.quote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class ProjectQuoteListActivity_ViewBinding implements Unbinder {
  private ProjectQuoteListActivity target;

  private View headShareView;
  private View tvAddressView;
  private View tvPhoneNumberView;
  private View tvMyQuoteView;
  private View imgBackView;
  private View quoteRequireView;

  public ProjectQuoteListActivity_ViewBinding(ProjectQuoteListActivity target) {
    // Without an explicit source, the window's decor view is searched, so the activity's content
    // must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectQuoteListActivity_ViewBinding(final ProjectQuoteListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or is of another type, so a layout change
    // that drops or retypes a view fails here at bind time.
    target.biddingTitle = Utils.findRequiredViewAsType(source, R.id.bidding_title, "field 'biddingTitle'", TextView.class);
    // head_share is both a field and a click target. The same view object is cast for the field
    // and kept in headShareView for unbind.
    view = Utils.findRequiredView(source, R.id.head_share, "field 'headShare' and method 'onViewClicked'");
    target.headShare = Utils.castView(view, R.id.head_share, "field 'headShare'", ImageView.class);
    headShareView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap normally reaches onViewClicked once.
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
    // img_back and quote_require are click-only. No activity field is set, only the local
    // reference that unbind needs.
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
  public void unbind() {
    ProjectQuoteListActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.biddingTitle = null;
    target.headShare = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.tvPhoneNumber = null;
    target.rv = null;
    target.tvMyQuote = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it after unbind.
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
