/*
 * Robolectric tests for the project screen opened from the my tab. Its custom_tab switches between
 * four fragments: unpublished, quoting, quoting ended and finished. Before each test member 1
 * signs in and the screen is opened, and list(screen, fragment class) finds that fragment's
 * RecyclerView. The tests use row where a row must be present, and rowNow inside UiWait to watch a
 * row go away. Publish and delete ask for confirmation, change the projects and purchases
 * collections in the server store, and update the lists.
 */
package com.ixrivo.tm.module.my.view.project;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.confirm;
import static com.ixrivo.tm.module.my.MyScreens.dialogText;
import static com.ixrivo.tm.module.my.MyScreens.list;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.rowNow;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static com.ixrivo.tm.module.my.MyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.module.my.view.project.fragment.AllFinishProjectFragment;
import com.ixrivo.tm.module.my.view.project.fragment.MyProjectFragment;
import com.ixrivo.tm.module.my.view.project.fragment.PreProjectFragment;
import com.ixrivo.tm.module.my.view.project.fragment.QuoteEndProjectFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** My projects ("我的工程单", from the my tab): unpublished, quoting, quoting ended and finished. */
@RunWith(RobolectricTestRunner.class)
public class MyProjectActivityTest {

    /**
     * The one unpublished project. Its purchaseId is 124 and its single line is purchaseDetailId
     * 125.
     */
    private static final String UNPUBLISHED = "东山湿地绿化工程";

    @Rule
    public AppRule app = new AppRule();

    /**
     * Set freshly in open() before each test.
     */
    private MyProjectActivity screen;

    @Before
    public void open() throws Exception {
        MyScreens.signIn(app);
        screen = MyScreens.fromMyTab(app, R.id.my_supply_order);
    }

    /**
     * Index 0 is unpublished, 1 quoting, 2 quoting ended and 3 finished.
     */
    private void tab(int index) {
        click(((ViewGroup) screen.findViewById(R.id.custom_tab)).getChildAt(index));
    }

    @Test
    public void fourTabsShowMyProjectsByState() throws Exception {
        assertEquals("我的工程单", text(screen, R.id.tv_head_title));
        assertTrue(texts(row(list(screen, PreProjectFragment.class), UNPUBLISHED)).contains("已经添加 1 苗木信息"));
        tab(1);
        assertTrue(texts(row(list(screen, MyProjectFragment.class), "太湖大道绿化工程")).contains("已有1 条苗木报价,还有1 个品种无人报价"));
        // 木渎古镇改造苗木 belongs to the quoting-ended tab, so it must not appear in the quoting list.
        assertNull(rowNow(list(screen, MyProjectFragment.class), "木渎古镇改造苗木"));
        tab(2);
        // Finding the row is itself the check.
        row(list(screen, QuoteEndProjectFragment.class), "木渎古镇改造苗木");
        tab(3);
        assertTrue(texts(row(list(screen, AllFinishProjectFragment.class), "光福公园苗木采购")).contains("详情"));
    }

    @Test
    public void publishingAnUnpublishedProjectAsksAndMovesItToQuoting() throws Exception {
        RecyclerView unpublished = list(screen, PreProjectFragment.class);

        click(row(unpublished, UNPUBLISHED).findViewById(R.id.tv_release));

        assertEquals("确认上架" + UNPUBLISHED + "工程单?", dialogText(R.id.tv_hint));
        confirm();
        // The row leaving the unpublished list shows the publish request finished.
        UiWait.until(() -> rowNow(unpublished, UNPUBLISHED) == null, 5000);
        assertEquals("发布成功", dialogText(R.id.tv_title));
        assertEquals(1, Store.num(app.server.store().find("projects", "purchaseId", 124).get("purchaseStatus")));
        tab(1);
        row(list(screen, MyProjectFragment.class), UNPUBLISHED);
    }

    @Test
    public void deletingAnUnpublishedProjectAsksAndRemovesItsLines() throws Exception {
        RecyclerView unpublished = list(screen, PreProjectFragment.class);

        click(row(unpublished, UNPUBLISHED).findViewById(R.id.img_delete));

        assertEquals("确认删除整个" + UNPUBLISHED + "工程单?", dialogText(R.id.tv_hint));
        confirm();
        UiWait.until(() -> rowNow(unpublished, UNPUBLISHED) == null, 5000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(app.server.store().find("projects", "purchaseId", 124));
        assertNull(app.server.store().find("purchases", "purchaseDetailId", 125));
    }

    @Test
    public void rowsOpenTheirProject() throws Exception {
        click(row(list(screen, PreProjectFragment.class), UNPUBLISHED));
        Intent editable = app.nextStarted();
        assertEquals(MyProjectDetailActivity.class.getName(), editable.getComponent().getClassName());
        assertEquals(124, editable.getIntExtra("keyId", 0));
        // An unpublished project opens the editable detail with keyStatus 0. The default of -1
        // makes a missing extra fail.
        assertEquals(0, editable.getIntExtra("keyStatus", -1));

        tab(1);
        click(row(list(screen, MyProjectFragment.class), "太湖大道绿化工程"));
        Intent quoting = app.nextStarted();
        assertEquals(ProjectDetailActivity.class.getName(), quoting.getComponent().getClassName());
        assertEquals(126, quoting.getIntExtra("keyId", 0));

        tab(2);
        click(row(list(screen, QuoteEndProjectFragment.class), "木渎古镇改造苗木"));
        // Quoting-ended rows start no activity.
        assertNull(app.nextStarted());

        tab(3);
        click(row(list(screen, AllFinishProjectFragment.class), "光福公园苗木采购"));
        assertEquals(131, app.nextStarted().getIntExtra("keyId", 0));
    }

    @Test
    public void aProjectPublishedElsewhereLeavesTheUnpublishedTab() throws Exception {
        RecyclerView unpublished = list(screen, PreProjectFragment.class);
        // Waits for the row first, so its later removal is observed after the initial load rather
        // than before it.
        row(unpublished, UNPUBLISHED);
        app.server.store().update("projects", "purchaseId", 124, Collections.singletonMap("purchaseStatus", 1));

        // The store already shows the project as published. Posting the event makes the
        // unpublished tab reload and drop the row.
        EventManager.post(new OnPublishBidEvent(2));

        UiWait.until(() -> rowNow(unpublished, UNPUBLISHED) == null, 5000);
    }
}
