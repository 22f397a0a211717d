/*
 * Connects SearchActivity to its layout. The constructor finds each view by id under a root view
 * and stores it in the matching activity field. It also attaches click listeners to the type
 * selector, confirm frame and clear frame, and all three forward to onViewClicked. Those three
 * views are also kept here, so unbind can detach their listeners after clearing every field.
 * unbind can run once; a second call throws.
 */
package com.ixrivo.tm.module.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and checked there to catch a repeated call.
     */
    private SearchActivity target;

    /**
     * Kept only so unbind can remove the listener from each clickable view.
     */
    private View view7f0906ac;
    private View view7f0904af;
    private View view7f090102;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup names its field in the message, so a missing or mistyped view can be traced
        // to that field.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        target.historyFlow = Utils.findRequiredViewAsType(source, R.id.history_flow, "field 'historyFlow'", FlowLayout.class);
        target.commonFlow = Utils.findRequiredViewAsType(source, R.id.common_flow, "field 'commonFlow'", FlowLayout.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
        target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
        target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
        // A view that is both a field and a click target is found once, cast to the field type,
        // remembered, and then given a listener.
        view = Utils.findRequiredView(source, R.id.type_linear, "field 'typeLinear' and method 'onViewClicked'");
        target.typeLinear = Utils.castView(view, R.id.type_linear, "field 'typeLinear'", LinearLayout.class);
        view7f0906ac = view;
        // The debouncing listener filters rapid repeated taps before forwarding; all three
        // listeners call the same method, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.backLinear = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backLinear'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.search_confirm, "field 'confirmFrame' and method 'onViewClicked'");
        target.confirmFrame = Utils.castView(view, R.id.search_confirm, "field 'confirmFrame'", FrameLayout.class);
        view7f0904af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clean_et_frame, "field 'cleanEtFrame' and method 'onViewClicked'");
        target.cleanEtFrame = Utils.castView(view, R.id.clean_et_frame, "field 'cleanEtFrame'", FrameLayout.class);
        view7f090102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail the check above.
        this.target = null;

        target.etSearch = null;
        target.tvSearch = null;
        target.tvHistory = null;
        target.historyFlow = null;
        target.commonFlow = null;
        target.historyLayout = null;
        target.resultLayout = null;
        target.searchRv = null;
        target.typeLinear = null;
        target.backLinear = null;
        target.confirmFrame = null;
        target.cleanEtFrame = null;
        target.tvType = null;

        // Removing the listeners means the views no longer reference the activity through them.
        view7f0906ac.setOnClickListener(null);
        view7f0906ac = null;
        view7f0904af.setOnClickListener(null);
        view7f0904af = null;
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
    }
}
