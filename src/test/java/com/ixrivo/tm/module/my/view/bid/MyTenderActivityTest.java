/*
 * Robolectric tests for MyTenderActivity, the list of bid orders member 1 has quoted on. Each test
 * signs in, launches the activity through AppRule and waits until a fragment's list shows a seeded
 * order. It then reads the row or clicks it and checks the Intent that app.nextStarted() recorded.
 * Tabs are reached by their index in the custom tab strip, and each tab's list is found by its
 * fragment class name. The titles, ids, phone number and longitude that the tests expect all come
 * from the stub server's seeded data.
 */
package com.ixrivo.tm.module.my.view.bid;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.listOf;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.my.view.bid.fragment.tender.MyTenderFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.tender.PreTenderFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.tender.TenderSelectFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bid orders I quoted on ("我的竞价", from the my tab). */
@RunWith(RobolectricTestRunner.class)
public class MyTenderActivityTest {

    /**
     * A fresh rule per test gives the launcher, the stub server store and the record of started
     * intents, so sign-in and store edits do not carry over between tests.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Sign-in comes before launch so that the first load of the lists already runs as member 1.
     */
    private MyTenderActivity open() throws Exception {
        signIn(app, "token-member-1", 1);
        return app.launch(startedBy(MyTenderActivity::start));
    }

    /**
     * Looks up the RecyclerView belonging to the fragment registered under the class name, then
     * polls for up to 5000 ms until some row contains the given text. Callers can then read that
     * list's children directly.
     */
    private static RecyclerView shown(MyTenderActivity a, Class<?> fragment, String text) throws InterruptedException {
        RecyclerView list = listOf(a, fragment.getName());
        UiWait.until(() -> row(list, text) != null, 5000);
        return list;
    }

    /**
     * The tab views are children of custom_tab in display order. Index 0 is the tab shown at
     * start, so the tests only click indexes 1 and 2.
     */
    private static void tab(MyTenderActivity a, int index) {
        click(((ViewGroup) a.findViewById(R.id.custom_tab)).getChildAt(index));
    }

    @Test
    public void eachTabListsTheOrdersIQuotedOnInItsState() throws Exception {
        MyTenderActivity a = open();
        RecyclerView quoting = shown(a, PreTenderFragment.class, "转塘桂花基地采购竞价");
        // Member 1 has exactly one order in the first tab's state, so the list has one child.
        assertEquals(1, quoting.getChildCount());
        assertTrue(texts(quoting.getChildAt(0)).contains("您已经参与了1种苗木品种的报价"));

        tab(a, 1);
        RecyclerView ended = shown(a, MyTenderFragment.class, "转塘道路绿化竞价");
        assertEquals(1, ended.getChildCount());

        tab(a, 2);
        RecyclerView selected = shown(a, TenderSelectFragment.class, "转塘道路绿化竞价");
        // Only rows in the third tab carry the contact text and a visible quote-state label.
        assertTrue(texts(selected.getChildAt(0)).contains("联系"));
        assertEquals(View.VISIBLE, selected.getChildAt(0).findViewById(R.id.tv_quote_state).getVisibility());
    }

    @Test
    public void aRowOpensTheBidPageAndItsButtonMyQuotes() throws Exception {
        MyTenderActivity a = open();
        RecyclerView quoting = shown(a, PreTenderFragment.class, "转塘桂花基地采购竞价");

        // The row body and its tv_release button start different screens. Both pass bid id 86 as
        // keyId.
        click(quoting.getChildAt(0));
        Intent page = app.nextStarted();
        assertEquals(BiddingDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(86, page.getIntExtra("keyId", 0));

        click(quoting.getChildAt(0).findViewById(R.id.tv_release));
        Intent mine = app.nextStarted();
        assertEquals(MyTenderDetailActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(86, mine.getIntExtra("keyId", 0));
        // keyIndex 0 is what a row from the first tab passes on.
        assertEquals(0, mine.getIntExtra("keyIndex", -1));
    }

    @Test
    public void aSelectedOrderCallsTheBuyerAndNavigatesToTheSite() throws Exception {
        MyTenderActivity a = open();
        tab(a, 2);
        RecyclerView selected = shown(a, TenderSelectFragment.class, "转塘道路绿化竞价");

        // tv_edit dials the buyer with ACTION_DIAL and a tel: URI, so no call starts without the
        // user. tv_address opens in-app navigation with the site's longitude, compared within
        // 0.001.
        click(selected.getChildAt(0).findViewById(R.id.tv_edit));
        Intent dial = app.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000081", dial.getDataString());

        click(selected.getChildAt(0).findViewById(R.id.tv_address));
        Intent map = app.nextStarted();
        assertEquals(NimNavigationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(120.13, map.getDoubleExtra("key_longitude", 0), 0.001);
    }
}
