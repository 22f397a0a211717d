/*
 * Robolectric tests open BiddingDetailActivity for bid orders held in the stub server's data. They
 * check header fields, line rows and the terms dialog that appears on opening, and they trace
 * where each button leads. Quoting depends on the login state, realNameStatus and depositStatus,
 * which loginVerified sets on UserInfo after logging in. The open helper waits until the line list
 * has rows, so row and data calls that follow see loaded lines. Other tests post quote events
 * through EventManager and check that only the matching row changes.
 */
package com.ixrivo.tm.module.bidding.view;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.clickText;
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

import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.bean.bidding.TransBidDetailBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnBidQuoteSuccessEvent;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.module.my.view.auth.AuthCompanyActivity;
import com.ixrivo.tm.module.my.view.bid.MyBidDetailActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.wallet.ShortlistActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A bid order (竞价) with its lines, as the home page, the bid search and "my" bid lists open it.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingDetailActivityTest {

    /**
     * Provides the stub server, login, launch and nextStarted used to inspect started intents.
     */
    @Rule
    public AppRule app = new AppRule();

    private BiddingDetailActivity screen;
    /**
     * Set by open; row and data read this list.
     */
    private RecyclerView lines;

    /** Logs member 1 in as verified, with or without the bidding deposit paid. */
    private void loginVerified(int depositStatus) {
        // Sets the flags locally after login: realNameStatus 1 counts as verified, and
        // depositStatus 1 means paid while 0 sends a quoting user to ShortlistActivity.
        app.login("token-member-1", 1);
        UserInfo.get().setRealNameStatus(1);
        UserInfo.get().setDepositStatus(depositStatus);
    }

    private View open(int orderId) throws Exception {
        screen = app.launch(BiddingDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), orderId));
        View v = screen.getWindow().getDecorView();
        lines = v.findViewById(R.id.bidding_detail_rv);
        // Waits up to 5000 ms for the adapter to hold at least one row; the row(lines, n) calls
        // rely on it.
        UiWait.until(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0, 5000);
        return v;
    }

    /**
     * Returns the adapter's beans so tests can read fields such as detail status and quote count.
     */
    private List<BidDetailsBean> data() {
        return BidUi.<BidDetailsBean>adapter(lines).getData();
    }

    @Test
    public void showsTheOrderItsLinesAndItsTermsToASupplier() throws Exception {
        app.login("token-member-1", 1);
        View v = open(56);

        assertEquals("余杭区道路绿化竞价", text(v, R.id.bidding_title));
        assertEquals("2030-12-31 18:00:00", text(v, R.id.tv_end_time));
        assertEquals("13800000002", text(v, R.id.tv_phoneNumber));
        // For a supplier viewing another member's order, the my-quote button is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.tv_my_quote).getVisibility());
        assertEquals("香樟", text(row(lines, 0), R.id.tv_title));
        assertEquals("报价", text(row(lines, 0), R.id.tv_quote));
        // The terms dialog, recognised by its 普通发票 text, is already showing when the screen opens.
        assertTrue(dialogWith("普通发票").isShowing());
    }

    @Test
    public void theBuyerSeesItsQuotesAndNoQuoteButtons() throws Exception {
        app.login("token-member-1", 1);
        View v = open(59);

        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_my_quote).getVisibility());
        // Order 59 belongs to member 1; its first line has detail status 99.
        assertEquals(99, data().get(0).getInviteBidsDetailStatus());
        row(lines, 0).findViewById(R.id.tv_quote).performClick();
        // Quoting on one's own order is refused with a toast.
        assertEquals("不能对自己的招标单进行报价", ShadowToast.getTextOfLatestToast());

        click(v, R.id.tv_my_quote);
        Intent mine = app.nextStarted();
        assertEquals(MyBidDetailActivity.class.getName(), mine.getComponent().getClassName());
    }

    @Test
    public void shareOffersWeChatTargets() throws Exception {
        View v = open(56);
        // Dismisses the terms dialog shown on opening, so the dialog found afterwards is the one
        // the click opened.
        dialogWith("普通发票").dismiss();

        click(v, R.id.head_share);

        assertNotNull(dialogWith("微信好友"));
    }

    @Test
    public void callDialsTheBuyer() throws Exception {
        View v = open(56);

        click(v, R.id.tv_phoneNumber);

        // Dialing starts an intent whose data is a tel: URI of the shown number.
        assertEquals("tel:13800000002", app.nextStarted().getDataString());
    }

    @Test
    public void quoteRequirementsShowTheOrdersTerms() throws Exception {
        View v = open(56);
        dialogWith("普通发票").dismiss();

        click(v, R.id.quote_require);

        // The reopened terms dialog is found by the same 普通发票 text and must contain 13米 and 需带土球.
        Dialog terms = dialogWith("普通发票");
        assertNotNull(BidUi.withText(terms.getWindow().getDecorView(), "13米"));
        assertNotNull(BidUi.withText(terms.getWindow().getDecorView(), "需带土球"));
    }

    @Test
    public void aVerifiedSupplierWithTheDepositQuotesALine() throws Exception {
        loginVerified(1);
        open(56);

        row(lines, 1).findViewById(R.id.tv_quote).performClick();

        Intent form = app.nextStarted();
        assertEquals(BidQuoteActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(56, form.getIntExtra("keyID", 0));
        assertEquals(58, form.getIntExtra("keyQuoteType", 0));
        TransBidDetailBean line = form.getParcelableExtra("keyDetailBean");
        assertEquals("鸡爪槭", line.getTitle());
        assertEquals(30, line.getNumber());
    }

    @Test
    public void quotingALineNeedsALoginAVerificationAndTheDeposit() throws Exception {
        // Without a login, quoting opens LoginActivity.
        open(56);
        row(lines, 0).findViewById(R.id.tv_quote).performClick();
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        row(lines, 0).findViewById(R.id.tv_quote).performClick();
        // The second operand runs only if no view with text 确定 was clicked; it falls back to the
        // dialog's tv_confirm. Either path must lead to AuthCompanyActivity.
        assertTrue(clickText(dialogWith(screen.getString(R.string.auth_person_or_company_hint)).getWindow().getDecorView(), "确定")
                || clickConfirm(screen.getString(R.string.auth_person_or_company_hint)));
        assertEquals(AuthCompanyActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        // Verified but deposit unpaid: confirming the deposit hint opens ShortlistActivity.
        loginVerified(0);
        row(lines, 0).findViewById(R.id.tv_quote).performClick();
        clickConfirm(screen.getString(R.string.auth_deposit_hintstring));
        assertEquals(ShortlistActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** Confirms the alert that shows this hint. */
    private boolean clickConfirm(String hint) throws InterruptedException {
        // performClick returns true only when the view had a click listener to run.
        return dialogWith(hint).findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void aLineQuotedBeforeTellsSo() throws Exception {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("memberId", 1);
        q.put("inviteBidsDetailId", 57);
        app.server.store().add("bidQuotes", "bidsDetailQuoteId", q);
        loginVerified(1);
        open(56);

        assertEquals("已报价", text(row(lines, 0), R.id.tv_quote));
        row(lines, 0).findViewById(R.id.tv_quote).performClick();

        // Tapping an already quoted line shows this toast.
        assertEquals("您已经对这种苗木报过价了!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowOpensTheLineDetail() throws Exception {
        open(56);

        row(lines, 1).performClick();

        // A row tap opens BidOrderDetailActivity with order 56 and detail 58.
        Intent line = app.nextStarted();
        assertEquals(BidOrderDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals(56, line.getIntExtra("keyOrderId", 0));
        assertEquals(58, line.getIntExtra("keyDetailId", 0));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        View v = open(56);

        click(v, R.id.img_back);

        assertTrue(screen.isFinishing());
    }

    @Test
    public void aQuoteOnALineMarksThatLineQuoted() throws Exception {
        loginVerified(1);
        open(56);

        EventManager.post(new OnBidQuoteSuccessEvent(58));

        // Waits up to 3000 ms for the count to change. Row 0 keeping 报价 shows that only the
        // matching detail id is marked.
        UiWait.until(() -> data().get(1).getQuoteCount() == 1, 3000);
        assertEquals("已报价", text(row(lines, 1), R.id.tv_quote));
        assertEquals("报价", text(row(lines, 0), R.id.tv_quote));
    }

    @Test
    public void anUnknownOrderShowsTheServersMessage() throws Exception {
        // 4040 is not a seeded order, so the server's 竞价单不存在 message is toasted.
        app.launch(BiddingDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), 4040));

        UiWait.until(() -> "竞价单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
