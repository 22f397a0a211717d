package com.ixrivo.tm.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.push.PushExtraMapBean;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.constant.PushConstant;
import com.ixrivo.hmmylib.constant.SearchConstant;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseActivity;
import com.ixrivo.tm.common.OnPurchaseFilterEvent;
import com.ixrivo.tm.common.event.OnPublishPurchaseEvent;
import com.ixrivo.tm.common.event.OnPublishSupplyEvent;
import com.ixrivo.tm.common.push.PushUtil;
import com.ixrivo.tm.home.model.OnMainActivityPauseEvent;
import com.ixrivo.tm.module.bidding.BiddingFragment;
import com.ixrivo.tm.module.home.HomeFragment;
import com.ixrivo.tm.module.home.event.OnSwitchHomeFragmentEvent;
import com.ixrivo.tm.module.mall.MallFragment;
import com.ixrivo.tm.module.mall.view.SeedFormatActivity;
import com.ixrivo.tm.module.my.MyFragment;
import com.ixrivo.tm.module.seedcircle.DyFragment;
import com.ixrivo.tm.module.session.event.OnUnReadCountEvent;
import com.ixrivo.tm.util.LocateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 首页：底部导航栏切换 首页、供应、采购、苗木圈、我的 五个页面（add/show/hide，不重建）
 */
public class MainActivity extends BaseActivity {

    private static final String[] TAB_TITLES = {"首页", "供应", "采购", "苗木圈", "我的"};
    private static final String TAG_PREFIX = "mainTab";
    /**
     * 搜索页 SearchActivity 的请求码
     */
    private static final int REQUEST_SEARCH = 99;

    private final Fragment[] fragments = new Fragment[TAB_TITLES.length];
    private final TextView[] tabViews = new TextView[TAB_TITLES.length];
    private LinearLayout tabBar;
    private TextView tvUnread;
    private int currentIndex = -1;
    private int unreadCount;

    /**
     * @param filter 推送的附加信息（PushExtraMapBean 的json），可为空
     */
    public static void start(Context context, String filter) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(PushConstant.KEY_EXTRA_MAP, filter);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabBar = findViewById(R.id.main_tab_bar);
        tvUnread = findViewById(R.id.tv_main_unread);
        LocateUtil.initProvinceMap();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            if (createFragment(i) == null) {
                continue;
            }
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, tabBar, false);
            tab.setText(TAB_TITLES[i]);
            final int index = i;
            tab.setOnClickListener(v -> showFragment(index));
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAG_PREFIX + i);
            tabBar.addView(tab);
            tabViews[i] = tab;
        }
        EventManager.register(this);
        showFragment(0);
        openPushLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPushLink(intent);
    }

    /**
     * 从推送进入时打开推送指向的页面
     */
    private void openPushLink(Intent intent) {
        String filter = intent.getStringExtra(PushConstant.KEY_EXTRA_MAP);
        if (TextUtils.isEmpty(filter)) {
            return;
        }
        PushExtraMapBean bean = GsonUtils.convertObj(filter, PushExtraMapBean.class);
        Intent linkIntent = bean == null ? null : PushUtil.get().getLinkIntent(this, bean);
        if (linkIntent != null) {
            startActivity(linkIntent);
        }
    }

    /**
     * 每个页面在加入构建时在此创建；未加入的页面不显示在导航栏上
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return MallFragment.newInstance(null);
            case 2:
                return BiddingFragment.newInstance();
            case 3:
                return DyFragment.newInstance();
            case 4:
                return MyFragment.newInstance();
            default:
                return null;
        }
    }

    private void showFragment(int index) {
        showFragment(index, null);
    }

    /**
     * @param created 页面尚未创建时使用的实例（如带搜索条件的供应页），可为空
     */
    private void showFragment(int index, Fragment created) {
        if (index < 0 || index >= TAB_TITLES.length || tabViews[index] == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (currentIndex >= 0) {
            tabViews[currentIndex].setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = created != null ? created : createFragment(index);
            transaction.add(R.id.main_frame, fragments[index], TAG_PREFIX + index);
        }
        transaction.show(fragments[index]);
        transaction.commitNowAllowingStateLoss();
        tabViews[index].setSelected(true);
        currentIndex = index;
        // 苗木圈停在视频页时导航栏为深色，其他页面为浅色
        if (index == 3 && ((DyFragment) fragments[3]).getCurrentTab() == 1) {
            enterDyMode();
        } else {
            quitDyMode();
        }
    }

    /**
     * 苗木圈的视频页全屏时导航栏变为深色
     */
    public void enterDyMode() {
        tabBar.setBackgroundColor(Color.BLACK);
    }

    public void quitDyMode() {
        tabBar.setBackgroundColor(Color.WHITE);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnSwitchHomeFragmentEvent event) {
        showFragment(event.getPosition());
        if (event.getPosition() == 2) {
            ((BiddingFragment) fragments[2]).switchFragment(event.getSubPosition());
        }
    }

    /**
     * 发布供应后刷新供应大厅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPublishSupplyEvent event) {
        if (fragments[1] != null) {
            ((MallFragment) fragments[1]).refreshPage();
        }
    }

    /**
     * 发布求购后刷新采购大厅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPublishPurchaseEvent event) {
        if (fragments[2] != null) {
            ((BiddingFragment) fragments[2]).refreshPurchasePage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnUnReadCountEvent event) {
        unreadCount = event.getCount();
        tvUnread.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        tvUnread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().removeStickyEvent(OnMainActivityPauseEvent.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.postSticky(new OnMainActivityPauseEvent());
    }

    /**
     * 页面中以本Activity启动的搜索页、规格页的结果在这里转给对应页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_SEARCH && resultCode == SearchConstant.SEARCH_CODE) {
            AllCategory category = data.getParcelableExtra(SearchConstant.KEY_SEARCH_RESULT);
            if (SearchConstant.TYPE_PURCHASE.equals(data.getStringExtra(SearchConstant.KEY_SEARCH_TYPE))) {
                showFragment(2);
                ((BiddingFragment) fragments[2]).switchFragment(0);
                EventManager.postSticky(new OnPurchaseFilterEvent(category == null ? null : category.getCategoryName()));
            } else if (fragments[1] == null) {
                showFragment(1, MallFragment.newInstance(category));
            } else {
                ((MallFragment) fragments[1]).setSearchCategory(category);
                ((MallFragment) fragments[1]).refreshPage();
                showFragment(1);
            }
        } else if (requestCode == MallFragment.REQUEST_PARAMETER && resultCode == RESULT_OK && fragments[1] != null) {
            Bundle bundle = data.getBundleExtra(SeedFormatActivity.KEY_BUNDLE);
            ArrayList<SeedParameterBean> list = bundle == null ? null : bundle.getParcelableArrayList(SeedFormatActivity.KEY_LIST);
            ((MallFragment) fragments[1]).onParamListBack(list);
        }
    }

    @Override
    protected void onDestroy() {
        EventManager.unregister(this);
        super.onDestroy();
    }
}
