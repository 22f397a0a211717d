/*
 * Robolectric tests of BiddingFragment inside MainActivity, which puts two clickable header items
 * over a ViewPager whose page 0 holds PurchaseFragment and page 1 ProjectFragment. Three tests
 * open the tab through BidUi.openBiddingTab, and the last one reaches it by posting an
 * OnSwitchHomeFragmentEvent on EventManager. The header marks the current page by showing its
 * underline, hiding the other one and bolding its label. Page moves, underline changes and list
 * scrolls need not be done when performClick returns, so outcomes are polled with UiWait.until
 * under a timeout.
 */
package com.ixrivo.tm.module.bidding;

import static com.ixrivo.tm.module.bidding.BidUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.bidding.fragment.ProjectFragment;
import com.ixrivo.tm.module.bidding.fragment.PurchaseFragment;
import com.ixrivo.tm.module.home.event.OnSwitchHomeFragmentEvent;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The 采购 tab of MainActivity: purchase and project pages under a two-item header.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingFragmentTest {

    /**
     * JUnit builds a new rule instance for every test, and all launching and seeding in a test
     * goes through it.
     */
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void theTabOpensOnThePurchasePageUnderTheHeader() throws Exception {
        BiddingFragment host = BidUi.openBiddingTab(app);
        View v = host.getView();
        ViewPager pager = v.findViewById(R.id.bid_viewpager);

        // The tab should land on item 0 of a two-page pager, with the purchase label 采购 and its
        // underline shown.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(BidUi.page(host, PurchaseFragment.class).isAdded());
        assertEquals("采购", BidUi.text(v, R.id.buying_tv));
        assertEquals(View.VISIBLE, v.findViewById(R.id.buying_line).getVisibility());
    }

    @Test
    public void tappingTheHeaderItemsSwitchesPages() throws Exception {
        BiddingFragment host = BidUi.openBiddingTab(app);
        View v = host.getView();
        ViewPager pager = v.findViewById(R.id.bid_viewpager);

        // Clicking the second header item should move the pager to item 1; the pager and the
        // underline are each polled for up to 3000 ms.
        v.findViewById(R.id.bidding_linear).performClick();
        UiWait.until(() -> pager.getCurrentItem() == 1, 3000);
        UiWait.until(() -> v.findViewById(R.id.bidding_line).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.GONE, v.findViewById(R.id.buying_line).getVisibility());
        // The active label is expected in bold, while the purchase underline is hidden.
        assertEquals(Typeface.BOLD, ((TextView) v.findViewById(R.id.bidding_tv)).getTypeface().getStyle());

        // Waiting 350 ms keeps this tap apart from the previous one, since two quick taps on a
        // header item act as a double tap, as the next test shows.
        Thread.sleep(350);
        v.findViewById(R.id.buying_linear).performClick();
        UiWait.until(() -> pager.getCurrentItem() == 0, 3000);
        UiWait.until(() -> v.findViewById(R.id.buying_line).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.GONE, v.findViewById(R.id.bidding_line).getVisibility());
    }

    @Test
    public void doubleTappingTheActiveItemScrollsItsListToTheTop() throws Exception {
        // Sixteen extra purchases make the hall longer than its first page, which the wait below
        // expects to hold exactly 20 rows.
        for (int i = 0; i < 16; i++) {
            BidUi.addPurchase(app, 1000 + i, "紫薇" + i, 2, "2023-01-01 00:00:00");
        }
        BiddingFragment host = BidUi.openBiddingTab(app);
        RecyclerView list = BidUi.page(host, PurchaseFragment.class).getView().findViewById(R.id.list_rv);
        UiWait.until(() -> BidUi.adapter(list).getData().size() == 20, 5000);
        // Bringing row 15 on screen should scroll the list, and the assert checks that the first
        // visible position is past 0 before the double tap.
        row(list, 15);
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);

        Thread.sleep(350);
        View purchaseItem = host.getView().findViewById(R.id.buying_linear);
        // Two clicks on the already active purchase item with no pause between them should scroll
        // its list back to position 0 rather than change the page.
        purchaseItem.performClick();
        purchaseItem.performClick();

        UiWait.until(() -> lm.findFirstVisibleItemPosition() == 0, 5000);
    }

    @Test
    public void aHomePageLinkOpensTheProjectPageOfTheTab() throws Exception {
        // MainActivity is launched directly, so the tab is reached only through the event and not
        // through a header click.
        MainActivity main = app.launch(new android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        // The event OnSwitchHomeFragmentEvent(2, 1) is expected to show the fragment tagged
        // mainTab2 with its pager on item 1, the project page, as the checks below assert.
        EventManager.post(new OnSwitchHomeFragmentEvent(2, 1));

        BiddingFragment host = (BiddingFragment) main.getSupportFragmentManager().findFragmentByTag("mainTab2");
        ViewPager pager = host.getView().findViewById(R.id.bid_viewpager);
        UiWait.until(() -> pager.getCurrentItem() == 1, 3000);
        assertTrue(host.isVisible());
        assertTrue(BidUi.page(host, ProjectFragment.class).isAdded());
    }
}
