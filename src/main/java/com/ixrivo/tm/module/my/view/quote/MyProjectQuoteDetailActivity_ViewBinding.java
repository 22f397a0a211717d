/*
 * Connects the quote detail activity's header fields to their views by id, and routes edit and
 * quote taps to onViewClicked through debouncing listeners. The one-argument constructor searches
 * the window's decor view, while the two-argument one searches any given root after the base class
 * binds its own views. The edit and quote buttons are also stored in fields so unbind can remove
 * their listeners. unbind clears every field it set and then lets the base class clear its own.
 */
package com.ixrivo.tm.module.my.view.quote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity_ViewBinding;

public class MyProjectQuoteDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private MyProjectQuoteDetailActivity target;

    private View tvEditView;
    private View tvQuoteView;

    public MyProjectQuoteDetailActivity_ViewBinding(MyProjectQuoteDetailActivity target) {
        // Uses the whole window's decor view as the root that the views are searched under.
        this(target, target.getWindow().getDecorView());
    }

    public MyProjectQuoteDetailActivity_ViewBinding(final MyProjectQuoteDetailActivity target, View source) {
        // The base class binds its own fields first, before this class binds the screen's header
        // views.
        super(target, source);

        this.target = target;

        target.purchaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_purchase_title, "field 'purchaseTitle'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_end_time_title, "field 'tvTimeTitle'", TextView.class);
        target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
        target.tvQuoteNumber = Utils.findRequiredViewAsType(source, R.id.tv_quote_number, "field 'tvQuoteNumber'", TextView.class);
        View view;
        // Each required lookup fails with the quoted field description if the id is missing from
        // the layout. castView does the same when the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        // Kept so that unbind can detach this listener later.
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quote, "field 'tvQuote' and method 'onViewClicked'");
        target.tvQuote = Utils.castView(view, R.id.tv_quote, "field 'tvQuote'", TextView.class);
        tvQuoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvQuoteType = Utils.findRequiredViewAsType(source, R.id.tv_quote_type, "field 'tvQuoteType'", TextView.class);
        target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.headLinear = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLinear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyProjectQuoteDetailActivity target = this.target;
        // A second call fails because target has already been cleared to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.purchaseTitle = null;
        target.tvNumber = null;
        target.tvUnit = null;
        target.tvTime = null;
        target.tvTimeTitle = null;
        target.tvParam = null;
        target.tvQuoteNumber = null;
        target.tvEdit = null;
        target.tvQuote = null;
        target.tvAddress = null;
        target.tvQuoteType = null;
        target.tvAddressTitle = null;
        target.tvEndTime = null;
        target.headLinear = null;

        // Detaches both click listeners so that no click reaches the released activity after
        // unbinding.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvQuoteView.setOnClickListener(null);
        tvQuoteView = null;

        super.unbind();
    }
}
