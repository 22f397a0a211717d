package com.ixrivo.tm.module.my.view.bid;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.listOf;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.module.my.view.bid.fragment.BidAllFinishFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.BidFinishFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.MyBidFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.PreBidFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** My bid orders (an orphan: nothing starts MyBidActivity; its own starter is used). */
@RunWith(RobolectricTestRunner.class)
public class MyBidActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private MyBidActivity open() throws Exception {
        signIn(app, "token-member-1", 1);
        return app.launch(startedBy(MyBidActivity::start));
    }

    private void tab(MyBidActivity a, int index) {
        click(((ViewGroup) a.findViewById(R.id.custom_tab)).getChildAt(index));
    }

    private static RecyclerView waitRow(MyBidActivity a, Class<?> fragment, String title) throws InterruptedException {
        RecyclerView list = listOf(a, fragment.getName());
        UiWait.until(() -> row(list, title) != null, 5000);
        return list;
    }

    @Test
    public void eachTabListsTheOrdersInItsState() throws Exception {
        MyBidActivity a = open();
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.custom_tab)).getChildCount());

        RecyclerView finishing = waitRow(a, BidFinishFragment.class, "滨江公园绿化竞价");
        assertEquals(1, finishing.getChildCount());
        assertTrue(texts(finishing.getChildAt(0)).contains("2026-10-18 18:00:00"));

        tab(a, 0);
        RecyclerView drafts = waitRow(a, PreBidFragment.class, "余杭苗圃补苗竞价");
        assertEquals(2, drafts.getChildCount());
        assertTrue(texts(row(drafts, "余杭苗圃补苗竞价")).contains("10天"));

        tab(a, 1);
        RecyclerView published = waitRow(a, MyBidFragment.class, "西溪湿地绿化竞价");
        assertTrue(texts(published.getChildAt(0)).contains("成功发布"));

        tab(a, 3);
        waitRow(a, BidAllFinishFragment.class, "三墩小区绿化竞价");
    }

    @Test
    public void aRowOpensTheOrderWithItsTabsStatus() throws Exception {
        MyBidActivity a = open();
        RecyclerView finishing = waitRow(a, BidFinishFragment.class, "滨江公园绿化竞价");

        click(finishing.getChildAt(0));

        Intent next = app.nextStarted();
        assertEquals(MyBidDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(84, next.getIntExtra("keyId", 0));
        assertEquals(2, next.getIntExtra("keyStatus", -1));
    }

    @Test
    public void aDraftIsDeletedAfterConfirming() throws Exception {
        MyBidActivity a = open();
        tab(a, 0);
        RecyclerView drafts = waitRow(a, PreBidFragment.class, "待添加苗木竞价");

        click(row(drafts, "待添加苗木竞价").findViewById(R.id.img_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        UiWait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(app.server.store().find("bids", "inviteBidsOrderId", 82));
        UiWait.until(() -> row(drafts, "待添加苗木竞价") == null, 2000);
    }

    @Test
    public void aDraftIsPublishedAfterConfirming() throws Exception {
        MyBidActivity a = open();
        tab(a, 0);
        RecyclerView drafts = waitRow(a, PreBidFragment.class, "余杭苗圃补苗竞价");

        click(row(drafts, "余杭苗圃补苗竞价").findViewById(R.id.tv_release));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        UiWait.until(() -> row(drafts, "余杭苗圃补苗竞价") == null, 5000);
        assertEquals(1, Store.num(app.server.store().find("bids", "inviteBidsOrderId", 81).get("inviteBidsStatus")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDraftWithoutSeedlingsIsNotPublished() throws Exception {
        MyBidActivity a = open();
        tab(a, 0);
        RecyclerView drafts = waitRow(a, PreBidFragment.class, "待添加苗木竞价");

        click(row(drafts, "待添加苗木竞价").findViewById(R.id.tv_release));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        UiWait.until(() -> "请先添加苗木".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, Store.num(app.server.store().find("bids", "inviteBidsOrderId", 82).get("inviteBidsStatus")));
    }

    @Test
    public void aPublishElsewhereReloadsTheDrafts() throws Exception {
        MyBidActivity a = open();
        tab(a, 0);
        RecyclerView drafts = waitRow(a, PreBidFragment.class, "余杭苗圃补苗竞价");
        Map<String, Object> bid = new LinkedHashMap<>(app.server.store().find("bids", "inviteBidsOrderId", 82));
        bid.put("inviteBidsOrderId", 90);
        bid.put("inviteBidsTitle", "新建竞价");
        app.server.store().add("bids", null, bid);

        EventManager.post(new OnPublishBidEvent(1));

        UiWait.until(() -> row(drafts, "新建竞价") != null, 5000);
    }
}
