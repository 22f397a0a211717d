/*
 * Connects the purchase detail screen's views to PurchaseDetailActivity and undoes that in unbind.
 * The constructor resolves each id under source and stores it in the activity's fields. Typed
 * fields are cast to their declared class, while a few separator and container fields are stored
 * as plain View. A missing or wrongly typed view throws at once, so the layout has to contain each
 * id listed here. Seven views get a debouncing listener forwarding to onViewClicked, and they are
 * held here until unbind detaches them. unbind may run only once.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;

/**
 * Binds PurchaseDetailActivity's fields and routes its clicks to onViewClicked.
 */
public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private PurchaseDetailActivity target;

  /**
   * Seven listener holders; five of them (phone, back, chat, quote and share) have no field in the
   * activity and are looked up only for their clicks.
   */
  private View viewDetailPhone;
  private View viewImgBack;
  private View viewDetailChat;
  private View viewDetailQuote;
  private View viewTvPurchaseAddress;
  private View viewMyQuoteLinear;
  private View viewHeadShare;

  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
    // The decor view is the window's root, so it covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseDetailActivity_ViewBinding(final PurchaseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgPersonalAuth = Utils.findRequiredViewAsType(source, R.id.img_person_auth, "field 'imgPersonalAuth'", ImageView.class);
    target.imgCompanyAuth = Utils.findRequiredViewAsType(source, R.id.img_company_auth, "field 'imgCompanyAuth'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The layout id flow_eligibiliRequire is bound to requireFlow and must be a FlowLayout, or the
    // cast fails.
    target.requireFlow = Utils.findRequiredViewAsType(source, R.id.flow_eligibiliRequire, "field 'requireFlow'", FlowLayout.class);
    // Bound as a plain View without a cast, so any view type at this id is accepted.
    target.requireLinear = Utils.findRequiredView(source, R.id.require_linear, "field 'requireLinear'");
    target.requireLine = Utils.findRequiredView(source, R.id.require_line, "field 'requireLine'");
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'", LinearLayout.class);
    // Fetched once untyped because the quote row both fills myQuoteLinear and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.my_quote_linear, "field 'myQuoteLinear' and method 'onViewClicked'");
    target.myQuoteLinear = Utils.castView(view, R.id.my_quote_linear, "field 'myQuoteLinear'", LinearLayout.class);
    viewMyQuoteLinear = view;
    // Debouncing drops quick repeated taps, so onViewClicked sees a double tap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.featureLayout = Utils.findRequiredViewAsType(source, R.id.feature_layout, "field 'featureLayout'", LinearLayout.class);
    // Separator lines are plain Views; no cast is applied.
    target.featureLine = Utils.findRequiredView(source, R.id.feature_line, "field 'featureLine'");
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", LinearLayout.class);
    target.picLine = Utils.findRequiredView(source, R.id.pic_line, "field 'picLine'");
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    // The address text is both a field and a click target, so it follows the same fetch, cast and
    // listen sequence.
    view = Utils.findRequiredView(source, R.id.tv_purchase_address, "field 'tvPurchaseAddress' and method 'onViewClicked'");
    target.tvPurchaseAddress = Utils.castView(view, R.id.tv_purchase_address, "field 'tvPurchaseAddress'", TextView.class);
    viewTvPurchaseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // The sample list must be a RecyclerView at sample_rv, or binding throws.
    target.sampleRv = Utils.findRequiredViewAsType(source, R.id.sample_rv, "field 'sampleRv'", RecyclerView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // The phone button exists here only to forward its clicks.
    view = Utils.findRequiredView(source, R.id.detail_phone, "method 'onViewClicked'");
    viewDetailPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_chat, "method 'onViewClicked'");
    viewDetailChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_quote, "method 'onViewClicked'");
    viewDetailQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share button in the header is wired only for its click.
    view = Utils.findRequiredView(source, R.id.head_share, "method 'onViewClicked'");
    viewHeadShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to views of a layout that is going
    // away.
    target.imgPersonalAuth = null;
    target.imgCompanyAuth = null;
    target.tvName = null;
    target.requireFlow = null;
    target.requireLinear = null;
    target.requireLine = null;
    target.bottomLinear = null;
    target.myQuoteLinear = null;
    target.featureLayout = null;
    target.featureLine = null;
    target.picLayout = null;
    target.picLine = null;
    target.tvParam = null;
    target.tvNumber = null;
    target.tvUserName = null;
    target.imgIcon = null;
    target.tvAddressTitle = null;
    target.tvPurchaseAddress = null;
    target.tvEndTime = null;
    target.tvFeature = null;
    target.tvUnit = null;
    target.sampleRv = null;
    target.tvPriceType = null;
    target.tvQuote = null;
    target.tvHeadTitle = null;

    // Listeners are detached because each one captures target and would keep it reachable from any
    // view that outlives the activity.
    viewDetailPhone.setOnClickListener(null);
    viewDetailPhone = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewDetailChat.setOnClickListener(null);
    viewDetailChat = null;
    viewDetailQuote.setOnClickListener(null);
    viewDetailQuote = null;
    viewTvPurchaseAddress.setOnClickListener(null);
    viewTvPurchaseAddress = null;
    viewMyQuoteLinear.setOnClickListener(null);
    viewMyQuoteLinear = null;
    viewHeadShare.setOnClickListener(null);
    viewHeadShare = null;
  }
}
