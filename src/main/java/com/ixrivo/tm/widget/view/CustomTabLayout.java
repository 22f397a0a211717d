/*
 * Keeps the selection as one index shared by refreshTabs, which marks the matching child selected
 * and recolors plain-colored children, and by onDraw, which places the indicator from that child's
 * laid-out bounds. Click handlers for every child, whether built from entries or written in the
 * layout, are attached in onFinishInflate, which also applies the first styling pass.
 */
package com.ixrivo.tm.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 等分的横向标签栏，选中的标签文字为主色，下方画一条短横线。
 * 标签来自 android:entries（字符串数组），或写在布局里的子 TextView。
 * setSelectIndex 和点击标签都会回调监听，由页面切换内容。
 */
public class CustomTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF2E9B5B;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * -1 means no tab is selected: refreshTabs leaves every tab unselected and onDraw skips the
     * indicator until setSelectIndex runs.
     */
    private int selectIndex = -1;
    private onTabClickListener listener;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and without this the indicator would never be
        // drawn.
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(SELECTED_COLOR);
        // Reads android:entries into slot 0 of the returned array; when the attribute is absent
        // the result is null and no tabs are created here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] titles = a.getTextArray(0);
        a.recycle();
        if (titles != null) {
            for (CharSequence title : titles) {
                TextView tab = new TextView(context);
                tab.setText(title);
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so each listener reports its own child's index.
            final int index = i;
            View child = getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectIndex(index);
                }
            });
        }
        refreshTabs();
    }

    public void setListener(onTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * 选中第 index 个标签并回调监听（重复选中同一个也回调）
     */
    public void setSelectIndex(int index) {
        selectIndex = index;
        refreshTabs();
        invalidate();
        if (listener != null) {
            listener.onTabClick(index);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == selectIndex);
            // Replaces only plain colors and leaves a stateful color list to react to setSelected;
            // the colors it sets are plain, so later passes keep recoloring them.
            if (child instanceof TextView && !((TextView) child).getTextColors().isStateful()) {
                ((TextView) child).setTextColor(i == selectIndex ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectIndex < 0 || selectIndex >= getChildCount()) {
            return;
        }
        View tab = getChildAt(selectIndex);
        // Centered under the selected child, 24dp wide and 3dp tall at the bottom edge, and based
        // on child bounds, so it is correct only after layout.
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        float halfWidth = 12 * density;
        canvas.drawRect(center - halfWidth, getHeight() - 3 * density, center + halfWidth, getHeight(), indicatorPaint);
    }

    public interface onTabClickListener {
        void onTabClick(int index);
    }
}
