/*
 * Robolectric tests for ProjectItemDetailActivity, the screen for one line of a project, run
 * against the stub server that AppRule supplies. Each test calls open(), which launches the
 * activity's own start intent and waits for the name field to fill. The test then reads views,
 * clicks them and checks the toast or the next intent that AppRule recorded. Login is set per test
 * with app.login before the screen opens; tests that skip it act as a visitor. The last test posts
 * quote-success events through EventManager to check that only an event naming this line's detail
 * id changes the quote button.
 */
package com.ixrivo.tm.module.bidding.view;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnPurchaseQuoteSuccessEvent;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.quote.MyProjectQuoteDetailActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One line of a project.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectItemDetailActivityTest {

    /**
     * AppRule is created fresh for each test and gives the launcher, login, recorded intent starts
     * and the stub server's store.
     */
    @Rule
    public AppRule app = new AppRule();

    /** Opens the line as the project screen's rows do and waits for it. */
    private View open(int projectId, int detailId) throws Exception {
        ProjectItemDetailActivity screen = app.launch(ProjectItemDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), projectId, detailId));
        View v = screen.getWindow().getDecorView();
        // tv_name is filled only once the line has loaded, so the later assertions read loaded
        // data and not empty views.
        UiWait.until(() -> !text(v, R.id.tv_name).isEmpty(), 5000);
        return v;
    }

    @Test
    public void showsTheLineToASupplier() throws Exception {
        app.login("token-member-1", 1);
        View v = open(51, 52);

        assertEquals("详情", text(v, R.id.tv_head_title));
        assertEquals("绿源园林", text(v, R.id.tv_user_name));
        assertEquals("香樟", text(v, R.id.tv_name));
        // The trailing space is part of the rendered parameter text, so the expected string must
        // keep it.
        assertEquals("胸径:15-18cm ", text(v, R.id.tv_param));
        assertEquals("到货价", text(v, R.id.tv_price_type));
        assertEquals("40", text(v, R.id.tv_number));
        assertEquals("分枝点2.5米以上", text(v, R.id.tv_feature));
        assertEquals(View.GONE, v.findViewById(R.id.end_time_linear).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.bottom_linear).getVisibility());
        assertEquals("立即报价", text(v, R.id.tv_quote));
    }

    @Test
    public void theBuyerSeesTheWayToTheLinesQuotes() throws Exception {
        app.login("token-member-1", 1);
        View v = open(54, 55);

        assertEquals(View.VISIBLE, v.findViewById(R.id.my_quote_linear).getVisibility());
        click(v, R.id.my_quote_linear);

        Intent quotes = app.nextStarted();
        assertEquals(MyProjectQuoteDetailActivity.class.getName(), quotes.getComponent().getClassName());
    }

    @Test
    public void chatAsksForAMembership() throws Exception {
        // No login here, so chat answers with a toast that asks for a membership instead of
        // opening a conversation.
        View v = open(51, 52);

        click(v, R.id.detail_chat);

        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callDialsTheBuyer() throws Exception {
        View v = open(51, 52);

        click(v, R.id.detail_phone);

        // The call button starts an intent whose data is a tel: URI holding the buyer's number.
        assertEquals("tel:13800000002", app.nextStarted().getDataString());
    }

    @Test
    public void quoteAsksForLoginThenOpensTheQuoteFormOfTheLine() throws Exception {
        // The first quote tap without login starts LoginActivity; after app.login the same, still
        // open view starts the quote form.
        View v = open(51, 52);
        click(v, R.id.detail_quote);
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        click(v, R.id.detail_quote);
        Intent form = app.nextStarted();
        assertEquals(PurchaseQuoteActivity.class.getName(), form.getComponent().getClassName());
        // The form gets the project id as keyPurchaseId and the line id as keyDetailId, and
        // keyIsProject is true so it treats them as a project line.
        assertEquals(51, form.getIntExtra("keyPurchaseId", 0));
        assertEquals(52, form.getIntExtra("keyDetailId", 0));
        assertEquals(true, form.getBooleanExtra("keyIsProject", false));
    }

    @Test
    public void aQuotedLineTellsSo() throws Exception {
        // A quote by member 1 on detail 53 is stored before the screen opens, so the screen finds
        // it while loading.
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("memberId", 1);
        q.put("purchaseDetailId", 53);
        app.server.store().add("quotes", "quoteId", q);
        app.login("token-member-1", 1);
        View v = open(51, 53);

        assertEquals("您已经这条明细报过价了", text(v, R.id.tv_quote));
        // On a quoted line the quote tap repeats the button text as a toast and does not start the
        // form.
        click(v, R.id.detail_quote);
        assertEquals("您已经这条明细报过价了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddressOpensTheNavigation() throws Exception {
        View v = open(51, 52);

        click(v, R.id.tv_purchase_address);

        Intent nav = app.nextStarted();
        assertEquals(NimNavigationActivity.class.getName(), nav.getComponent().getClassName());
        // The navigation intent carries the site's latitude as a double, compared within 1e-6.
        assertEquals(30.25, nav.getDoubleExtra("key_latitude", 0), 1e-6);
    }

    @Test
    public void aQuoteOnThisLineClosesItsQuoteButtonOnly() throws Exception {
        app.login("token-member-1", 1);
        View v = open(51, 52);

        EventManager.post(new OnPurchaseQuoteSuccessEvent(51).setDetailId(53));
        assertEquals("立即报价", text(v, R.id.tv_quote));

        EventManager.post(new OnPurchaseQuoteSuccessEvent(51).setDetailId(52));
        assertEquals("您已经对此求购单报价", text(v, R.id.tv_quote));
    }
}
