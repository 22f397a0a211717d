/*
 * Hosts a three-tab screen of the user's purchase requests and shows one fragment at a time in a
 * shared container. The tab layout's click listener calls switchFragment. switchFragment first
 * reuses any fragment the fragment manager already holds under its class-name tag, then hides all
 * fragments, then creates the chosen one if it is missing, and finally shows it. When an
 * OnModifyPurchaseEvent arrives, the refuse fragment refreshes at once and a flag is set so the
 * other two fragments refresh on the next onResume. EventManager registration begins in initView
 * and ends in onDestroy.
 */
package com.ixrivo.tm.module.my.view.purchase;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnModifyPurchaseEvent;
import com.ixrivo.tm.module.my.view.purchase.fragment.FinishPurchaseFragment;
import com.ixrivo.tm.module.my.view.purchase.fragment.PrePurchaseFragment;
import com.ixrivo.tm.module.my.view.purchase.fragment.RefusePurchaseFragment;
import com.ixrivo.tm.widget.view.CustomTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseActivity extends BaseMvpActivity {

    /**
     * Cached fragment references. Each stays null until its tab is first selected or its fragment
     * is found by tag in switchFragment.
     */
    private FinishPurchaseFragment myBidFragment;
    private PrePurchaseFragment preBidFragment;
    private RefusePurchaseFragment myRefuseFragment;

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.custom_tab)
    CustomTabLayout customTabLayout;

    //需要更新
    private boolean needUpdateOnResume;

    /**
     * Written by getStartIntent and read in initView. Its values map to tabs in switchFragment: 0
     * is pre, 1 is finish and 2 is refuse.
     */
    private static final String KEY_INDEX = "index"; //index:选中的Tab

    public static void start(Context context, int index) {
        Intent intent = getStartIntent(context, index);
        context.startActivity(intent);
    }

    public static Intent getStartIntent(Context context, int index) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra(KEY_INDEX, index);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void initView() {
        //注册事件
        EventManager.register(this);

        tvHeadTitle.setText("我的求购");

        // Without the extra, the default 0 opens the first tab.
        int index = getIntent().getIntExtra(KEY_INDEX,0);

        customTabLayout.setListener(new CustomTabLayout.onTabClickListener() {
            @Override
            public void onTabClick(int pos) {
                switchFragment(pos);
            }
        });


        // The listener is attached before this call, so any tab callback raised by the initial
        // selection reaches switchFragment.
        customTabLayout.setSelectIndex(index);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Only the pre and finish fragments refresh here, because the refuse fragment was already
        // refreshed directly by the event. The null checks skip tabs that have not been created
        // yet.
        if (needUpdateOnResume) {
            if (preBidFragment != null) {
                preBidFragment.refreshPage();
            }

            if (myBidFragment != null) {
                //完成
                myBidFragment.refreshPage();

            }
            // Reset so later resumes do nothing until another modify event arrives.
            needUpdateOnResume = false;
        }
    }

    //修改求购成功 更新集合
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnModifyPurchaseEvent event) {

        // MAIN thread mode delivers the event on the UI thread, so fragment calls are made from
        // there.
        needUpdateOnResume = true;

        if (myRefuseFragment != null) {
            myRefuseFragment.refreshPage();
        }
    }



    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a destroyed activity and its fragments.
        EventManager.unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void switchFragment(int pos) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Fragments are added with their class name as tag. Looking them up by that tag reuses
        // instances the fragment manager has kept or restored instead of adding duplicates.
        if (preBidFragment == null) {
            preBidFragment = (PrePurchaseFragment) getSupportFragmentManager().findFragmentByTag(PrePurchaseFragment.class.getName());
        }
        if (myBidFragment == null) {
            myBidFragment = (FinishPurchaseFragment) getSupportFragmentManager().findFragmentByTag(FinishPurchaseFragment.class.getName());
        }
        if (myRefuseFragment == null) {
            myRefuseFragment = (RefusePurchaseFragment) getSupportFragmentManager().findFragmentByTag(RefusePurchaseFragment.class.getName());
        }
        // Hiding every existing fragment before showing the selected one leaves exactly one
        // visible.
        hideAllFragment(ft);
        switch (pos) {
            case 0:
                // Created lazily on first selection and added with its class-name tag so the
                // lookup above can find it later.
                if (preBidFragment == null) {
                    preBidFragment = PrePurchaseFragment.newInstance();
                    ft.add(R.id.fragment_container, preBidFragment, PrePurchaseFragment.class.getName());
                }
                ft.show(preBidFragment);
                break;
            case 1:
                if (myBidFragment == null) {
                    myBidFragment = FinishPurchaseFragment.newInstance();
                    ft.add(R.id.fragment_container, myBidFragment, FinishPurchaseFragment.class.getName());
                }
                ft.show(myBidFragment);
                break;

            case 2:

                if (myRefuseFragment == null) {
                    //不通过
                    myRefuseFragment = RefusePurchaseFragment.newInstance();
                    ft.add(R.id.fragment_container, myRefuseFragment, RefusePurchaseFragment.class.getName());
                }
                ft.show(myRefuseFragment);

            default:
                break;
        }
        ft.commit();
    }

    /**
     * Only fragments that already exist can be hidden, hence each null check.
     */
    private void hideAllFragment(FragmentTransaction ft) {
        if (preBidFragment != null) {
            ft.hide(preBidFragment);
        }
        if (myBidFragment != null) {
            ft.hide(myBidFragment);
        }
        if (myRefuseFragment != null) {
            ft.hide(myRefuseFragment);
        }

    }

}
