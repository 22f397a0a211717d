/*
 * Wires BiddingDetailActivity's @BindView fields and @OnClick handler to its layout. The
 * constructor looks up each view by id in the source view and assigns the matching fields. Clicks
 * on six views are routed to onViewClicked through DebouncingOnClickListener. unbind clears those
 * fields, removes the listeners and drops the target, and it can succeed only once.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class BiddingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private BiddingDetailActivity target;

  /**
   * View references kept so that unbind can remove their click listeners.
   */
  private View tvAddressView;
  private View tvPhoneNumberView;
  private View tvMyQuoteView;
  private View imgBackView;
  private View headShareView;
  private View quoteRequireView;

  public BiddingDetailActivity_ViewBinding(BiddingDetailActivity target) {
    // The one-argument form uses the window's decor view as the lookup root, so every id must be
    // somewhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BiddingDetailActivity_ViewBinding(final BiddingDetailActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent or the view has the wrong type, with a
    // message naming the field.
    target.biddingTitle = Utils.findRequiredViewAsType(source, R.id.bidding_title, "field 'biddingTitle'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // Looked up once as a plain View so the same view serves as the tvAddress field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked with the
    // tapped view.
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
    // img_back, head_share and quote_require have no field, only the click handler, so only the
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_share, "method 'onViewClicked'");
    headShareView = view;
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
    BiddingDetailActivity target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.biddingTitle = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.tvPhoneNumber = null;
    target.rv = null;
    target.tvMyQuote = null;

    // Removing the listeners stops these views from holding references back into the activity.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvPhoneNumberView.setOnClickListener(null);
    tvPhoneNumberView = null;
    tvMyQuoteView.setOnClickListener(null);
    tvMyQuoteView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    headShareView.setOnClickListener(null);
    headShareView = null;
    quoteRequireView.setOnClickListener(null);
    quoteRequireView = null;
  }
}
