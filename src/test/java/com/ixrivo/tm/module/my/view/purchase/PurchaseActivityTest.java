/*
 * Covers the my-purchases screen reached from the my tab. Its three tabs are backed by
 * PrePurchaseFragment, FinishPurchaseFragment and RefusePurchaseFragment at indexes 0, 1 and 2,
 * and are switched by clicking children of custom_tab. Tests find purchase rows by breed name in a
 * given fragment's list, then check texts, dialogs, started intents or the server store. The last
 * test builds the activity with a controller so it can drive the lifecycle. It checks that an
 * OnModifyPurchaseEvent posted while paused drops the relisted purchase from the taken-down tab
 * and that the purchase then shows in the quoting tab after resume. It also checks that the screen
 * is no longer registered on EventBus once destroyed.
 */
package com.ixrivo.tm.module.my.view.purchase;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.confirm;
import static com.ixrivo.tm.module.my.MyScreens.dialogText;
import static com.ixrivo.tm.module.my.MyScreens.list;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.rowNow;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static com.ixrivo.tm.module.my.MyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnModifyPurchaseEvent;
import com.ixrivo.tm.module.bidding.view.PublishPurchaseActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.module.my.view.purchase.fragment.FinishPurchaseFragment;
import com.ixrivo.tm.module.my.view.purchase.fragment.PrePurchaseFragment;
import com.ixrivo.tm.module.my.view.purchase.fragment.RefusePurchaseFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** My purchases ("我的求购", from the my tab): quoting, ended and taken-down tabs, close, details, relist. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    /**
     * Tabs are the children of custom_tab in order, so index 0 is quoting, 1 ended and 2 taken
     * down; changing the child order in that layout breaks every call here.
     */
    private static void tab(PurchaseActivity screen, int index) {
        click(((ViewGroup) screen.findViewById(R.id.custom_tab)).getChildAt(index));
    }

    @Test
    public void tabsShowMyPurchasesByState() throws Exception {
        // Opens the screen by tapping buying_my on the my tab, the same way a user reaches it.
        PurchaseActivity screen = MyScreens.fromMyTab(app, R.id.buying_my);

        assertEquals("我的求购", text(screen, R.id.tv_head_title));
        View cherry = row(list(screen, PrePurchaseFragment.class), "樱花");
        // Quantity 60 and quote count 2 are the same values the quotes screen shows in its header
        // for this purchase.
        assertEquals("60", ((android.widget.TextView) cherry.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2", ((android.widget.TextView) cherry.findViewById(R.id.tv_quote_number)).getText().toString());
        // The spec text ends with a space, so contains must include it as rendered.
        assertTrue(texts(cherry).contains("胸径:8-10cm "));
        tab(screen, 1);
        row(list(screen, FinishPurchaseFragment.class), "红枫");
        // 樱花 belongs only to the quoting tab and must be absent from the ended list.
        assertNull(rowNow(list(screen, FinishPurchaseFragment.class), "樱花"));
        tab(screen, 2);
        View magnolia = row(list(screen, RefusePurchaseFragment.class), "玉兰");
        // A taken-down row shows its reason and the relist action 重新上架.
        assertTrue(texts(magnolia).contains("标题含有联系方式"));
        assertTrue(texts(magnolia).contains("重新上架"));
    }

    @Test
    public void aRowOpensItsQuotesAndDetailsItsPurchase() throws Exception {
        PurchaseActivity screen = MyScreens.fromMyTab(app, R.id.buying_my);
        RecyclerView pending = list(screen, PrePurchaseFragment.class);

        // The row body opens the quotes screen with the purchase id under both keyId and detailId.
        click(row(pending, "樱花"));
        Intent quotes = app.nextStarted();
        assertEquals(MyPurchaseQuoteDetailActivity.class.getName(), quotes.getComponent().getClassName());
        assertEquals(121, quotes.getIntExtra("keyId", 0));
        assertEquals(121, quotes.getIntExtra("detailId", 0));

        // In the quoting tab, tv_edit opens the purchase details, not the editor.
        click(row(pending, "樱花").findViewById(R.id.tv_edit));
        Intent details = app.nextStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(121, details.getIntExtra("keyId", 0));
        assertEquals(121, details.getIntExtra("keyDetailId", 0));
    }

    @Test
    public void closingAPurchaseAsksAndRemovesItWithItsQuotes() throws Exception {
        PurchaseActivity screen = MyScreens.fromMyTab(app, R.id.buying_my);
        RecyclerView pending = list(screen, PrePurchaseFragment.class);

        // img_delete asks first, and the hint names the breed in the question.
        click(row(pending, "樱花").findViewById(R.id.img_delete));

        assertEquals("确认删除整个樱花求购?", dialogText(R.id.tv_hint));
        confirm();
        // After the row leaves the list, the store no longer holds purchase 121 or any quote found
        // for it.
        UiWait.until(() -> rowNow(pending, "樱花") == null, 5000);
        assertNull(app.server.store().find("purchases", "purchaseId", 121));
        assertNull(app.server.store().find("quotes", "purchaseId", 121));
    }

    @Test
    public void aTakenDownPurchaseIsRelistedInTheEditor() throws Exception {
        PurchaseActivity screen = MyScreens.fromMyTab(app, R.id.buying_my);
        tab(screen, 2);

        // In the taken-down tab, tv_edit leads to relisting, and the dialog repeats the takedown
        // reason.
        click(row(list(screen, RefusePurchaseFragment.class), "玉兰").findViewById(R.id.tv_edit));

        assertEquals("由于标题含有联系方式,您的求购被下架,是否重新修改上架?", dialogText(R.id.tv_hint));
        // The editor starts only after confirm, with 123 under both keyId and keyDetailId.
        confirm();
        Intent editor = app.nextStarted();
        assertEquals(PublishPurchaseActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(123, editor.getIntExtra("keyId", 0));
        assertEquals(123, editor.getIntExtra("keyDetailId", 0));
    }

    @Test
    public void anEditedPurchaseLeavesTheTakenDownTabAtOnceAndShowsInQuotingOnReturn() throws Exception {
        // Built through Robolectric.buildActivity, starting on tab 2, so the test holds the
        // ActivityController and can pause, resume and destroy the screen itself.
        ActivityController<PurchaseActivity> c = Robolectric.buildActivity(PurchaseActivity.class,
                PurchaseActivity.getStartIntent(RuntimeEnvironment.getApplication(), 2)).setup();
        PurchaseActivity screen = c.get();
        // Finding a row in each tab first ensures both fragments have loaded their lists before
        // the event arrives.
        row(list(screen, RefusePurchaseFragment.class), "玉兰");
        tab(screen, 0);
        row(list(screen, PrePurchaseFragment.class), "樱花");
        tab(screen, 2);
        // Pausing before the event shows that the taken-down list reacts even while the screen is
        // not resumed.
        c.pause();
        // what the purchase editor stores, then tells
        app.server.store().update("purchases", "purchaseId", 123, Collections.singletonMap("purchaseStatus", 1));

        // Posted while paused; the taken-down list must drop 玉兰 without a resume.
        EventManager.post(new OnModifyPurchaseEvent());

        UiWait.until(() -> rowNow(list(screen, RefusePurchaseFragment.class), "玉兰") == null, 5000);
        // After resume, the quoting tab lists 玉兰, now stored with purchaseStatus 1.
        c.resume();
        tab(screen, 0);
        row(list(screen, PrePurchaseFragment.class), "玉兰");
        // Running the full teardown before checking isRegistered shows the screen unregisters from
        // the default EventBus when destroyed.
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }
}
