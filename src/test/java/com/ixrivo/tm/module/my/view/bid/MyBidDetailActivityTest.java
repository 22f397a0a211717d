/*
 * Robolectric tests cover one of member 1's bid orders, opened by order id and status. Status 0
 * shows an editable draft with add, swipe-delete and publish controls. Status 1 shows a header
 * with the order's details and sends row clicks to the quote screen. Every open waits until the
 * list shows a known first row, so later steps act on loaded rows. The results are checked both in
 * started intents and in the server store's bids and bidLines tables.
 */
package com.ixrivo.tm.module.my.view.bid;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.clickRow;
import static com.ixrivo.tm.module.my.Ui.dialogWith;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.text;
import static com.ixrivo.tm.module.my.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.module.bidding.view.BiddingAddSeedActivity;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** One of my bid orders: its seedlings, editable while a draft. */
@RunWith(RobolectricTestRunner.class)
public class MyBidDetailActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The order id and status are passed to the screen's start method. The test then polls the
     * list until a row holding firstRow appears or five seconds pass.
     */
    private MyBidDetailActivity open(int bidId, int status, String firstRow) throws Exception {
        signIn(app, "token-member-1", 1);
        MyBidDetailActivity a = app.launch(startedBy(c -> MyBidDetailActivity.start(c, bidId, status)));
        UiWait.until(() -> row(list(a), firstRow) != null, 5000);
        return a;
    }

    private static RecyclerView list(MyBidDetailActivity a) {
        return a.findViewById(R.id.list_rv);
    }

    /** The view of a row's swipe menu item with the given text. */
    private static View menuItem(View row, String text) {
        // A text view whose text equals the label lies inside a menu item, so its parent is
        // returned as the clickable item. Otherwise children are searched depth-first, the first
        // match wins, and null means no match.
        if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
            return (View) row.getParent();
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) row).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDraftListsItsSeedlingsAndLeadsToAddingAndEditingThem() throws Exception {
        MyBidDetailActivity a = open(81, 0, "香樟");
        assertEquals("添加苗木", text(a, R.id.tv_head_right));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_confirm).getVisibility());

        click(a, R.id.tv_head_right);
        Intent add = app.nextStarted();
        assertEquals(BiddingAddSeedActivity.class.getName(), add.getComponent().getClassName());
        // The add screen receives the order id through keyId; 0 would mean the extra was missing.
        assertEquals(81, add.getIntExtra("keyId", 0));

        clickRow(row(list(a), "香樟"));
        // Clicking a draft row passes that seedling's detail bean along for editing, and its id
        // must be the row's 81.
        BidDetailsBean edited = app.nextStarted().getParcelableExtra("keyDetailBean");
        assertEquals(81, edited.getInviteBidsDetailId());
    }

    @Test
    public void swipingASeedlingAwayDeletesIt() throws Exception {
        MyBidDetailActivity a = open(81, 0, "香樟");

        // Clicking the delete item removes the row from the list and its bidLines record from the
        // store.
        click(menuItem(row(list(a), "香樟"), "删除"));

        UiWait.until(() -> row(list(a), "香樟") == null, 5000);
        assertNull(app.server.store().find("bidLines", "inviteBidsDetailId", 81));
    }

    @Test
    public void publishingTheDraftClosesTheScreen() throws Exception {
        MyBidDetailActivity a = open(81, 0, "香樟");

        click(a, R.id.tv_confirm);
        // Publishing takes two clicks: the bottom button raises a dialog, and that dialog's own
        // confirm button performs the publish.
        click(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));

        assertTrue(a.isFinishing());
        // The screen finishes right away, and the stored order's inviteBidsStatus becomes 1.
        assertEquals(1, Store.num(app.server.store().find("bids", "inviteBidsOrderId", 81).get("inviteBidsStatus")));
    }

    @Test
    public void aPublishedOrderShowsItsHeaderAndOpensTheQuotesOfASeedling() throws Exception {
        // For a published order the header loads separately from the list, so the test waits for
        // it to become visible before reading its fields.
        MyBidDetailActivity a = open(83, 1, "桂花");
        UiWait.until(() -> a.findViewById(R.id.head_layout).getVisibility() == View.VISIBLE, 5000);
        assertEquals("西溪湿地绿化竞价", text(a, R.id.bidding_title));
        assertEquals("成功发布", text(a, R.id.tv_check));
        assertEquals("2031-01-10 18:00:00", text(a, R.id.tv_end_time));
        // The count in the description matches the two seedlings seeded for order 83, and the
        // publish button is gone.
        assertEquals("共有 2 条苗木信息", text(a, R.id.tv_desc));
        assertEquals(View.GONE, a.findViewById(R.id.tv_confirm).getVisibility());
        assertTrue(texts(row(list(a), "桂花")).stream().anyMatch(t -> t.startsWith("报价中")));

        clickRow(row(list(a), "桂花"));
        Intent quotes = app.nextStarted();
        assertEquals(MyBidDetailQuoteActivity.class.getName(), quotes.getComponent().getClassName());
        // The quote screen receives the seedling's detail id and the order status; both default to
        // 0 when absent.
        assertEquals(83, quotes.getIntExtra("keyDetailId", 0));
        assertEquals(1, quotes.getIntExtra("keyStatus", 0));

        click(a, R.id.tv_detail);
        Intent page = app.nextStarted();
        assertEquals(BiddingDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(83, page.getIntExtra("keyId", 0));
    }

    @Test
    public void aPublishFromTheSeedlingScreenClosesIt() throws Exception {
        MyBidDetailActivity a = open(81, 0, "香樟");

        // A publish event posted from elsewhere closes this screen synchronously; no wait is
        // needed.
        EventManager.post(new OnPublishBidEvent(2));

        assertTrue(a.isFinishing());
    }
}
