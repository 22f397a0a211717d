/*
 * Connects SeedNameActivity to its layout: each bound field gets its view by id, and the search
 * box, confirm button and back button each get a debouncing click listener that calls
 * onViewClicked. The three view fields keep those clickable views so unbind can remove their
 * listeners. unbind nulls the activity's bound fields and detaches the listeners, and a second
 * call throws.
 */
package com.ixrivo.tm.module.mall.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.SideIndexBar;

public class SeedNameActivity_ViewBinding implements Unbinder {
    private SeedNameActivity target;

    private View view7f0901e8;
    private View view7f09024e;
    private View view7f090288;

    public SeedNameActivity_ViewBinding(SeedNameActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SeedNameActivity_ViewBinding(final SeedNameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, with a message naming the field and
        // method; castView throws if the view is not an EditText.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        view7f0901e8 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a double tap on back or confirm calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cp_city_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mOverlayTextView = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'mOverlayTextView'", TextView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mIndexBar'", SideIndexBar.class);
        view = Utils.findRequiredView(source, R.id.head_right, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.head_right, "field 'confirmTv'", TextView.class);
        view7f09024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_back has no field; only its click is bound, so the view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view7f090288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SeedNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.mRecyclerView = null;
        target.mOverlayTextView = null;
        target.mIndexBar = null;
        target.confirmTv = null;

        // Removing each listener drops its reference to the activity captured as target.
        view7f0901e8.setOnClickListener(null);
        view7f0901e8 = null;
        view7f09024e.setOnClickListener(null);
        view7f09024e = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
    }
}
