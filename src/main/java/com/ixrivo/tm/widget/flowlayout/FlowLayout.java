/*
 * Lays children out left to right and starts a new line when the next one would pass the right
 * edge. onMeasure and onLayout run the same wrapping rule over visible children, so the lines
 * found while measuring match those placed in layout. Widths include each child's margins, which
 * is why every layout params type is forced to MarginLayoutParams. Spacing is added only between
 * items on a line and between lines.
 */
package com.ixrivo.tm.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子项从左到右排列，放不下时换行
 */
public class FlowLayout extends ViewGroup {

    private final float horizontalSpacing;
    private final float verticalSpacing;

    public FlowLayout(Context context, float horizontalSpacing, float verticalSpacing) {
        super(context);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 布局中使用时没有额外间距，间隔由子项的 margin 决定
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = verticalSpacing = 0;
    }

    public void setAdapter(FlowLayoutAdapter adapter) {
        // The adapter keeps this layout and builds its children at once.
        adapter.attach(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit nothing ever wraps.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, usedWidth = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = childWidth(child), h = childHeight(child);
            // lineEmpty lets a child wider than the line sit alone on it instead of wrapping
            // forever; with max 300, spacing 10 and widths 120, 120, 80, the third would need 340,
            // so it starts line two.
            if (!lineEmpty && x + horizontalSpacing + w > maxWidth) {
                height += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
                lineEmpty = true;
            }
            // The int compound assignment truncates the float spacing the same way onLayout does,
            // so both passes wrap at the same points.
            x += (lineEmpty ? 0 : horizontalSpacing) + w;
            lineEmpty = false;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, x);
        }
        // Adds the last line, which the loop never closes.
        height += lineHeight;
        // resolveSize keeps the content size within an AT_MOST limit and uses an EXACTLY size as
        // given.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in local coordinates, matching the padded width used while measuring.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = childWidth(child), h = childHeight(child);
            if (!lineEmpty && x + horizontalSpacing + w > maxRight) {
                y += lineHeight + verticalSpacing;
                x = getPaddingLeft();
                lineHeight = 0;
                lineEmpty = true;
            }
            if (!lineEmpty) x += horizontalSpacing;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Margins shift the child inside its slot, while x advances by the full
            // margin-inclusive width.
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineEmpty = false;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private static int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams(p), so
        // the casts in childWidth and childHeight hold.
        return p instanceof MarginLayoutParams;
    }
}
