/*
 * Drives the search screen the way the home page opens it and follows each choice back to
 * MainActivity. openSearch opens the main screen, focuses the home tab's search box, and keeps the
 * intent this starts in request. It then launches that intent and waits for the hot searches to
 * load. backToMain checks that the search finished with result code 108 and replays that result
 * into main with the same request, so openSearch must have run first. Result rows are matched by
 * their shown text, "category-->breed", and search logs are read from the fake server's store.
 */
package com.ixrivo.tm.module.home;

import static com.ixrivo.tm.module.home.HomeScreens.openMain;
import static com.ixrivo.tm.module.home.HomeScreens.tab;
import static com.ixrivo.tm.module.home.HomeScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.dao.SearchHistory;
import com.ixrivo.hmmylib.bean.dao.SeedNameBean;
import com.ixrivo.hmmylib.bean.dao.greendao.SearchHistoryDao;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.mall.view.SeedNameActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * main and request are set by openSearch, and main also by the form-picking test; both stay
     * null until then. backToMain reads both.
     */
    private MainActivity main;
    private Intent request;

    @Test
    public void aBreedFoundByNameOpensTheSupplyTabOnIt() throws Exception {
        SearchActivity search = openSearch();

        type(search, "樟");
        // Typing "樟" lists the breed as "乔木-->香樟", with its category before the arrow.
        result(search, "乔木-->香樟").performClick();

        AllCategory found = backToMain(search).getParcelableExtra("search");
        // The result carries the breed's own id, 24, and its parent category's id, 21. The supply
        // tab, index 1, must show the name.
        assertEquals(24, found.getCategoryId());
        assertEquals(21, found.getParentId());
        assertEquals(View.VISIBLE, tab(main, 1).getVisibility());
        assertTrue(texts(tab(main, 1)).contains("香樟"));
        // The log kind follows the tab: supply searches log "供应大厅", purchase searches "求购大厅".
        assertEquals("供应大厅", searchLogged("香樟").get("businessType"));
    }

    @Test
    public void aPurchaseSearchOpensThePurchaseTabWithTheNameFilledIn() throws Exception {
        SearchActivity search = openSearch();

        // The type switch opens a dialog, and choosing purchase relabels the switch to "求购" before
        // anything is typed.
        search.findViewById(R.id.type_linear).performClick();
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_purchase).performClick();
        assertEquals("求购", ((TextView) search.findViewById(R.id.tv_type)).getText().toString());
        type(search, "桂");
        result(search, "乔木-->桂花").performClick();

        assertEquals("purchase", backToMain(search).getStringExtra("searchType"));
        assertEquals(View.VISIBLE, tab(main, 2).getVisibility());
        // Polled, because the purchase tab's search box may not exist or hold the name yet when
        // the tab turns visible.
        UiWait.until(() -> {
            EditText purchaseSearch = tab(main, 2).findViewById(R.id.et_search);
            return purchaseSearch != null && "桂花".equals(purchaseSearch.getText().toString());
        }, 5000);
        assertEquals("求购大厅", searchLogged("桂花").get("businessType"));
    }

    @Test
    public void hotSearchesAreTheMostSearchedNamesAndFillTheSearch() throws Exception {
        SearchActivity search = openSearch();
        ViewGroup hot = search.findViewById(R.id.common_flow);

        // Hot searches come in this order. Tapping the second fills the box with "桂花", and
        // result() only confirms that its row shows.
        assertEquals(Arrays.asList("香樟", "桂花"), texts(hot));
        hot.getChildAt(1).performClick();

        assertEquals("桂花", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        result(search, "乔木-->桂花");
    }

    @Test
    public void pastSearchesShowNewestFirstAndSearchAgain() throws Exception {
        // Inserted in this order, so "红叶石楠" has the larger id and must be listed first.
        remember("香樟", "红叶石楠");
        SearchActivity search = openSearch();
        ViewGroup history = search.findViewById(R.id.history_flow);

        assertEquals(Arrays.asList("红叶石楠", "香樟"), texts(history));
        history.getChildAt(1).performClick();

        result(search, "乔木-->香樟");
    }

    @Test
    public void searchingAStoredNameAgainKeepsTwelvePastSearches() throws Exception {
        // Twelve stored entries, with "香樟" the oldest. Searching it again must move it to the
        // newest place, leaving a to k then 香樟: still twelve entries and no duplicate.
        remember("香樟", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k");
        SearchActivity search = openSearch();

        type(search, "樟");
        result(search, "乔木-->香樟").performClick();

        List<SearchHistory> kept = DbHelperImpl.get().getDaoSession().getSearchHistoryDao().queryBuilder()
                .orderAsc(SearchHistoryDao.Properties.Id).list();
        assertEquals(12, kept.size());
        assertEquals("a", kept.get(0).getSearchString());
        assertEquals("香樟", kept.get(11).getSearchString());
    }

    @Test
    public void typedTextWithoutACategoryIsSearchedByName() throws Exception {
        SearchActivity search = openSearch();

        // Typed text with no row chosen turns the button into "搜索". Confirming sends an
        // AllCategory holding only the name, with id 0.
        type(search, "紫薇");
        TextView confirm = search.findViewById(R.id.tv_search);
        assertEquals("搜索", confirm.getText().toString());
        search.findViewById(R.id.search_confirm).performClick();

        AllCategory byName = backToMain(search).getParcelableExtra("search");
        assertEquals("紫薇", byName.getCategoryName());
        assertEquals(0, byName.getCategoryId());
        assertTrue(texts(tab(main, 1)).contains("紫薇"));
    }

    @Test
    public void withNothingTypedTheButtonCancels() throws Exception {
        SearchActivity search = openSearch();

        // With an empty box the button reads "取消" and only cancels. No result is returned and no
        // timed log reaches the server.
        assertEquals("取消", ((TextView) search.findViewById(R.id.tv_search)).getText().toString());
        search.findViewById(R.id.search_confirm).performClick();

        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
        assertTrue(app.server.store().where("searchLogs", l -> l.get("createTime") != null).isEmpty());
    }

    @Test
    public void theClearButtonEmptiesTheSearchAndShowsThePastSearchesAgain() throws Exception {
        remember("红叶石楠");
        SearchActivity search = openSearch();
        type(search, "樟");
        result(search, "乔木-->香樟");

        // Clearing hides the results and brings back the stored searches, here the single "红叶石楠".
        search.findViewById(R.id.clean_et_frame).performClick();

        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.result_layout).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_layout).getVisibility());
        assertEquals(Arrays.asList("红叶石楠"), texts(search.findViewById(R.id.history_flow)));
    }

    @Test
    public void pickingABreedForAFormOffersBreedsOnly() throws Exception {
        main = openMain(app);
        // Starting the breed picker for a form leads to SearchActivity with its type switch hidden
        // and a back arrow shown.
        SeedNameActivity.start(main, 7, false);
        SearchActivity search = app.launch(app.nextStarted());
        assertEquals(View.GONE, search.findViewById(R.id.type_linear).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.img_back).getVisibility());
        waitForCategories(search);

        // "木" matches both the category "乔木" and its breeds, but only breed rows are offered here.
        type(search, "木");
        View breed = result(search, "乔木-->桂花");
        assertFalse(texts(search.findViewById(R.id.search_rv)).contains("乔木"));
        breed.performClick();

        // The form gets RESULT_OK with the breed's id, its category's id, its name and its other
        // name.
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(28, picked.getIntExtra("seedId", 0));
        assertEquals(21, picked.getIntExtra("categoryId", 0));
        assertEquals("桂花", picked.getStringExtra("seedName"));
        assertEquals("木犀", picked.getStringExtra("seedOtherName"));
    }

    @Test
    public void theBreedListShowsTheStoredBreedsWhenTheServerFails() throws Exception {
        // The one breed stored locally; the list must reach exactly one row, built from it.
        DbHelperImpl.get().getDaoSession().getSeedNameBeanDao().insert(new SeedNameBean(28, "桂花", "G", 21, "guihua", "木犀"));

        SeedNameActivity breeds = app.launch(new Intent(RuntimeEnvironment.getApplication(), SeedNameActivity.class));

        RecyclerView list = breeds.findViewById(R.id.cp_city_recyclerview);
        UiWait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000);
    }

    /** Opens the search from the home page's search box, with its categories and hot searches loaded. */
    private SearchActivity openSearch() throws Exception {
        main = openMain(app);
        tab(main, 0).findViewById(R.id.et_search).requestFocus();
        request = app.nextStarted();
        SearchActivity search = app.launch(request);
        waitForCategories(search);
        return search;
    }

    /**
     * Non-empty hot searches are taken as the sign that loading finished. The wait gives up after
     * five seconds.
     */
    private static void waitForCategories(SearchActivity search) throws InterruptedException {
        UiWait.until(() -> ((ViewGroup) search.findViewById(R.id.common_flow)).getChildCount() > 0, 5000);
    }

    /**
     * setText fires the field's TextWatchers, so this searches just as typing would.
     */
    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
    }

    /**
     * Looks for the row inside search_rv, anywhere under the window's decor view, by its shown
     * text.
     */
    private static View result(SearchActivity search, String shown) throws InterruptedException {
        return HomeScreens.row(search.getWindow().getDecorView(), R.id.search_rv, shown);
    }

    /** Hands the search screen's result to the main screen, as Android does when it finishes. */
    private Intent backToMain(SearchActivity search) {
        assertTrue(search.isFinishing());
        // Any other code fails here, such as the RESULT_CANCELED of an empty search.
        assertEquals(108, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        shadowOf(main).receiveResult(request, 108, result);
        return result;
    }

    /** The search log the app sent for that name (the seeded ones have no time). */
    private Map<String, Object> searchLogged(String name) throws InterruptedException {
        // The same filter is used to wait and then to read, so the first match is a log from this
        // search that carries a createTime.
        UiWait.until(() -> !app.server.store().where("searchLogs", l -> name.equals(l.get("searchKey")) && l.get("createTime") != null).isEmpty(), 5000);
        return app.server.store().where("searchLogs", l -> name.equals(l.get("searchKey")) && l.get("createTime") != null).get(0);
    }

    /**
     * Inserted one by one in argument order, so later arguments get larger ids and count as newer.
     */
    private static void remember(String... searches) {
        for (String text : searches) {
            SearchHistory history = new SearchHistory();
            history.setSearchString(text);
            DbHelperImpl.get().getDaoSession().getSearchHistoryDao().insert(history);
        }
    }
}
