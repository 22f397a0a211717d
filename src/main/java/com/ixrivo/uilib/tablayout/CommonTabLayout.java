/*
 * Keeps its own copy of the tab entities, builds the tabs from their titles through setTitles, and
 * in styleTab places each tab's selected or unselected icon above its title.
 */
package com.ixrivo.uilib.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrivo.uilib.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * 等分宽度的标签栏，每个标签是标题加上方图标（选中/未选中各一张，tl_icon_visible=false 时不显示）。
 */
public class CommonTabLayout extends BaseTabLayout {
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        // The entities are stored before setTitles, because setTitles styles the tabs and styleTab
        // reads them; in the other order the new tabs would get no icons.
        mTabEntitys.addAll(tabEntitys);
        String[] titles = new String[tabEntitys.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntitys.get(i).getTabTitle();
        }
        setTitles(titles);
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        // Only the container needs a redraw, since drawIndicator reads the color.
        mTabsContainer.invalidate();
    }

    /** 按当前选中重新设置各标签的文字颜色、粗细和图标。 */
    public void changeTabStyles() {
        updateTabStyles();
    }

    @Override
    void styleTab(TextView tab, int position, boolean selected) {
        CustomTabEntity entity = position < mTabEntitys.size() ? mTabEntitys.get(position) : null;
        // An id of 0, or a position with no entity, means no icon.
        int icon = entity == null ? 0 : selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        Drawable drawable = mIconVisible && icon != 0 ? ContextCompat.getDrawable(getContext(), icon) : null;
        if (drawable != null) {
            // setCompoundDrawables uses the bounds as given, so they are set here: tl_icon_size
            // when positive, otherwise the intrinsic size.
            drawable.setBounds(0, 0, mIconSize > 0 ? mIconSize : drawable.getIntrinsicWidth(),
                    mIconSize > 0 ? mIconSize : drawable.getIntrinsicHeight());
        }
        // A null drawable clears any icon the tab showed before.
        tab.setCompoundDrawables(null, drawable, null, null);
        tab.setCompoundDrawablePadding(mIconMargin);
    }
}
