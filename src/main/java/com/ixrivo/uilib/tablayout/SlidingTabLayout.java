/*
 * A horizontally scrolling tab strip kept in step with a ViewPager. setViewPager installs a
 * fragment adapter, registers this layout as the page-change listener and copies the titles into
 * the tabs. Both directions meet in setCurrentTab, which updates the selected tab through
 * BaseTabLayout, moves the pager only when it shows another page, and smooth-scrolls the strip so
 * the chosen tab is centred. A swipe reaches setCurrentTab through onPageSelected; the other two
 * page callbacks do nothing.
 */
package com.ixrivo.uilib.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 可横向滚动的标签栏，与 ViewPager 联动：点标签翻页，翻页选中标签并把它滚到中间。
 */
public class SlidingTabLayout extends BaseTabLayout implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /** 用 fragments 给 viewPager 建适配器，titles 为各页标签。 */
    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        mViewPager = viewPager;
        viewPager.setAdapter(new InnerPagerAdapter(activity.getSupportFragmentManager(), fragments, titles));
        // Removing before adding means a repeated setViewPager call on the same pager does not
        // register this listener twice, which would run setCurrentTab twice for each page change.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        setTitles(titles);
        // Matches the tab to the pager's current page, which can be other than 0 if the pager was
        // already showing a page.
        setCurrentTab(viewPager.getCurrentItem());
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        // The inequality check ends the round trip: setCurrentItem fires onPageSelected, which
        // calls back here, and by then the pager is on currentTab, so the pager is not moved a
        // second time.
        if (mViewPager != null && mViewPager.getCurrentItem() != currentTab) {
            mViewPager.setCurrentItem(currentTab);
        }
        View tab = mTabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Centring example: a tab at left 300 and 100 wide, in a strip 400 wide, scrolls to
            // 300 - (400 - 100) / 2 = 150, leaving 150 px on each side. The scroll view clamps
            // negative targets for the first tabs.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private static class InnerPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
