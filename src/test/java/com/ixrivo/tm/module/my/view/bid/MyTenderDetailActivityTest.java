/*
 * Robolectric tests for MyTenderDetailActivity, which shows member 1's quotes on one bid order,
 * and for MyBidQuoteDetailActivity, which shows one quote. The tests run against seeded stub data:
 * bid 87 has a quote the buyer is interested in, and bid 86 has one quote that can be marked as
 * chosen. The second-quote tests show that the same button leads to different places depending on
 * the deposit status in the shared UserInfo. The won-view test edits the store and then triggers a
 * refresh, to show that the list is loaded again from the server.
 */
package com.ixrivo.tm.module.my.view.bid;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.dialogWith;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.text;
import static com.ixrivo.tm.module.my.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.bidding.view.BidQuoteActivity;
import com.ixrivo.tm.module.my.view.wallet.ShortlistActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** My quotes on one bid order, and one quote's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyTenderDetailActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The index picks which subset of quotes the screen shows. In these tests, index 1 shows
     * quotes the buyer is interested in, and index 3 shows only quotes chosen as supplier.
     */
    private MyTenderDetailActivity open(int bidId, int index) throws Exception {
        signIn(app, "token-member-1", 1);
        return app.launch(startedBy(c -> MyTenderDetailActivity.start(c, bidId, index)));
    }

    /**
     * Both lists and the empty view are looked up on each call, so a refresh that rebuilds views
     * is still seen.
     */
    private static RecyclerView list(MyTenderDetailActivity a) {
        return a.findViewById(R.id.list_rv);
    }

    @Test
    public void myQuoteShowsTheBuyersInterestAndOpensItsDetail() throws Exception {
        MyTenderDetailActivity a = open(87, 1);
        UiWait.until(() -> row(list(a), "玉兰") != null, 5000);
        View row = row(list(a), "玉兰");
        assertTrue(texts(row).contains("对方对您的报价有意向"));
        assertTrue(texts(row).contains("320.00"));
        // The second-quote row appears only on a quote the buyer has flagged, which is what lets
        // the next two tests reach tv_second_quote.
        assertEquals(View.VISIBLE, row.findViewById(R.id.second_quote_linear).getVisibility());

        click(row);

        Intent detail = app.nextStarted();
        assertEquals(MyBidQuoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // keyId here is the quote's own id (88), not the bid id 87 the screen was opened with.
        assertEquals(88, detail.getIntExtra("keyId", 0));
    }

    @Test
    public void aSecondQuoteNeedsTheDepositFirst() throws Exception {
        MyTenderDetailActivity a = open(87, 1);
        UiWait.until(() -> row(list(a), "玉兰") != null, 5000);

        // Without a paid deposit, the confirm button of the dialog sends the member to
        // ShortlistActivity instead of the quote form.
        click(row(list(a), "玉兰").findViewById(R.id.tv_second_quote));
        click(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));

        assertEquals(ShortlistActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSecondQuoteShowsTheReasonAndOpensTheQuoteForm() throws Exception {
        MyTenderDetailActivity a = open(87, 1);
        // Deposit status is read from the UserInfo singleton when the button is clicked, so
        // setting it after launch is enough to take the other branch.
        UserInfo.get().setDepositStatus(1);
        UiWait.until(() -> row(list(a), "玉兰") != null, 5000);

        click(row(list(a), "玉兰").findViewById(R.id.tv_second_quote));
        Dialog reason = dialogWith(R.id.tv_hint);
        // The hint joins a fixed prefix with the buyer's comma-separated reasons exactly as
        // stored.
        assertEquals("需二次报价原因:价格偏高,质量", ((TextView) reason.findViewById(R.id.tv_hint)).getText().toString());
        click(reason.findViewById(R.id.tv_confirm));

        assertEquals(BidQuoteActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theWonViewKeepsOnlyTheQuotesChosenAsSupplier() throws Exception {
        MyTenderDetailActivity a = open(86, 3);
        // Bid 86 in view 3 starts empty because none of its quotes is marked as supply yet. The
        // empty view shown is the signal that loading has finished.
        UiWait.until(() -> a.findViewById(R.id.tv_empty) != null && a.findViewById(R.id.tv_empty).isShown(), 5000);

        // Marks the quote whose bidsDetailQuoteId is 86 as supply directly in the store. The
        // refresh listener is then pulled from SwipeRefreshLayout's private mListener field and
        // called, which reloads the list without a swipe gesture.
        app.server.store().update("bidQuotes", "bidsDetailQuoteId", 86, Collections.singletonMap("supply", true));
        // pulled down to refresh
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.findViewById(R.id.list_refresh), "mListener")).onRefresh();

        UiWait.until(() -> row(list(a), "樱花") != null, 5000);
        assertTrue(texts(row(list(a), "樱花")).contains("对方已经选中了您的报价"));
    }

    @Test
    public void aQuotesDetailShowsItAndNavigatesToTheNursery() throws Exception {
        signIn(app, "token-member-1", 1);
        // Opened by quote id 87 alone, with no bid id or index.
        MyBidQuoteDetailActivity a = app.launch(startedBy(c -> MyBidQuoteDetailActivity.start(c, 87)));

        // The price field fills in last from the loaded quote, so once it matches, the other
        // fields can be read without waiting.
        UiWait.until(() -> "150.00".equals(text(a, R.id.et_price)), 5000);
        assertEquals("到货价", text(a, R.id.tv_car_price));
        assertEquals("60", text(a, R.id.et_quote_number));
        assertEquals("浙江省杭州市余杭区良渚", text(a, R.id.tv_supply_address));

        click(a, R.id.tv_supply_address);
        Intent map = app.nextStarted();
        assertEquals(NimNavigationActivity.class.getName(), map.getComponent().getClassName());
        // Navigation gets the nursery's address text as key_address rather than coordinates.
        assertEquals("浙江省杭州市余杭区良渚", map.getStringExtra("key_address"));
    }
}
