/*
 * Connects the layout to the activity for ButterKnife. The constructor finds each view by id under
 * a root view and stores it in the activity's fields, and for seven clickable ids it attaches a
 * debouncing listener that forwards the click to onViewClicked. It also keeps those clickable
 * views in its own fields. unbind later clears every activity field and removes each listener, and
 * it may be called only once.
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

public class ProjectItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private ProjectItemDetailActivity target;

  /**
   * These seven views are kept only so unbind can remove their click listeners, including the ones
   * that have no field on the activity.
   */
  private View viewPurchaseAddress;
  private View viewMyQuote;
  private View viewBack;
  private View viewShare;
  private View viewChat;
  private View viewPhone;
  private View viewQuote;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity
   * when this runs.
   */
  public ProjectItemDetailActivity_ViewBinding(ProjectItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectItemDetailActivity_ViewBinding(final ProjectItemDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imgCompanyAuth = Utils.findRequiredViewAsType(source, R.id.img_company_auth, "field 'imgCompanyAuth'", ImageView.class);
    target.imgPersonalAuth = Utils.findRequiredViewAsType(source, R.id.img_person_auth, "field 'imgPersonalAuth'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // This view needs both a field and a click handler, so it is looked up as a plain view, cast
    // separately and then stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_purchase_address, "field 'tvPurchaseAddress' and method 'onViewClicked'");
    target.tvPurchaseAddress = Utils.castView(view, R.id.tv_purchase_address, "field 'tvPurchaseAddress'", TextView.class);
    viewPurchaseAddress = view;
    // DebouncingOnClickListener drops a click that comes right after another, which keeps a double
    // tap from, for example, opening the quote form twice. All seven listeners call the same
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.featureLayout = Utils.findRequiredViewAsType(source, R.id.feature_layout, "field 'featureLayout'", LinearLayout.class);
    target.sampleRv = Utils.findRequiredViewAsType(source, R.id.sample_rv, "field 'sampleRv'", RecyclerView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", LinearLayout.class);
    // The divider views are bound as plain View, so no type check or cast is done for them.
    target.featureLine = Utils.findRequiredView(source, R.id.feature_line, "field 'featureLine'");
    target.picLine = Utils.findRequiredView(source, R.id.pic_line, "field 'picLine'");
    target.endTimeLine = Utils.findRequiredView(source, R.id.end_time_line, "field 'endTimeLine'");
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottomLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_quote_linear, "field 'myQuoteLinear' and method 'onViewClicked'");
    target.myQuoteLinear = Utils.castView(view, R.id.my_quote_linear, "field 'myQuoteLinear'", LinearLayout.class);
    viewMyQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endTimeLinear = Utils.findRequiredViewAsType(source, R.id.end_time_linear, "field 'endTimeLinear'", LinearLayout.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    // The back, share, chat, phone and quote buttons have no activity field; they are bound only
    // for their click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_chat, "method 'onViewClicked'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_quote, "method 'onViewClicked'");
    viewQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemDetailActivity target = this.target;
    // A second unbind call throws instead of failing later on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor so the activity no longer refers to its
    // views.
    target.tvHeadTitle = null;
    target.imgIcon = null;
    target.tvUserName = null;
    target.imgCompanyAuth = null;
    target.imgPersonalAuth = null;
    target.tvName = null;
    target.tvParam = null;
    target.tvPriceType = null;
    target.tvNumber = null;
    target.tvPurchaseAddress = null;
    target.tvEndTime = null;
    target.tvFeature = null;
    target.featureLayout = null;
    target.sampleRv = null;
    target.picLayout = null;
    target.featureLine = null;
    target.picLine = null;
    target.endTimeLine = null;
    target.bottomLinear = null;
    target.myQuoteLinear = null;
    target.endTimeLinear = null;
    target.tvQuote = null;
    target.tvUnit = null;
    target.tvAddressTitle = null;

    // The anonymous listeners refer to the activity, so removing them from the views breaks that
    // link as well.
    viewPurchaseAddress.setOnClickListener(null);
    viewPurchaseAddress = null;
    viewMyQuote.setOnClickListener(null);
    viewMyQuote = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewQuote.setOnClickListener(null);
    viewQuote = null;
  }
}
