/*
 * A ScrollView that creates its own FlowLayout and adds it as its only child. A ScrollView takes a
 * single direct child, so content goes through setAdapter or getFlowLayout rather than XML
 * children.
 */
package com.ixrivo.tm.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ixrivo.tm.R;

/**
 * 自定义ScrollView
 * 自带一个FlowLayout
 */
public class FlowLayoutScrollView extends ScrollView {

    private Context context;
    private FlowLayout flowLayout;

    public FlowLayoutScrollView(Context context) {
        this(context, null);
    }

    public FlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Reads two dimensions from the FlowLayout styleable at indexes 5 and 0, each defaulting
        // to 0. They are passed on as horizontal and vertical spacing.
        float iHorizontalSpacing = typedArray.getDimension(5, 0);
        float iVerticalSpacing = typedArray.getDimension(0, 0);
        // The TypedArray is released before the layout is built, since only the two floats are
        // needed afterwards.
        typedArray.recycle();

        flowLayout = new FlowLayout(context, iHorizontalSpacing, iVerticalSpacing);
        addView(flowLayout);

    }

    public void setAdapter(FlowLayoutAdapter adapter) {
        flowLayout.setAdapter(adapter);
    }

    public FlowLayout getFlowLayout() {
        return flowLayout;
    }

}
