/*
 * Binds the home screen's views into fields of HomeFragment and wires fourteen clickable views to
 * it. The constructor looks up each required view in the given root by resource id and assigns
 * banners, lists, headers, cards, the scroll and refresh containers, and the marquee to the
 * fragment's fields. Thirteen click targets forward to onViewClicked, and the add image forwards
 * to onAddClick. unbind() reverses the work by nulling the 24 fields, detaching all fourteen
 * listeners and dropping the target, and it may run only once per instance.
 */
package com.ixrivo.tm.module.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.marqueen.MarqueeView;
import com.ixrivo.tm.widget.view.LCardView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null here makes a repeated unbind() throw.
   */
  private HomeFragment target;

  /**
   * These fourteen fields hold exactly the views that got a click listener, so unbind() can detach
   * each one; views bound only to fragment fields are not tracked here.
   */
  private View seedSupplyView;
  private View seedPurchaseView;
  private View imgNearSupplyView;
  private View imgAddView;
  private View seedMessageView;
  private View seedMoreView;
  private View homeSupplyMoreView;
  private View homePurchaseMoreView;
  private View homeBiddingMoreView;
  private View homeProjectMoreView;
  private View imgQuoteBusinessView;
  private View imgUserGuideView;
  private View imgNewsView;
  private View imgNews2View;

  /**
   * Unlike the activity binding, there is no decor-view constructor, so the caller must pass a
   * root that already contains every id below, such as the fragment's inflated layout.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Any id missing from source, or bound to a view of another class, makes
    // findRequiredViewAsType throw IllegalStateException quoting the field string, so binding
    // stops at the first mismatch.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
    target.activityBanner = Utils.findRequiredViewAsType(source, R.id.activity_banner, "field 'activityBanner'", Banner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.supplyRv = Utils.findRequiredViewAsType(source, R.id.home_supply_rv, "field 'supplyRv'", RecyclerView.class);
    target.purchaseRv = Utils.findRequiredViewAsType(source, R.id.home_purchase_rv, "field 'purchaseRv'", RecyclerView.class);
    target.biddingRv = Utils.findRequiredViewAsType(source, R.id.home_bidding_rv, "field 'biddingRv'", RecyclerView.class);
    target.projectRv = Utils.findRequiredViewAsType(source, R.id.home_project_rv, "field 'projectRv'", RecyclerView.class);
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.home_shop_rv, "field 'shopRv'", RecyclerView.class);
    target.supplyTv = Utils.findRequiredViewAsType(source, R.id.home_supply_tv, "field 'supplyTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.home_appbar, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mNestedScrollview = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'mNestedScrollview'", NestedScrollView.class);
    target.supplyHead = Utils.findRequiredViewAsType(source, R.id.supply_head, "field 'supplyHead'", LinearLayout.class);
    target.projectHead = Utils.findRequiredViewAsType(source, R.id.project_head, "field 'projectHead'", LinearLayout.class);
    target.purchaseHead = Utils.findRequiredViewAsType(source, R.id.purchase_head, "field 'purchaseHead'", LinearLayout.class);
    target.bidHead = Utils.findRequiredViewAsType(source, R.id.bid_head, "field 'bidHead'", LinearLayout.class);
    target.shopHead = Utils.findRequiredViewAsType(source, R.id.shop_head, "field 'shopHead'", LinearLayout.class);
    // LCardView is a project class, so the layout must declare that exact type for these ids or
    // the type check fails.
    target.supplyCard = Utils.findRequiredViewAsType(source, R.id.supply_card, "field 'supplyCard'", LCardView.class);
    target.purchaseCard = Utils.findRequiredViewAsType(source, R.id.purchase_card, "field 'purchaseCard'", LCardView.class);
    target.shopCard = Utils.findRequiredViewAsType(source, R.id.shop_card, "field 'shopCard'", LCardView.class);
    // This view is both stored in a fragment field and made clickable, so it is looked up once and
    // cast afterwards.
    View view = Utils.findRequiredView(source, R.id.seed_supply, "field 'headSupply' and method 'onViewClicked'");
    // castView checks the type of a view already found, so the same view serves both the field and
    // the listener.
    target.headSupply = Utils.castView(view, R.id.seed_supply, "field 'headSupply'", LinearLayout.class);
    seedSupplyView = view;
    // The debouncing base class suppresses rapid repeat clicks, and doClick hands the view on so
    // onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seed_purchase, "field 'headPurchase' and method 'onViewClicked'");
    target.headPurchase = Utils.castView(view, R.id.seed_purchase, "field 'headPurchase'", LinearLayout.class);
    seedPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_near_supply, "field 'imgNearSupply' and method 'onViewClicked'");
    target.imgNearSupply = Utils.castView(view, R.id.img_near_supply, "field 'imgNearSupply'", ImageView.class);
    imgNearSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_tv, "field 'marqueeView'", MarqueeView.class);
    // The only view routed to onAddClick; every other click in this binding goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onAddClick'");
    imgAddView = view;
    // onAddClick receives the clicked view just as onViewClicked does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick(v);
      }
    });
    // From here down, the views are bound for clicks only, so the fragment has no fields for them
    // and only the tracking fields below keep them.
    view = Utils.findRequiredView(source, R.id.seed_message, "method 'onViewClicked'");
    seedMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seed_more, "method 'onViewClicked'");
    seedMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four "more" views share onViewClicked, so that method must branch on the view's id, for
    // example home_supply_more versus home_project_more.
    view = Utils.findRequiredView(source, R.id.home_supply_more, "method 'onViewClicked'");
    homeSupplyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_purchase_more, "method 'onViewClicked'");
    homePurchaseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bidding_more, "method 'onViewClicked'");
    homeBiddingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_project_more, "method 'onViewClicked'");
    homeProjectMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These image views also go to onViewClicked; adding a new id here without a matching branch
    // in that method leaves the click with no effect.
    view = Utils.findRequiredView(source, R.id.img_quote_business, "method 'onViewClicked'");
    imgQuoteBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_guide, "method 'onViewClicked'");
    imgUserGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_news, "method 'onViewClicked'");
    imgNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; every view with a listener now sits in a tracking field that unbind() will
    // clear.
    view = Utils.findRequiredView(source, R.id.img_news2, "method 'onViewClicked'");
    imgNews2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the resets below still reach the fragment.
    HomeFragment target = this.target;
    // Guards against a second unbind(), which would otherwise call setOnClickListener on the
    // nulled tracking fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets all 24 fragment fields assigned in the constructor, in the same order, so the
    // fragment keeps no view references once unbound.
    target.banner = null;
    target.activityBanner = null;
    target.etSearch = null;
    target.supplyRv = null;
    target.purchaseRv = null;
    target.biddingRv = null;
    target.projectRv = null;
    target.shopRv = null;
    target.supplyTv = null;
    target.mSwipeRefreshLayout = null;
    target.mAppbarLayout = null;
    target.mNestedScrollview = null;
    target.supplyHead = null;
    target.projectHead = null;
    target.purchaseHead = null;
    target.bidHead = null;
    target.shopHead = null;
    target.supplyCard = null;
    target.purchaseCard = null;
    target.shopCard = null;
    // These three were set through castView together with a listener, so their listeners are
    // detached separately below.
    target.headSupply = null;
    target.headPurchase = null;
    target.imgNearSupply = null;
    target.marqueeView = null;

    // Each anonymous listener captures target, so clearing it removes the view's hold on the
    // fragment before the tracking field is dropped.
    seedSupplyView.setOnClickListener(null);
    seedSupplyView = null;
    seedPurchaseView.setOnClickListener(null);
    seedPurchaseView = null;
    imgNearSupplyView.setOnClickListener(null);
    imgNearSupplyView = null;
    // onAddClick's listener is cleared in the same way as the onViewClicked ones.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    seedMessageView.setOnClickListener(null);
    seedMessageView = null;
    seedMoreView.setOnClickListener(null);
    seedMoreView = null;
    homeSupplyMoreView.setOnClickListener(null);
    homeSupplyMoreView = null;
    homePurchaseMoreView.setOnClickListener(null);
    homePurchaseMoreView = null;
    homeBiddingMoreView.setOnClickListener(null);
    homeBiddingMoreView = null;
    homeProjectMoreView.setOnClickListener(null);
    homeProjectMoreView = null;
    imgQuoteBusinessView.setOnClickListener(null);
    imgQuoteBusinessView = null;
    imgUserGuideView.setOnClickListener(null);
    imgUserGuideView = null;
    imgNewsView.setOnClickListener(null);
    imgNewsView = null;
    // The last of the fourteen listeners; after this no bound view references the fragment.
    imgNews2View.setOnClickListener(null);
    imgNews2View = null;
  }
}
