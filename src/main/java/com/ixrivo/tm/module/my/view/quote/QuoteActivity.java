/*
 * Hosts three quote list fragments in one container and switches between them from three header
 * tabs, starting at the index in the intent. switchFragment runs each switch as one transaction.
 * It recovers any fragments the FragmentManager already holds by their class-name tag, hides every
 * known fragment, creates and adds the selected one on first use, and shows it. It then restyles
 * the three labels so the selected one is 13f, bold and in the head color, and the others are 12f,
 * plain and gray. Fragments are never removed, so each keeps its state while hidden.
 */
package com.ixrivo.tm.module.my.view.quote;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.my.view.quote.fragment.PreQuoteFragment;
import com.ixrivo.tm.module.my.view.quote.fragment.SelectQuoteFragment;
import com.ixrivo.tm.module.my.view.quote.fragment.UnSelectQuoteFragment;

/**
 *   报价
 */
public class QuoteActivity extends BaseMvpActivity {

    /**
     * Intent extra key for the starting tab; when it is absent, the tab is 0.
     */
    private static final String KEY_INDEX = "keyIndex";
    private int index;
    /**
     * The three fragment references are filled lazily or recovered by tag in switchFragment.
     * preBidFragment backs tab 0, myBidFragment tab 1 and bidFinishFragment tab 2.
     */
    private PreQuoteFragment preBidFragment;
    private UnSelectQuoteFragment bidFinishFragment;
    private SelectQuoteFragment myBidFragment;

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_biding)
    TextView tvBiding;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * 0:预报价
     * 1:已选中
     * 2:未选中
     */
    public static void start(Context context) {
        start(context, 0);
    }


    public static void start(Context context, int index) {
        context.startActivity(getStartIntent(context, index));
    }

    public static Intent getStartIntent(Context context, int index) {
        Intent starter = new Intent(context, QuoteActivity.class);
        starter.putExtra(KEY_INDEX, index);
        return starter;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("我的报价");
        // The intent index is passed through unchecked. A value outside 0 to 2 hides all
        // fragments, shows none and leaves the labels as the layout set them.
        switchFragment(getIntent().getIntExtra(KEY_INDEX,0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quote;
    }

    /**
     * Each header layout maps to a fixed tab index. Tapping the current tab runs the same hide and
     * show again with no visible change.
     */
    @OnClick({R.id.img_back, R.id.pre_linear, R.id.pulish_linear, R.id.finish_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.pre_linear:
                switchFragment(0);
                break;
            case R.id.pulish_linear:
                switchFragment(1);
                break;
            case R.id.finish_linear:
                switchFragment(2);
                break;
            default:
                break;
        }
    }

    private void switchFragment(int index) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // After the activity is recreated, the FragmentManager still holds the fragments added
        // earlier while these fields start null. Looking them up by tag keeps a tap from adding a
        // second copy of a fragment into the container.
        if (preBidFragment == null) {
            preBidFragment = (PreQuoteFragment) supportFragmentManager.findFragmentByTag(PreQuoteFragment.class.getName());
        }
        if (myBidFragment == null) {
            myBidFragment = (SelectQuoteFragment) supportFragmentManager.findFragmentByTag(SelectQuoteFragment.class.getName());
        }
        if (bidFinishFragment == null) {
            bidFinishFragment = (UnSelectQuoteFragment) supportFragmentManager.findFragmentByTag(UnSelectQuoteFragment.class.getName());
        }
        // Every known fragment is hidden first and show is called later on the same transaction,
        // so only the selected fragment is visible after the commit.
        hideAllFragment(beginTransaction);

        switch (index){
            case 0:
                if (preBidFragment == null) {
                    preBidFragment = PreQuoteFragment.newInstance();
                    // The class-name tag is added only the first time; a recreated activity uses it
                    // to find the fragment again.
                    beginTransaction.add(R.id.fragment_container, preBidFragment, PreQuoteFragment.class.getName());
                }
                beginTransaction.show(preBidFragment);

                // Each case sets all three labels, so the styling does not depend on which tab was
                // selected before.
                tvPre.setTextSize(13f);
                tvPre.getPaint().setFakeBoldText(true);
                tvPre.setTextColor(getResources().getColor(R.color.hmmy_head_color));

                tvBiding.setTextSize(12f);
                tvBiding.getPaint().setFakeBoldText(false);
                tvBiding.setTextColor(getResources().getColor(R.color.hmmy_gray_color));

                tvFinish.setTextSize(12f);
                tvFinish.getPaint().setFakeBoldText(false);
                tvFinish.setTextColor(getResources().getColor(R.color.hmmy_gray_color));

                break;
            case 1:
                if (myBidFragment == null) {
                    myBidFragment = SelectQuoteFragment.newInstance();
                    beginTransaction.add(R.id.fragment_container, myBidFragment, SelectQuoteFragment.class.getName());
                }
                beginTransaction.show(myBidFragment);

                tvPre.setTextSize(12f);
                tvPre.getPaint().setFakeBoldText(false);
                tvPre.setTextColor(getResources().getColor(R.color.hmmy_gray_color));

                tvBiding.setTextSize(13f);
                tvBiding.getPaint().setFakeBoldText(true);
                tvBiding.setTextColor(getResources().getColor(R.color.hmmy_head_color));

                tvFinish.setTextSize(12f);
                tvFinish.getPaint().setFakeBoldText(false);
                tvFinish.setTextColor(getResources().getColor(R.color.hmmy_gray_color));

                break;
            case 2:
                if (bidFinishFragment == null) {
                    bidFinishFragment = UnSelectQuoteFragment.newInstance();
                    beginTransaction.add(R.id.fragment_container, bidFinishFragment, UnSelectQuoteFragment.class.getName());
                }
                beginTransaction.show(bidFinishFragment);

                tvPre.setTextSize(12f);
                tvPre.getPaint().setFakeBoldText(false);
                tvPre.setTextColor(getResources().getColor(R.color.hmmy_gray_color));

                tvBiding.setTextSize(12f);
                tvBiding.getPaint().setFakeBoldText(false);
                tvBiding.setTextColor(getResources().getColor(R.color.hmmy_gray_color));

                tvFinish.setTextSize(13f);
                tvFinish.getPaint().setFakeBoldText(true);
                tvFinish.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                break;
        }

        // commit is applied asynchronously, and it throws if called after the activity has saved
        // its state.
        beginTransaction.commit();
    }


    /**
     * Fragments not yet created or found are skipped, so on the first switch the container holds
     * only the new fragment.
     */
    private void hideAllFragment(FragmentTransaction beginTransaction) {
        if (preBidFragment != null) {
            beginTransaction.hide(preBidFragment);
        }

        if (myBidFragment != null) {
            beginTransaction.hide(myBidFragment);
        }

        if (bidFinishFragment != null) {
            beginTransaction.hide(bidFinishFragment);
        }
    }




}
