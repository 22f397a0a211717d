/*
 * Binds the views of a supply detail screen to fields of a SupplyDetailActivity and routes clicks
 * on eight of those views to that activity's onViewClicked. The constructor looks up each view by
 * resource id in a source view, stores it on the activity, and attaches a debouncing click
 * listener where a click handler is wanted. The views that received listeners are also kept here,
 * so unbind can detach them later. unbind clears the activity's view fields and these listeners,
 * and it may be called only once per binding.
 */
package com.ixrivo.tm.module.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.youth.banner.Banner;

public class SupplyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity. It is set to null by unbind, which is how a second unbind call is detected.
     */
    private SupplyDetailActivity target;

    /**
     * Each of these fields holds one view that was given a click listener. They let unbind remove
     * the listener even though the matching activity field, if any, has already been nulled.
     */
    private View view7f0902b7;
    private View view7f0903d7;
    private View view7f0900bb;
    private View view7f090165;
    private View view7f090164;
    private View view7f090168;
    private View view7f09061f;
    private View view7f090065;

    public SupplyDetailActivity_ViewBinding(SupplyDetailActivity target) {
        // Searches the window's decor view, so the activity's content must already be set before
        // this call. Otherwise the required lookups find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDetailActivity_ViewBinding(final SupplyDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is not under source, or
        // when the view is not of the requested class. The quoted text names the field in that
        // error.
        target.banner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'banner'", Banner.class);
        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
        // A view that is both a field and a click target is found once and then cast. The
        // description names the field and the method, so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        view7f0902b7 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been re-enabled. A quick double tap therefore runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this constructor calls the same onViewClicked. The activity
                // must tell the buttons apart by the clicked view, usually by its id.
                target.onViewClicked(clickedView);
            }
        });
        target.footName = Utils.findRequiredViewAsType(source, R.id.foot_name, "field 'footName'", TextView.class);
        target.tvClickCount = Utils.findRequiredViewAsType(source, R.id.foot_click_count, "field 'tvClickCount'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.footCompany = Utils.findRequiredViewAsType(source, R.id.foot_company, "field 'footCompany'", TextView.class);
        target.footDescription = Utils.findRequiredViewAsType(source, R.id.foot_description, "field 'footDescription'", TextView.class);
        target.formatRv = Utils.findRequiredViewAsType(source, R.id.foot_format_rv, "field 'formatRv'", RecyclerView.class);
        target.nurseryImg = Utils.findRequiredViewAsType(source, R.id.nursery_img, "field 'nurseryImg'", ImageView.class);
        target.nurseryCompany = Utils.findRequiredViewAsType(source, R.id.nursery_company, "field 'nurseryCompany'", TextView.class);
        target.nurseryContract = Utils.findRequiredViewAsType(source, R.id.nursery_contract, "field 'nurseryContract'", TextView.class);
        target.shopCall = Utils.findRequiredViewAsType(source, R.id.shop_call, "field 'shopCall'", TextView.class);
        target.recommendRv = Utils.findRequiredViewAsType(source, R.id.foot_recommend_rv, "field 'recommendRv'", RecyclerView.class);
        target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        target.refreshTime = Utils.findRequiredViewAsType(source, R.id.refresh_time, "field 'refreshTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        target.tvStartsale = Utils.findRequiredViewAsType(source, R.id.tv_startSale, "field 'tvStartsale'", TextView.class);
        target.tvNurseryTitle = Utils.findRequiredViewAsType(source, R.id.tv_nursery_title, "field 'tvNurseryTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nursery_relative, "field 'nurseryRelative' and method 'onViewClicked'");
        target.nurseryRelative = Utils.castView(view, R.id.nursery_relative, "field 'nurseryRelative'", RelativeLayout.class);
        view7f0903d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvSupplyAddr = Utils.findRequiredViewAsType(source, R.id.foot_supply_addr, "field 'tvSupplyAddr'", TextView.class);
        target.photoRv = Utils.findRequiredViewAsType(source, R.id.foot_photo_rv, "field 'photoRv'", RecyclerView.class);
        target.imgPersonAuth = Utils.findRequiredViewAsType(source, R.id.img_person_auth, "field 'imgPersonAuth'", ImageView.class);
        target.imgCompanyAuth = Utils.findRequiredViewAsType(source, R.id.img_company_auth, "field 'imgCompanyAuth'", ImageView.class);
        // From here on the views have no activity field, only a click handler. The view field
        // assigned next is the only reference this class keeps to each one.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The collect, chat and phone buttons are separate click targets. The collect icon itself
        // is bound above as a field without a listener.
        view = Utils.findRequiredView(source, R.id.detail_collect, "method 'onViewClicked'");
        view7f090165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_chat, "method 'onViewClicked'");
        view7f090164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_phone, "method 'onViewClicked'");
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The link text and the address row follow the same pattern and are also routed to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_link, "method 'onViewClicked'");
        view7f09061f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_linear, "method 'onViewClicked'");
        view7f090065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Undoes the constructor's work so the activity's views can be released once the screen is
     * torn down.
     */
    @Override
    public void unbind() {
        SupplyDetailActivity target = this.target;
        // A second call fails fast instead of calling setOnClickListener on view fields that were
        // already nulled, which would throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the binding counts as released even if a later step
        // throws.
        this.target = null;

        // Nulling these fields keeps code that runs after unbind from touching views of a
        // destroyed layout.
        target.banner = null;
        target.detailTitle = null;
        target.imgShare = null;
        target.footName = null;
        target.tvClickCount = null;
        target.tvDistance = null;
        target.footCompany = null;
        target.footDescription = null;
        target.formatRv = null;
        target.nurseryImg = null;
        target.nurseryCompany = null;
        target.nurseryContract = null;
        target.shopCall = null;
        target.recommendRv = null;
        target.imgCollect = null;
        target.refreshTime = null;
        target.tvPrice = null;
        target.tvPriceUnit = null;
        target.tvStock = null;
        target.tvStartsale = null;
        target.tvNurseryTitle = null;
        target.nurseryRelative = null;
        target.tvSupplyAddr = null;
        target.photoRv = null;
        target.imgPersonAuth = null;
        target.imgCompanyAuth = null;

        // Each anonymous listener captures the final target parameter. Detaching the listeners
        // stops the views from keeping the activity reachable.
        view7f0902b7.setOnClickListener(null);
        view7f0902b7 = null;
        view7f0903d7.setOnClickListener(null);
        view7f0903d7 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f090165.setOnClickListener(null);
        view7f090165 = null;
        view7f090164.setOnClickListener(null);
        view7f090164 = null;
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
        view7f09061f.setOnClickListener(null);
        view7f09061f = null;
        // The last listener is removed and its reference dropped. The binding now holds no
        // activity and no views.
        view7f090065.setOnClickListener(null);
        view7f090065 = null;
    }
}
