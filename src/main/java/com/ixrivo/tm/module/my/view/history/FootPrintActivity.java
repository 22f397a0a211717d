/*
 * Shows the user's browsing history as three tabs (supply, purchase, bid), each a fragment in
 * fragment_container. switchFragment is the only path for changing tabs: it reattaches fragments
 * the FragmentManager already holds, hides them all, creates the chosen one if needed and shows
 * it, restyles the three tab labels and records currentIndex. clearHistory reads currentIndex to
 * decide which history store in DbHelperImpl to wipe and which fragment to refresh, so it acts on
 * the tab last selected. Clicks reach onViewClicked through the ButterKnife binding.
 */
package com.ixrivo.tm.module.my.view.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.module.my.view.history.fragment.BidHistoryFragment;
import com.ixrivo.tm.module.my.view.history.fragment.PurchaseHistoryFragment;
import com.ixrivo.tm.module.my.view.history.fragment.SupplyHistoryFragment;

public class FootPrintActivity extends BaseMvpActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_right)
    TextView tvHeadRight;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_biding)
    TextView tvBiding;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    private SupplyHistoryFragment preBidFragment;    //供应历史
    private PurchaseHistoryFragment myBidFragment;  //采购历史
    private BidHistoryFragment bidFinishFragment;  //竞价历史
    private int currentIndex;   //当前位置。默认为0

    /**
     * Launches the screen with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FootPrintActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_print;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("足迹");
        tvHeadRight.setText("清空");
        // Opening on tab 0 matches the default of currentIndex and creates the first fragment.
        switchFragment(0);
    }


    /**
     * Each tab row maps to a fixed index from 0 to 2, matching the cases in switchFragment and
     * clearHistory. head_right, labelled 清空, clears the history of the current tab.
     */
    @OnClick({R.id.finish_linear, R.id.head_right, R.id.img_back, R.id.pre_linear, R.id.pulish_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_linear:
                switchFragment(0);
                break;
            case R.id.pulish_linear:
                switchFragment(1);
                break;
            case R.id.finish_linear:
                switchFragment(2);
                break;
            case R.id.head_right:
                clearHistory();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Wipes only the history store of the tab recorded in currentIndex. The matching fragment is
     * refreshed only if it exists, since a tab never opened has no fragment to update.
     */
    private void clearHistory() {
        switch (currentIndex) {
            case 0:
                DbHelperImpl.get().clearSupplyHistory();
                if (null != preBidFragment)
                    preBidFragment.refresh();
                break;
            case 1:
                DbHelperImpl.get().clearPurchaseHistory();
                if (null != myBidFragment)
                    myBidFragment.refresh();
                break;
            case 2:
                DbHelperImpl.get().clearBidHistory();
                if (null != bidFinishFragment)
                    bidFinishFragment.refresh();
                break;
        }
    }

    private void switchFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the FragmentManager restores the fragments but these
        // fields start null, so each is looked up by the class-name tag it was added with. Without
        // this, restored fragments would stay visible beneath newly added duplicates.
        if (preBidFragment == null) {
            preBidFragment = (SupplyHistoryFragment) getSupportFragmentManager().findFragmentByTag(SupplyHistoryFragment.class.getName());
        }
        if (myBidFragment == null) {
            myBidFragment = (PurchaseHistoryFragment) getSupportFragmentManager().findFragmentByTag(PurchaseHistoryFragment.class.getName());
        }
        if (bidFinishFragment == null) {
            bidFinishFragment = (BidHistoryFragment) getSupportFragmentManager().findFragmentByTag(BidHistoryFragment.class.getName());
        }
        // Hiding every known fragment first leaves only the one shown below visible, whatever tab
        // was active before.
        hideAllFragment(transaction);
        switch (index) {
            case 0:
                // Fragments are created and added only on first selection and are just shown again
                // later, so they keep their state across tab switches.
                if (preBidFragment == null) {
                    preBidFragment = SupplyHistoryFragment.newInstance();
                    transaction.add(R.id.fragment_container, preBidFragment, SupplyHistoryFragment.class.getName());
                }

                transaction.show(preBidFragment);
                // The selected label becomes 13sp, fake-bold and hmmy_head_color, while the other
                // two drop to 12sp, normal weight and hmmy_gray_color. Each case repeats this
                // pattern.
                tvPre.setTextSize(13);
                tvPre.getPaint().setFakeBoldText(true);
                tvPre.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                tvBiding.setTextSize(12);
                tvBiding.getPaint().setFakeBoldText(false);
                tvBiding.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                tvFinish.setTextSize(12);
                tvFinish.getPaint().setFakeBoldText(false);
                tvFinish.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                break;
            case 1:
                if (myBidFragment == null) {
                    myBidFragment = PurchaseHistoryFragment.newInstance();
                    transaction.add(R.id.fragment_container, myBidFragment, PurchaseHistoryFragment.class.getName());
                }
                transaction.show(myBidFragment);
                tvPre.setTextSize(12);
                tvPre.getPaint().setFakeBoldText(false);
                tvPre.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                tvBiding.setTextSize(13);
                tvBiding.getPaint().setFakeBoldText(true);
                tvBiding.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                tvFinish.setTextSize(12);
                tvFinish.getPaint().setFakeBoldText(false);
                tvFinish.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                break;
            case 2:
                if (bidFinishFragment == null) {
                    bidFinishFragment = BidHistoryFragment.newInstance();
                    transaction.add(R.id.fragment_container, bidFinishFragment, BidHistoryFragment.class.getName());
                }
                transaction.show(bidFinishFragment);
                tvPre.setTextSize(12);
                tvPre.getPaint().setFakeBoldText(false);
                tvPre.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                tvBiding.setTextSize(12);
                tvBiding.getPaint().setFakeBoldText(false);
                tvBiding.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                tvFinish.setTextSize(13);
                tvFinish.getPaint().setFakeBoldText(true);
                tvFinish.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                break;
        }
        // currentIndex is set before the commit so that clearHistory targets the tab just chosen.
        // An index outside 0 to 2 would hide everything, show nothing and still be recorded.
        currentIndex = index;
        transaction.commit();
    }

    /**
     * The null checks cover fragments that have not been created or found yet.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (null != preBidFragment)
            transaction.hide(preBidFragment);
        if (null != myBidFragment)
            transaction.hide(myBidFragment);
        if (null != bidFinishFragment)
            transaction.hide(bidFinishFragment);
    }

}
