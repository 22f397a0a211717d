/*
 * Connects MyFragment's fields to views in its layout and sends clicks on the listed views to one
 * handler, then unbind reverses both. Some views are both a field and a click target: they are
 * found once, cast, and kept in a private view field. Some are click targets only and are kept the
 * same way, with no fragment field. Fields without clicks use findRequiredViewAsType. Adding a
 * clickable view takes a private field, a constructor block and a matching pair of lines in
 * unbind.
 */
package com.ixrivo.tm.module.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.netease.nim.uikit.common.ui.drop.DropFakeBlur;

/**
 * Binds MyFragment's header, counters and entries; all 23 clickable views go to onViewClicked(View).
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private MyFragment target;

  /**
   * Holds my_icon (imgIcon) so that unbind can detach its listener.
   */
  private View view7f0903a2;
  /**
   * Holds my_quote (myQuoteLinear).
   */
  private View view7f0903a6;
  /**
   * Holds my_supply_order (myOrderLinear).
   */
  private View view7f0903ac;
  /**
   * Holds tender_my (myTenderLinear).
   */
  private View view7f090578;
  /**
   * Holds tv_collect (tvCollect).
   */
  private View view7f0905e3;
  /**
   * Holds click_login_tv (clickLoginTv).
   */
  private View view7f090105;
  /**
   * Holds login_state_tv (loginStateTv).
   */
  private View view7f090316;
  /**
   * Holds my_integral, which is a click target only.
   */
  private View view7f0903a3;
  /**
   * Holds my_setting.
   */
  private View view7f0903aa;
  /**
   * Holds my_wallet.
   */
  private View view7f0903af;
  /**
   * Holds my_collect.
   */
  private View view7f09039f;
  /**
   * Holds my_attention.
   */
  private View view7f09039d;
  /**
   * Holds my_fan.
   */
  private View view7f0903a0;
  /**
   * Holds my_footprint.
   */
  private View view7f0903a1;
  /**
   * Holds tv_verify_center.
   */
  private View view7f0906a6;
  /**
   * Holds my_publish_supply.
   */
  private View view7f0903a5;
  /**
   * Holds my_supply.
   */
  private View view7f0903ab;
  /**
   * Holds buying_my.
   */
  private View view7f0900dc;
  /**
   * Holds buying_publish.
   */
  private View view7f0900dd;
  /**
   * Holds nursery_my.
   */
  private View view7f0903d4;
  /**
   * Holds session_frame.
   */
  private View view7f0904d8;
  /**
   * Holds recommend_supply_linear.
   */
  private View view7f09045b;
  /**
   * Holds recommend_purchase_linear.
   */
  private View view7f09045a;

  /**
   * Only this two-argument constructor is shown, so the caller must supply the root view; every
   * lookup searches under source.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // my_icon is both a field and a click target, so it is found once, cast to ImageView, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.my_icon, "field 'imgIcon' and method 'onViewClicked'");
    target.imgIcon = Utils.castView(view, R.id.my_icon, "field 'imgIcon'", ImageView.class);
    view7f0903a2 = view;
    // The debouncing listener passes the clicked view on, and onViewClicked tells the targets
    // apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only fields and get no listener, including the session icon and the
    // DropFakeBlur unread hint.
    target.imgSession = Utils.findRequiredViewAsType(source, R.id.my_session, "field 'imgSession'", ImageView.class);
    target.tvUnreadHint = Utils.findRequiredViewAsType(source, R.id.unread_number_tip, "field 'tvUnreadHint'", DropFakeBlur.class);
    target.myUsername = Utils.findRequiredViewAsType(source, R.id.my_username, "field 'myUsername'", TextView.class);
    target.myAddress = Utils.findRequiredViewAsType(source, R.id.my_address, "field 'myAddress'", TextView.class);
    target.tvFootprint = Utils.findRequiredViewAsType(source, R.id.tv_footprint, "field 'tvFootprint'", TextView.class);
    // The auth layout and the person, company and ensure auth icons are bound as fields only.
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.my_auth_state, "field 'authLayout'", LinearLayout.class);
    target.iconPersonAuth = Utils.findRequiredViewAsType(source, R.id.img_person_auth, "field 'iconPersonAuth'", ImageView.class);
    target.iconCompanyAuth = Utils.findRequiredViewAsType(source, R.id.img_company_auth, "field 'iconCompanyAuth'", ImageView.class);
    target.iconEnsureAuth = Utils.findRequiredViewAsType(source, R.id.img_ensure_auth, "field 'iconEnsureAuth'", ImageView.class);
    // my_quote is a field and a click target; its LinearLayout cast fails if the layout uses
    // another type.
    view = Utils.findRequiredView(source, R.id.my_quote, "field 'myQuoteLinear' and method 'onViewClicked'");
    target.myQuoteLinear = Utils.castView(view, R.id.my_quote, "field 'myQuoteLinear'", LinearLayout.class);
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_supply_order is bound to myOrderLinear and also receives clicks.
    view = Utils.findRequiredView(source, R.id.my_supply_order, "field 'myOrderLinear' and method 'onViewClicked'");
    target.myOrderLinear = Utils.castView(view, R.id.my_supply_order, "field 'myOrderLinear'", LinearLayout.class);
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tender_my is bound to myTenderLinear and also receives clicks.
    view = Utils.findRequiredView(source, R.id.tender_my, "field 'myTenderLinear' and method 'onViewClicked'");
    target.myTenderLinear = Utils.castView(view, R.id.tender_my, "field 'myTenderLinear'", LinearLayout.class);
    view7f090578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_collect is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view7f0905e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_attention and tv_fans are fields only and get no listener here.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // The two login text views are both fields and click targets.
    view = Utils.findRequiredView(source, R.id.click_login_tv, "field 'clickLoginTv' and method 'onViewClicked'");
    target.clickLoginTv = Utils.castView(view, R.id.click_login_tv, "field 'clickLoginTv'", TextView.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // login_state_tv goes to loginStateTv and also sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_state_tv, "field 'loginStateTv' and method 'onViewClicked'");
    target.loginStateTv = Utils.castView(view, R.id.login_state_tv, "field 'loginStateTv'", TextView.class);
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view is only a click target; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.my_integral, "method 'onViewClicked'");
    view7f0903a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Settings entry; its click goes to the same handler.
    view = Utils.findRequiredView(source, R.id.my_setting, "method 'onViewClicked'");
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wallet entry.
    view = Utils.findRequiredView(source, R.id.my_wallet, "method 'onViewClicked'");
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_collect is the list entry, not the tv_collect counter bound above; both send clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'onViewClicked'");
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Attention entry; the tv_attention text above gets no listener.
    view = Utils.findRequiredView(source, R.id.my_attention, "method 'onViewClicked'");
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fan entry; the tv_fans text above gets no listener.
    view = Utils.findRequiredView(source, R.id.my_fan, "method 'onViewClicked'");
    view7f0903a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Footprint entry; the tvFootprint text above is a field only.
    view = Utils.findRequiredView(source, R.id.my_footprint, "method 'onViewClicked'");
    view7f0903a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Verify-center entry.
    view = Utils.findRequiredView(source, R.id.tv_verify_center, "method 'onViewClicked'");
    view7f0906a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Publish-supply entry.
    view = Utils.findRequiredView(source, R.id.my_publish_supply, "method 'onViewClicked'");
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Supply-list entry.
    view = Utils.findRequiredView(source, R.id.my_supply, "method 'onViewClicked'");
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two buying entries follow, each with its own listener field.
    view = Utils.findRequiredView(source, R.id.buying_my, "method 'onViewClicked'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buying_publish, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Nursery entry.
    view = Utils.findRequiredView(source, R.id.nursery_my, "method 'onViewClicked'");
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // session_frame takes the clicks; the imgSession icon inside the same area is bound as a field
    // only.
    view = Utils.findRequiredView(source, R.id.session_frame, "method 'onViewClicked'");
    view7f0904d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two recommend rows are the last click targets bound.
    view = Utils.findRequiredView(source, R.id.recommend_supply_linear, "method 'onViewClicked'");
    view7f09045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_purchase_linear, "method 'onViewClicked'");
    view7f09045a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields and the listeners; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all 18 of the fragment's view references set by the constructor.
    target.imgIcon = null;
    target.imgSession = null;
    target.tvUnreadHint = null;
    target.myUsername = null;
    target.myAddress = null;
    target.tvFootprint = null;
    target.authLayout = null;
    target.iconPersonAuth = null;
    target.iconCompanyAuth = null;
    target.iconEnsureAuth = null;
    target.myQuoteLinear = null;
    target.myOrderLinear = null;
    target.myTenderLinear = null;
    target.tvCollect = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.clickLoginTv = null;
    target.loginStateTv = null;

    // Each listener is removed before its holder field is cleared, so these views no longer call
    // into the fragment.
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
    view7f0905e3.setOnClickListener(null);
    view7f0905e3 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
    // The click-only entries are cleared in the same order in which the constructor bound them.
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
    view7f0906a6.setOnClickListener(null);
    view7f0906a6 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    // These are the last click-only holders: the buying, nursery, session and recommend entries.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
    view7f0904d8.setOnClickListener(null);
    view7f0904d8 = null;
    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
    view7f09045a.setOnClickListener(null);
    view7f09045a = null;
  }
}
