/*
 * Robolectric tests for PurchaseDetailActivity, the screen for one purchase request.
 * open(purchaseId) launches the screen with the same id as purchase and detail id, keeps it in
 * screen and waits until tv_name is filled. quote() stores a quote record before a screen opens,
 * so that screen loads as already quoted. Tests cover the visitor and buyer layouts, photos, chat,
 * calling, quote access by login and by quoted or closed state, navigation, sharing, quote events,
 * and an unknown id.
 */
package com.ixrivo.tm.module.bidding.view;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnPurchaseQuoteSuccessEvent;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.purchase.MyPurchaseQuoteDetailActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One purchase request: who asks for what, where and until when, and the way to quote on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseDetailActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Holds the last screen open() launched; a second open() replaces it.
     */
    private PurchaseDetailActivity screen;

    /** Opens the detail as the hall's rows do and waits for it to load. */
    private View open(int purchaseId) throws Exception {
        // The same id is passed for purchase and detail, so each stored purchase here is tested
        // through a detail with its own id.
        screen = app.launch(PurchaseDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), purchaseId, purchaseId));
        View v = screen.getWindow().getDecorView();
        UiWait.until(() -> !text(v, R.id.tv_name).isEmpty(), 5000);
        return v;
    }

    /**
     * Stores a quote by the member on the given id, set as both purchaseId and purchaseDetailId to
     * match open()'s same-id use.
     */
    private void quote(int memberId, int purchaseDetailId) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("memberId", memberId);
        q.put("purchaseId", purchaseDetailId);
        q.put("purchaseDetailId", purchaseDetailId);
        app.server.store().add("quotes", "quoteId", q);
    }

    @Test
    public void showsSomeoneElsesPurchaseReadyForAQuote() throws Exception {
        app.login("token-member-1", 1);
        View v = open(41);

        assertEquals("香樟", text(v, R.id.tv_name));
        assertEquals("绿源园林", text(v, R.id.tv_user_name));
        // Several parameters are joined by a newline, one per line, in the order they are stored.
        assertEquals("胸径:8-10cm\n高度:300-350cm", text(v, R.id.tv_param));
        assertEquals("200", text(v, R.id.tv_number));
        assertEquals("株", text(v, R.id.tv_unit));
        assertEquals("上车价", text(v, R.id.tv_price_type));
        assertEquals("采苗地", text(v, R.id.tv_address_title));
        assertEquals("全冠，土球完好", text(v, R.id.tv_feature));
        // Purchase 41 asks for two qualifications, shown as two tags.
        assertEquals(2, ((ViewGroup) v.findViewById(R.id.flow_eligibiliRequire)).getChildCount());
        // Without photos the photo section stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.pic_layout).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.bottom_linear).getVisibility());
        assertEquals("立即报价", text(v, R.id.tv_quote));
    }

    @Test
    public void theBuyerSeesTheWayToTheQuotesInsteadOfTheQuoteBar() throws Exception {
        app.login("token-member-1", 1);
        View v = open(43);

        // For member 1's own purchase 43 the quote bar is hidden and the link to its quotes is
        // shown.
        assertEquals(View.GONE, v.findViewById(R.id.bottom_linear).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.my_quote_linear).getVisibility());
        click(v, R.id.my_quote_linear);

        Intent quotes = app.nextStarted();
        assertEquals(MyPurchaseQuoteDetailActivity.class.getName(), quotes.getComponent().getClassName());
    }

    @Test
    public void aPhotoOfThePurchaseOpensTheImageViewer() throws Exception {
        // Two photo URLs joined by a comma are stored on detail 42, and the screen shows one row
        // per URL.
        app.server.store().update("purchases", "purchaseDetailId", 42, Collections.singletonMap("photoUrl",
                "https://hmmy-mall-online-nursery-stock.oss-cn-hangzhou.aliyuncs.com/purchase/42-1.jpg,"
                        + "https://hmmy-mall-online-nursery-stock.oss-cn-hangzhou.aliyuncs.com/purchase/42-2.jpg"));
        View v = open(42);
        RecyclerView photos = v.findViewById(R.id.sample_rv);
        UiWait.until(() -> photos.getChildCount() == 2, 3000);
        assertEquals(View.VISIBLE, v.findViewById(R.id.pic_layout).getVisibility());

        // Clicking the second photo's layer_iv opens the image viewer.
        photos.getChildAt(1).findViewById(R.id.layer_iv).performClick();

        // The static flag Constants.HOME_SHOW_IMAGE_DIALOG turning true within 5000 ms is the sign
        // that the viewer opened.
        UiWait.until(() -> Constants.HOME_SHOW_IMAGE_DIALOG, 5000);
    }

    @Test
    public void chatAsksForAMembership() throws Exception {
        View v = open(41);

        click(v, R.id.detail_chat);

        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callDialsTheBuyer() throws Exception {
        View v = open(41);

        click(v, R.id.detail_phone);

        Intent dial = app.nextStarted();
        // Calling uses ACTION_DIAL with the buyer's number as a tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void quoteAsksForLoginThenOpensTheQuoteForm() throws Exception {
        View v = open(41);

        click(v, R.id.detail_quote);
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        click(v, R.id.detail_quote);
        Intent form = app.nextStarted();
        assertEquals(PurchaseQuoteActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(41, form.getIntExtra("keyPurchaseId", 0));
        assertEquals(41, form.getIntExtra("keyDetailId", 0));
        // The form also gets the requested count, 200, as keyCount.
        assertEquals(200, form.getIntExtra("keyCount", 0));
    }

    @Test
    public void aQuotedOrClosedPurchaseTellsWhyItTakesNoQuote() throws Exception {
        app.login("token-member-1", 1);
        quote(1, 42);
        View quoted = open(42);
        // The quote stored on 42 by member 1 turns the button into a note that the member has
        // quoted already.
        assertEquals("您已经对这条求购报过价了!", text(quoted, R.id.tv_quote));

        View closed = open(44);
        // Purchase 44 is past its deadline; the button shows that, and tapping it repeats it as a
        // toast.
        assertEquals("该求购已截止报价", text(closed, R.id.tv_quote));
        click(closed, R.id.detail_quote);
        assertEquals("该求购已截止报价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddressOpensTheNavigation() throws Exception {
        View v = open(41);

        click(v, R.id.tv_purchase_address);

        Intent nav = app.nextStarted();
        assertEquals(NimNavigationActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals("浙江省杭州市西湖区", nav.getStringExtra("key_address"));
        // The navigation intent carries the site's address and its longitude, compared within
        // 1e-6.
        assertEquals(120.13, nav.getDoubleExtra("key_longitude", 0), 1e-6);
    }

    @Test
    public void shareOffersWeChatTargets() throws Exception {
        View v = open(41);

        click(v, R.id.head_share);

        assertNotNull(BidUi.dialogWith("微信好友"));
        // The share dialog is found by its 微信好友 entry, and the share list holds 8 targets.
        assertEquals(8, ConfigConstant.LIST_SHARE.size());
    }

    @Test
    public void aQuoteOnThisPurchaseClosesItsQuoteButtonOnly() throws Exception {
        app.login("token-member-1", 1);
        View v = open(41);

        // The event for purchase 42 leaves purchase 41's button unchanged.
        EventManager.post(new OnPurchaseQuoteSuccessEvent(42).setDetailId(42));
        assertEquals("立即报价", text(v, R.id.tv_quote));

        // The matching event changes the button, and the quote tap then shows that text as a toast
        // instead of opening the form.
        EventManager.post(new OnPurchaseQuoteSuccessEvent(41).setDetailId(41));
        assertEquals("您已经对此求购单报价", text(v, R.id.tv_quote));
        click(v, R.id.detail_quote);
        assertEquals("您已经对此求购单报价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownPurchaseShowsTheServersMessage() throws Exception {
        // Id 4040 is not in the store; the screen shows the server's error message as a toast.
        screen = app.launch(PurchaseDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), 4040, 4040));

        UiWait.until(() -> "求购单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
