/*
 * Exercises the screen for the quotes received on one of my purchases, opened through
 * getStartIntent with the same id passed twice. Purchase 121 has two quote rows. One is found by
 * the supplier name JINHUA and the other by the price text GREEN_SOURCE. Tests click parts of
 * those rows and then check the dialog, the toast, the started intent or the quote record in the
 * server store. Choosing and refusing both write to the store, as flag true with quoteStatus 6, or
 * quoteStatus 4 with the picked reason, and the row changes afterwards. Purchase 122 is the case
 * where the edit button shows.
 */
package com.ixrivo.tm.module.my.view.purchase;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.confirm;
import static com.ixrivo.tm.module.my.MyScreens.dialogText;
import static com.ixrivo.tm.module.my.MyScreens.pick;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.rowNow;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static com.ixrivo.tm.module.my.MyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.PublishPurchaseActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The quotes received on one of my purchases: choose one, refuse one, call or view the supplier (a phone-sized screen: the header is tall). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MyPurchaseQuoteDetailActivityTest {

    /**
     * Row key by arrival price; the two spaces after the colon must match the rendered text
     * exactly, or row() will not match it.
     */
    private static final String GREEN_SOURCE = "到货价:  230.00元/株";
    /**
     * Supplier name used to find the row of quote 122.
     */
    private static final String JINHUA = "金华花木场";

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    /**
     * getStartIntent takes the purchase id twice; the purchases used here have the same number for
     * both, so one parameter feeds both.
     */
    private MyPurchaseQuoteDetailActivity open(int purchaseId) throws Exception {
        return app.launch(MyPurchaseQuoteDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), purchaseId, purchaseId));
    }

    /**
     * Reads a quote record back from the server store by quoteId, so assertions check what was
     * saved rather than only what the row shows.
     */
    private Map<String, Object> quote(int id) {
        return app.server.store().find("quotes", "quoteId", id);
    }

    @Test
    public void headerAndQuotesOfThePurchaseShow() throws Exception {
        MyPurchaseQuoteDetailActivity screen = open(121);
        RecyclerView quotes = screen.findViewById(R.id.list_rv);

        // Each row is found by its own key text and then checked for other content: the JINHUA row
        // shows 210.00, and the GREEN_SOURCE row contains 1/2.
        assertTrue(texts(row(quotes, JINHUA)).contains("到货价:  210.00元/株"));
        assertTrue(texts(row(quotes, GREEN_SOURCE)).contains("1/2"));
        // The header becomes visible only after loading, so the test waits for head_layout before
        // reading its fields.
        UiWait.until(() -> screen.findViewById(R.id.head_layout).getVisibility() == View.VISIBLE, 5000);
        assertEquals("樱花", text(screen, R.id.tv_purchase_title));
        assertEquals("60", text(screen, R.id.tv_number));
        // A quote count of 2 agrees with the two rows found above.
        assertEquals("2", text(screen, R.id.tv_quote_number));
        assertEquals("胸径:8-10cm", text(screen, R.id.tv_param));
        // With quotes present, the edit action stays hidden; compare purchase 122 in the last
        // test.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_edit).getVisibility());
        // tv_quote opens the purchase details with 121 under keyDetailId.
        click(screen.findViewById(R.id.tv_quote));
        Intent details = app.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(121, details.getIntExtra("keyDetailId", 0));
    }

    @Test
    public void choosingASupplierAsksAndMarksTheQuote() throws Exception {
        RecyclerView quotes = open(121).findViewById(R.id.list_rv);

        // Only the choose area inside the row is clicked; a click on the row body opens the
        // supplier's centre instead, as the contact test shows.
        click(row(quotes, JINHUA).findViewById(R.id.choose_supply_linear));

        // A confirm dialog comes first, and the store is only checked after confirm().
        assertEquals("有意向", dialogText(R.id.tv_title));
        confirm();
        UiWait.until(() -> "选择成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Quote 122 is the JINHUA row: choosing sets flag to true and quoteStatus to the string 6,
        // so the comparison is against a string.
        assertEquals(true, quote(122).get("flag"));
        assertEquals("6", quote(122).get("quoteStatus"));
        // Once chosen, the row hides its refuse action.
        assertEquals(View.GONE, rowNow(quotes, JINHUA).findViewById(R.id.refuse_linear).getVisibility());
    }

    @Test
    public void refusingAQuoteTakesAReasonFromTheList() throws Exception {
        RecyclerView quotes = open(121).findViewById(R.id.list_rv);

        // Refusing opens a list of reasons; the picked text is saved unchanged as quoteStatusNote.
        click(row(quotes, GREEN_SOURCE).findViewById(R.id.refuse_linear));
        pick("规格不符");

        UiWait.until(() -> "拒绝成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Quote 121 is the GREEN_SOURCE row; refusal stores quoteStatus as the string 4.
        assertEquals("4", quote(121).get("quoteStatus"));
        assertEquals("规格不符", quote(121).get("quoteStatusNote"));
        // The row's 已拒绝 label is waited for rather than read at once after the toast.
        UiWait.until(() -> texts(rowNow(quotes, GREEN_SOURCE)).contains("已拒绝"), 5000);
    }

    @Test
    public void aSupplierIsCalledChattedVisitedOrViewed() throws Exception {
        RecyclerView quotes = open(121).findViewById(R.id.list_rv);

        // The contact area starts an ACTION_DIAL intent with a tel: URI of the supplier's phone,
        // which opens the dialer without placing the call.
        click(row(quotes, JINHUA).findViewById(R.id.linear_contact));
        Intent dial = app.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000121", dial.getDataString());

        // A click on the row body opens the supplier's PersonalCentreActivity with memberId 121.
        click(row(quotes, JINHUA));
        Intent centre = app.nextStarted();
        assertEquals(PersonalCentreActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals(121, centre.getIntExtra("memberId", 0));

        // The row is looked up once and reused, since the chat, address and image views all sit
        // inside it.
        View green = row(quotes, GREEN_SOURCE);
        click(green.findViewById(R.id.chat_linear));
        // Chat is refused with a membership toast, and no intent is checked for it.
        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
        click(green.findViewById(R.id.nursery_address));
        // The nursery address tap passes the address under key_address.
        assertEquals("江苏省苏州市吴中区甪直镇", app.nextStarted().getStringExtra("key_address"));
        click(green.findViewById(R.id.nursery_img));
        // Opening the image raises the static Constants.HOME_SHOW_IMAGE_DIALOG flag, which is
        // waited on instead of a view.
        UiWait.until(() -> Constants.HOME_SHOW_IMAGE_DIALOG, 5000);
    }

    @Test
    public void aPurchaseWithoutQuotesCanBeEdited() throws Exception {
        MyPurchaseQuoteDetailActivity screen = open(122);

        // Waiting for both the edit button and the 红枫 title ensures purchase 122's header has
        // loaded before the click.
        UiWait.until(() -> screen.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE
                && "红枫".equals(text(screen, R.id.tv_purchase_title)), 5000);
        click(screen.findViewById(R.id.tv_edit));
        Intent editor = app.nextStarted();
        assertEquals(PublishPurchaseActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives purchase id 122 under keyId.
        assertEquals(122, editor.getIntExtra("keyId", 0));
    }
}
