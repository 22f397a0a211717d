/*
 * Holds a row of single-line title tabs in a LinearLayout inside a horizontal scroll view,
 * together with the current index, the listener and the tl_ attributes read once in the
 * constructor. Subclasses call setTitles to rebuild the tabs. Every selection change goes through
 * updateTabStyles, which recolors the tabs, lets styleTab add per-tab decoration and invalidates
 * the container so the indicator moves.
 */
package com.ixrivo.uilib.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.ixrivo.uilib.tablayout.listener.OnTabSelectListener;

/**
 * 三种标签栏共用的部分：一行标题标签、当前标签、选中回调、指示器和 tl_ 属性。
 * 标签放在可横向滚动的容器里，放得下时平分宽度。
 */
abstract class BaseTabLayout extends HorizontalScrollView {
    final LinearLayout mTabsContainer;
    final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF mRect = new RectF();
    /**
     * Index of the selected tab; setTitles resets it to 0 when it no longer names a tab, but
     * setCurrentTab stores any value.
     */
    int mCurrentTab;
    private OnTabSelectListener mListener;

    int mIndicatorColor;
    final float mIndicatorHeight;
    final float mIndicatorWidth;
    final float mIndicatorCorner;
    final int mTextSelectColor;
    final int mTextUnselectColor;
    final float mTextSize;
    final boolean mTextBold;
    final int mTabPadding;
    final boolean mTabSpaceEqual;
    final boolean mIconVisible;
    final int mIconSize;
    final int mIconMargin;
    final int mBarColor;
    final float mBarStrokeWidth;

    BaseTabLayout(Context context, AttributeSet attrs, boolean spaceEqual) {
        super(context, attrs);
        // Stretches the tab container to the scroll view's width when the tabs are narrower, so
        // weighted tabs can share the full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UilibTabLayout);
        mTextSelectColor = a.getColor(R.styleable.UilibTabLayout_tl_text_select_color, Color.parseColor("#333333"));
        mTextUnselectColor = a.getColor(R.styleable.UilibTabLayout_tl_text_unselect_color, Color.parseColor("#999999"));
        mTextSize = a.getDimension(R.styleable.UilibTabLayout_tl_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextBold = a.getBoolean(R.styleable.UilibTabLayout_tl_text_bold, false);
        // Defaults to the selected text color, and the bar color defaults to this, so setting only
        // tl_text_select_color also colors the indicator and the bar.
        mIndicatorColor = a.getColor(R.styleable.UilibTabLayout_tl_indicator_color, mTextSelectColor);
        mIndicatorHeight = a.getDimension(R.styleable.UilibTabLayout_tl_indicator_height, 2 * dp);
        // 0 makes drawIndicator use the title's text width.
        mIndicatorWidth = a.getDimension(R.styleable.UilibTabLayout_tl_indicator_width, 0);
        mIndicatorCorner = a.getDimension(R.styleable.UilibTabLayout_tl_indicator_corner, 0);
        mTabPadding = a.getDimensionPixelSize(R.styleable.UilibTabLayout_tl_tab_padding, (int) (10 * dp));
        // The subclass supplies the default, and an explicit tl_tab_space_equal in the layout
        // overrides it.
        mTabSpaceEqual = a.getBoolean(R.styleable.UilibTabLayout_tl_tab_space_equal, spaceEqual);
        mIconVisible = a.getBoolean(R.styleable.UilibTabLayout_tl_icon_visible, true);
        // 0 means the icon keeps its intrinsic size.
        mIconSize = a.getDimensionPixelSize(R.styleable.UilibTabLayout_tl_icon_size, 0);
        mIconMargin = a.getDimensionPixelSize(R.styleable.UilibTabLayout_tl_icon_margin, (int) (2 * dp));
        mBarColor = a.getColor(R.styleable.UilibTabLayout_tl_bar_color, mIndicatorColor);
        mBarStrokeWidth = a.getDimension(R.styleable.UilibTabLayout_tl_bar_stroke_width, dp);
        a.recycle();

        // 指示器画在标签下面，随容器一起滚动
        mTabsContainer = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                drawIndicator(canvas);
                super.dispatchDraw(canvas);
            }
        };
        mTabsContainer.setWillNotDraw(false);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setTitles(String[] titles) {
        mTabsContainer.removeAllViews();
        // Children are rebuilt from scratch as TextViews, which updateTabStyles and drawIndicator
        // rely on when they cast.
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Captured per tab so each click reports its own position.
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            // Equal spacing gives each tab zero width and weight 1; otherwise tabs wrap their text
            // and the row can scroll.
            mTabsContainer.addView(tab, mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Keeps the selection on an existing tab when the new list is shorter, so tab 4 with 3
        // titles falls back to 0; with no titles it also becomes 0 and drawIndicator finds no tab.
        if (mCurrentTab >= titles.length) {
            mCurrentTab = 0;
        }
        updateTabStyles();
    }

    private void onTabClick(int position) {
        // Tapping the selected tab only reports a reselect and does not restyle.
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        // Styles update before the listener runs, so the callback already sees the new tab.
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    /**
     * Does not call the listener; an index with no tab leaves every tab unselected and draws no
     * indicator.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            tab.setTypeface(selected && mTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Runs after the shared color and typeface are applied, so subclasses add to them.
            styleTab(tab, i, selected);
        }
        // Redraws the container so drawIndicator moves to the new tab.
        mTabsContainer.invalidate();
    }

    void styleTab(TextView tab, int position, boolean selected) {
    }

    /** 默认：当前标签下方居中的一条线，宽度为 tl_indicator_width，未设时同标题文字宽。 */
    void drawIndicator(Canvas canvas) {
        TextView tab = (TextView) mTabsContainer.getChildAt(mCurrentTab);
        // getChildAt returns null for an index with no tab, so an out-of-range current tab or an
        // empty row draws nothing, and a height of zero also skips drawing.
        if (tab == null || mIndicatorHeight <= 0) {
            return;
        }
        // With tl_indicator_width unset and a title that measures 56px, the line is 56px wide
        // whatever the tab padding.
        float width = mIndicatorWidth > 0 ? mIndicatorWidth : tab.getPaint().measureText(tab.getText().toString());
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float bottom = mTabsContainer.getHeight();
        mRect.set(center - width / 2, bottom - mIndicatorHeight, center + width / 2, bottom);
        // Style and color are set on every draw because the paint is a shared field.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mIndicatorColor);
        canvas.drawRoundRect(mRect, mIndicatorCorner, mIndicatorCorner, mPaint);
    }
}
