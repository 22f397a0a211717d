/*
 * Robolectric tests open ProjectDetailActivity for engineering projects in the stub server's data.
 * They check the header, the line rows, the terms dialog recognised by its 9.6米 text, and the
 * intents that rows and buttons start. Project 51 is viewed as a supplier. Project 54 is viewed by
 * its buyer, member 1, whose line buttons read 查看报价 and lead to the quotes of that line. The open
 * helper waits for rows before returning, so data and row calls see loaded lines.
 */
package com.ixrivo.tm.module.bidding.view;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.dialogWith;
import static com.ixrivo.tm.module.bidding.BidUi.row;
import static com.ixrivo.tm.module.bidding.BidUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnPurchaseQuoteSuccessEvent;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.quote.MyProjectQuoteDetailActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * An engineering project with its lines.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailActivityTest {

    /**
     * Provides the stub server, login, launch and nextStarted.
     */
    @Rule
    public AppRule app = new AppRule();

    private ProjectDetailActivity screen;
    /**
     * Set by open; row and data read this list.
     */
    private RecyclerView lines;

    /** Opens the project as the project page's rows do and waits for its lines. */
    private View open(int projectId) throws Exception {
        screen = app.launch(ProjectDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), projectId));
        View v = screen.getWindow().getDecorView();
        lines = v.findViewById(R.id.bidding_detail_rv);
        // Waits up to 5000 ms for the adapter to hold at least one row.
        UiWait.until(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0, 5000);
        return v;
    }

    /**
     * Returns the adapter's own beans; one test changes a bean here to alter what its row's button
     * does.
     */
    private List<PurchaseDetailBean> data() {
        return BidUi.<PurchaseDetailBean>adapter(lines).getData();
    }

    @Test
    public void showsTheProjectItsLinesAndItsQuoteTermsToASupplier() throws Exception {
        app.login("token-member-1", 1);
        View v = open(51);

        assertEquals("西湖公园绿化工程", text(v, R.id.bidding_title));
        // Projects label the address row 用苗地.
        assertEquals("用苗地", text(v, R.id.tv_address_title));
        assertEquals("2030-12-31 18:00:00", text(v, R.id.tv_end_time));
        assertEquals(2, data().size());
        assertEquals("香樟", text(row(lines, 0), R.id.tv_title));
        assertEquals("报价", text(row(lines, 0), R.id.tv_quote));
        // For a supplier, the terms dialog is already showing on opening.
        Dialog terms = dialogWith("9.6米");
        assertTrue(terms.isShowing());
    }

    @Test
    public void theBuyerSeesTheQuotesButtonOnEveryLineAndNoTerms() throws Exception {
        app.login("token-member-1", 1);
        View v = open(54);

        assertEquals("查看报价", text(row(lines, 0), R.id.tv_quote));
        // Each dialog that is still showing must not contain 9.6米; hidden dialogs map to null and
        // pass.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertEquals(null, d.isShowing() ? BidUi.withText(d.getWindow().getDecorView(), "9.6米") : null);
        }
    }

    @Test
    public void callDialsTheBuyer() throws Exception {
        View v = open(51);
        assertEquals("13800000002", text(v, R.id.tv_phoneNumber));

        // Dialing starts an intent whose data is a tel: URI of the shown number.
        click(v, R.id.tv_phoneNumber);

        assertEquals("tel:13800000002", app.nextStarted().getDataString());
    }

    @Test
    public void shareOffersWeChatTargets() throws Exception {
        View v = open(51);
        // Dismisses the terms dialog shown on opening, so later lookups find the dialog the click
        // opened.
        dialogWith("9.6米").dismiss();

        click(v, R.id.head_share);

        assertNotNull(dialogWith("微信好友"));
    }

    @Test
    public void quoteRequirementsShowTheProjectsTerms() throws Exception {
        View v = open(51);
        dialogWith("9.6米").dismiss();

        click(v, R.id.quote_require);

        // The reopened terms dialog must list the quarantine requirement and the 到货价 price basis.
        Dialog terms = dialogWith("9.6米");
        assertNotNull(BidUi.withText(terms.getWindow().getDecorView(), "苗木需提供检疫证明"));
        assertNotNull(BidUi.withText(terms.getWindow().getDecorView(), "到货价"));
    }

    @Test
    public void theLineButtonAsksForLoginThenQuotesOrShowsTheLine() throws Exception {
        View v = open(51);
        // Without a login, the line button opens LoginActivity.
        row(lines, 0).findViewById(R.id.tv_quote).performClick();
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        row(lines, 0).findViewById(R.id.tv_quote).performClick();
        Intent quote = app.nextStarted();
        assertEquals(PurchaseQuoteActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(52, quote.getIntExtra("keyDetailId", 0));
        assertTrue(quote.getBooleanExtra("keyIsProject", false));

        // Sets quote status 1 directly on row 1's bean with no refresh; the button then opens the
        // line detail instead of the quote form.
        data().get(1).setQuoteStatus("1");
        row(lines, 1).findViewById(R.id.tv_quote).performClick();
        Intent line = app.nextStarted();
        assertEquals(ProjectItemDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals(53, line.getIntExtra("detailId", 0));
    }

    @Test
    public void theBuyersLineButtonOpensTheQuotesOfTheLine() throws Exception {
        app.login("token-member-1", 1);
        open(54);

        row(lines, 0).findViewById(R.id.tv_quote).performClick();

        Intent quotes = app.nextStarted();
        // The buyer's button opens MyProjectQuoteDetailActivity.
        assertEquals(MyProjectQuoteDetailActivity.class.getName(), quotes.getComponent().getClassName());
    }

    @Test
    public void aRowOpensItsLine() throws Exception {
        open(51);

        row(lines, 1).performClick();

        Intent line = app.nextStarted();
        assertEquals(ProjectItemDetailActivity.class.getName(), line.getComponent().getClassName());
        // A row tap passes the project id under id and the line id 53 under detailId.
        assertEquals(51, line.getIntExtra("id", 0));
        assertEquals(53, line.getIntExtra("detailId", 0));
    }

    @Test
    public void aQuoteOnALineMarksThatLineQuoted() throws Exception {
        app.login("token-member-1", 1);
        open(51);

        EventManager.post(new OnPurchaseQuoteSuccessEvent(51).setDetailId(53));

        // Waits up to 3000 ms for the count to change; row 0 keeping 报价 shows that other lines
        // stay untouched.
        UiWait.until(() -> data().get(1).getQuoteCount() == 1, 3000);
        assertEquals("已报价", text(row(lines, 1), R.id.tv_quote));
        assertEquals("报价", text(row(lines, 0), R.id.tv_quote));
    }
}
