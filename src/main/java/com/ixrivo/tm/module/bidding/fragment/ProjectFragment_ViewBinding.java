/*
 * Wires the publish_bidding view to ProjectFragment.onViewClicked through a debouncing click
 * listener. unbind releases that listener and these references before the base bindings are
 * cleared.
 */
package com.ixrivo.tm.module.bidding.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment_ViewBinding;

public class ProjectFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private ProjectFragment target;

    private View viewPublishBidding;

    public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the layout lacks publish_bidding; the string names the bound
        // method in that error.
        viewPublishBidding = Utils.findRequiredView(source, R.id.publish_bidding, "method 'onViewClicked'");
        viewPublishBidding.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewPublishBidding.setOnClickListener(null);
        viewPublishBidding = null;

        super.unbind();
    }
}
