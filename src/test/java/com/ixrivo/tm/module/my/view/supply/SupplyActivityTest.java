/*
 * Tests the my-supplies screen reached from the my tab, which has one list for supplies on sale
 * and one for supplies off sale. The @Before step signs in and opens the screen into the shared
 * screen field. onSale reads the list of MySupplyingFragment. offSale first clicks the off-sale
 * tab and then reads MySupplyObtainFragment, so it must be called before working in that tab. Each
 * action is checked on the rows shown and on the matching supply in the server's supplies table,
 * found by seedlingId.
 */
package com.ixrivo.tm.module.my.view.supply;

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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.view.PublishSupplyActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.module.my.view.supply.fragment.MySupplyObtainFragment;
import com.ixrivo.tm.module.my.view.supply.fragment.MySupplyingFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** My supplies ("我的供应", from the my tab): on sale and off sale, with take down, put back, delete, refresh, edit. */
@RunWith(RobolectricTestRunner.class)
public class SupplyActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Set anew by open before every test.
     */
    private SupplyActivity screen;

    @Before
    public void open() throws Exception {
        MyScreens.signIn(app);
        screen = MyScreens.fromMyTab(app, R.id.my_supply);
    }

    private RecyclerView onSale() {
        return list(screen, MySupplyingFragment.class);
    }

    /**
     * Each call clicks the off-sale tab again. Tests that reuse the list keep the RecyclerView it
     * returns.
     */
    private RecyclerView offSale() {
        click(screen.findViewById(R.id.pulish_linear));
        return list(screen, MySupplyObtainFragment.class);
    }

    private Map<String, Object> supply(int id) {
        return app.server.store().find("supplies", "seedlingId", id);
    }

    @Test
    public void tabsShowTheSuppliesOnSaleAndOffSale() throws Exception {
        assertEquals("我的供应", text(screen, R.id.tv_head_title));
        View cinnamon = row(onSale(), "朴树");
        assertTrue(texts(cinnamon).contains("150.00"));
        assertTrue(texts(row(onSale(), "桂花")).contains("面议"));
        // The day count in the stale-refresh warning is matched with \d+, because it depends on
        // the seeded time and today's date.
        assertTrue(texts(row(onSale(), "桂花")).stream().anyMatch(t -> t.matches("您的供应超过\\d+天没有刷新，排名将会下降!")));
        assertNull(rowNow(onSale(), "紫薇"));

        RecyclerView off = offSale();
        assertTrue(texts(row(off, "紫薇")).contains("上架"));
        assertTrue(texts(row(off, "紫薇")).contains("删除"));
        // The off-sale row of a supply taken down by an administrator shows the reason, here
        // 图片与品种不符.
        assertTrue(texts(row(off, "银杏")).contains("下架原因:图片与品种不符"));
        assertNull(rowNow(off, "朴树"));
    }

    @Test
    public void takingASupplyDownMovesItToTheOffSaleTab() throws Exception {
        click(row(onSale(), "朴树").findViewById(R.id.tv_obtain));

        UiWait.until(() -> rowNow(onSale(), "朴树") == null, 5000);
        // Taking a supply down sets publishStatus to 4 and records operatorend as Android-青山苗圃.
        assertEquals(4L, supply(121).get("publishStatus"));
        assertEquals("Android-青山苗圃", supply(121).get("operatorend"));
        // Finding the row in the off-sale list confirms the supply has moved there.
        row(offSale(), "朴树");
    }

    @Test
    public void refreshingASupplyStampsItNow() throws Exception {
        View osmanthus = row(onSale(), "桂花");

        click(osmanthus.findViewById(R.id.tv_refresh));

        // Only the date part, the first 10 characters of the current datetime, is compared, so the
        // exact second does not matter.
        String today = TimeUtil.getNowDatetime().substring(0, 10);
        UiWait.until(() -> supply(122).get("refurbishTime").toString().startsWith(today), 5000);
        UiWait.until(() -> texts(rowNow(onSale(), "桂花")).stream().anyMatch(t -> t.startsWith("上次刷新时间: " + today)), 5000);
        // After a refresh the row shows the new time and hides its stale warning.
        assertEquals(View.GONE, rowNow(onSale(), "桂花").findViewById(R.id.tv_refresh_info).getVisibility());
    }

    @Test
    public void refreshAllStampsEverySupplyOnSale() throws Exception {
        row(onSale(), "朴树");

        click(screen.findViewById(R.id.tv_refresh_all));

        UiWait.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        // The expected count comes from the store: member 1's supplies whose publishStatus is not
        // 4 and whose modificationend is not 1. The toast must name exactly that number.
        long onSale = app.server.store().where("supplies", s -> Store.same(s.get("memberId"), 1)
                && !Store.same(s.get("publishStatus"), 4) && !Store.same(s.get("modificationend"), 1)).size();
        assertEquals("已刷新" + onSale + "条供应", ShadowToast.getTextOfLatestToast());
        String today = TimeUtil.getNowDatetime().substring(0, 10);
        assertTrue(supply(122).get("refurbishTime").toString().startsWith(today));
        // Supply 123, which is off sale, keeps its seeded refresh time.
        assertEquals("2025-11-20 08:00:00", supply(123).get("refurbishTime"));
    }

    @Test
    public void refreshAllNeedsASupplyInTheTab() throws Exception {
        // Removes member 1's supplies that are not off sale, then deletes 紫薇 in the off-sale tab
        // through its delete dialog.
        app.server.store().remove("supplies", s -> Store.same(s.get("memberId"), 1) && !Store.same(s.get("publishStatus"), 4));
        RecyclerView off = offSale();
        row(off, "紫薇");
        click(row(off, "紫薇").findViewById(R.id.tv_refresh));
        confirm();
        UiWait.until(() -> rowNow(off, "紫薇") == null, 5000);
        int requests = app.server.requestCount();

        click(screen.findViewById(R.id.tv_refresh_all));

        assertEquals("没有供应数据", ShadowToast.getTextOfLatestToast());
        // With the same request count, refresh all was refused on the device with a toast and sent
        // nothing.
        assertEquals(requests, app.server.requestCount());
    }

    @Test
    public void rowsOpenTheSupplyItsEditorAndItsMap() throws Exception {
        click(row(onSale(), "朴树"));
        Intent detail = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(121, detail.getIntExtra("keyId", 0));

        click(row(onSale(), "朴树").findViewById(R.id.img_edit));
        Intent editor = app.nextStarted();
        assertEquals(PublishSupplyActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the supply id under keySeedId, not keyId.
        assertEquals(121, editor.getIntExtra("keySeedId", 0));

        click(row(onSale(), "朴树").findViewById(R.id.address_linear));
        // The address area passes the supply's latitude as a double. 31.08 is compared within
        // 1e-6.
        assertEquals(31.08, app.nextStarted().getDoubleExtra("key_latitude", 0), 1e-6);
    }

    @Test
    public void puttingASupplyBackMovesItOnSale() throws Exception {
        RecyclerView off = offSale();

        click(row(off, "紫薇").findViewById(R.id.tv_obtain));

        UiWait.until(() -> rowNow(off, "紫薇") == null, 5000);
        // Putting a supply back sets publishStatus to 2. pre_linear then switches to the on-sale
        // tab, where the row must appear.
        assertEquals(2L, supply(123).get("publishStatus"));
        click(screen.findViewById(R.id.pre_linear));
        row(onSale(), "紫薇");
    }

    @Test
    public void aSupplyTheAdministratorTookDownGoesToItsEditor() throws Exception {
        RecyclerView off = offSale();
        int requests = app.server.requestCount();

        // For a supply an administrator took down, tv_obtain asks the member to edit it instead of
        // putting it back. Confirming opens the editor for id 124 and sends no request.
        click(row(off, "银杏").findViewById(R.id.tv_obtain));

        assertEquals("你的供应被管理员下架，请修改后在上架！", dialogText(R.id.tv_hint));
        confirm();
        Intent editor = app.nextStarted();
        assertEquals(PublishSupplyActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(124, editor.getIntExtra("keySeedId", 0));
        assertEquals(requests, app.server.requestCount());
    }

    @Test
    public void deletingASupplyOffSaleAsksFirst() throws Exception {
        RecyclerView off = offSale();

        // In the off-sale tab, tv_refresh deletes the supply. After the confirm both the row and
        // the server's supply 123 are gone.
        click(row(off, "紫薇").findViewById(R.id.tv_refresh));

        assertEquals("确认删除整个紫薇供应吗?", dialogText(R.id.tv_hint));
        confirm();
        UiWait.until(() -> rowNow(off, "紫薇") == null, 5000);
        assertNull(supply(123));
    }
}
