/*
 * Robolectric tests of BidOrderDetailActivity, started through its static start with an order id
 * and a detail id. open launches it through BidUi.startIntent, waits until tv_name has text, and
 * returns the decor view for lookups. Tests check the shown fields, that the phone button starts a
 * tel: intent, and that the site opens NimNavigationActivity with the longitude. They also check
 * that a detail id paired with another order's id ends in a toast.
 */
package com.ixrivo.tm.module.bidding.view;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * One line of a bid order, as the bid screen's rows and the quote form's header open it.
 */
@RunWith(RobolectricTestRunner.class)
public class BidOrderDetailActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private View open(int orderId, int detailId) throws Exception {
        BidOrderDetailActivity screen = app.launch(BidUi.startIntent(c -> BidOrderDetailActivity.start(c, orderId, detailId)));
        View v = screen.getWindow().getDecorView();
        // The fields fill in after the load returns, so the wait polls tv_name for up to 5000 ms
        // instead of checking at once.
        UiWait.until(() -> !text(v, R.id.tv_name).isEmpty(), 5000);
        return v;
    }

    @Test
    public void showsTheLineWithTheOrdersTermsAndItsBuyer() throws Exception {
        // Order 56 with its detail 57, the pair the other tests in this class also use.
        View v = open(56, 57);

        assertEquals("苗木详情", text(v, R.id.tv_head_title));
        assertEquals("绿源园林工程有限公司", text(v, R.id.tv_user_name));
        assertEquals("香樟", text(v, R.id.tv_name));
        assertEquals("胸径:10-12cm", text(v, R.id.tv_param));
        assertEquals("100株", text(v, R.id.tv_number));
        assertEquals("2030-12-31 18:00", text(v, R.id.tv_end_time));
        assertEquals("2031-04-01", text(v, R.id.tv_use_seed_time));
        assertEquals("需带土球", text(v, R.id.tv_feature));
        // No cover image is expected for this detail, so the cover view is GONE.
        assertEquals(View.GONE, v.findViewById(R.id.image_cover).getVisibility());
    }

    @Test
    public void callDialsTheBuyer() throws Exception {
        View v = open(56, 57);

        click(v, R.id.detail_phone);

        // The call button should start an intent whose data is the buyer's number as a tel: URI.
        assertEquals("tel:13800000002", app.nextStarted().getDataString());
    }

    @Test
    public void theSiteOpensTheNavigation() throws Exception {
        View v = open(56, 57);

        click(v, R.id.tv_use_address);

        Intent nav = app.nextStarted();
        assertEquals(NimNavigationActivity.class.getName(), nav.getComponent().getClassName());
        // Only the longitude extra is checked, within 1e-6 of 120.30.
        assertEquals(120.30, nav.getDoubleExtra("key_longitude", 0), 1e-6);
    }

    @Test
    public void aLineOfAnotherOrderIsNotFound() throws Exception {
        // Detail 57 is paired with order 59 instead of 56, and the screen is expected to report
        // 竞价明细不存在 by toast rather than show the detail.
        app.launch(BidUi.startIntent(c -> BidOrderDetailActivity.start(c, 59, 57)));

        UiWait.until(() -> "竞价明细不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
