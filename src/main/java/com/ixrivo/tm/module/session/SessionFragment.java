/*
 * Shows the messaging area as two child fragments switched by a custom tab bar: tab 0 holds system
 * messages and tab 1 holds recent contacts. Each child is created on first selection and is then
 * hidden or shown. Whenever this fragment is created or becomes visible, it refreshes a login
 * hint, sets a white light-mode status bar, and opens the login screen if the user is not logged
 * in. It subscribes to event-bus events to refresh contacts after login, retry the IM login, open
 * system-message details, or prompt for login. It forwards the contacts' unread count as an event.
 */
package com.ixrivo.tm.module.session;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.module.my.event.OnLoginEvent;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.session.event.OnUnReadCountEvent;
import com.ixrivo.tm.module.session.fragment.SysMessageFragment;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.view.CustomTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.recent.event.OnContractClickNoLoginEvent;
import com.netease.nim.uikit.business.recent.event.OnSysMessageClickEvent;
import com.netease.nim.uikit.event.NimRetryClickEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionFragment extends BaseMvpFragment {

    @BindView(R.id.state_hint_tv)
    TextView stateHintTv;
    @BindView(R.id.custom_tab)
    CustomTabLayout customTabLayout;
    private RecentContactsFragment recentContactFragment;
    private SysMessageFragment sysMessageFragment;

    public static SessionFragment newInstance() {
        return new SessionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session;
    }

    /**
     * Runs when a show or hide transaction changes this fragment's visibility. On becoming visible
     * the hint is refreshed, and setStatus acts only when hidden is false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusHint();
        }
        setStatus(hidden);
    }




    /**
     * 设置提示
     */
    public void setStatusHint() {
        stateHintTv.setVisibility(UserUtil.checkLogin() ? View.GONE : View.VISIBLE);
        if (recentContactFragment != null) {
            recentContactFragment.initSystemMessage();
        }
    }

    /**
     * Acts only when the argument is false, which callers pass when the fragment is shown; a true
     * value does nothing. Each such call opens the login screen again while the user is logged
     * out.
     */
    private void setStatus(boolean isLight) {
        if (!isLight) {
            if (!UserUtil.checkLogin()) {
                LoginActivity.start(mContext);
            }
            StatusBarUtil.setLightMode(mContext);
            StatusBarUtil.setColor(mContext, getResources().getColor(R.color.white), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnLoginEvent login) {
        // Contacts are only refreshed once tab 1 has been opened, because recentContactFragment
        // stays null until then.
        if (login.isLogin()) {
            setStatusHint();
            if (recentContactFragment != null) {
                recentContactFragment.requestMessages(true);
            }
        }

    }

    //接收来登录网易云信
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(NimRetryClickEvent wyLoginEvent) {
        // The token and id are read before the login check but are used only when an app user is
        // logged in, and the id is passed as a decimal string.
        String wyToken = UserInfo.get().getWyToken();
        int wyId = UserInfo.get().getWyId();
        if (UserUtil.checkLogin()) {
            UserUtil.nimLogin(wyId + "", wyToken);
        }
    }

    //接收系统消息点击事件 用于查看详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnSysMessageClickEvent sysMessageClick) {
        SysMessageActivity.start(mContext, sysMessageClick.getSendTime());
    }


    //未登录时点击会话，跳转登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnContractClickNoLoginEvent onContractClickNoLogin) {
        LoginActivity.start(mContext);
    }

    /**
     * Registering here pairs with unregistering in onDestroyView, so events arrive only while the
     * view exists.
     */
    @Override
    protected void initView(View view) {
        setStatus(false);
        setStatusHint();
        EventManager.register(this);

        customTabLayout.setListener(new CustomTabLayout.onTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // The host must be a SessionActivity, because the cast fails in any other
                // activity. Only tab 0 keeps the filter button visible.
                FragmentActivity activity = getActivity();
                SessionActivity sessionActivity = null;
                if (activity != null) {
                  sessionActivity = (SessionActivity) activity;
                }
                if (sessionActivity != null) {
                    if (index != 0) {
                        sessionActivity.hideRight(true);
                    }else{
                        sessionActivity.hideRight(false);
                    }
                }
                switchFragment(index);
            }
        });
        // Tab 0, system messages, is the starting tab.
        customTabLayout.setSelectIndex(0);
    }


    /**
     * 隐藏fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (recentContactFragment != null) {
            transaction.hide(recentContactFragment);
        }
        if (sysMessageFragment!=null){
            transaction.hide(sysMessageFragment);
        }
    }

    /**
     * Both children are hidden first in the same transaction, so only the selected one is visible
     * after commit. For an index other than 0 or 1, the transaction is never committed and the
     * hides do not take effect.
     */
    private void switchFragment(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (sysMessageFragment==null){
                    sysMessageFragment=SysMessageFragment.newInstance();
                    // This tag lets SessionActivity find the child through the child fragment
                    // manager.
                    transaction.add(R.id.session_contain, sysMessageFragment,"SysMessageFragment");
                }
                transaction.show(sysMessageFragment).commit();
                break;
            case 1:
                if (recentContactFragment == null) {
                    recentContactFragment = RecentContactsFragment.newInstance();
                    // The callback is set only when the child is first created, and each
                    // unread-count change is posted as an event carrying the new count.
                    recentContactFragment.setUnreadCallBack(new RecentContactsFragment.UnreadCallBack() {
                        @Override
                        public void onUnreadCountChange(int unreadCount) {
                            EventManager.post(new OnUnReadCountEvent(unreadCount));
                        }
                    });
                    transaction.add(R.id.session_contain, recentContactFragment,"RecentContactsFragment");
                }
                transaction.show(recentContactFragment).commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventManager.unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.state_hint_tv)
    public void onViewClicked(View view) {
        // Only the hint view is bound to this handler, and clicking it opens the login screen.
        switch (view.getId()) {
            case R.id.state_hint_tv:
                LoginActivity.start(mContext);
                break;
            default:
                break;
        }
    }


}
