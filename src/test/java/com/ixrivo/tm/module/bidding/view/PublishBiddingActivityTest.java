/*
 * Robolectric tests for PublishBiddingActivity, the bid order form, reached the way a web page
 * reaches it. openFromTheWebPage launches MainActivity, sends "goAddDBidding" through
 * JavaScriptObject, then launches the intent that this produces. It stores screen and v, which
 * every helper and test use afterwards. Tests fill the title, site, bidding days, car, invoice and
 * usage date, then check the toast, the saved "bids" record and the hand-off to
 * BiddingAddSeedActivity with the new inviteBidsOrderId. Other tests cover the days hint, the
 * order of the required-field checks and the exit prompt.
 */
package com.ixrivo.tm.module.bidding.view;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.clickText;
import static com.ixrivo.tm.module.bidding.BidUi.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.JavaScriptObject;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Publishing a bid order (竞价), which a web page opens through the JavaScript bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishBiddingActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private PublishBiddingActivity screen;
    private View v;

    /** A web page asks the app (the top screen) to publish a bid order. */
    private void openFromTheWebPage() throws Exception {
        app.login("token-member-1", 1);
        app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The start recorded while MainActivity launches is taken and dropped, so the next
        // nextStarted returns the one the bridge call causes.
        app.nextStarted();
        new JavaScriptObject().sendDataToAndroid("goAddDBidding");
        Intent intent = app.nextStarted();
        // The bridge's intent is checked to target the bid form before it is launched as the
        // screen under test.
        assertEquals(PublishBiddingActivity.class.getName(), intent.getComponent().getClassName());
        screen = app.launch(intent);
        v = screen.getWindow().getDecorView();
    }

    private void pickSite() throws Exception {
        click(v, R.id.tv_address);
        // The site row starts a map screen; the test takes that intent and answers it with a
        // result instead of running the map.
        Intent map = app.nextStarted();
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("longitude", "120.30")
                .putExtra("latitude", "30.42").putExtra("address", "余杭区良渚工地").putExtra("adCode", "330110"));
    }

    @Test
    public void theDaysHintShowsTheLongestBidding() throws Exception {
        openFromTheWebPage();

        // The hint text is checked by waiting up to 5000 ms for it to read exactly the 15-day
        // maximum.
        UiWait.until(() -> "请输入竞价天数（最多为15天)".equals(String.valueOf(((TextView) v.findViewById(R.id.tv_end_time)).getHint())), 5000);
    }

    @Test
    public void publishesTheOrderAndGoesOnToItsSeedlings() throws Exception {
        openFromTheWebPage();
        ((EditText) v.findViewById(R.id.et_bid_title)).setText("良渚公园竞价");
        pickSite();
        ((EditText) v.findViewById(R.id.tv_end_time)).setText("7");
        click(v, R.id.tv_car_mode);
        assertTrue(clickText(dialogWith("13米").getWindow().getDecorView(), "13米"));
        click(v, R.id.tv_invoice_request);
        assertTrue(clickText(dialogWith("普通发票").getWindow().getDecorView(), "普通发票"));
        click(v, R.id.tv_usage_time);
        assertTrue(clickText(dialogWith("确定").getWindow().getDecorView(), "确定"));

        click(v, R.id.tv_next);

        UiWait.until(() -> "创建竞价交易成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Map<String, Object> bid = app.server.store().where("bids", b -> "良渚公园竞价".equals(b.get("inviteBidsTitle"))).get(0);
        assertEquals(1, Store.num(bid.get("memberId")));
        assertEquals(0, Store.num(bid.get("inviteBidsStatus")));
        assertEquals(7, Store.num(bid.get("inviteBidsDay")));
        assertEquals("13米", bid.get("carLimit"));
        assertEquals("普通发票", bid.get("invoiceDemand"));
        assertEquals("120.30,30.42", bid.get("useSeedlingPosition"));
        // The usage date picked with the preset is stored as year-month-day, with a month and day
        // of one or two digits.
        assertTrue(bid.get("completeOrderTime").toString().matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
        Intent[] next = new Intent[1];
        UiWait.until(() -> (next[0] = app.nextStarted()) != null, 5000);
        assertEquals(BiddingAddSeedActivity.class.getName(), next[0].getComponent().getClassName());
        // The seedling screen receives the saved order's inviteBidsOrderId as keyId.
        assertEquals(Store.num(bid.get("inviteBidsOrderId")), next[0].getIntExtra("keyId", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOrderNeedsATitleASiteDaysWithinTheLimitAndAUsageDate() throws Exception {
        openFromTheWebPage();

        // The checks run in a fixed order: title, site, days present, days within 15, usage date;
        // each press reports only the first failure.
        click(v, R.id.tv_next);
        assertEquals("请输入竞价交易标题", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_bid_title)).setText("良渚公园竞价");
        click(v, R.id.tv_next);
        assertEquals("请选择用苗地址", ShadowToast.getTextOfLatestToast());
        pickSite();
        click(v, R.id.tv_next);
        assertEquals("请输入竞价天数", ShadowToast.getTextOfLatestToast());
        // The wait for a hint containing 15 comes before the over-limit entry, so 16 is tested
        // once the screen shows its limit.
        UiWait.until(() -> String.valueOf(((TextView) v.findViewById(R.id.tv_end_time)).getHint()).contains("15"), 5000);
        ((EditText) v.findViewById(R.id.tv_end_time)).setText("16");
        click(v, R.id.tv_next);
        assertEquals("竞价天数最多为15天", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.tv_end_time)).setText("15");
        click(v, R.id.tv_next);
        assertEquals("请选择用苗时间", ShadowToast.getTextOfLatestToast());

        // No bid order was saved by any of the rejected presses.
        assertTrue(app.server.store().where("bids", b -> "良渚公园竞价".equals(b.get("inviteBidsTitle"))).isEmpty());
    }

    @Test
    public void leavingWithATitleAsksFirst() throws Exception {
        openFromTheWebPage();
        ((EditText) v.findViewById(R.id.et_bid_title)).setText("良渚公园竞价");

        click(v, R.id.img_back);

        dialogWith("确认退出吗?你所编辑的内容将不会保存！").findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
