/*
 * Robolectric tests that drive MainActivity's fifth tab through a real launch and check what a
 * user would see there. Each test may first log member 1 in and load its profile, then launches
 * MainActivity, drops the intents the home tab starts by itself, and taps tab index 4. Assertions
 * read the header and counter views, the view laid on top of the content root for the first-visit
 * guide, and the intents AppRule records as started. The `main` field is set by openTab, so
 * openTab must run before any helper that reads views. logIn must come before openTab, because it
 * also sets the guide flag the tab reads.
 */
package com.ixrivo.tm.module.my;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.bidding.view.PublishPurchaseActivity;
import com.ixrivo.tm.module.mall.view.PublishSupplyActivity;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.my.event.OnLoginEvent;
import com.ixrivo.tm.module.my.view.AttentionActivity;
import com.ixrivo.tm.module.my.view.CollectActivity;
import com.ixrivo.tm.module.my.view.FansActivity;
import com.ixrivo.tm.module.my.view.auth.AuthActivity;
import com.ixrivo.tm.module.my.view.bid.MyTenderActivity;
import com.ixrivo.tm.module.my.view.invite.RecommendJoinActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.project.MyProjectActivity;
import com.ixrivo.tm.module.my.view.purchase.PurchaseActivity;
import com.ixrivo.tm.module.my.view.quote.QuoteActivity;
import com.ixrivo.tm.module.my.view.recommend.RecommendPurchaseActivity;
import com.ixrivo.tm.module.my.view.recommend.RecommendSupplyActivity;
import com.ixrivo.tm.module.my.view.set.SettingActivity;
import com.ixrivo.tm.module.my.view.supply.SupplyActivity;
import com.ixrivo.tm.module.my.view.wallet.WalletActivity;
import com.ixrivo.tm.module.session.SessionActivity;
import com.ixrivo.tm.module.session.event.OnUnReadCountEvent;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The "my" tab, tab 4 of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Gives each test its login, activity launches and queue of started intents read by
     * nextStarted; its server store holds the rows the screens fetch.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Only openTab sets this; shown, guide, tapGuide and the tests read it, so they throw a
     * NullPointerException if openTab has not run.
     */
    private MainActivity main;

    /**
     * Storing 1 under MyFragment's class name marks the tab's guide as already seen; the guide
     * test passes false and expects this value to be written after its last step.
     */
    private void logIn(boolean guideSeen) throws Exception {
        if (guideSeen) {
            UserSp.putInt(MyFragment.class.getName(), 1);
        }
        app.login("token-member-1", 1);
        UserUtil.fetchUserInfo(UserSp.getDeviceid(), false);
        // fetchUserInfo finishes asynchronously, so this waits up to 5000 ms for member 1's seeded
        // nickname before any header check relies on it.
        UiWait.until(() -> "青山苗圃".equals(UserInfo.get().getNickName()), 5000);
    }

    private void showTab(int index) {
        // Tabs are picked by child position in the tab bar: 4 is the fifth child, this tab, and 0
        // is the home tab.
        click(((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildAt(index));
    }

    private void openTab() throws Exception {
        main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Drains every intent queued so far, so the first nextStarted after showTab(4) belongs to
        // this tab; the loop ends when nextStarted returns null.
        while (app.nextStarted() != null) {
            // what the home tab opened by itself
        }
        showTab(4);
    }

    private String shown(int id) {
        View v = main.findViewById(id);
        // Returns null for an INVISIBLE or GONE view, so a hidden label is asserted with
        // assertNull; the view must be a TextView or the cast throws.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    /** The text of the guide laid over the screen, or null when none shows. */
    private String guide() {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The topmost child of the content root is checked; when its class name contains
        // "guideview", its first child holds the prompt text.
        View top = content.getChildAt(content.getChildCount() - 1);
        return top.getClass().getName().contains("guideview") ? ((TextView) ((ViewGroup) top).getChildAt(0)).getText().toString() : null;
    }

    private void tapGuide() {
        ViewGroup content = main.findViewById(android.R.id.content);
        View mask = content.getChildAt(content.getChildCount() - 1);
        // A down and an up event at (10, 10), both stamped with the same time, are sent straight
        // to the top view of the content root, with no looper run afterwards.
        long t = SystemClock.uptimeMillis();
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mask.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void theHeaderShowsTheMemberItsBadgesAndCounters() throws Exception {
        logIn(true);
        openTab();

        // The counters fill in asynchronously, so the test waits until footprint and fans both
        // read "2" before checking the rest of the header.
        UiWait.until(() -> "2".equals(text(main, R.id.tv_footprint)) && "2".equals(text(main, R.id.tv_fans)), 5000);
        assertEquals("青山苗圃", shown(R.id.my_username));
        assertEquals("浙江省杭州市余杭区", shown(R.id.my_address));
        // With a member logged in, the login-state label is hidden.
        assertNull(shown(R.id.login_state_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_person_auth).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_company_auth).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_ensure_auth).getVisibility());
        assertEquals("1", text(main, R.id.tv_collect));
        assertEquals("1", text(main, R.id.tv_attention));
        // The fetched fan count also lands in UserInfo and matches the "2" shown.
        assertEquals(2, UserInfo.get().getFansNumber());
        // With the guide already seen and a member logged in, showing the tab starts no screen.
        assertNull(app.nextStarted());
    }

    @Test
    public void theUnreadHintFollowsMainActivitysCount() throws Exception {
        logIn(true);
        openTab();
        assertEquals(View.GONE, main.findViewById(R.id.unread_number_tip).getVisibility());

        // The test switches away and back before checking, so the hint is asserted as it is after
        // the tab is shown again.
        EventManager.post(new OnUnReadCountEvent(3));
        showTab(0);
        showTab(4);

        assertEquals(3, main.getUnreadCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_number_tip).getVisibility());
    }

    @Test
    public void showingTheTabAgainCountsAfresh() throws Exception {
        logIn(true);
        openTab();
        UiWait.until(() -> "2".equals(text(main, R.id.tv_fans)), 5000);
        // A new follows row with collectMemberId 1 is added after the first load; once the tab is
        // shown again, fans must move from 2 to 3, so the counters are reloaded on each showing.
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("memberId", 2);
        follow.put("collectMemberId", 1);
        app.server.store().add("follows", "followId", follow);

        showTab(0);
        showTab(4);

        UiWait.until(() -> "3".equals(text(main, R.id.tv_fans)), 5000);
    }

    @Test
    public void loggedOutTheTabAndEveryEntryLeadToLogin() throws Exception {
        // No logIn here, so UserInfo holds no member; showing the tab starts LoginActivity at
        // once.
        openTab();

        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertEquals("未登录", shown(R.id.login_state_tv));
        assertNull(shown(R.id.my_username));
        // Each click's intent is taken off the queue before the next click, so every entry is
        // checked against its own start.
        for (int id : new int[]{R.id.my_collect, R.id.my_setting, R.id.tender_my, R.id.my_integral}) {
            click(main, id);
            assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void loggingInAndOutRedrawsTheHeader() throws Exception {
        openTab();
        app.login("token-member-1", 1);
        // The member logs in after the tab is already shown; the header must redraw without
        // switching tabs.
        UserUtil.fetchUserInfo(UserSp.getDeviceid(), true);

        UiWait.until(() -> "青山苗圃".equals(shown(R.id.my_username)) && "2".equals(text(main, R.id.tv_fans)), 5000);
        assertNull(shown(R.id.login_state_tv));

        // Clearing the profile and posting a sticky logged-out event resets the header with no
        // wait before the asserts.
        UserUtil.clearUserInfo();
        EventManager.postSticky(new OnLoginEvent(false));
        assertEquals("未登录", shown(R.id.login_state_tv));
        assertNull(shown(R.id.my_username));
    }

    @Test
    public void aNewNicknameShowsAtOnce() throws Exception {
        logIn(true);
        openTab();

        // The header shows the new name right after the update, with no wait and no tab switch.
        UserUtil.updateNickName("青山园艺");

        assertEquals("青山园艺", shown(R.id.my_username));
    }

    @Test
    public void theFirstVisitGuidesThroughQuotesOrdersAndTenders() throws Exception {
        // logIn(false) leaves the guide flag unset, so the tab runs its three-step guide, which
        // can take up to 2000 ms to appear.
        logIn(false);
        openTab();
        UiWait.until(() -> guide() != null, 2000);

        assertEquals("查看我的求购报价", guide());
        tapGuide();
        assertEquals("查看我发布的竞价", guide());
        tapGuide();
        assertEquals("查看我参与的竞价", guide());
        tapGuide();
        // After the third tap, the view on top is no longer this tab's last step.
        assertNotEquals("查看我参与的竞价", guide()); // what shows now is the home tab's own guide
        assertEquals(1, UserSp.getInt(MyFragment.class.getName()));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        logIn(true);
        openTab();
        // Each pair holds a view id and the activity its tap must start.
        Object[][] entries = {
                {R.id.tv_verify_center, AuthActivity.class}, {R.id.session_frame, SessionActivity.class},
                {R.id.nursery_my, ShopHomeActivity.class}, {R.id.my_icon, ShopHomeActivity.class},
                {R.id.my_publish_supply, PublishSupplyActivity.class}, {R.id.my_collect, CollectActivity.class},
                {R.id.my_fan, FansActivity.class}, {R.id.my_footprint, RecommendJoinActivity.class},
                {R.id.my_attention, AttentionActivity.class}, {R.id.my_setting, SettingActivity.class},
                {R.id.recommend_purchase_linear, RecommendPurchaseActivity.class},
                {R.id.recommend_supply_linear, RecommendSupplyActivity.class},
                {R.id.my_supply_order, MyProjectActivity.class}, {R.id.my_wallet, WalletActivity.class},
                {R.id.my_supply, SupplyActivity.class}, {R.id.buying_my, PurchaseActivity.class},
                {R.id.buying_publish, PublishPurchaseActivity.class}, {R.id.my_quote, QuoteActivity.class},
                {R.id.tender_my, MyTenderActivity.class}, {R.id.click_login_tv, LoginActivity.class},
        };
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            Intent next = app.nextStarted();
            // The id's resource entry name is the failure message, so a failing pair names its
            // entry.
            assertEquals(main.getResources().getResourceEntryName((Integer) entry[0]),
                    ((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void thePointsEntryOpensThePointsPageWithTheLoginToken() throws Exception {
        logIn(true);
        openTab();

        click(main, R.id.my_integral);

        Intent next = app.nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("keyId").startsWith(UrlConstant.INTEGRAL_HOME));
        // The extra is INTEGRAL_HOME followed directly by the token, e.g. INTEGRAL_HOME +
        // "token-member-1"; the startsWith check above fails first and more plainly when the
        // prefix differs.
        assertEquals(UrlConstant.INTEGRAL_HOME + "token-member-1", next.getStringExtra("keyId"));
    }
}
