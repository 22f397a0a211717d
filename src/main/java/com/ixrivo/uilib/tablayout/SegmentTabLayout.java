/*
 * Draws a segmented selector on top of BaseTabLayout. The selected tab's bounds are filled as a
 * rounded rectangle in the indicator colour. Then, if a stroke width is set, a rounded border in
 * the bar colour is stroked around the whole tab container. Both shapes share mIndicatorCorner and
 * reuse mRect and mPaint, so each step sets the style and colour again.
 */
package com.ixrivo.uilib.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixrivo.tm.R;

/**
 * 分段选择器：圆角外框（tl_bar_color）里等分的文字段，选中段用 tl_indicator_color 填满。
 */
public class SegmentTabLayout extends BaseTabLayout {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
        // 未设 tl_indicator_color 时不能用选中文字色填满选中段，否则选中标题看不见
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UilibTabLayout);
        if (!a.hasValue(R.styleable.UilibTabLayout_tl_indicator_color)) mIndicatorColor = mTextUnselectColor;
        a.recycle();
    }

    public void setTabData(String[] titles) {
        setTitles(titles);
    }

    @Override
    void drawIndicator(Canvas canvas) {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            // The fill spans the container's full height, so the chosen segment is coloured from
            // top to bottom rather than as a strip.
            mRect.set(tab.getLeft(), 0, tab.getRight(), mTabsContainer.getHeight());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mIndicatorColor);
            canvas.drawRoundRect(mRect, mIndicatorCorner, mIndicatorCorner, mPaint);
        }
        if (mBarStrokeWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view. A width of 2 gives a rectangle from 1 to the width minus 1.
            float half = mBarStrokeWidth / 2;
            mRect.set(half, half, mTabsContainer.getWidth() - half, mTabsContainer.getHeight() - half);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBarStrokeWidth);
            mPaint.setColor(mBarColor);
            canvas.drawRoundRect(mRect, mIndicatorCorner, mIndicatorCorner, mPaint);
        }
    }
}
