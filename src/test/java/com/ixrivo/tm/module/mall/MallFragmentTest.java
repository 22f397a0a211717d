/*
 * Drives the mall tab of MainActivity under Robolectric and checks how its supply list loads,
 * pages, filters and refreshes against the data held in the rule's server store. Each test reaches
 * the list through openMall, or sets main and mall itself, and reads results through shown(),
 * which takes seedling ids straight from the list adapter's data. Assertions therefore compare id
 * order rather than rendered rows. Filters come in three ways: the fragment's own buttons,
 * activity results delivered to MainActivity, or a posted event. waitShown polls until the ids
 * match exactly. Some tests copy extra rows into the store before opening, so paging and scrolling
 * have enough data.
 */
package com.ixrivo.tm.module.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.event.OnPublishSupplyEvent;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.home.SearchActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own AppRule.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by openMall, or directly by tests that launch the activity themselves.
     */
    private MainActivity main;
    /**
     * Stays null until a test looks the fragment up; shown() allows for that.
     */
    private MallFragment mall;

    /** Opens MainActivity and its mall tab from the bottom bar, and waits for the first page. */
    private void openMall() throws Exception {
        main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        // The lookup follows the tab click, and the cast expects the fragment under this tag to be
        // the mall.
        mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("mainTab1");
        // Polls with a 5000 ms limit, so every test starts with the first page already in the
        // adapter.
        UiWait.until(() -> !shown().isEmpty(), 5000);
    }

    private View view(int id) {
        // Searches from the fragment's root view, so it only works once that view exists.
        return mall.getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private List<Integer> shown() {
        // With no fragment yet the list is treated as empty, so shown() can be polled before mall
        // is assigned.
        SwipeRecyclerView rv = mall == null ? null : (SwipeRecyclerView) view(R.id.list_rv);
        List<Integer> ids = new ArrayList<>();
        // Reads the adapter the fragment supplied through getOriginAdapter, and casts it to the
        // BaseQuickAdapter holding SupplyItemBean rows.
        if (rv != null && rv.getOriginAdapter() != null) {
            for (SupplyItemBean b : ((BaseQuickAdapter<SupplyItemBean, ?>) rv.getOriginAdapter()).getData()) {
                // Ids keep adapter order, so comparing lists checks order as well as content.
                ids.add(b.getSeedlingId());
            }
        }
        return ids;
    }

    private void waitShown(Integer... ids) throws InterruptedException {
        // Needs an exact match: a missing row, an extra row or a different order keeps it waiting
        // until the 5000 ms limit.
        UiWait.until(() -> shown().equals(Arrays.asList(ids)), 5000);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void browsesTheListNewestFirstAndLoadsTheNextPageAtTheEnd() throws Exception {
        // Copies row 22 twenty times under ids 100 to 119; the unfiltered list otherwise has 12
        // rows (see the last assertion of the category test), so 32 rows exist in total.
        for (int i = 0; i < 20; i++) {
            // The copy goes into a new LinkedHashMap, so changing it leaves the stored row 22 as
            // it was.
            Map<String, Object> older = new LinkedHashMap<>(app.server.store().find("supplies", "seedlingId", 22));
            older.put("seedlingId", 100 + i);
            older.put("refurbishTime", "2026-11-01 08:00:00");
            app.server.store().add("supplies", "seedlingId", older);
        }
        openMall();
        // Only 20 of the 32 rows arrive in the first page.
        assertEquals(20, shown().size());
        // The newest rows, 21 to 24, still lead, and the copied rows come after them.
        assertEquals(Arrays.asList(21, 22, 23, 24), shown().subList(0, 4));
        // Takes the first name view found under the list, expected to belong to row 21.
        assertEquals("香樟", ((TextView) view(R.id.list_rv).findViewById(R.id.item_supply_name)).getText().toString());

        SwipeRecyclerView rv = (SwipeRecyclerView) view(R.id.list_rv);
        // Scrolling to the last loaded position is what asks for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);

        // The second page adds the remaining 12 rows: 20 + 12 = 32.
        UiWait.until(() -> shown().size() == 32, 5000);
    }

    @Test
    public void tappingARowOpensItsDetailAndRecordsABrowsingHistoryRow() throws Exception {
        openMall();

        ((ViewGroup) view(R.id.list_rv)).getChildAt(0).performClick();

        // The detail screen is started with a plain startActivity, so it is read from the rule's
        // started intents.
        Intent next = app.nextStarted();
        assertEquals("com.ixrivo.tm.module.mall.view.SupplyDetailActivity", next.getComponent().getClassName());
        // keyId carries the seedling id of the first row, 21.
        assertEquals(21, next.getIntExtra("keyId", 0));
        // Reads the first history row from the local database, which should hold the tapped row's
        // breed.
        assertEquals("香樟", DbHelperImpl.get().getDaoSession().getSupplyHistoryDao().queryBuilder().list().get(0).getBreedName());
    }

    @Test
    public void categoryButtonSyncsTheCategoriesThenFiltersByTheChosenBreed() throws Exception {
        openMall();

        // Opening the dropdown is what triggers the category sync.
        view(R.id.btn_category).performClick();
        UiWait.until(() -> view(R.id.drop_category).getVisibility() == View.VISIBLE, 5000);
        // 14 categories are expected in the local AllCategory table once the dropdown shows.
        assertEquals(14, DbHelperImpl.get().getDaoSession().getAllCategoryDao().queryBuilder().list().size());
        // Picking is two-level: the category row first, then a breed row; pickRow returns false
        // when no row has the text, so assertTrue catches a missing entry.
        assertTrue(Views.pickRow(view(R.id.drop_category), "乔木"));
        assertTrue(Views.pickRow(view(R.id.drop_category), "香樟"));

        // Filtering by the breed leaves rows 21, 24 and 1, and the button takes the breed name.
        waitShown(21, 24, 1);
        assertEquals("香樟", text(R.id.btn_category));

        view(R.id.btn_category).performClick();
        // 全部 clears the breed filter, restoring all 12 rows and the 品种 label.
        assertTrue(Views.pickRow(view(R.id.drop_category), "全部"));
        waitShown(21, 22, 23, 24, 81, 121, 125, 122, 4, 3, 2, 1);
        assertEquals("品种", text(R.id.btn_category));
    }

    @Test
    public void originChipsOfTheChosenBreedNarrowTheListToAProvince() throws Exception {
        openMall();
        view(R.id.btn_category).performClick();
        UiWait.until(() -> view(R.id.drop_category).getVisibility() == View.VISIBLE, 5000);
        Views.pickRow(view(R.id.drop_category), "乔木");
        Views.pickRow(view(R.id.drop_category), "香樟");
        waitShown(21, 24, 1); // the breed's list has come before an origin is picked
        // The origin strip appears only after a breed is chosen.
        UiWait.until(() -> view(R.id.main_address_linear).getVisibility() == View.VISIBLE, 5000);
        assertNotNull(Views.withText(view(R.id.flow_address), "江苏省"));

        // Picking 浙江省 narrows the breed's three rows to row 24.
        Views.withText(view(R.id.flow_address), "浙江省").performClick();

        waitShown(24);
        assertEquals("浙江省", text(R.id.btn_Area));

        // Tapping the selected chip again removes the origin filter and returns the button to 全国.
        Views.withText(view(R.id.flow_address), "浙江省").performClick();
        waitShown(21, 24, 1);
        assertEquals("全国", text(R.id.btn_Area));
    }

    @Test
    public void areaWheelAsksForLocationThenFiltersByThePickedArea() throws Exception {
        // Fine location is granted before the fragment opens, so the area step runs with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMall();

        view(R.id.btn_Area).performClick();

        // Waits for a dialog that contains a 确定 button, since the latest dialog may be null or not
        // yet built.
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null && Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 5000);
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Confirms the wheel as it stands; the test expects this to select 浙江省, code 330000.
        Views.withText(wheel.getWindow().getDecorView(), "确定").performClick();

        waitShown(23, 24, 81, 4);
        assertEquals("浙江省", text(R.id.btn_Area));
        assertEquals("330000", text(R.id.code_tv));
    }

    @Test
    public void specButtonOpensTheSpecScreenAndItsResultRelayedByMainFiltersTheList() throws Exception {
        openMall();

        view(R.id.btn_param).performClick();

        // Only the request is captured here; the spec screen itself is never run.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.ixrivo.tm.module.mall.view.SeedFormatActivity", request.intent.getComponent().getClassName());
        SeedParameterBean dbh = new SeedParameterBean();
        dbh.setParameterTypeName("胸径");
        dbh.setParameterValueType(4);
        dbh.setIsRangeValue(2);
        // With 190, gives 胸径 a 9 to 11 range.
        dbh.setInputValue("9");
        dbh.setInputValue1("11");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", new ArrayList<>(Arrays.asList(dbh)));
        // The result goes to MainActivity, not the fragment, so the list only changes if
        // MainActivity passes it on.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));

        // Only row 21 meets the 9 to 11 range.
        waitShown(21);
    }

    @Test
    public void searchResultRelayedByMainFiltersTheOpenMallList() throws Exception {
        openMall();

        view(R.id.img_filter).performClick();

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), request.intent.getComponent().getClassName());
        // Result code 108 with searchType supply is the search answer used throughout these tests.
        shadowOf(main).receiveResult(request.intent, 108, new Intent()
                .putExtra("search", new AllCategory(21, 25, "银杏")).putExtra("searchType", "supply"));
        // The search narrows the list to row 22 and puts 银杏 on the category button.
        waitShown(22);
        assertEquals("银杏", text(R.id.btn_category));
    }

    @Test
    public void searchFromAnotherTabOpensTheMallFilteredByName() throws Exception {
        // No tab click here: the search result itself has to bring up the mall tab.
        main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        // Started from MainActivity, so its result comes back to MainActivity.
        SearchActivity.start(main);

        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, 108, new Intent()
                .putExtra("search", new AllCategory(0, 0, "樟")).putExtra("searchType", "supply"));
        // Looked up only after the result, because the test expects the result to be what switches
        // to the mall tab.
        mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("mainTab1");
        // The name 樟 matches the same rows as the 香樟 breed filter: 21, 24 and 1.
        waitShown(21, 24, 1);
        assertEquals("樟", text(R.id.btn_category));
    }

    @Test
    public void headerTapScrollsTheListBackToTheTop() throws Exception {
        // Ten copies give 22 rows, so the 20-row first page can be scrolled to position 13.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> older = new LinkedHashMap<>(app.server.store().find("supplies", "seedlingId", 22));
            older.put("seedlingId", 100 + i);
            older.put("refurbishTime", "2026-11-01 08:00:00");
            app.server.store().add("supplies", "seedlingId", older);
        }
        openMall();
        SwipeRecyclerView rv = (SwipeRecyclerView) view(R.id.list_rv);
        rv.scrollToPosition(13);
        // Waits until the first visible child is past position 0, so the later return to 0 proves
        // the header tap did it.
        UiWait.until(() -> rv.getChildAdapterPosition(rv.getChildAt(0)) > 0, 2000);

        view(R.id.mall_tv_head).performClick();

        UiWait.until(() -> rv.getChildAdapterPosition(rv.getChildAt(0)) == 0, 5000);
    }

    @Test
    public void publishButtonAsksAGuestToLogInAndOpensTheFormForAMember() throws Exception {
        openMall();

        view(R.id.publish_supply).performClick();
        // A guest's tap opens the login screen instead of the form.
        assertEquals("com.ixrivo.tm.module.my.view.login.LoginActivity", app.nextStarted().getComponent().getClassName());

        // Logs in as member 1 without leaving the screen, so the same button is tapped again.
        app.login("token-member-1", 1);
        UiWait.until(() -> true, 0);
        view(R.id.publish_supply).performClick();
        assertEquals("com.ixrivo.tm.module.mall.view.PublishSupplyActivity", app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void publishGuideShowsOnTheFirstVisitOnly() throws Exception {
        openMall();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The guide is found by its 发布苗木供应 text anywhere under the content view.
        UiWait.until(() -> Views.withText(content, "发布苗木供应") != null, 2000);
        // Showing the guide records 1 in UserSp under the fragment's class name.
        assertEquals(1, UserSp.getInt(MallFragment.class.getName()));

        // A second launch in the same test sees the stored flag, so no guide text is expected.
        MainActivity again = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) again.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        UiWait.until(() -> true, 0);
        assertEquals(null, Views.withText(again.findViewById(android.R.id.content), "发布苗木供应"));
    }

    @Test
    public void returningToTheTabRestoresTheWhiteStatusBar() throws Exception {
        openMall();
        // Darkening the status bar first means the white checked afterwards must have been set
        // again on returning to the tab.
        main.getWindow().setStatusBarColor(Color.BLACK);

        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(0).performClick();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();

        assertEquals(Color.WHITE, main.getWindow().getStatusBarColor());
    }

    @Test
    public void aPublishedSupplyEventRefreshesTheMallList() throws Exception {
        openMall();
        // A copy of row 23 without a seedlingId, so the store gives it one; the test expects 126,
        // and its newer refurbishTime puts it first.
        Map<String, Object> fresh = new LinkedHashMap<>(app.server.store().find("supplies", "seedlingId", 23));
        fresh.remove("seedlingId");
        fresh.put("refurbishTime", "2026-12-12 08:00:00");
        app.server.store().add("supplies", "seedlingId", fresh);

        // Only the event is posted; no view is touched, so the reload must come from the
        // fragment's event handling.
        EventManager.post(new OnPublishSupplyEvent());

        // 126 leads, followed by the 12 rows already shown.
        waitShown(126, 21, 22, 23, 24, 81, 121, 125, 122, 4, 3, 2, 1);
    }

    @Test
    public void aFilterWithNoMatchShowsTheEmptyView() throws Exception {
        openMall();
        view(R.id.img_filter).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;

        // This result has no searchType extra, and no row matches 紫薇.
        shadowOf(main).receiveResult(request, 108, new Intent().putExtra("search", new AllCategory(0, 0, "紫薇")));

        UiWait.until(() -> shown().isEmpty(), 5000);
        // An empty result shows the empty view rather than a blank list.
        assertEquals(View.VISIBLE, view(R.id.tv_empty).getVisibility());
    }

    @Test
    public void aFailedListRequestShowsTheErrorAndAnEmptyList() throws Exception {
        openMall();
        // Closing the server before refreshing makes the list request fail.
        app.server.close();

        mall.refreshPage();

        // A longer 10000 ms limit allows for the failing request.
        UiWait.until(() -> shown().isEmpty(), 10000);
        // A toast must be shown; its text is not checked.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
