/*
 * Hosts a three-page ViewPager under a CommonTabLayout, where a tab tap moves the pager and a page
 * change moves the tab. Page index 1, the video page, is treated apart: switchCover makes the
 * header transparent, lets the pager extend under it, shows the video cover and puts MainActivity
 * into its dy mode, while any other page restores the white header. setStatus styles the status
 * bar on the same split and is reapplied when the fragment is shown. A caller can slide and fade
 * the tab bar with transTabLayout and reset it with resumeTabLayout.
 */
package com.ixrivo.tm.module.seedcircle;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.seedcircle.adapter.DyPagerAdapter;
import com.ixrivo.tm.module.seedcircle.video.VideoFragment;
import com.ixrivo.uilib.mode.TabEntity;
import com.ixrivo.uilib.tablayout.CommonTabLayout;
import com.ixrivo.uilib.tablayout.listener.CustomTabEntity;
import com.ixrivo.uilib.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

public class DyFragment extends BaseMvpFragment {
    @BindView(R.id.dy_tab)
    CommonTabLayout tabLayout;
    @BindView(R.id.dy_vp)
    ViewPager viewPager;
    @BindView(R.id.video_cover)
    View videoCover;
    @BindView(R.id.frame_head)
    FrameLayout frameHead;
    @BindView(R.id.top_line)
    View splitLine;
    /**
     * Kept so that visibility changes can be forwarded to it. It is null until initView runs.
     */
    private VideoFragment videoFragment;

    public static DyFragment newInstance() {
        return new DyFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The video page is told first, then the status bar is restyled for the tab now current.
        notifyVideoHide(hidden);
        setStatus(hidden);
    }

    public void notifyVideoHide(boolean hidden) {
        // Forwarding happens only while the video tab is current. Because hidden is inverted,
        // hiding the fragment calls onHide(false).
        if (tabLayout.getCurrentTab() == 1 && videoFragment != null) {
            videoFragment.onHide(!hidden);
        }
    }

    private void setStatus(boolean hidden) {
        // Nothing changes when the fragment becomes hidden, so the status bar keeps whatever style
        // the next screen sets.
        if (!hidden) {
            if (tabLayout.getCurrentTab() == 1) {
                StatusBarUtil.setTransparentForImageViewInFragment(mContext, null);
            } else {
                StatusBarUtil.setLightMode(mContext);
                StatusBarUtil.setColor(mContext, getResources().getColor(R.color.white), 0);//沉浸式
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dy;
    }

    @Override
    protected void initView(View view) {
        // The status bar is styled once before the tabs exist, based on what the tab layout
        // reports as current.
        setStatus(false);
        String[] titles = {"关注", "视频", "头条"};
        int[] mIconUnSelectIds = {R.drawable.default_icon, R.drawable.default_icon, R.drawable.default_icon};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // The loop indexes titles and icon ids together, so both arrays must stay the same length.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], mIconUnSelectIds[i], mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        // List order fixes the page indices: 0 is the follow list, 1 is the video page and 2 is
        // SeedCircleFragment. Every check for index 1 depends on this order.
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        SeedCircleListFragment circleListFragment =
                SeedCircleListFragment.newInstance("关注", 1, false);
        videoFragment = new VideoFragment();
        SeedCircleFragment seedCircleFragment = SeedCircleFragment.newInstance();
        fragmentArrayList.add(circleListFragment);
        fragmentArrayList.add(videoFragment);
        fragmentArrayList.add(seedCircleFragment);
        DyPagerAdapter dyPagerAdapter =
                new DyPagerAdapter(getChildFragmentManager(), fragmentArrayList);
        viewPager.setAdapter(dyPagerAdapter);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int positon) {
                tabLayout.setCurrentTab(positon);
                switchCover(positon);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The view starts on the video page. Moving away from index 0 fires onPageSelected, so
        // switchCover(1) applies the video styling.
        viewPager.setCurrentItem(1);
        // The limit of 3 is larger than the two neighbours a page can have, so all three pages
        // stay alive rather than being recreated.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Before the views are bound it reports 1, the video page that initView opens on.
     */
    public int getCurrentTab() {
        return tabLayout != null ? tabLayout.getCurrentTab() : 1;
    }

    private void switchCover(int pos) {
        // The status bar is reapplied on each page switch, because its style depends on the tab.
        setStatus(false);
        if (pos == 1) {
            if (mContext instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) mContext;
                mainActivity.enterDyMode();
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            // A BELOW rule with anchor 0 removes the rule, so the pager starts at the top behind
            // the transparent header.
            lp.addRule(RelativeLayout.BELOW, 0);
            viewPager.setLayoutParams(lp);
        } else {
            if (mContext instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) mContext;
                mainActivity.quitDyMode();
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            // Off the video page, the pager is placed back below frame_head.
            lp.addRule(RelativeLayout.BELOW, R.id.frame_head);
            viewPager.setLayoutParams(lp);
            tabLayout.changeTabStyles();
        }
        tabLayout.setIndicatorColor(pos == 1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.hmmy_main_color));
        frameHead.setBackgroundColor(pos == 1 ? Color.TRANSPARENT : getResources().getColor(R.color.white));
        videoCover.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
        splitLine.setVisibility(pos == 1 ? View.GONE : View.VISIBLE);
    }

    public void transTabLayout(float dis) {
        // The offset is capped at VideoFragment.MAX_REFRESH_DISTANCE.
        dis = dis >= VideoFragment.MAX_REFRESH_DISTANCE ? VideoFragment.MAX_REFRESH_DISTANCE : dis;
        tabLayout.setTranslationY(dis);
        // Alpha fades over the first half of that distance and then stays at 0. If the cap were
        // 200, dis 50 gives per 0.5 and alpha 0.5, and any dis of 100 or more gives alpha 0.
        float per = dis / (VideoFragment.MAX_REFRESH_DISTANCE / 2);
        if (per > 1) {
            per = 1f;
        }
        tabLayout.setAlpha(1 - per);
    }

    /**
     * This undoes transTabLayout: no offset and full opacity.
     */
    public void resumeTabLayout() {
        tabLayout.setTranslationY(0);
        tabLayout.setAlpha(1);
    }
}
