/*
 * Shows four order-list fragments behind a custom tab bar and swaps between them when a tab is
 * clicked. initView registers the activity on the event bus, connects tab clicks to switchFragment
 * and asks the tab bar to start on position 2. switchFragment creates each fragment lazily under
 * its class-name tag, hides every known fragment and shows the chosen one in one transaction, then
 * stores the position in currentIndex. When an OnPublishBidEvent arrives while position 0 is
 * current, that first fragment reloads its data. The register call in initView is paired with the
 * unregister call in onDestroy.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.module.my.view.bid.fragment.BidAllFinishFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.BidFinishFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.MyBidFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.PreBidFragment;
import com.ixrivo.tm.widget.view.CustomTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单管理
 */
public class MyBidActivity extends BaseMvpActivity {
    @BindView(R.id.custom_tab)
    CustomTabLayout customTabLayout;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    /**
     * Position last passed to switchFragment. It stays 0 until the first switch, and onThreadMain
     * reads it to decide whether to refresh.
     */
    private int currentIndex;
    /**
     * Cached fragments, one per tab position from 0 to 3. Each stays null until its tab is first
     * shown or until switchFragment finds it in the fragment manager by tag.
     */
    private PreBidFragment preBidFragment;
    private MyBidFragment myBidFragment;
    private BidFinishFragment bidFinishFragment;
    private BidAllFinishFragment bidAllFinishFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyBidActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bid;
    }

    @Override
    protected void initView() {
        // Lets onThreadMain receive OnPublishBidEvent posts on the main thread. It must stay
        // matched by the unregister call in onDestroy.
        EventManager.register(this);
        tvHeadTitle.setText("我的订单");
        // Tab positions map straight onto the switchFragment cases 0 to 3. Any other position
        // hides every fragment and shows none.
        customTabLayout.setListener(new CustomTabLayout.onTabClickListener() {
            @Override
            public void onTabClick(int pos) {
                switchFragment(pos);
            }
        });
        // Starts on the third tab, position 2.
        customTabLayout.setSelectIndex(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPublishBidEvent event) {
        // Only the fragment at position 0 is refreshed, and only while it is the current tab.
        // Events that arrive while another tab is shown leave it untouched.
        if (currentIndex == 0) {
            if (preBidFragment != null) {
                preBidFragment.refreshData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in initView.
        EventManager.unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Hides all fragments and shows one in a single transaction, so after commit only the chosen
     * tab's fragment is visible. Example: on a first switch from 2 to 0, bidFinishFragment is
     * hidden, PreBidFragment is added with its class name as tag and shown, the transaction is
     * committed and currentIndex becomes 0.
     */
    private void switchFragment(int pos) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // When a field is null, the fragment is looked up by tag first, for example after the
        // fragment manager restores fragments on recreation. Without this lookup a second copy
        // would be added over the restored one.
        if (preBidFragment == null) preBidFragment = (PreBidFragment) fragmentManager.findFragmentByTag(PreBidFragment.class.getName());
        if (myBidFragment == null) myBidFragment = (MyBidFragment) fragmentManager.findFragmentByTag(MyBidFragment.class.getName());
        if (bidFinishFragment == null) bidFinishFragment = (BidFinishFragment) fragmentManager.findFragmentByTag(BidFinishFragment.class.getName());
        if (bidAllFinishFragment == null) bidAllFinishFragment = (BidAllFinishFragment) fragmentManager.findFragmentByTag(BidAllFinishFragment.class.getName());
        // Hiding runs before the switch, so the show call below is what leaves the chosen fragment
        // visible within the same transaction.
        hideAllFragment(fragmentTransaction);
        switch (pos) {
            case 0:
                // Each fragment is added only once, tagged with its class name, and that tag is
                // what the lookups above rely on.
                if (preBidFragment == null) {
                    preBidFragment = PreBidFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, preBidFragment, PreBidFragment.class.getName());
                }
                fragmentTransaction.show(preBidFragment);
                break;
            case 1:
                if (myBidFragment == null) {
                    myBidFragment = MyBidFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, myBidFragment, MyBidFragment.class.getName());
                }
                fragmentTransaction.show(myBidFragment);
                break;
            case 2:
                if (bidFinishFragment == null) {
                    bidFinishFragment = BidFinishFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, bidFinishFragment, BidFinishFragment.class.getName());
                }
                fragmentTransaction.show(bidFinishFragment);
                break;
            case 3:
                if (bidAllFinishFragment == null) {
                    bidAllFinishFragment = BidAllFinishFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, bidAllFinishFragment, BidAllFinishFragment.class.getName());
                }
                fragmentTransaction.show(bidAllFinishFragment);
                break;
            }
            // commit schedules the change to run later on the main thread, while currentIndex is
            // updated at once.
            fragmentTransaction.commit();
            this.currentIndex = pos;
        }

    /**
     * Null checks skip tabs that have never been created or found.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (preBidFragment != null) {
            fragmentTransaction.hide(preBidFragment);
        }
        if (myBidFragment != null) {
            fragmentTransaction.hide(myBidFragment);
        }
        if (bidFinishFragment != null) {
            fragmentTransaction.hide(bidFinishFragment);
        }
        if (bidAllFinishFragment != null) {
            fragmentTransaction.hide(bidAllFinishFragment);
        }
    }
}
