/*
 * Robolectric tests drive BiddingAddSeedActivity against the stub server's store. A @Before step
 * seeds member 1's unpublished order 70 with one line. Each test then logs in, launches the screen
 * for order 70, and fills, edits or submits a line through BidUi helpers. It checks the result in
 * the store, the latest toast, or the next started intent. While a test runs, the instance is
 * registered on the default EventBus, so the index of each OnPublishBidEvent lands in a list that
 * the publish test reads.
 */
package com.ixrivo.tm.module.bidding.view;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.clickText;
import static com.ixrivo.tm.module.bidding.BidUi.dialogWith;
import static com.ixrivo.tm.module.bidding.BidUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.module.mall.view.AddProductActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.StubServer;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adding seedling lines to a bid order and publishing it (after PublishBiddingActivity, or from
 * "my" bids for an unpublished order).
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingAddSeedActivityTest {

    /**
     * Provides the stub server whose store the tests seed and read, plus the login, launch and
     * nextStarted helpers.
     */
    @Rule
    public AppRule app = new AppRule();

    private BiddingAddSeedActivity screen;
    private View v;
    /**
     * Filled by onPublished and read by assertions, so the subscriber and the test share this one
     * list.
     */
    private final List<Integer> published = new ArrayList<>();

    /**
     * EventBus calls this for each OnPublishBidEvent posted between the register call in
     * draftOrder and the unregister call in clearState.
     */
    @Subscribe
    public void onPublished(OnPublishBidEvent event) {
        published.add(event.getIndex());
    }

    /** Member 1's unpublished order 70, with line 71. */
    @Before
    public void draftOrder() {
        Map<String, Object> bid = new LinkedHashMap<>();
        bid.put("inviteBidsOrderId", 70);
        bid.put("memberId", 1);
        bid.put("inviteBidsTitle", "良渚公园竞价");
        // Status 0 marks the order unpublished; the publish test expects it to become 1 and the
        // next test expects it to stay 0.
        bid.put("inviteBidsStatus", 0);
        app.server.store().add("bids", null, bid);
        // This line is tied to order 70 through inviteBidsOrderId, which lines() filters on; the
        // tests expect it at index 0.
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("inviteBidsDetailId", 71);
        line.put("inviteBidsOrderId", 70);
        line.put("breedId", 171);
        line.put("breedName", "朴树");
        line.put("purchaseCount", 12);
        line.put("unitName", "株");
        line.put("remark", "");
        line.put("param", new ArrayList<>());
        app.server.store().add("bidLines", null, line);
        // Without the matching unregister in clearState, instances from earlier tests would stay
        // subscribed to the shared default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void clearState() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logs member 1 in first, so the screen acts as the order's owner. A null bean opens the add
     * form; a bean opens edit mode, which shows the 编辑 title and hides tv_next.
     */
    private void open(BidDetailsBean edit) throws Exception {
        app.login("token-member-1", 1);
        screen = app.launch(BidUi.startIntent(c -> BiddingAddSeedActivity.start(c, 70, edit)));
        v = screen.getWindow().getDecorView();
    }

    /**
     * Picks breed 401 under the given name, a 地径 5 to 6 cm spec and the count text; an empty count
     * leaves the quantity blank for the validation test.
     */
    private void fillLine(String breed, String count) throws Exception {
        BidUi.fillLine(app, screen, 401, breed, BidUi.specResult("地径", "5", "6", "cm"), count);
    }

    /**
     * Reads the order's lines straight from the store, so assertions see exactly what the screen
     * sent to the stub server.
     */
    private List<Map<String, Object>> lines() {
        return app.server.store().where("bidLines", l -> Store.num(l.get("inviteBidsOrderId")) == 70);
    }

    @Test
    public void addsALineAndPublishesTheOrder() throws Exception {
        open(null);
        fillLine("榉树", "35");
        // The unit field opens a dialog listing units; clicking 丛 sets the unit that the stored
        // line must carry.
        click(v, R.id.tv_unit);
        assertTrue(clickText(dialogWith("丛").getWindow().getDecorView(), "丛"));

        click(v, R.id.tv_publish);

        // Publishing first asks for confirmation; the line is sent and the order published only
        // after tv_confirm is clicked.
        dialogWith(screen.getString(R.string.publish_bid_hintstring)).findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, Store.num(app.server.store().find("bids", "inviteBidsOrderId", 70).get("inviteBidsStatus")));
        Map<String, Object> added = lines().get(1);
        assertEquals("榉树", added.get("breedName"));
        assertEquals(35, Store.num(added.get("purchaseCount")));
        assertEquals("丛", added.get("unitName"));
        assertEquals("地径", ((Map<?, ?>) ((List<?>) added.get("param")).get(0)).get("parameterTypeName"));
        // The event posted on publish carries index 2, which this assertion pins.
        assertEquals(2, (int) published.get(0));
    }

    @Test
    public void nextAddsALineAndOpensAnEmptyForm() throws Exception {
        open(null);
        fillLine("榉树", "35");

        click(v, R.id.tv_next);

        // The toast comes after the request returns, hence the wait of up to 5000 ms.
        UiWait.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(2, lines().size());
        // Next saves the line without publishing, so the status stays 0.
        assertEquals(0, Store.num(app.server.store().find("bids", "inviteBidsOrderId", 70).get("inviteBidsStatus")));
        // A one-element array lets the polling lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        UiWait.until(() -> (next[0] = app.nextStarted()) != null, 5000);
        assertEquals(BiddingAddSeedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(70, next[0].getIntExtra("keyId", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editsALineOfTheOrder() throws Exception {
        // Round-trips the stored line through the stub server's Gson and GsonUtils to get the bean
        // that edit mode takes.
        BidDetailsBean line = GsonUtils.convertObj(StubServer.GSON.toJson(app.server.store().find("bidLines", "inviteBidsDetailId", 71)), BidDetailsBean.class);
        open(line);
        assertEquals("编辑", text(v, R.id.tv_head_title));
        assertEquals("朴树", text(v, R.id.tv_seed_name));
        assertEquals(View.GONE, v.findViewById(R.id.tv_next).getVisibility());
        click(v, R.id.tv_seed_format);
        // Simulates the spec picker returning 胸径 9 cm with no upper value.
        shadowOf(screen).receiveResult(app.nextStarted(), Activity.RESULT_OK, BidUi.specResult("胸径", "9", null, "cm"));
        ((EditText) v.findViewById(R.id.et_stock)).setText("15");

        click(v, R.id.tv_publish);

        UiWait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, lines().size());
        assertEquals(15, Store.num(lines().get(0).get("purchaseCount")));
        UiWait.until(screen::isFinishing, 5000);
    }

    @Test
    public void aLineNeedsABreedASpecAndACount() throws Exception {
        open(null);

        // Checks run in order: breed, then spec, then count, then a valid count. Each toast is
        // asserted without waiting, so these refusals happen before any request.
        click(v, R.id.tv_publish);
        assertEquals("请先选择品名", ShadowToast.getTextOfLatestToast());
        click(v, R.id.tv_seed_name);
        shadowOf(screen).receiveResult(app.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("seedId", 401).putExtra("seedName", "榉树"));
        click(v, R.id.tv_publish);
        assertEquals("请填写规格参数", ShadowToast.getTextOfLatestToast());
        fillLine("榉树", "");
        click(v, R.id.tv_publish);
        assertEquals("请填写数量", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_stock)).setText("3.5");
        click(v, R.id.tv_publish);
        assertEquals("请填写正确的数量", ShadowToast.getTextOfLatestToast());
        // Only the seeded line is left, so no refused attempt reached the store.
        assertEquals(1, lines().size());
    }

    @Test
    public void anOrderOfAnotherMemberTakesNoLine() throws Exception {
        // Handing order 70 to member 2 makes the server refuse member 1's line with 竞价单不存在.
        app.server.store().update("bids", "inviteBidsOrderId", 70, java.util.Collections.singletonMap("memberId", 2));
        open(null);
        fillLine("榉树", "35");

        click(v, R.id.tv_publish);

        UiWait.until(() -> "竞价单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(1, lines().size());
        // After the refusal the screen stays open.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void newProductOpensTheProductForm() throws Exception {
        open(null);

        // The header's right button starts AddProductActivity.
        click(v, R.id.head_right);

        assertEquals(AddProductActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
