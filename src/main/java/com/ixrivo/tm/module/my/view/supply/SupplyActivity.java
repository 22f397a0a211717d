/*
 * Shows the user's supply entries in two tabs, each backed by a fragment added to one container
 * when first needed, and offers a bulk refresh of all supply times. switchFragment hides whichever
 * fragments exist, shows the chosen one, restyles the two tab labels and records the choice in
 * currentIndex. onKeyRefresh and refreshFragment read that index so they act on the visible tab
 * only. Clicks arrive through onViewClicked, and each onResume after the first reloads the visible
 * tab, for example after returning from the publish screen.
 */
package com.ixrivo.tm.module.my.view.supply;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.view.PublishSupplyActivity;
import com.ixrivo.tm.module.my.view.supply.fragment.MySupplyObtainFragment;
import com.ixrivo.tm.module.my.view.supply.fragment.MySupplyingFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的供应
 */
public class SupplyActivity extends BaseMvpActivity {
    /**
     * fragment index
     */
    private int currentIndex;

    public static void start(Context context) {
        Intent intent = new Intent(context, SupplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply;
    }

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    /**
     * tvPre labels tab 0 and tvBiding labels tab 1; switchFragment restyles both on every switch.
     */
    @BindView(R.id.tv_supply_ing)
    TextView tvPre;
    @BindView(R.id.tv_supply_obtain)
    TextView tvBiding;

    @Override
    protected void initView() {
        tvHeadTitle.setText("我的供应");

        // Opens on tab 0.
        switchFragment(0);
    }

    /**
     * Clicks on any id that the switch does not handle are ignored.
     */
    @OnClick({R.id.img_back, R.id.pre_linear, R.id.pulish_linear, R.id.tv_publish_supply, R.id.tv_refresh_all})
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
            case R.id.tv_publish_supply:
                PublishSupplyActivity.start(this);
                break;
            case R.id.tv_refresh_all:
                onKeyRefresh();
                break;
        }
    }

    /**
     * Both stay null until their tab is first shown or the fragment is found by tag in the
     * FragmentManager.
     */
    private MySupplyingFragment preBidFragment;
    private MySupplyObtainFragment myBidFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume skips the refresh and every later resume reloads the visible tab.
        // isFirstIn is declared below but starts out true, since field initializers run before any
        // method.
        if (!isFirstIn) {
            refreshFragment();
        }
        isFirstIn = false;
    }

    private boolean isFirstIn = true;

    private void switchFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking up by tag first reuses fragments that the FragmentManager restored after
        // recreation, instead of adding duplicates under the same tag.
        if (preBidFragment == null) {
            preBidFragment = (MySupplyingFragment) fragmentManager.findFragmentByTag(MySupplyingFragment.class.getName());
        }
        if (myBidFragment == null) {
            myBidFragment = (MySupplyObtainFragment) fragmentManager.findFragmentByTag(MySupplyObtainFragment.class.getName());
        }
        // Both fragments are hidden before one is shown, so at most one is visible after the
        // commit.
        hideAllFragment(transaction);
        switch (index) {
            case 0:
                if (preBidFragment == null) {
                    preBidFragment = MySupplyingFragment.newInstance();
                    transaction.add(R.id.fragment_container, preBidFragment, MySupplyingFragment.class.getName());
                }
                transaction.show(preBidFragment);
                // The selected label gets 13 sp, fake bold and the head color, and the other gets
                // 12 sp, regular and gray. An index other than 0 or 1 only hides both fragments
                // and still sets currentIndex.
                tvPre.setTextSize(13);
                tvPre.getPaint().setFakeBoldText(true);
                tvPre.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                tvBiding.setTextSize(12);
                tvBiding.getPaint().setFakeBoldText(false);
                tvBiding.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                break;
            case 1:
                if (myBidFragment == null) {
                    myBidFragment = MySupplyObtainFragment.newInstance();
                    transaction.add(R.id.fragment_container, myBidFragment, MySupplyObtainFragment.class.getName());
                }
                transaction.show(myBidFragment);
                tvPre.setTextSize(12);
                tvPre.getPaint().setFakeBoldText(false);
                tvPre.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                tvBiding.setTextSize(13);
                tvBiding.getPaint().setFakeBoldText(true);
                tvBiding.setTextColor(getResources().getColor(R.color.hmmy_head_color));
                break;
        }
        currentIndex = index;
        // commit schedules the transaction, so the fragment change takes effect after this method
        // returns.
        transaction.commit();
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        if (preBidFragment != null) {
            transaction.hide(preBidFragment);
        }
        if (myBidFragment != null) {
            transaction.hide(myBidFragment);
        }
    }

    /**
     * 一键刷新所有供应
     */
    private void onKeyRefresh() {
        // Only the visible tab's count is checked. A count below 1, such as 0 on tab 1, shows a
        // toast and sends nothing. If that tab's fragment is null, the request is sent without any
        // check.
        if (currentIndex == 0) {
            if (preBidFragment != null) {
                int supplyCount = preBidFragment.getSupplyList();
                if (supplyCount < 1) {
                    ToastUtils.show("没有供应数据");
                    return;
                }
            }
        } else {
            if (myBidFragment != null) {
                int supplyCount = myBidFragment.getSupplyList();
                if (supplyCount < 1) {
                    ToastUtils.show("没有供应数据");
                    return;
                }
            }
        }
        showLoading();
        // The request is sent with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        HttpClient.get().getSupplyApi().refreshAllSupplyTime(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {

                    @Override
                    public void onSuccess(BaseHintResult data) {
                        hideLoading();
                        // A resultCode of 1 counts as success and reloads the visible tab; any
                        // other code only shows the server message. Loading is hidden first on
                        // both paths.
                        if (data.getResultCode() == 1) {
                            ToastUtils.show(data.getResultMsg());
                            refreshFragment();
                        } else {
                            ToastUtils.show(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the loading indicator is hidden and the exception message is
                        // shown; nothing is reloaded.
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * The hidden tab is not reloaded here, and an index other than 0 or 1 does nothing.
     */
    private void refreshFragment() {
        if (currentIndex == 0) {
            if (preBidFragment != null) {
                preBidFragment.refreshPage();
            }
        } else if (currentIndex == 1) {
            if (myBidFragment != null) {
                myBidFragment.refreshPage();
            }
        }
    }
}
