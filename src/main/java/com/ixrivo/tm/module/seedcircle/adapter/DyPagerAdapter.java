/*
 * Fixed fragment pager that serves pages by position from a list passed in by the caller.
 */
package com.ixrivo.tm.module.seedcircle.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 苗木圈三个页签（关注/视频/头条）的页面；用 setUserVisibleHint 的旧行为，页面靠它做懒加载和暂停播放
 */
public class DyPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is stored as given, so changes the caller makes to it change the count and the
     * pages.
     */
    private final ArrayList<Fragment> fragments;

    public DyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within the list; otherwise get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
