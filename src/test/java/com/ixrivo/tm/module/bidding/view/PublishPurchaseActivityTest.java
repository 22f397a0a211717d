/*
 * Robolectric tests for PublishPurchaseActivity in create mode (ids 0, 0) and edit mode (an
 * existing purchase's ids). open() logs in member 1 and launches the screen, storing screen and v
 * for the helpers. Every press goes through tap(), which first moves the main looper clock past
 * one second. The breed search, spec, map and photo screens are never run: the test takes each
 * start with nextStarted and answers with receiveResult. Outcomes are read from toasts, dialogs
 * and the "purchases" and "ossObjects" tables in the stub store.
 */
package com.ixrivo.tm.module.bidding.view;

import static com.ixrivo.tm.module.bidding.BidUi.click;
import static com.ixrivo.tm.module.bidding.BidUi.clickText;
import static com.ixrivo.tm.module.bidding.BidUi.dialogWith;
import static com.ixrivo.tm.module.bidding.BidUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.module.home.SearchActivity;
import com.ixrivo.tm.module.mall.view.AddProductActivity;
import com.ixrivo.tm.module.mall.view.SeedFormatActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishing (and editing) a purchase request: goods, spec, count, unit, price type and site,
 * deadline, qualifications, notes.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPurchaseActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private PublishPurchaseActivity screen;
    private View v;

    /** A tap a second or more after the last one (the form drops quicker taps on one view). */
    private void tap(int id) throws Exception {
        // Idling the main looper 1001 ms, just over one second, before each click keeps the form
        // from dropping the tap as too soon after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        click(v, id);
    }

    /** Opens the form as the hall's publish button (0, 0) or "my" purchases' edit (ids) do. */
    private void open(int purchaseId, int detailId) throws Exception {
        app.login("token-member-1", 1);
        // The ids pass straight to the activity's start method; open(0, 0) gives a blank form and
        // real ids load that purchase for editing.
        screen = app.launch(BidUi.startIntent(c -> PublishPurchaseActivity.start(c, purchaseId, detailId)));
        v = screen.getWindow().getDecorView();
    }

    /** Picks the goods on the breed search screen. */
    private void pickGoods(int seedId, String name) throws Exception {
        tap(R.id.tv_seed_name);
        Intent search = app.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search result carries seedId, categoryId 7 and seedName, and the name becomes the
        // purchase title that stored() looks up.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("seedId", seedId)
                .putExtra("categoryId", 7).putExtra("seedName", name));
    }

    /** Enters one range parameter on the spec screen. */
    private void pickSpec(String name, String from, String to, String unit) throws Exception {
        tap(R.id.tv_seed_format);
        Intent format = app.nextStarted();
        assertEquals(SeedFormatActivity.class.getName(), format.getComponent().getClassName());
        // The spec bean has parameter type 3, value type 1 and range flag 1 with from and to
        // values; with 胸径, 10, 12, cm the form shows "胸径:10-12cm ".
        SeedParameterBean p = new SeedParameterBean();
        p.setSeedlingParameterTypeId(3);
        p.setParameterTypeName(name);
        p.setParameterValueType(1);
        p.setIsRangeValue(1);
        p.setInputValue(from);
        p.setInputValue1(to);
        p.setParameterValueUnit(unit);
        // BidUi.specResult turns the bean into the result intent the form expects from the spec
        // screen.
        shadowOf(screen).receiveResult(format, Activity.RESULT_OK, BidUi.specResult(p));
    }

    /** Picks the 到货价 type and its site on the map. */
    private void pickSiteOnTheMap() throws Exception {
        // Choosing 到货价 makes the site come from the map row tv_address2 instead of the region
        // picker.
        clickText(v.findViewById(R.id.priceTypeLinear), "到货价");
        tap(R.id.tv_address2);
        Intent map = app.nextStarted();
        assertEquals(NimLocationActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("longitude", "120.30")
                .putExtra("latitude", "30.42").putExtra("address", "余杭区良渚工地").putExtra("adCode", "330110"));
    }

    /** Takes the deadline the picker offers (three days ahead). */
    private void pickDeadline() throws Exception {
        tap(R.id.tv_time);
        assertTrue(clickText(dialogWith("确定").getWindow().getDecorView(), "确定"));
    }

    private Map<String, Object> stored(String title) {
        // Titles are the goods names, so the lookup is by goods; get(0) throws
        // IndexOutOfBoundsException if nothing was saved.
        return app.server.store().where("purchases", p -> title.equals(p.get("purchaseTitle"))).get(0);
    }

    @Test
    public void publishesANewPurchaseAndConfirmsIt() throws Exception {
        open(0, 0);
        assertEquals("发布求购", text(v, R.id.tv_head_title));
        pickGoods(301, "无患子");
        pickSpec("胸径", "10", "12", "cm");
        assertEquals("胸径:10-12cm ", text(v, R.id.tv_seed_format));
        ((EditText) v.findViewById(R.id.et_stock)).setText("120");
        tap(R.id.tv_unit);
        assertTrue(clickText(dialogWith("棵").getWindow().getDecorView(), "棵"));
        tap(R.id.tv_address);
        assertTrue(clickText(dialogWith("确定").getWindow().getDecorView(), "确定"));
        // Accepting the region picker's preset shows 浙江省, stored with addrCode 330000.
        assertEquals("浙江省", text(v, R.id.tv_address));
        pickDeadline();
        clickText(v.findViewById(R.id.flow_qualification), "营业执照");
        ((EditText) v.findViewById(R.id.et_feature)).setText("树形饱满");

        tap(R.id.tv_publish);

        // The success dialog is awaited before the store is read; pressing its confirm finishes
        // the form without starting another screen.
        Dialog done = dialogWith("发布成功");
        Map<String, Object> p = stored("无患子");
        assertEquals(1, Store.num(p.get("memberId")));
        assertEquals(120, Store.num(p.get("purchaseCount")));
        assertEquals("棵", p.get("unitName"));
        // The region-picker site stores quoteLvl 2, while the map site with 到货价 stores 1.
        assertEquals(2, Store.num(p.get("quoteLvl")));
        assertEquals("浙江省", p.get("useSeedlingAddr"));
        assertEquals("330000", p.get("addrCode"));
        assertEquals("营业执照", p.get("eligibiliRequire"));
        assertEquals("树形饱满", p.get("demandNote"));
        // The deadline is saved as a date at midnight, in yyyy-MM-dd 00:00:00 form.
        assertTrue(p.get("quoteEndTime").toString().matches("\\d{4}-\\d{2}-\\d{2} 00:00:00"));
        // The spec is saved as a list of parameter maps under purchaseDetailParameterDtos.
        assertEquals("胸径", ((Map<?, ?>) ((List<?>) p.get("purchaseDetailParameterDtos")).get(0)).get("parameterTypeName"));

        done.findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
        assertNull(app.nextStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewPurchaseTakesTheSiteOfTheMembersShopAndUploadsItsPhoto() throws Exception {
        open(0, 0);
        // A new form fills tv_address2 with the member's shop address on its own, and that site is
        // stored with position 120.30,30.42.
        UiWait.until(() -> "浙江省杭州市余杭区".equals(text(v, R.id.tv_address2)), 5000);
        pickGoods(9101, "紫荆");
        ((EditText) v.findViewById(R.id.et_stock)).setText("30");
        clickText(v.findViewById(R.id.priceTypeLinear), "到货价");
        pickDeadline();
        RecyclerView photos = v.findViewById(R.id.sample_rv);
        // The first child of the photo list's first row starts the pick, and MyScreens.pickPhotos
        // answers it with a green image, giving one item in the adapter.
        MyScreens.pickPhotos(screen, ((ViewGroup) BidUi.row(photos, 0)).getChildAt(0), Color.GREEN);
        assertEquals(1, BidUi.adapter(photos).getData().size());

        tap(R.id.tv_publish);

        dialogWith("发布成功");
        Map<String, Object> p = stored("紫荆");
        assertEquals("浙江省杭州市余杭区", p.get("useSeedlingAddr"));
        assertEquals("120.30,30.42", p.get("useSeedlingPosition"));
        // Publishing uploads the photo to the nursery-stock bucket, and photoUrl ends with that
        // object's key.
        Map<String, Object> photo = app.server.store().all("ossObjects").get(0);
        assertEquals(OssConstants.BUCKET_NURSERY_STOCK, photo.get("bucket"));
        assertTrue(p.get("photoUrl").toString().endsWith("/" + photo.get("objectKey")));
    }

    @Test
    public void publishAndNextOpensOneFreshForm() throws Exception {
        open(0, 0);
        pickGoods(302, "乌桕");
        pickSpec("高度", "200", "250", "cm");
        ((EditText) v.findViewById(R.id.et_stock)).setText("60");
        pickSiteOnTheMap();
        pickDeadline();

        // tv_next publishes and, after the dialog's confirm, starts exactly one new form with
        // keyId 0 and closes this one.
        tap(R.id.tv_next);

        dialogWith("发布成功").findViewById(R.id.tv_confirm).performClick();
        Map<String, Object> p = stored("乌桕");
        assertEquals(1, Store.num(p.get("quoteLvl")));
        assertEquals("余杭区良渚工地", p.get("useSeedlingAddr"));
        assertEquals("330110", p.get("addrCode"));
        assertEquals("120.30,30.42", p.get("useSeedlingPosition"));
        Intent next = app.nextStarted();
        assertEquals(PublishPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("keyId", -1));
        assertNull(app.nextStarted());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFormNeedsGoodsACountASiteAndADeadline() throws Exception {
        open(0, 0);

        // Checks run in order: goods, count missing, count zero, site, deadline; the spec row also
        // refuses before goods are chosen.
        tap(R.id.tv_publish);
        assertEquals("请先选择货品", ShadowToast.getTextOfLatestToast());
        tap(R.id.tv_seed_format);
        assertEquals("请先选择货品", ShadowToast.getTextOfLatestToast());
        pickGoods(301, "无患子");
        tap(R.id.tv_publish);
        assertEquals("请填写正确的数量", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_stock)).setText("0");
        tap(R.id.tv_publish);
        // A count of 0 gets a different message ("请输入…") from a missing count ("请填写…").
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_stock)).setText("5");
        tap(R.id.tv_publish);
        assertEquals("请输入采苗地", ShadowToast.getTextOfLatestToast());
        pickSiteOnTheMap();
        tap(R.id.tv_publish);
        assertEquals("请选择截止时间", ShadowToast.getTextOfLatestToast());

        assertTrue(app.server.store().where("purchases", p -> "无患子".equals(p.get("purchaseTitle"))).isEmpty());
    }

    @Test
    public void editingLoadsThePurchaseHidesItWhileOpenAndSavesTheChange() throws Exception {
        // Purchase 43 opens in edit mode; the wait for its goods name lets the loaded fields be
        // read.
        open(43, 43);
        UiWait.until(() -> "桂花".equals(text(v, R.id.tv_seed_name)), 5000);
        assertEquals("编辑", text(v, R.id.tv_head_title));
        assertEquals("确认修改", text(v, R.id.tv_publish));
        // Edit mode hides publish-and-next, so saving is the only action.
        assertEquals(View.GONE, v.findViewById(R.id.tv_next).getVisibility());
        assertEquals("80", text(v, R.id.et_stock));
        assertEquals("浙江省杭州市余杭区", text(v, R.id.tv_address2));
        // Opening the purchase for editing sets archived to true on the stored record, checked
        // within 3000 ms.
        UiWait.until(() -> Boolean.TRUE.equals(app.server.store().find("purchases", "purchaseId", 43).get("archived")), 3000);
        tap(R.id.tv_seed_name);
        // In edit mode the goods cannot change, and the tap only shows a toast.
        assertEquals("编辑时货品不可以修改", ShadowToast.getTextOfLatestToast());

        ((EditText) v.findViewById(R.id.et_stock)).setText("90");
        tap(R.id.tv_publish);

        UiWait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The count is saved as 90, and the form closes after the success toast.
        assertEquals(90, Store.num(app.server.store().find("purchases", "purchaseId", 43).get("purchaseCount")));
        UiWait.until(screen::isFinishing, 5000);
    }

    @Test
    public void editingKeepsARangeSpecARange() throws Exception {
        // The stored purchase is given one range parameter with value type 4, bounds in
        // valueRange1 and valueRange2, and isRangeValue 2.
        Map<String, Object> dbh = new LinkedHashMap<>();
        dbh.put("parameterTypeName", "胸径");
        dbh.put("parameterValueType", 4);
        dbh.put("valueRange1", "12");
        dbh.put("valueRange2", "15");
        dbh.put("isRangeValue", 2);
        app.server.store().update("purchases", "purchaseId", 43, Collections.singletonMap("purchaseDetailParameterDtos", Collections.singletonList(dbh)));
        open(43, 43);
        UiWait.until(() -> "桂花".equals(text(v, R.id.tv_seed_name)), 5000);

        // Saving without touching the spec must write the parameter back with isRangeValue still
        // 2.
        tap(R.id.tv_publish);

        UiWait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Object saved = ((List<?>) app.server.store().find("purchases", "purchaseId", 43).get("purchaseDetailParameterDtos")).get(0);
        assertEquals(2, Store.num(((Map<?, ?>) saved).get("isRangeValue")));
    }

    @Test
    public void leavingWithGoodsChosenAsksFirst() throws Exception {
        open(0, 0);
        pickGoods(301, "无患子");

        tap(R.id.img_back);

        Dialog ask = dialogWith("确认退出吗?你所编辑的内容将不会保存！");
        // The prompt leaves the form open until tv_confirm is pressed.
        assertTrue(!screen.isFinishing());
        ask.findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newProductOpensTheProductForm() throws Exception {
        open(0, 0);

        // The header's right button starts the product form.
        tap(R.id.head_right);

        assertEquals(AddProductActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
