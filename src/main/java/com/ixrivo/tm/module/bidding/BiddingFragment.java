/*
 * Runs the tab screen that pages between a PurchaseFragment (position 0) and a ProjectFragment
 * (position 1) inside a ViewPager. It also restyles the two header tabs whenever a page is
 * selected. A single tap on a tab moves the pager to that tab. A double tap posts a back-to-top
 * event through EventManager. switchFragment may be called before initView has built the pager:
 * the requested position is then stored and applied once setup finishes. Each time the fragment
 * becomes visible, the status bar is switched to light mode on white.
 */
package com.ixrivo.tm.module.bidding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.common.event.OnBidBackTopEvent;
import com.ixrivo.tm.common.event.OnPurchaseBackTopEvent;
import com.ixrivo.tm.module.bidding.fragment.ProjectFragment;
import com.ixrivo.tm.module.bidding.fragment.PurchaseFragment;
import com.ixrivo.tm.util.OnDoubleClickListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购
 */

public class BiddingFragment extends BaseMvpFragment {


    @BindView(R.id.buying_tv)
    TextView buyingTv;
    @BindView(R.id.buying_line)
    View buyingLine;
    @BindView(R.id.bidding_tv)
    TextView biddingTv;
    @BindView(R.id.bidding_line)
    View biddingLine;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.buying_linear)
    LinearLayout purchaseLinear;
    @BindView(R.id.bidding_linear)
    LinearLayout bidLinear;
    @BindView(R.id.bid_viewpager)
    ViewPager viewPager;

    /**
     * Created on the first initView and reused on later ones, so the same instance stays reachable
     * from refreshPurchasePage.
     */
    private PurchaseFragment purchaseFragment;
    private ProjectFragment tenderFragment;//竞标
    /**
     * Set only at the end of initView; until then switchFragment stores the position instead of
     * touching the pager.
     */
    private boolean initComplete;
    /**
     * This flag and delayPosition hold one pending page switch. If switchFragment is called
     * several times before setup, only the last position is kept.
     */
    private boolean delayShowBid;
    private int delayPosition = 0;

    public static BiddingFragment newInstance() {
        return new BiddingFragment();
    }

    @Override
    protected void initView(View view) {
        //修改 标题栏距离顶部bug
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) headLayout.getLayoutParams(); //取标题栏当前的布局参数
        // Pushes the header down by the status bar height, so it does not sit under the status
        // bar.
        linearParams.topMargin = HmmyApp.statusBarHeight;
        headLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到标题栏
        // Applies the light white status bar on first display, because onHiddenChanged is only
        // called on later show/hide changes.
        setStatus(false);
        // The list order fixes the page positions that onPageSelected and the tab clicks rely on:
        // purchase is 0, project is 1.
        final List<Fragment> fragments = new ArrayList<>();//0,1
        //初始化viewpager
        if (purchaseFragment == null) {
            purchaseFragment = PurchaseFragment.newInstance();
        }
        fragments.add(purchaseFragment);
        if (tenderFragment == null) {
            tenderFragment = ProjectFragment.newInstance();
        }
        fragments.add(tenderFragment);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above rather than creating new ones, so the fields
                // keep pointing at the fragments the pager shows.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // With only two pages, a limit of 2 keeps both pages attached, so switching tabs does not
        // destroy either one.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab becomes bold, 13sp, in the head colour, with its underline
                // shown. The other tab becomes normal, 12sp and grey, with its underline gone.
                // Positions other than 0 and 1 change nothing.
                switch (position) {
                    case 0://采购
                        buyingTv.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                        buyingTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        buyingLine.setVisibility(View.VISIBLE);
                        buyingTv.setTextSize(13);
                        biddingTv.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                        biddingLine.setVisibility(View.GONE);
                        biddingTv.setTextSize(12);
                        biddingTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        break;
                    case 1://竞标
                        buyingTv.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                        buyingLine.setVisibility(View.GONE);
                        buyingTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        buyingTv.setTextSize(12);
                        biddingTv.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                        biddingTv.setTextSize(13);
                        biddingLine.setVisibility(View.VISIBLE);
                        biddingTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the page listener is registered, so a pending switch below also runs
        // onPageSelected and restyles the tabs.
        initComplete = true;
        //viewPager 初始化完函数由主页面传入需要显示的viewpager
        if (delayShowBid) {
            // Clears the flag first, so the stored position is applied only once.
            delayShowBid = false;
            viewPager.setCurrentItem(delayPosition, true);
        }
        //顶部导航点击事件
        purchaseLinear.setOnClickListener(
                new OnDoubleClickListener(new OnDoubleClickListener.ClickCallBack() {
                    @Override
                    public void onSingleClick() {
                        // Single tap on the purchase tab: moves to page 0 with smooth scrolling.
                        viewPager.setCurrentItem(0, true);
                    }

                    @Override
                    public void onDoubleClick() {
                        OnPurchaseBackTopEvent onPurchaseBackTopEvent = new OnPurchaseBackTopEvent();
                        // Double tap on the purchase tab posts a purchase back-to-top event to any
                        // subscriber, instead of switching pages.
                        EventManager.post(onPurchaseBackTopEvent);
                    }
                }));
        bidLinear.setOnClickListener(
                new OnDoubleClickListener(new OnDoubleClickListener.ClickCallBack() {
                    @Override
                    public void onSingleClick() {
                        viewPager.setCurrentItem(1, true);
                    }

                    @Override
                    public void onDoubleClick() {
                        // Double tap on the bidding tab posts the matching bid back-to-top event.
                        EventManager.post(new OnBidBackTopEvent());
                    }
                }));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the shown state (hidden == false) changes the status bar; hiding leaves it to
        // whatever screen is shown next.
        setStatus(hidden);
    }

    /**
     * 刷新采购界面，需要防止null 的情况
     */
    public void refreshPurchasePage() {
        // purchaseFragment is null until initView has run, so a call made before that does
        // nothing.
        if (purchaseFragment != null) {
            purchaseFragment.refreshPage();
        }
    }

    private void setStatus(boolean hidden) {
        if (!hidden) {
            // Does nothing when hidden. Otherwise it sets dark status-bar icons and a white bar,
            // using alpha 0 so the colour is applied as given.
            StatusBarUtil.setLightMode(mContext);
            StatusBarUtil.setColor(mContext, getResources().getColor(R.color.white), 0);
        }
    }


    public void switchFragment(int position) {
        // Example: a call with 1 before initView sets delayShowBid and delayPosition = 1, and
        // initView later scrolls to the project page.
        if (initComplete) {
            //初始化viewpager完毕后，参数由主页面传入需要显示的位置
            viewPager.setCurrentItem(position, true);
        } else {
            delayShowBid = true;
            delayPosition = position;
        }

    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the header, the two tab views and bid_viewpager used above.
        return R.layout.fragment_bidding;
    }
}
