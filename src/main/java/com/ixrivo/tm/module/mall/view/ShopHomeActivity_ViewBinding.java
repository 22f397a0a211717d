/*
 * Connects ShopHomeActivity's layout to the activity's fields and sends clicks on ten views to its
 * single onViewClicked method. unbind undoes both. The constructor looks up each view by id under
 * one root view and casts the views that back fields. It keeps its own reference to every
 * clickable view so that unbind can remove that view's listener later. unbind works only once
 * after construction; a second call throws.
 */
package com.ixrivo.tm.module.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrivo.tm.R;

public class ShopHomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are already cleared, which is how
     * unbind spots a repeated call.
     */
    private ShopHomeActivity target;

    /**
     * These references exist only so unbind can remove the listeners. Seven of these views (back,
     * head share, collect, chat, phone, share and edit) have no field on the activity, so this is
     * the only handle to them.
     */
    private View viewAttention;
    private View viewClickCount;
    private View viewFans;
    private View viewBack;
    private View viewHeadShare;
    private View viewCollect;
    private View viewChat;
    private View viewPhone;
    private View viewShareLinear;
    private View viewEditLinear;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window; the
     * layout must already be inflated or the required lookups fail.
     */
    public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired lookup fails with an error naming the field or method in its description
     * string when the id is absent under source, so a layout missing any of these ids stops
     * binding.
     */
    public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.shop_tab, "field 'tabLayout'", TabLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_mainBusiness, "field 'tvMainBusiness'", TextView.class);
        View view;
        // A view that is both a field and a click target is looked up once and then cast, so the
        // same instance goes into the activity field and into viewAttention.
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        viewAttention = view;
        // ButterKnife's debouncing listener drops a click that arrives before its re-enable post
        // has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener forwards the clicked view itself, and the activity tells the
                // views apart by their id.
                target.onViewClicked(clicked);
            }
        });
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_click_count, "field 'tvClickCount' and method 'onViewClicked'");
        target.tvClickCount = Utils.castView(view, R.id.tv_click_count, "field 'tvClickCount'", TextView.class);
        viewClickCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
        target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
        viewFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        target.selfBottom = Utils.findRequiredViewAsType(source, R.id.self_bottom, "field 'selfBottom'", LinearLayout.class);
        target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLinear'", LinearLayout.class);
        // Bound only for its click, so the view is kept here but never stored on the activity.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_share, "method 'onViewClicked'");
        viewHeadShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_collect, "method 'onViewClicked'");
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_chat, "method 'onViewClicked'");
        viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_phone, "method 'onViewClicked'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_linear, "method 'onViewClicked'");
        viewShareLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_linear, "method 'onViewClicked'");
        viewEditLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared before the fields are, so any later call hits
        // the null check and throws.
        ShopHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to views that belong to a layout that
        // is going away.
        target.tabLayout = null;
        target.tvName = null;
        target.tvMainBusiness = null;
        target.tvAttention = null;
        target.imgIcon = null;
        target.tvClickCount = null;
        target.tvFans = null;
        target.tvDay = null;
        target.imgCollect = null;
        target.selfBottom = null;
        target.bottomLinear = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures the activity.
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewClickCount.setOnClickListener(null);
        viewClickCount = null;
        viewFans.setOnClickListener(null);
        viewFans = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHeadShare.setOnClickListener(null);
        viewHeadShare = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewShareLinear.setOnClickListener(null);
        viewShareLinear = null;
        viewEditLinear.setOnClickListener(null);
        viewEditLinear = null;
    }
}
