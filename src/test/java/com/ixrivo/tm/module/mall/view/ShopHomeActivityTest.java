/*
 * Robolectric tests for ShopHomeActivity: its header, its four tabs and its bottom-bar actions.
 * open launches the screen with keyPosition 0 and a keyShopId, and waits until the name is filled
 * or the screen is finishing. Some tests first log in with app.login or change records in
 * app.server.store() before opening. After a click, app.nextStarted() returns the intents the
 * screen started, in order, so each call takes the next one. tab selects a tab and finds its
 * fragment by a tag equal to the fragment's class name.
 */
package com.ixrivo.tm.module.mall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.ixrivo.hmmylib.bean.shop.AddShopBean;
import com.ixrivo.hmmylib.bean.shop.AddShopDto;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.mall.Views;
import com.ixrivo.tm.module.mall.fragment.DynamicFragment;
import com.ixrivo.tm.module.mall.fragment.ShopNurseryFragment;
import com.ixrivo.tm.module.mall.fragment.ShopSeedFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.PageShareUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopHomeActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by open or directly by a test; every helper reads views from it.
     */
    private ShopHomeActivity shop;

    /** Opens a shop with the intent ShopHomeActivity.start(ctx, 0, storeId) builds (0: the member's own). */
    private void open(int storeId) throws Exception {
        shop = app.launch(new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("keyPosition", 0).putExtra("keyShopId", storeId));
        // The finishing check lets a member without a shop pass, because that case finishes the
        // screen instead of filling the header.
        UiWait.until(() -> shop.isFinishing() || !text(R.id.tv_name).isEmpty(), 5000);
    }

    private String text(int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    /**
     * The view is looked up at click time, so an id missing from the current layout fails with a
     * NullPointerException.
     */
    private void click(int id) throws InterruptedException {
        UiWait.until(() -> true, 0);
        shop.findViewById(id).performClick();
    }

    /** Selects a tab and returns the list of its fragment once it shows rows. */
    private RecyclerView tab(int position, Class<? extends Fragment> fragment) throws InterruptedException {
        ((TabLayout) shop.findViewById(R.id.shop_tab)).getTabAt(position).select();
        // Waits up to 2000 ms for the fragment to be added under its class-name tag, then up to
        // 5000 ms for its list_rv to show at least one row.
        UiWait.until(() -> shop.getSupportFragmentManager().findFragmentByTag(fragment.getName()) != null, 2000);
        RecyclerView list = shop.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView().findViewById(R.id.list_rv);
        UiWait.until(() -> list.getChildCount() > 0, 5000);
        return list;
    }

    @Test
    public void someonesShopShowsItsHeaderAndItsSuppliesGrid() throws Exception {
        open(21);

        // A guest opening shop 21 gets the follow label and bottom_layout, while the owner bar
        // self_bottom stays hidden; the own-shop test expects the opposite.
        assertEquals("绿源苗木店", text(R.id.tv_name));
        assertEquals("乔木", text(R.id.tv_mainBusiness));
        assertEquals("36", text(R.id.tv_click_count));
        assertEquals("120", text(R.id.tv_day));
        assertEquals("关注", text(R.id.tv_attention));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.self_bottom).getVisibility());
        RecyclerView supplies = tab(0, ShopSeedFragment.class);
        // The first bound child can appear before all rows are loaded, so the count of five is
        // awaited rather than asserted at once.
        UiWait.until(() -> supplies.getAdapter().getItemCount() == 5, 5000);
        assertNotNull(Views.withText(supplies, "银杏"));
    }

    @Test
    public void aSupplyInTheGridOpensItsDetailAndRecordsHistory() throws Exception {
        open(21);
        RecyclerView supplies = tab(0, ShopSeedFragment.class);

        // Opening a supply starts SupplyDetailActivity with keyId 21 and writes one row to the
        // local supply history table, read back through DbHelperImpl.
        supplies.getChildAt(0).performClick();

        Intent next = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("keyId", 0));
        assertEquals(1, DbHelperImpl.get().getDaoSession().getSupplyHistoryDao().queryBuilder().list().size());
    }

    @Test
    public void theAddressOfASupplyOrANurseryOpensTheNavigation() throws Exception {
        open(21);

        // The supply's address opens navigation with its address and longitude; the nursery's
        // address below does the same with its latitude. Each nextStarted call takes the intent
        // from the click just before it.
        tab(0, ShopSeedFragment.class).getChildAt(0).findViewById(R.id.address_linear).performClick();
        Intent map = app.nextStarted();
        assertEquals(NimNavigationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("江苏省苏州市吴中区", map.getStringExtra("key_address"));
        assertEquals(120.63, map.getDoubleExtra("key_longitude", 0), 1e-6);

        tab(1, ShopNurseryFragment.class).getChildAt(0).findViewById(R.id.nursery_address).performClick();
        map = app.nextStarted();
        assertEquals(NimNavigationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("江苏省苏州市吴中区临湖镇", map.getStringExtra("key_address"));
        assertEquals(31.15, map.getDoubleExtra("key_latitude", 0), 1e-6);
    }

    @Test
    public void theMembersOwnShopOpensWithTheOwnersBar() throws Exception {
        // Logs in as member 1, so open(0) shows that member's own shop.
        app.login("token-member-1", 1);

        open(0);

        assertEquals("青山苗圃店", text(R.id.tv_name));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.self_bottom).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.tv_attention).getVisibility());
    }

    @Test
    public void aMemberWithoutAShopIsSentToCreateOne() throws Exception {
        app.login("token-member-1", 1);
        // Removes every shop whose memberId equals Long 1; Long.equals is false for an Integer 1,
        // so the boxed type must match the store's value.
        app.server.store().remove("shops", s -> Long.valueOf(1).equals(s.get("memberId")));

        open(0);

        assertTrue(shop.isFinishing());
        // The shop screen finishes and starts EditShopActivity, named here by string.
        assertEquals("com.ixrivo.tm.module.my.view.shop.EditShopActivity", app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void nurseryTabListsTheShopsNurseriesAndOpensOne() throws Exception {
        open(21);

        RecyclerView nurseries = tab(1, ShopNurseryFragment.class);
        assertNotNull(Views.withText(nurseries, "吴中一号苗圃"));
        nurseries.getChildAt(0).performClick();

        Intent next = app.nextStarted();
        assertEquals(NurseryHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("keyId", 0));
    }

    @Test
    public void postsTabListsTheOwnersPostsAndOpensOne() throws Exception {
        open(21);

        // Tab 2 lists three posts; clicking the first starts DynamicSingleActivity with dynamicId
        // passed as the string "21".
        RecyclerView posts = tab(2, DynamicFragment.class);
        assertEquals(3, posts.getAdapter().getItemCount());
        assertNotNull(Views.withText(posts, "新到一批香樟，欢迎来苗圃看货"));
        assertNotNull(Views.withText(posts, "共2张"));
        posts.getChildAt(0).performClick();

        Intent next = app.nextStarted();
        assertEquals("com.ixrivo.tm.module.my.view.dynamic.DynamicSingleActivity", next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("dynamicId"));
    }

    @Test
    public void aShopOpenedOnItsPostsTabListsOnlyTheOwnersPosts() throws Exception {
        // Launched directly on tab 2 through keyPosition; only the name is awaited, since shop 21
        // exists and the screen does not finish.
        shop = app.launch(new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivity.class)
                .putExtra("keyPosition", 2).putExtra("keyShopId", 21));
        UiWait.until(() -> !text(R.id.tv_name).isEmpty(), 5000);

        assertEquals(3, tab(2, DynamicFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void introductionTabShowsTheProfileStampsAndShownContacts() throws Exception {
        open(21);

        ((TabLayout) shop.findViewById(R.id.shop_tab)).getTabAt(3).select();
        // The introduction tab has no list_rv, so it is selected directly; tv_introduce may be
        // null until the tab's view exists, hence the null check.
        UiWait.until(() -> shop.findViewById(R.id.tv_introduce) != null
                && "绿源园林成立于2010年，专营江南乔木。".equals(text(R.id.tv_introduce)), 5000);

        assertNotNull(Views.withText(shop.findViewById(R.id.contract_rv), "李绿源"));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.contact_linear).getVisibility());
        // A guest sees the contact block but not the show/hide switch.
        assertEquals(View.GONE, shop.findViewById(R.id.tv_switch).getVisibility());
    }

    @Test
    public void theOwnerShowsTheHiddenContacts() throws Exception {
        app.login("token-member-1", 1);
        open(22);
        ((TabLayout) shop.findViewById(R.id.shop_tab)).getTabAt(3).select();
        UiWait.until(() -> shop.findViewById(R.id.tv_switch) != null, 2000);
        // Shop 22 keeps its contacts hidden, so the list starts gone for its owner.
        assertEquals(View.GONE, shop.findViewById(R.id.contract_rv).getVisibility());

        click(R.id.tv_switch);

        UiWait.until(() -> shop.findViewById(R.id.contract_rv).getVisibility() == View.VISIBLE, 5000);
        // Showing the contacts is stored as isShow 1 on shop 22; the value is cast to Number so
        // the check does not depend on its boxed type.
        assertEquals(1, ((Number) app.server.store().find("shops", "storeID", 22).get("isShow")).intValue());
    }

    @Test
    public void followAndUnfollowTheShop() throws Exception {
        app.login("token-member-1", 1);
        open(21);

        // Following changes the label, raises the fan count to 1 and adds a shopFollows record for
        // store 21; detail_collect then undoes all three.
        click(R.id.tv_attention);
        UiWait.until(() -> "已关注".equals(text(R.id.tv_attention)), 5000);
        assertEquals("1", text(R.id.tv_fans));
        assertNotNull(app.server.store().find("shopFollows", "storeID", 21L));

        click(R.id.detail_collect);
        UiWait.until(() -> "关注".equals(text(R.id.tv_attention)), 5000);
        assertEquals("0", text(R.id.tv_fans));
        assertNull(app.server.store().find("shopFollows", "storeID", 21L));
    }

    @Test
    public void chatAsksForAMembership() throws Exception {
        open(21);

        // Called without logging in, so the screen shows the membership toast.
        click(R.id.detail_chat);

        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callDialsAShopThatShowsItsPhone() throws Exception {
        open(21);

        // Shop 21 shows its phone, so the screen starts a tel: intent with the full number; shop
        // 22 below hides it and gets a toast instead.
        click(R.id.detail_phone);

        assertEquals("tel:13800000002", app.nextStarted().getDataString());
    }

    @Test
    public void callIsRefusedWhenTheShopHidesItsPhone() throws Exception {
        open(22);

        click(R.id.detail_phone);

        assertEquals("用户设置了不允许直接拨打电话！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingTheOwnShopUpdatesTheHeaderOnReturn() throws Exception {
        app.login("token-member-1", 1);
        open(0);

        // The edit screen's start is recorded but not run. The test puts an edited bean into
        // PageShareUtil and pauses and resumes the shop so the header is refilled from that bean.
        click(R.id.edit_linear);
        assertEquals("com.ixrivo.tm.module.my.view.shop.EditShopActivity", app.nextStarted().getComponent().getClassName());
        AddShopBean edited = new AddShopBean();
        edited.setStoreName("青山苗圃旗舰店");
        edited.setMainBusiness("红叶石楠、金叶女贞");
        PageShareUtil.get().setShopBean(new AddShopDto(edited));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(shop);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(shop);

        assertEquals("青山苗圃旗舰店", text(R.id.tv_name));
        assertEquals("红叶石楠、金叶女贞", text(R.id.tv_mainBusiness));
    }

    @Test
    public void shareOffersTheShopLink() throws Exception {
        open(21);

        click(R.id.head_share);

        // The share dialog may appear after the click returns, so the wait checks both that a
        // dialog exists and that it offers 朋友圈.
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null
                && Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈") != null, 5000);
    }

    @Test
    public void backClosesTheShop() throws Exception {
        open(21);

        click(R.id.img_back);

        assertTrue(shop.isFinishing());
    }
}
