/*
 * Tests the shop editor for signed-in member 1, who already owns the shop with storeID 22 and one
 * linked nursery. open launches the intent that MyScreens.startedBy gets from
 * EditShopActivity::start. openMine also waits until the shop name has loaded, which the editing
 * tests need before they change any field. Fields are filled by setting their text directly and
 * pickers are answered with prepared result intents. Each save is judged first by the toast and
 * then by the shop row in the server's shops table.
 */
package com.ixrivo.tm.module.my.view.shop;

import static com.ixrivo.tm.module.my.MyScreens.answer;
import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.confirm;
import static com.ixrivo.tm.module.my.MyScreens.dialogText;
import static com.ixrivo.tm.module.my.MyScreens.pick;
import static com.ixrivo.tm.module.my.MyScreens.pickPhotos;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static com.ixrivo.tm.module.my.MyScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.module.my.view.nursery.EditNurseryActivity;
import com.ixrivo.tm.module.my.view.nursery.NurseryActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** My shop ("我的店铺", from the shop page or the supply form): open one, edit it, link nurseries. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditShopActivityTest {

    /**
     * The name the seeded shop loads with. openMine treats its appearance as the sign that loading
     * has finished.
     */
    private static final String MY_SHOP = "青山苗圃店";

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    private EditShopActivity open() throws Exception {
        return app.launch(MyScreens.startedBy(EditShopActivity::start));
    }

    private EditShopActivity openMine() throws Exception {
        EditShopActivity screen = open();
        UiWait.until(() -> MY_SHOP.equals(text(screen, R.id.et_shop_name)), 5000);
        return screen;
    }

    /**
     * Sets the text directly on the view, so TextViews such as tv_contract and tv_phone can be
     * filled like the edit fields.
     */
    private static void type(EditShopActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Finds the shop row whose field named by key equals value.
     */
    private Map<String, Object> shop(Object key, Object value) {
        return app.server.store().find("shops", key.toString(), value);
    }

    @Test
    public void myShopIsShownAndItsChangesSaved() throws Exception {
        EditShopActivity screen = openMine();
        assertEquals("13800000001", text(screen, R.id.tv_phone));
        assertEquals("乔木", text(screen, R.id.et_business_scope));
        assertTrue(texts(screen.findViewById(R.id.flow_major)).contains("桂花"));
        // At the start exactly one nursery is linked, the one named 东山苗圃.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.link_nursery)).getChildCount());
        assertTrue(texts(screen.findViewById(R.id.link_nursery)).contains("东山苗圃"));
        type(screen, R.id.et_shop_name, "青山苗木");
        type(screen, R.id.et_introduce, "东山、光福两处苗圃");

        click(screen.findViewById(R.id.tv_publish));

        UiWait.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Map<String, Object> saved = shop("storeID", 22);
        assertEquals("青山苗木", saved.get("storeName"));
        assertEquals("东山、光福两处苗圃", saved.get("introduce"));
        // Saving keeps the linked nursery, stored as a list of Long ids: here only 121.
        assertEquals(Collections.singletonList(121L), saved.get("nurseryIds"));
        UiWait.until(screen::isFinishing, 5000);
    }

    @Test
    public void aNewShopLinksMyNurseriesAndUploadsItsLogo() throws Exception {
        // Deletes member 1's shop before launch, so the screen opens with no shop to load.
        app.server.store().remove("shops", s -> Store.same(s.get("memberId"), 1));
        EditShopActivity screen = open();
        // With no shop, the member's nurseries get linked, and the test waits for 东山苗圃 to appear
        // among them.
        UiWait.until(() -> texts(screen.findViewById(R.id.link_nursery)).contains("东山苗圃"), 5000);
        type(screen, R.id.et_shop_name, "青山苗木");
        type(screen, R.id.tv_contract, "王青山");
        type(screen, R.id.tv_phone, "13800000001");
        type(screen, R.id.et_business_scope, "乔木、灌木");
        // The given intent answers the picker opened from frame_major. Its seedName becomes the
        // shop's majorBusiness, as checked below.
        answer(screen, screen.findViewById(R.id.frame_major), new Intent().putExtra("seedName", "朴树"));
        pickPhotos(screen, screen.findViewById(R.id.shop_logo), Color.YELLOW);
        // The location result carries longitude and latitude as strings. The shop stores them
        // joined as longitude,latitude, which gives 120.42,31.08.
        Intent place = answer(screen, screen.findViewById(R.id.tv_addr), new Intent()
                .putExtra("longitude", "120.42").putExtra("latitude", "31.08").putExtra("address", "江苏省苏州市吴中区东山镇"));
        assertEquals(NimLocationActivity.class.getName(), place.getComponent().getClassName());

        click(screen.findViewById(R.id.tv_publish));

        UiWait.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 15000);
        Map<String, Object> opened = shop("storeName", "青山苗木");
        assertEquals(1L, opened.get("memberId"));
        assertEquals("朴树", opened.get("majorBusiness"));
        assertEquals("120.42,31.08", opened.get("seedlingPosition"));
        // Both nurseries end up linked, ids 22 and 121 in that order.
        assertEquals(Arrays.asList(22L, 121L), opened.get("nurseryIds"));
        // The logo is the first uploaded object recorded. storeLogo must end with
        // /bucket/objectKey of that object, in the nursery-stock bucket.
        Map<String, Object> logo = app.server.store().all("ossObjects").get(0);
        assertEquals(OssConstants.BUCKET_NURSERY_STOCK, logo.get("bucket"));
        assertTrue(opened.get("storeLogo").toString().endsWith("/" + logo.get("bucket") + "/" + logo.get("objectKey")));
    }

    @Test
    public void aVarietyIsRemovedAfterAsking() throws Exception {
        EditShopActivity screen = openMine();
        ViewGroup varieties = screen.findViewById(R.id.flow_major);

        // Removing a variety tag asks first. After the confirm one tag is left and it is 桂花, so
        // the removed tag was the first of two.
        click(varieties.getChildAt(0));
        confirm();

        assertEquals(1, varieties.getChildCount());
        assertTrue(texts(varieties).contains("桂花"));
    }

    @Test
    public void aNurseryIsUnlinkedAndLinkedAgainFromMyNurseries() throws Exception {
        EditShopActivity screen = openMine();
        ViewGroup linked = screen.findViewById(R.id.link_nursery);

        // Unlinking asks first as well. Afterwards no nursery is linked, and the picker opened
        // from frame_nursery links it again by name.
        click(linked.getChildAt(0));
        confirm();
        assertEquals(0, linked.getChildCount());
        click(screen.findViewById(R.id.frame_nursery));
        pick("东山苗圃");

        UiWait.until(() -> texts(linked).contains("东山苗圃"), 5000);
        click(screen.findViewById(R.id.frame_nursery));
        // Choosing 全选 (select all) links every nursery of the member, which leaves two children.
        pick("全选");
        assertEquals(2, linked.getChildCount());
    }

    @Test
    public void unlinkingTheLastNurseryIsSaved() throws Exception {
        EditShopActivity screen = openMine();
        click(((ViewGroup) screen.findViewById(R.id.link_nursery)).getChildAt(0));
        confirm();

        click(screen.findViewById(R.id.tv_publish));

        UiWait.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Unlinking the only nursery saves an empty list, not the old id.
        assertEquals(Collections.emptyList(), shop("storeID", 22).get("nurseryIds"));
    }

    @Test
    public void withoutNurseriesLinkingOffersToAddOne() throws Exception {
        // Removes all of member 1's nurseries. Tapping link then asks for confirmation and opens
        // the nursery editor with keyId -1.
        app.server.store().remove("nurseries", n -> Store.same(n.get("memberId"), 1));
        EditShopActivity screen = openMine();

        click(screen.findViewById(R.id.frame_nursery));

        assertEquals("确定要继续吗？", dialogText(R.id.tv_hint));
        confirm();
        Intent add = app.nextStarted();
        assertEquals(EditNurseryActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(-1, add.getIntExtra("keyId", 0));
        // The header's right button opens the nursery list.
        click(screen.findViewById(R.id.head_right));
        assertEquals(NurseryActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aShopWithoutBusinessScopeIsNotSaved() throws Exception {
        EditShopActivity screen = openMine();
        type(screen, R.id.et_business_scope, "");
        // Counts the requests before publishing. An equal count afterwards shows the empty
        // business scope was refused on the device, without a call.
        int requests = app.server.requestCount();

        click(screen.findViewById(R.id.tv_publish));

        assertEquals("请输入经营范围", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, app.server.requestCount());
    }

    @Test
    public void aFailedShopCheckLetsTheScreenGo() throws Exception {
        // Closing the server makes the shop lookup at launch fail.
        app.server.close();

        EditShopActivity screen = open();

        UiWait.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        // After the failure a toast has shown, no loading indicator remains, and the shop name
        // stays empty.
        assertFalse(MyScreens.loading());
        assertEquals("", text(screen, R.id.et_shop_name));
    }
}
