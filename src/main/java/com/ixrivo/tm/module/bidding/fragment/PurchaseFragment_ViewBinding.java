/*
 * Binds the views of PurchaseFragment's layout to its fields and routes their clicks, on top of
 * the bindings the list base class makes. The constructor looks up each view by ID and casts it
 * where the fragment keeps a field. It attaches a debounced listener that forwards to
 * onViewClicked for the search, clear, publish, address and filter-icon views. It forwards to
 * onFilterClick for the eight checkable filter options and for the reset and confirm buttons.
 * Every view given a listener is also kept in a private field so unbind can detach it; unbind then
 * nulls the fragment's fields, hands off to the base class, and may run only once.
 */
package com.ixrivo.tm.module.bidding.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment_ViewBinding;
import com.ixrivo.tm.widget.view.CheckableTextView;
import com.ixrivo.tm.widget.view.LCardView;

public class PurchaseFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * The fragment being bound; it becomes null in unbind, which is how a second unbind is detected.
   */
  private PurchaseFragment target;

  /**
   * Each private View field holds one of the fifteen views that get a click listener here, so
   * unbind can clear exactly those listeners; some, like address_frame, have no matching field in
   * the fragment at all.
   */
  private View etSearchView;

  private View cleanEtFrameView;

  private View tvPersonAuthView;

  private View tvPersonAuth1View;

  private View tvCompanyAuthView;

  private View tvCompanyAuth1View;

  private View tvPayTypeView;

  private View tvPayType1View;

  private View tvQuoteTypeView;

  private View tvQuoteType1View;

  private View publishBuyingView;

  private View addressFrameView;

  private View imgFilterView;

  private View filterResetView;

  private View filterConfirmView;

  /**
   * super runs first so the base list bindings exist. Every lookup is required, so a layout
   * missing one of these IDs throws with the quoted description, and a view of the wrong class
   * fails inside castView.
   */
  public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
    super(target, source);

    this.target = target;

    // drawerLayout gets no listener, so no private View field keeps a second reference to it.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.mall_drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    View view;
    // The description string only ends up in the exception message when the ID is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The fragment method receives the clicked view, so one onViewClicked serves several IDs and
    // must tell them apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_et_frame, "field 'cleanEtFrame' and method 'onViewClicked'");
    target.cleanEtFrame = Utils.castView(view, R.id.clean_et_frame, "field 'cleanEtFrame'", FrameLayout.class);
    cleanEtFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAddress and codeTv are display-only: they are bound as fields but get no listener and need
    // nothing in unbind beyond nulling.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    // All eight CheckableTextView filter options forward to the same onFilterClick, which
    // distinguishes them only by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_person_auth, "field 'tvPersonAuth' and method 'onFilterClick'");
    target.tvPersonAuth = Utils.castView(view, R.id.tv_person_auth, "field 'tvPersonAuth'", CheckableTextView.class);
    tvPersonAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_auth1, "field 'tvPersonAuth1' and method 'onFilterClick'");
    target.tvPersonAuth1 = Utils.castView(view, R.id.tv_person_auth1, "field 'tvPersonAuth1'", CheckableTextView.class);
    tvPersonAuth1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_auth, "field 'tvCompanyAuth' and method 'onFilterClick'");
    target.tvCompanyAuth = Utils.castView(view, R.id.tv_company_auth, "field 'tvCompanyAuth'", CheckableTextView.class);
    tvCompanyAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_auth1, "field 'tvCompanyAuth1' and method 'onFilterClick'");
    target.tvCompanyAuth1 = Utils.castView(view, R.id.tv_company_auth1, "field 'tvCompanyAuth1'", CheckableTextView.class);
    tvCompanyAuth1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onFilterClick'");
    target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", CheckableTextView.class);
    tvPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_type1, "field 'tvPayType1' and method 'onFilterClick'");
    target.tvPayType1 = Utils.castView(view, R.id.tv_pay_type1, "field 'tvPayType1'", CheckableTextView.class);
    tvPayType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_type, "field 'tvQuoteType' and method 'onFilterClick'");
    target.tvQuoteType = Utils.castView(view, R.id.tv_quote_type, "field 'tvQuoteType'", CheckableTextView.class);
    tvQuoteTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_type1, "field 'tvQuoteType1' and method 'onFilterClick'");
    target.tvQuoteType1 = Utils.castView(view, R.id.tv_quote_type1, "field 'tvQuoteType1'", CheckableTextView.class);
    tvQuoteType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    // The fragment field is named buttonPublishPurchase while the layout ID is publish_buying; the
    // binding follows the ID.
    view = Utils.findRequiredView(source, R.id.publish_buying, "field 'buttonPublishPurchase' and method 'onViewClicked'");
    target.buttonPublishPurchase = Utils.castView(view, R.id.publish_buying, "field 'buttonPublishPurchase'", LCardView.class);
    publishBuyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // address_frame, img_filter, filter_reset and filter_confirm have no fragment field; only this
    // binding holds them, purely so their listeners can be removed later.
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
    // Reset and confirm share onFilterClick with the option chips. For example, tapping
    // tv_pay_type1 and then filter_confirm reaches the same method twice with two different views.
    view = Utils.findRequiredView(source, R.id.filter_reset, "method 'onFilterClick'");
    filterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_confirm, "method 'onFilterClick'");
    filterConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the fragment can still be reached
    // below while the binding already counts as cleared.
    PurchaseFragment target = this.target;
    // A second unbind finds target null and throws rather than touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after they are unbound.
    target.drawerLayout = null;
    target.etSearch = null;
    target.cleanEtFrame = null;
    target.tvAddress = null;
    target.codeTv = null;
    target.tvPersonAuth = null;
    target.tvPersonAuth1 = null;
    target.tvCompanyAuth = null;
    target.tvCompanyAuth1 = null;
    target.tvPayType = null;
    target.tvPayType1 = null;
    target.tvQuoteType = null;
    target.tvQuoteType1 = null;
    target.buttonPublishPurchase = null;

    // Each listener set in the constructor is detached, one per private View field, before that
    // reference is dropped.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    cleanEtFrameView.setOnClickListener(null);
    cleanEtFrameView = null;
    tvPersonAuthView.setOnClickListener(null);
    tvPersonAuthView = null;
    tvPersonAuth1View.setOnClickListener(null);
    tvPersonAuth1View = null;
    tvCompanyAuthView.setOnClickListener(null);
    tvCompanyAuthView = null;
    tvCompanyAuth1View.setOnClickListener(null);
    tvCompanyAuth1View = null;
    tvPayTypeView.setOnClickListener(null);
    tvPayTypeView = null;
    tvPayType1View.setOnClickListener(null);
    tvPayType1View = null;
    tvQuoteTypeView.setOnClickListener(null);
    tvQuoteTypeView = null;
    tvQuoteType1View.setOnClickListener(null);
    tvQuoteType1View = null;
    publishBuyingView.setOnClickListener(null);
    publishBuyingView = null;
    addressFrameView.setOnClickListener(null);
    addressFrameView = null;
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
    filterResetView.setOnClickListener(null);
    filterResetView = null;
    filterConfirmView.setOnClickListener(null);
    filterConfirmView = null;

    // The base class clears its own bindings last, after this subclass has cleared its own.
    super.unbind();
  }
}
