/*
 * Robolectric tests of PurchaseFragment, page 0 of BiddingFragment in MainActivity, run against
 * the data AppRule serves. openPurchaseHall records the host activity, the page and its list and
 * waits for the first load. rows(), titles() and waitForTitles then read the adapter data;
 * waitForTitles polls until the shown titles equal an expected list, in order. Tests cover
 * ordering, paging on scroll, the search, area and drawer filters, navigation with and without
 * login, the local history table, the one-time guide, reloads and quote marks driven by
 * EventManager events, and a failed load.
 */
package com.ixrivo.tm.module.bidding.fragment;

import static com.ixrivo.tm.module.bidding.BidUi.adapter;
import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.clickText;
import static com.ixrivo.tm.module.bidding.BidUi.dialogWith;
import static com.ixrivo.tm.module.bidding.BidUi.row;
import static com.ixrivo.tm.module.bidding.BidUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;
import com.ixrivo.hmmylib.bean.dao.greendao.PurchaseHistoryDao;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.constant.SearchConstant;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.event.OnPublishPurchaseEvent;
import com.ixrivo.tm.common.event.OnPurchaseQuoteSuccessEvent;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.bidding.BiddingFragment;
import com.ixrivo.tm.module.bidding.view.PublishPurchaseActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseQuoteActivity;
import com.ixrivo.tm.module.home.SearchActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase hall: page 0 of the 采购 tab of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Kept because the search result and the guide overlay go through the activity, not the
     * fragment.
     */
    private MainActivity main;
    private PurchaseFragment page;
    private RecyclerView list;

    /** Opens the 采购 tab of the main screen and waits for the first page of purchases. */
    private void openPurchaseHall() throws Exception {
        // The host's activity is saved so that tests can use shadowOf(main) for screens that the
        // fragment starts for a result.
        BiddingFragment host = BidUi.openBiddingTab(app);
        main = (MainActivity) host.getActivity();
        page = BidUi.page(host, PurchaseFragment.class);
        list = page.getView().findViewById(R.id.list_rv);
        UiWait.until(() -> rows().size() > 0, 5000);
    }

    /**
     * The adapter data is fetched again on each call, so polling sees later loads and filters.
     */
    private List<PurchaseBean> rows() {
        return BidUi.<PurchaseBean>adapter(list).getData();
    }

    /**
     * Titles are collected as Objects so that the list compares equal to Arrays.asList of the
     * varargs; repeated titles such as the two 桂花 rows stay in their places.
     */
    private List<Object> titles() {
        List<Object> titles = new ArrayList<>();
        for (PurchaseBean b : rows()) {
            titles.add(b.getPurchaseTitle());
        }
        return titles;
    }

    /** Waits until the list shows exactly these purchase titles. */
    private void waitForTitles(Object... expected) throws InterruptedException {
        // With no arguments the expected list is empty, so waitForTitles() waits for the list to
        // show no rows.
        List<Object> want = java.util.Arrays.asList(expected);
        try {
            UiWait.until(() -> want.equals(titles()), 5000);
        } catch (AssertionError e) {
            throw new AssertionError("expected " + want + " but shown " + titles());
        }
    }

    @Test
    public void listsOpenPurchasesPinnedFirstThenNewest() throws Exception {
        app.login("token-member-1", 1);
        openPurchaseHall();

        // Pinned purchases come first and the rest follow newest first; 桂花 appears twice because
        // these are two separate purchases.
        waitForTitles("香樟", "红叶石楠", "桂花", "银杏", "求购红叶石楠", "求购香樟", "求购朴树", "桂花", "紫薇", "樱花", "红枫");
        View pinned = row(list, 0);
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.img_up).getVisibility());
        assertEquals("报价", text(pinned, R.id.tv_quote));
        // Row 2 belongs to member 1, so it shows the own-item hint and its quote button is
        // INVISIBLE rather than GONE, which keeps its space in the row.
        View own = row(list, 2);
        assertEquals(View.VISIBLE, own.findViewById(R.id.img_hint).getVisibility());
        assertEquals(View.INVISIBLE, own.findViewById(R.id.tv_quote).getVisibility());
        // Row 3 shows 详情 instead of 报价; the quote test below shows that this button opens the
        // detail screen.
        assertEquals("详情", text(row(list, 3), R.id.tv_quote));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Twenty more purchases make the hall longer than one page, so the first load stops at 20
        // rows and scrolling loads the rest, 31 in all.
        for (int i = 0; i < 20; i++) {
            BidUi.addPurchase(app, 1000 + i, "紫薇" + i, 2, "2023-01-01 00:00:00");
        }
        openPurchaseHall();
        assertEquals(20, rows().size());

        // Scrolling to the last adapter item should request the next page.
        list.scrollToPosition(adapter(list).getItemCount() - 1);

        // Row 29 is checked only after the second page has arrived and brought the total to 31.
        UiWait.until(() -> rows().size() == 31, 5000);
        assertEquals("紫薇19", rows().get(29).getPurchaseTitle());
    }

    @Test
    public void searchFromTheHostFiltersByKeywordAndClearingShowsAll() throws Exception {
        openPurchaseHall();

        click(page.getView(), R.id.et_search);
        // The search box starts SearchActivity for a result from the activity, so both the peek
        // and the reply go through shadowOf(main).
        Intent search = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The reply carries SEARCH_CODE, the keyword 石楠 as an AllCategory and TYPE_PURCHASE, and
        // the list should then narrow to the two titles containing it.
        shadowOf(main).receiveResult(search, SearchConstant.SEARCH_CODE, new Intent()
                .putExtra(SearchConstant.KEY_SEARCH_RESULT, new AllCategory("石楠"))
                .putExtra(SearchConstant.KEY_SEARCH_TYPE, SearchConstant.TYPE_PURCHASE));

        waitForTitles("红叶石楠", "求购红叶石楠");
        assertEquals("石楠", text(page.getView(), R.id.et_search));
        // The clear frame is visible while a keyword is set; clicking it empties the box and
        // reloads the full list.
        View clean = page.getView().findViewById(R.id.clean_et_frame);
        assertEquals(View.VISIBLE, clean.getVisibility());

        click(clean);

        waitForTitles("香樟", "红叶石楠", "桂花", "银杏", "求购红叶石楠", "求购香樟", "求购朴树", "桂花", "紫薇", "樱花", "红枫");
        assertEquals("", text(page.getView(), R.id.et_search));
    }

    @Test
    public void pickingAnAreaListsThePurchasesThere() throws Exception {
        openPurchaseHall();

        click(page.getView(), R.id.address_frame);

        // The area dialog is found by its 确定 button, and confirming without a change picks 浙江省,
        // which is shown in tv_address and narrows the list to five purchases.
        assertTrue(clickText(dialogWith("确定").getWindow().getDecorView(), "确定"));
        assertEquals("浙江省", text(page.getView(), R.id.tv_address));
        waitForTitles("香樟", "桂花", "银杏", "樱花", "红枫");
    }

    @Test
    public void drawerFiltersApplyOnConfirmAndResetClearsThem() throws Exception {
        openPurchaseHall();
        View v = page.getView();

        // The drawer choices for person auth and pay type do not filter anything until
        // filter_confirm is clicked.
        click(v, R.id.img_filter);
        click(v, R.id.tv_person_auth);
        click(v, R.id.tv_pay_type);
        click(v, R.id.filter_confirm);

        waitForTitles("香樟");

        // A further choice, tv_person_auth1, followed by confirm leaves no matching purchase, so
        // waitForTitles() expects an empty list.
        click(v, R.id.tv_person_auth1);
        click(v, R.id.filter_confirm);
        waitForTitles();

        // Reset followed by confirm brings back the unfiltered list of eleven titles.
        click(v, R.id.filter_reset);
        click(v, R.id.filter_confirm);
        waitForTitles("香樟", "红叶石楠", "桂花", "银杏", "求购红叶石楠", "求购香樟", "求购朴树", "桂花", "紫薇", "樱花", "红枫");
    }

    @Test
    public void openingAPurchaseShowsItsDetailAndKeepsItInTheHistory() throws Exception {
        app.login("token-member-1", 1);
        openPurchaseHall();

        // Row 1 is purchase 42, passed as both keyId and keyDetailId; the click also stores a
        // PurchaseHistory row with its title and count 5000.
        row(list, 1).performClick();

        Intent detail = app.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(42, detail.getIntExtra("keyId", 0));
        assertEquals(42, detail.getIntExtra("keyDetailId", 0));
        // The history is read straight from the greenDAO session and filtered to member 1, so
        // exactly one stored row is expected for this click.
        List<PurchaseHistory> history = DbHelperImpl.get().getDaoSession().getPurchaseHistoryDao().queryBuilder()
                .where(PurchaseHistoryDao.Properties.MemberId.eq(1)).list();
        assertEquals(1, history.size());
        assertEquals("红叶石楠", history.get(0).getPurchaseTitle());
        assertEquals(5000, history.get(0).getPurchaseCount());
    }

    @Test
    public void quoteButtonAsksForLoginThenOpensTheQuoteFormOrTheClosedPurchase() throws Exception {
        openPurchaseHall();

        // While logged out, the quote button on the pinned row starts LoginActivity instead of the
        // form.
        row(list, 0).findViewById(R.id.tv_quote).performClick();
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        // After login the same button starts PurchaseQuoteActivity with purchase 41 and count 200
        // as extras.
        row(list, 0).findViewById(R.id.tv_quote).performClick();
        Intent quote = app.nextStarted();
        assertEquals(PurchaseQuoteActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(41, quote.getIntExtra("keyPurchaseId", 0));
        assertEquals(200, quote.getIntExtra("keyCount", 0));

        // Row 3's button, the one reading 详情, opens the purchase detail instead of the quote form.
        row(list, 3).findViewById(R.id.tv_quote).performClick();
        assertEquals(PurchaseDetailActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void publishButtonAsksForLoginThenOpensThePublishForm() throws Exception {
        openPurchaseHall();
        View publish = page.getView().findViewById(R.id.publish_buying);

        // Publishing also asks for a login first; afterwards keyId is expected to be 0, and the -1
        // fallback makes a missing extra fail the check.
        click(publish);
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        click(publish);
        Intent form = app.nextStarted();
        assertEquals(PublishPurchaseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(0, form.getIntExtra("keyId", -1));
    }

    @Test
    public void firstVisitPointsOutThePublishButtonOnce() throws Exception {
        openPurchaseHall();

        // The guide is recorded in UserSp under PurchaseFragment's class name, and waiting for the
        // value 1 makes sure the overlay exists before it is looked up.
        UiWait.until(() -> UserSp.getInt(PurchaseFragment.class.getName()) == 1, 3000);
        ViewGroup content = main.findViewById(android.R.id.content);
        // The guide is expected as the last child of the activity's content frame, with its text
        // as its first child.
        View guide = content.getChildAt(content.getChildCount() - 1);
        assertEquals("发布苗木求购", ((TextView) ((ViewGroup) guide).getChildAt(0)).getText().toString());
    }

    @Test
    public void aQuoteSentMarksOnlyThatPurchaseQuoted() throws Exception {
        app.login("token-member-1", 1);
        openPurchaseHall();

        // The event names purchase 42 and detail 42, so only row 1 should turn 已报价 and reach one
        // quote, while row 0 keeps 报价 and its two quotes.
        EventManager.post(new OnPurchaseQuoteSuccessEvent(42).setDetailId(42));

        UiWait.until(() -> rows().get(1).getMyQuote() == 1, 3000);
        assertEquals("已报价", text(row(list, 1), R.id.tv_quote));
        assertEquals(1, rows().get(1).getQuoteCount());
        assertEquals("报价", text(row(list, 0), R.id.tv_quote));
        assertEquals(2, rows().get(0).getQuoteCount());
    }

    @Test
    public void aPublishedPurchaseReloadsTheHall() throws Exception {
        openPurchaseHall();
        // Seeded after the first load, this purchase can only appear through the reload that the
        // event triggers; its later date puts it right after the pinned 香樟.
        BidUi.addPurchase(app, 99, "朴树", 1, "2030-01-01 00:00:00");

        EventManager.post(new OnPublishPurchaseEvent());

        waitForTitles("香樟", "朴树", "红叶石楠", "桂花", "银杏", "求购红叶石楠", "求购香樟", "求购朴树", "桂花", "紫薇", "樱花", "红枫");
    }

    @Test
    public void aFailedLoadShowsTheErrorAndAnEmptyList() throws Exception {
        openPurchaseHall();
        // The property is set before HttpClient.reset so that the next request goes to port 1 on
        // localhost; ShadowToast.reset clears earlier toasts so that the wait sees only the new
        // one.
        System.setProperty("hmmy.baseUrl", "http://127.0.0.1:1/");
        HttpClient.reset();
        ShadowToast.reset();

        // A failed refresh is expected to empty the list and toast an error that names the
        // address.
        page.refreshPage();

        UiWait.until(() -> rows().isEmpty() && ShadowToast.getTextOfLatestToast() != null, 5000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }
}
