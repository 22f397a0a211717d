/*
 * Exercises the home tab of MainActivity under Robolectric: what it loads from the server behind
 * AppRule, pull-to-refresh, the more links that switch tabs, the first-start guide overlays, the
 * scan, banner, news and guide entries, and where each list row leads. HomeScreens opens the main
 * screen, finds tab views by fragment tag and finds rows by their text, waiting for the data
 * before any click. Several tests click the same view twice with a login in between, showing a
 * guest and a member are sent different ways. The last test makes the first load fail by pointing
 * HttpClient at a closed port, then restores the base URL.
 */
package com.ixrivo.tm.module.home;

import static com.ixrivo.tm.module.home.HomeScreens.openMain;
import static com.ixrivo.tm.module.home.HomeScreens.row;
import static com.ixrivo.tm.module.home.HomeScreens.tab;
import static com.ixrivo.tm.module.home.HomeScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseQuoteActivity;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.qrcode.activity.QrScanActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void homePageShowsBannersHeadlinesAndTheListsOnTheServer() throws Exception {
        // openMain only waits for the supply list, so the headline marquee is waited for on its
        // own.
        View home = tab(openMain(app), 0);
        UiWait.until(() -> texts(home.findViewById(R.id.marquee_tv)).contains("· 香樟养护要点"), 5000);

        // getRealCount counts the banner's data pages without looping copies, so it matches the
        // two banners the server returns.
        assertEquals(2, ((Banner) home.findViewById(R.id.home_banner)).getRealCount());
        assertTrue(texts(home).containsAll(Arrays.asList("香樟", "桂花", "红叶石楠", "红枫", "求购香樟", "求购红叶石楠",
                "浏阳市政绿化苗木招标", "沿河风光带工程苗木", "青山苗圃店")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.bid_head).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.shop_card).getVisibility());
    }

    @Test
    public void pullingDownLoadsThePageAgain() throws Exception {
        View home = tab(openMain(app), 0);
        // A supply with id 5 is added to the server's store after the first load, so it can only
        // appear if the refresh loads again.
        Map<String, Object> supply = new LinkedHashMap<>();
        supply.put("seedlingId", 5);
        supply.put("breedName", "紫薇");
        supply.put("seedlingPosition", "113.6433,28.1637");
        app.server.store().add("supplies", "seedlingId", supply);
        SwipeRefreshLayout refresh = home.findViewById(R.id.home_refresh);

        // pull sets the spinner and calls the listener directly, in place of a finished drag
        // gesture.
        pull(refresh);

        // The spinner shows at once and is cleared only when the reload has ended.
        assertTrue(refresh.isRefreshing());
        UiWait.until(() -> !refresh.isRefreshing(), 5000);
        assertTrue(texts(home.findViewById(R.id.home_supply_rv)).contains("紫薇"));
    }

    @Test
    public void pullToRefreshWorksOnlyWithThePageScrolledToTheTop() throws Exception {
        View home = tab(openMain(app), 0);
        AppBarLayout appBar = home.findViewById(R.id.home_appbar);
        SwipeRefreshLayout refresh = home.findViewById(R.id.home_refresh);

        // Collapsing the app bar without animation must disable the refresh layout and expanding
        // it must enable it again, so a pull refreshes only at the top.
        appBar.setExpanded(false, false);
        UiWait.until(() -> !refresh.isEnabled(), 5000);
        appBar.setExpanded(true, false);
        UiWait.until(refresh::isEnabled, 5000);
    }

    @Test
    public void moreLinksSwitchToTheSupplyAndPurchaseTabs() throws Exception {
        MainActivity main = openMain(app);
        View home = tab(main, 0);

        // The supply more link hides home and shows tab 1.
        home.findViewById(R.id.home_supply_more).performClick();
        assertEquals(View.GONE, home.getVisibility());
        assertEquals(View.VISIBLE, tab(main, 1).getVisibility());

        UiWait.until(() -> true, 0);
        // The project more link shows tab 2 with its pager on page 1; the purchase link below
        // moves the same pager to page 0.
        home.findViewById(R.id.home_project_more).performClick();
        assertEquals(View.GONE, tab(main, 1).getVisibility());
        ViewPager pages = tab(main, 2).findViewById(R.id.bid_viewpager);
        UiWait.until(() -> pages.getCurrentItem() == 1, 5000);

        home.findViewById(R.id.home_purchase_more).performClick();
        UiWait.until(() -> pages.getCurrentItem() == 0, 5000);
        assertEquals(View.VISIBLE, tab(main, 2).getVisibility());
    }

    @Test
    public void guidesShowOneAfterAnotherOnTheFirstStartOnly() throws Exception {
        MainActivity main = openMain(app);
        ViewGroup content = main.findViewById(android.R.id.content);
        // The first guide overlay is added to the content view; its text appearing marks that.
        UiWait.until(() -> texts(content).contains("查看苗木供应"), 5000);

        // Each tap goes to the last child of the content view, the top overlay, which gives way to
        // the next guide; the third tap leaves none.
        tap(content.getChildAt(content.getChildCount() - 1));
        assertTrue(texts(content).contains("查看周边苗圃"));
        tap(content.getChildAt(content.getChildCount() - 1));
        assertTrue(texts(content).contains("查看苗木求购"));
        tap(content.getChildAt(content.getChildCount() - 1));
        assertFalse(texts(content).contains("查看苗木求购"));
        // Once all guides are done, 1 is stored under the fragment's class name.
        assertEquals(1, UserSp.getInt(HomeFragment.class.getName()));

        // With that value stored, a second main screen shows no guide.
        ViewGroup again = openMain(app).findViewById(android.R.id.content);
        UiWait.until(() -> true, 0);
        assertFalse(texts(again).contains("查看苗木供应"));
    }

    @Test
    public void scanOpensTheScannerWhenTheCameraIsAllowed() throws Exception {
        View home = tab(openMain(app), 0);
        // The camera is granted before the click, so the scanner starts directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        home.findViewById(R.id.img_add).performClick();

        assertEquals(QrScanActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void scanWithoutTheCameraSaysThePermissionIsMissing() throws Exception {
        View home = tab(openMain(app), 0);

        // Without the camera the click brings up a dialog; its negative button declines, which
        // ends in the failure toast with nothing started.
        home.findViewById(R.id.img_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        UiWait.until(() -> "获取权限失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(app.nextStarted());
    }

    @Test
    public void supplyRowOpensTheSupplyAndLeavesAFootprint() throws Exception {
        // Logged in as member 1 so the footprint is recorded for that member.
        app.login("token-member-1", 1);
        View home = tab(openMain(app), 0);

        // The supply row opens its detail with id 1 and writes one SupplyHistory row to the local
        // database holding the breed name and member 1.
        row(home, R.id.home_supply_rv, "香樟").performClick();

        Intent detail = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("keyId", 0));
        List<SupplyHistory> footprints = DbHelperImpl.get().getDaoSession().getSupplyHistoryDao().loadAll();
        assertEquals(1, footprints.size());
        assertEquals("香樟", footprints.get(0).getBreedName());
        assertEquals(1, footprints.get(0).getMemberId());
    }

    @Test
    public void purchaseBidAndProjectRowsOpenTheirDetails() throws Exception {
        View home = tab(openMain(app), 0);

        row(home, R.id.home_purchase_rv, "求购红叶石楠").performClick();
        Intent purchase = app.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), purchase.getComponent().getClassName());
        // Purchase rows pass their detail id under keyDetailId, 2 for this row.
        assertEquals(2, purchase.getIntExtra("keyDetailId", 0));
        row(home, R.id.home_bidding_rv, "浏阳市政绿化苗木招标").performClick();
        assertEquals(BiddingDetailActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        // Opening a bid also records it in the bid history table.
        assertEquals("浏阳市政绿化苗木招标", DbHelperImpl.get().getDaoSession().getBidHistoryDao().loadAll().get(0).getInviteBidsTitle());
        row(home, R.id.home_project_rv, "沿河风光带工程苗木").performClick();
        Intent project = app.nextStarted();
        assertEquals(ProjectDetailActivity.class.getName(), project.getComponent().getClassName());
        // Project rows pass their id under keyId, 11 for this row.
        assertEquals(11, project.getIntExtra("keyId", 0));
    }

    @Test
    public void aBidRowSharesItsBid() throws Exception {
        View home = tab(openMain(app), 0);

        // The share frame inside a bid row opens a share dialog, found by one of its target texts.
        row(home, R.id.home_bidding_rv, "浏阳市政绿化苗木招标").findViewById(R.id.share_frame).performClick();

        assertNotNull(BidUi.dialogWith("微信好友"));
    }

    @Test
    public void quotingAPurchaseAsksAGuestToLogInFirst() throws Exception {
        View home = tab(openMain(app), 0);
        // The same quote view is clicked twice: as a guest it opens LoginActivity, after the login
        // it opens the quote form.
        View quote = row(home, R.id.home_purchase_rv, "求购香樟").findViewById(R.id.tv_quote);

        quote.performClick();
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        quote.performClick();
        assertEquals(PurchaseQuoteActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void pointsBannerOpensThePointsPageForAMemberAndTheLoginForAGuest() throws Exception {
        Banner banner = tab(openMain(app), 0).findViewById(R.id.home_banner);
        // The banner's ViewPager2 holds its pages in a RecyclerView child, and the page at the
        // current item must be laid out before it can be clicked.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        UiWait.until(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null, 5000);
        // The test treats the page shown first as the points banner.
        View points = pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;

        points.performClick();
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        points.performClick();
        Intent page = app.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // For a member the web page's URL is the points address with the token appended.
        assertEquals(UrlConstant.INTEGRAL_HOME + "token-member-1", page.getStringExtra("keyId"));
    }

    @Test
    public void newsAndBeginnerGuideOpenTheirWebPages() throws Exception {
        View home = tab(openMain(app), 0);

        home.findViewById(R.id.img_user_guide).performClick();
        Intent guide = app.nextStarted();
        // WebViewActivity gets its URL under keyId and its title under keyTitle.
        assertEquals(UrlConstant.USER_GUIDE, guide.getStringExtra("keyId"));
        assertEquals("新手入门", guide.getStringExtra("keyTitle"));
        UiWait.until(() -> true, 0);
        home.findViewById(R.id.img_news).performClick();
        assertEquals(Constants.NEWS_URL, app.nextStarted().getStringExtra("keyId"));
    }

    @Test
    public void recommendedShopShowsItsSuppliesAndOpensTheShop() throws Exception {
        View shop = row(tab(openMain(app), 0), R.id.home_shop_rv, "青山苗圃店");
        // The shop row's photo list holds the shop's four supplies.
        assertEquals(4, ((RecyclerView) shop.findViewById(R.id.shop_photo_rv)).getAdapter().getItemCount());

        shop.findViewById(R.id.tv_store).performClick();

        Intent started = app.nextStarted();
        assertEquals(ShopHomeActivity.class.getName(), started.getComponent().getClassName());
        // The shop opens by its id, 22, under keyShopId.
        assertEquals(22, started.getIntExtra("keyShopId", 0));
    }

    @Test
    public void aFailedLoadIsTriedAgainWhenTheHomeTabIsShownAgain() throws Exception {
        // The current base URL is kept so it can be restored later.
        String server = System.getProperty("hmmy.baseUrl");
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket at once leaves a port nothing
        // listens on, so requests there fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("hmmy.baseUrl", "http://127.0.0.1:" + closedPort + "/");
        // reset follows each property change so the client is rebuilt against the new base URL.
        HttpClient.reset();
        MainActivity main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        SwipeRefreshLayout refresh = tab(main, 0).findViewById(R.id.home_refresh);
        // The failed load ends the spinner and shows at least one toast.
        UiWait.until(() -> !refresh.isRefreshing(), 5000);
        assertTrue(ShadowToast.shownToastCount() > 0);

        System.setProperty("hmmy.baseUrl", server);
        HttpClient.reset();
        ViewGroup bar = main.findViewById(R.id.main_tab_bar);
        // Switching to tab 1 and back to tab 0 shows home again, which must retry the load; row
        // then waits for the supply row to appear.
        bar.getChildAt(1).performClick();
        bar.getChildAt(0).performClick();

        row(tab(main, 0), R.id.home_supply_rv, "香樟");
    }

    /** What a finished pull-down gesture does: the refresh listener runs with the spinner showing. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection reads it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first because a real gesture has the spinner on when onRefresh runs,
        // and setRefreshing(true) alone does not call the listener.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    private static void tap(View view) {
        // A down and an up at (10, 10) at the same instant make a tap with no movement, sent
        // straight to the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
