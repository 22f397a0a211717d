package com.ixrivo.tm.module.my.view.quote;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.dialogWith;
import static com.ixrivo.tm.module.my.MyScreens.list;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.rowNow;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static com.ixrivo.tm.module.my.MyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.ProjectItemDetailActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.module.my.model.QuoteDetailPassBean;
import com.ixrivo.tm.module.my.view.quote.fragment.PreQuoteFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A project I quoted on (from my quotes): the lines of my quotes in one state, the buyer's phone, my quote on a line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ProjectQuoteListActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    @Test
    public void aProjectRowOfMyQuotesListsTheLinesIQuotedCallsTheBuyerAndShowsTheTerms() throws Exception {
        // Starts from the real entry: the pending-quotes row passes project 136 under keyId and
        // state 1 under key_status_id.
        QuoteActivity quotes = MyScreens.fromMyTab(app, R.id.my_quote);
        click(row(list(quotes, PreQuoteFragment.class), "苏州湾公园绿化"));
        Intent asked = app.nextStarted();
        assertEquals(136, asked.getIntExtra("keyId", 0));
        assertEquals(1, asked.getIntExtra("key_status_id", 0));

        // The started intent is launched as is, so the screen gets exactly those extras.
        ProjectQuoteListActivity screen = app.launch(asked);
        RecyclerView lines = screen.findViewById(R.id.bidding_detail_rv);

        row(lines, "朴树");
        // 银杏 is not listed in state 1; it appears under state 4 in the last test.
        assertNull(rowNow(lines, "银杏"));
        assertEquals("苏州湾公园绿化", text(screen, R.id.bidding_title));
        assertEquals("13800000002", text(screen, R.id.tv_phoneNumber));
        // The phone text is itself clickable and starts an intent with a tel: URI of the number
        // shown.
        click(screen.findViewById(R.id.tv_phoneNumber));
        assertEquals("tel:13800000002", app.nextStarted().getDataString());
        click(row(lines, "朴树"));
        Intent line = app.nextStarted();
        assertEquals(ProjectItemDetailActivity.class.getName(), line.getComponent().getClassName());
        // The row opens the line detail with line id 137 under detailId, not the project id.
        assertEquals(137, line.getIntExtra("detailId", 0));
        click(screen.findViewById(R.id.quote_require));
        // The dialog is found by its tv_quote_type view, and its end time must equal the header's,
        // whatever that date is.
        assertEquals(text(screen, R.id.tv_end_time), ((TextView) dialogWith(R.id.tv_quote_type).findViewById(R.id.tv_end_time)).getText().toString());
    }

    @Test
    public void myQuoteOnALineOpensWithTheLine() throws Exception {
        // Same project and state as the first test, built directly.
        ProjectQuoteListActivity screen = app.launch(ProjectQuoteListActivity.getStartIntent(RuntimeEnvironment.getApplication(), 136, 1));

        click(row(screen.findViewById(R.id.bidding_detail_rv), "朴树").findViewById(R.id.tv_quote));

        Intent asked = app.nextStarted();
        // Here keyId holds a serialized QuoteDetailPassBean rather than an int: quote id as the
        // string 127 and isProject 1.
        QuoteDetailPassBean pass = (QuoteDetailPassBean) asked.getSerializableExtra("keyId");
        assertEquals("127", pass.getQuoteId());
        assertEquals(1, pass.getIsProject());
        MyQuoteDetailActivity detail = app.launch(asked);
        // Waiting on both price and title ensures the quote detail has loaded before the other
        // fields are read.
        UiWait.until(() -> "620.00".equals(text(detail, R.id.et_price)) && "朴树".equals(text(detail, R.id.tv_purchase_title)), 5000);
        assertEquals("120", text(detail, R.id.tv_number));
        assertTrue(text(detail, R.id.tv_param).contains("胸径"));
        // For a project quote, tv_quote opens the line's ProjectItemDetailActivity; on a plain
        // purchase quote it opens PurchaseDetailActivity.
        click(detail.findViewById(R.id.tv_quote));
        assertEquals(ProjectItemDetailActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theRefusedStateListsTheRefusedLinesWithTheReason() throws Exception {
        // Same project opened in state 4.
        ProjectQuoteListActivity screen = app.launch(ProjectQuoteListActivity.getStartIntent(RuntimeEnvironment.getApplication(), 136, 4));
        RecyclerView lines = screen.findViewById(R.id.bidding_detail_rv);

        View ginkgo = row(lines, "银杏");

        // The refused line shows the reason 规格不符 in its row.
        assertTrue(texts(ginkgo).contains("规格不符"));
        assertNull(rowNow(lines, "朴树"));
    }
}
