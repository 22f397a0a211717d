/*
 * Hosts four project lists in one container and swaps between them with a tab strip. Each fragment
 * is created the first time its tab is chosen and added with its class name as tag. After that it
 * is only hidden or shown, so it keeps its state while other tabs are viewed. While alive, the
 * activity listens on the event bus and tells the first tab to reload when a publish event arrives
 * while that tab is showing.
 */
package com.ixrivo.tm.module.my.view.project;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.module.my.view.project.fragment.AllFinishProjectFragment;
import com.ixrivo.tm.module.my.view.project.fragment.MyProjectFragment;
import com.ixrivo.tm.module.my.view.project.fragment.PreProjectFragment;
import com.ixrivo.tm.module.my.view.project.fragment.QuoteEndProjectFragment;
import com.ixrivo.tm.widget.view.CustomTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的工程单：未发布、进行中、报价结束、已完成四个页签，与“我的订单”一样切换时显示/隐藏各自的列表
 */
public class MyProjectActivity extends BaseMvpActivity {

    @BindView(R.id.custom_tab)
    CustomTabLayout customTabLayout;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;

    /**
     * Slot i holds the fragment for tab i, or null until that tab is first chosen; the order must
     * match newFragment.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * Tab last shown by switchFragment; the event handler reads it.
     */
    private int currentIndex;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyProjectActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_project;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so events arrive only between those two
        // calls.
        EventManager.register(this);
        tvHeadTitle.setText("我的工程单");
        // A recreated screen gets back the tabs it had, under the tags switchFragment gave them.
        for (int i = 0; i < fragments.length; i++) {
            // Builds a throwaway instance only to read its class name. On a fresh start
            // findFragmentByTag returns null, which leaves the slot for switchFragment to fill.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(newFragment(i).getClass().getName());
        }
        customTabLayout.setListener(this::switchFragment);
        customTabLayout.setSelectIndex(0);
    }

    /**
     * 工程单发布后（详情页或添加苗木页），正在看的未发布列表重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPublishBidEvent event) {
        // Skips the reload when another tab is showing or when the first tab was never created.
        if (currentIndex == 0 && fragments[0] != null) {
            ((PreProjectFragment) fragments[0]).refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        EventManager.unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void switchFragment(int pos) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden first, so after commit exactly the selected one is
        // visible.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[pos] == null) {
            fragments[pos] = newFragment(pos);
            // The tags stay distinct because each slot uses a different fragment class from
            // newFragment.
            transaction.add(R.id.fragment_container, fragments[pos], fragments[pos].getClass().getName());
        }
        transaction.show(fragments[pos]);
        // commit is asynchronous; currentIndex changes at once, before the transaction runs.
        transaction.commit();
        currentIndex = pos;
    }

    private Fragment newFragment(int pos) {
        switch (pos) {
            case 0:
                return PreProjectFragment.newInstance();
            case 1:
                return MyProjectFragment.newInstance();
            case 2:
                return QuoteEndProjectFragment.newInstance();
            default:
                // Any index above 2 yields the finished list, so tab 3 relies on this default.
                return AllFinishProjectFragment.newInstance();
        }
    }
}
