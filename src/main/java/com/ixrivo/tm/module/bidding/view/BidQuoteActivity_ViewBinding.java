/*
 * Connects BidQuoteActivity's annotated fields and its click handler to the views under a root
 * view, in ButterKnife's binding style. The constructor looks up each required view by id, casts
 * it into the matching activity field, and attaches a debouncing listener that forwards clicks to
 * onViewClicked for the five clickable ids. unbind reverses this exactly once: it nulls the
 * fields, detaches the listeners and drops the held views, and a second call throws.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;

public class BidQuoteActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value means the bindings have already been released.
     */
    private BidQuoteActivity target;

    /**
     * These views are kept only so that unbind can remove the listeners from the same views they
     * were set on.
     */
    private View view7f09068c;
    private View view7f09024f;
    private View view7f09024c;
    private View view7f090288;
    private View view7f0905e9;

    /**
     * The activity form binds against the window's decor view, so every bound id must be found
     * under it.
     */
    public BidQuoteActivity_ViewBinding(BidQuoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BidQuoteActivity_ViewBinding(final BidQuoteActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // string names the field in that error.
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        View view;
        // One lookup serves both a field and a click handler, so the description names both for
        // the error message.
        view = Utils.findRequiredView(source, R.id.tv_supply_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_supply_address, "field 'tvAddress'", TextView.class);
        view7f09068c = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // click on any debounced view is still pending re-enable on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.photoRv = Utils.findRequiredViewAsType(source, R.id.supply_rv, "field 'photoRv'", RecyclerView.class);
        target.numberLinear = Utils.findRequiredViewAsType(source, R.id.number_linear, "field 'numberLinear'", LinearLayout.class);
        target.numberLine = Utils.findRequiredView(source, R.id.number_line, "field 'numberLine'");
        target.priceTypeLinearLayout = Utils.findRequiredViewAsType(source, R.id.priceTypeLinear, "field 'priceTypeLinearLayout'", PriceTypeLinearLayout.class);
        target.etQuoteNumber = Utils.findRequiredViewAsType(source, R.id.et_quote_number, "field 'etQuoteNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.head_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.head_share, "field 'imgShare'", ImageView.class);
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
        target.tvQuoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_quote_number, "field 'tvQuoteNumber'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.tvCountUnit = Utils.findRequiredViewAsType(source, R.id.tv_count_unit, "field 'tvCountUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.head_layout, "field 'headLinear' and method 'onViewClicked'");
        target.headLinear = Utils.castView(view, R.id.head_layout, "field 'headLinear'", LinearLayout.class);
        view7f09024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_back and tv_confirm have no field, so only the view is held, for removing its
        // listener later.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view7f090288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view7f0905e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BidQuoteActivity target = this.target;
        // This guard makes unbind one-shot; a second call fails instead of dereferencing null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeadTitle = null;
        target.etPrice = null;
        target.tvAddress = null;
        target.photoRv = null;
        target.numberLinear = null;
        target.numberLine = null;
        target.priceTypeLinearLayout = null;
        target.etQuoteNumber = null;
        target.imgShare = null;
        target.tvTitle = null;
        target.tvNumber = null;
        target.tvParam = null;
        target.tvQuoteNumber = null;
        target.tvUnit = null;
        target.tvPriceUnit = null;
        target.tvCountUnit = null;
        target.headLinear = null;

        // Removing the listeners means the views no longer reach the activity through these
        // anonymous listener objects.
        view7f09068c.setOnClickListener(null);
        view7f09068c = null;
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
        view7f09024c.setOnClickListener(null);
        view7f09024c = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
        view7f0905e9.setOnClickListener(null);
        view7f0905e9 = null;
    }
}
