/*
 * Drives the supply listing form as member 1, both for a new listing (keySeedId -1) and for
 * editing an existing seedling id. Pickers are never really opened: breed search, specs, map, unit
 * list and photo picker requests are taken from the shadow activity and answered with
 * receiveResult, or their dialog rows are clicked. Each test then reads the filled fields as text,
 * or reads the store after publishing. publish prepares the tap for the double-tap guard. The full
 * publish test writes real PNG files and expects both uploads and the new supply row in the store.
 * Tests that remove the member's shop or nurseries check the prompts that offer to create one.
 */
package com.ixrivo.tm.module.mall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.bean.supply.SupplyPhotoBean;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.home.SearchActivity;
import com.ixrivo.tm.module.mall.Views;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.AntiShakeUtils;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishSupplyActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Exact text of the dialog shown when the member has no shop; open uses it to stop waiting,
     * and the shop test uses it to find the dialog.
     */
    private static final String NO_SHOP = "当前还没有店铺,是否立即新建店铺.没有店铺将无法发布供应!";

    private PublishSupplyActivity form;

    /** Member 1 opens the form with the intent its start(..) builds (-1 new, a seedling id to edit), and waits for the shop or the prompt to create one. */
    private void open(int seedId) throws Exception {
        app.login("token-member-1", 1);
        form = app.launch(new Intent(RuntimeEnvironment.getApplication(), PublishSupplyActivity.class).putExtra("keySeedId", seedId));
        // && binds tighter than ||, so the three dialog checks together form one alternative to a
        // non-empty shop name.
        UiWait.until(() -> !text(R.id.tv_shop).isEmpty() || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && Views.withText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), NO_SHOP) != null, 5000); // not the loading popup, a dialog too
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void click(int id) throws InterruptedException {
        UiWait.until(() -> true, 0);
        form.findViewById(id).performClick();
    }

    /**
     * Taps publish past the app's double-tap guard, which drops a second tap on one view within a
     * second: a tap on another view comes first.
     */
    private void publish() throws InterruptedException {
        AntiShakeUtils.isInvalidClick(new View(form));
        click(R.id.tv_publish);
    }

    /**
     * Each call takes the next for-result request off the shadow's queue and returns null when
     * none is left, which the alias test relies on.
     */
    private ShadowActivity.IntentForResult started() {
        return shadowOf(form).getNextStartedActivityForResult();
    }

    /** Picks 香樟 in the breed picker the product row opens (the search screen in breed mode). */
    private void chooseProduct() throws InterruptedException {
        // The product row opens SearchActivity for a result with REQUEST_SEED_NAME.
        click(R.id.tv_seed_name);
        ShadowActivity.IntentForResult picker = started();
        assertEquals(SearchActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(PublishSupplyActivity.REQUEST_SEED_NAME, picker.requestCode);
        // Answers with breed 24 in category 21, plus its name and alias; later tests expect 24 to
        // reach the spec screen as keyId.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("seedId", 24)
                .putExtra("categoryId", 21).putExtra("seedName", "香樟").putExtra("seedOtherName", "樟树"));
    }

    @SuppressWarnings("unchecked")
    private List<SupplyPhotoBean> photos() {
        // Reads the adapter's data rather than the views, so it counts photos without the add
        // footer.
        return ((BaseQuickAdapter<SupplyPhotoBean, ?>) ((RecyclerView) form.findViewById(R.id.supply_rv)).getAdapter()).getData();
    }

    /** Taps the add-photo footer and returns two picked files. */
    private void pickTwoPhotos() throws InterruptedException {
        // Storage permissions are granted first, so the footer tap opens the picker request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView rv = form.findViewById(R.id.supply_rv);
        // The last child is the add footer once the list has laid out.
        UiWait.until(() -> rv.getChildCount() > 0, 2000);
        ((android.view.ViewGroup) rv.getChildAt(rv.getChildCount() - 1)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = started();
        // The photo picker is requested with code 23.
        assertEquals(23, picker.requestCode);
        // This path-list result differs from the Uri list used in the full publish test.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"))));
    }

    @Test
    public void editLoadsTheListingAndSavesTheChanges() throws Exception {
        open(23);
        // Editing loads seedling 23; its breed name appearing marks the listing as loaded.
        UiWait.until(() -> "红叶石楠".equals(text(R.id.tv_seed_name)), 5000);
        assertEquals("编辑", text(R.id.tv_head_title));
        assertEquals("确认修改", text(R.id.tv_publish));
        assertEquals("余杭苗圃", text(R.id.tv_nursery));
        assertTrue(text(R.id.tv_seed_format).startsWith("高度:80-100"));
        // The loaded listing brings one photo.
        assertEquals(1, photos().size());

        ((EditText) form.findViewById(R.id.et_price)).setText("18");
        // Choosing the whole-price option is expected to save unitPriceType 1.
        click(R.id.tv_all_price);
        publish();

        UiWait.until(() -> form.isFinishing(), 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = app.server.store().find("supplies", "seedlingId", 23);
        assertEquals(18.0, ((Number) saved.get("unitPrice")).doubleValue(), 0);
        assertEquals(1L, saved.get("unitPriceType"));
        // The address is left alone, so the saved addrCode keeps 330110.
        assertEquals("330110", saved.get("addrCode"));
        assertEquals(2L, saved.get("modificationend"));
    }

    @Test
    public void newFormTakesTheMembersShopAndItsAddress() throws Exception {
        open(-1);

        assertEquals("青山苗圃店", text(R.id.tv_shop));
        assertEquals("浙江省杭州市余杭区", text(R.id.tv_address));
        assertEquals("新增货品", text(R.id.head_right));
    }

    @Test
    public void withoutAShopTheFormAndTheShopRowOfferToCreateOne() throws Exception {
        // Removes member 1's shops before opening, so the form meets the no-shop case.
        app.server.store().remove("shops", s -> Long.valueOf(1).equals(s.get("memberId")));
        open(-1);

        // The prompt appears as soon as the form opens.
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(Views.withText(first.getWindow().getDecorView(), NO_SHOP));
        first.dismiss();
        click(R.id.tv_shop);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Tapping the shop row must show a new prompt, not the dismissed one.
        assertTrue(prompt != first && prompt.isShowing());
        assertNotNull(Views.withText(prompt.getWindow().getDecorView(), NO_SHOP));
        // Confirming leads to the shop editor.
        prompt.findViewById(R.id.tv_confirm).performClick();

        assertEquals("com.ixrivo.tm.module.my.view.shop.EditShopActivity", app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void productRowPicksABreedWithItsAliases() throws Exception {
        open(-1);

        chooseProduct();

        assertEquals("香樟", text(R.id.tv_seed_name));
        // The alias from the picker result fills the alias row.
        assertEquals("樟树", text(R.id.tv_seed_alias));
    }

    @Test
    public void newProductOpensTheAddProductForm() throws Exception {
        open(-1);

        // The head button, labelled 新增货品, opens the add-product form.
        click(R.id.head_right);

        assertEquals(AddProductActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAliasIsAddedToTheBreedAndShownFirst() throws Exception {
        open(-1);
        chooseProduct();

        click(R.id.tv_add_alias);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("小叶樟");
        // Confirming saves the alias to breed 24.
        input.findViewById(R.id.tv_confirm).performClick();

        UiWait.until(() -> text(R.id.tv_seed_alias).startsWith("小叶樟"), 5000);
        // The new alias goes in front, joined by a comma: 小叶樟,樟树.
        assertEquals("小叶樟,樟树", app.server.store().find("breeds", "breedId", 24).get("anotherName"));
    }

    @Test
    public void aliasAndSpecAskForAProductFirst() throws Exception {
        open(-1);

        click(R.id.tv_add_alias);
        assertEquals("请先选择货品", ShadowToast.getTextOfLatestToast());
        // Clearing toasts ensures the next assertion sees a toast from the spec tap and not the
        // alias tap.
        ShadowToast.reset();
        click(R.id.tv_seed_format);
        assertEquals("请先选择货品", ShadowToast.getTextOfLatestToast());
        // Without a product, the spec screen is never requested.
        assertEquals(null, started());
    }

    @Test
    public void nurseryRowPicksOneOfTheMembersNurseries() throws Exception {
        open(-1);

        click(R.id.tv_nursery);

        // The nursery dialog lists member 1's nurseries; picking 余杭苗圃 fills the row.
        UiWait.until(() -> Views.pickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "余杭苗圃"), 5000);
        assertEquals("余杭苗圃", text(R.id.tv_nursery));
    }

    @Test
    public void withoutANurseryTheFormOffersToCreateOne() throws Exception {
        // Removes member 1's nurseries, so the nursery row offers to create one.
        app.server.store().remove("nurseries", n -> Long.valueOf(1).equals(n.get("memberId")));
        open(-1);

        click(R.id.tv_nursery);

        UiWait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent next = app.nextStarted();
        assertEquals("com.ixrivo.tm.module.my.view.nursery.EditNurseryActivity", next.getComponent().getClassName());
        // keyId -1 opens the nursery editor for a new nursery.
        assertEquals(-1, next.getIntExtra("keyId", 0));
    }

    @Test
    public void addressRowTakesThePlacePickedOnTheMap() throws Exception {
        open(-1);

        click(R.id.tv_address);

        ShadowActivity.IntentForResult map = started();
        assertEquals("com.ixrivo.tm.common.locate.NimLocationActivity", map.intent.getComponent().getClassName());
        // The map result carries coordinates as strings, plus the address and area code.
        shadowOf(form).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("longitude", "120.15")
                .putExtra("latitude", "30.24").putExtra("address", "浙江省杭州市西湖区龙井路").putExtra("adCode", "330106"));
        assertEquals("浙江省杭州市西湖区龙井路", text(R.id.tv_address));
    }

    @Test
    public void specRowOpensTheBreedsSpecsAndShowsTheChosenValues() throws Exception {
        open(-1);
        chooseProduct();

        click(R.id.tv_seed_format);

        ShadowActivity.IntentForResult specs = started();
        assertEquals(SeedFormatActivity.class.getName(), specs.intent.getComponent().getClassName());
        // The spec screen gets breed 24 from the product picked earlier.
        assertEquals(24, specs.intent.getIntExtra("keyId", 0));
        SeedParameterBean dbh = new SeedParameterBean();
        dbh.setParameterTypeName("胸径");
        dbh.setParameterValueUnit("cm");
        dbh.setInputValue("8");
        dbh.setInputValue1("10");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", new ArrayList<>(Arrays.asList(dbh)));
        shadowOf(form).receiveResult(specs.intent, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        // A range is shown as name:min-max followed by the unit, here 胸径:8-10cm.
        assertTrue(text(R.id.tv_seed_format).startsWith("胸径:8-10cm"));
    }

    @Test
    public void unitRowLoadsTheUnitsAndTakesTheChosenOne() throws Exception {
        open(-1);

        click(R.id.tv_unit);

        UiWait.until(() -> ShadowDialog.getLatestDialog() != null
                && Views.pickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "棵"), 5000);
        assertEquals("棵", text(R.id.tv_unit));
        // The loaded units are kept in ConfigConstant.LIST_COMMON_UNIT, expected to hold 4
        // entries.
        assertEquals(4, ConfigConstant.LIST_COMMON_UNIT.size());
    }

    @Test
    public void priceTypeSwitchesBetweenTheTwoChoices() throws Exception {
        open(-1);

        click(R.id.tv_all_price);

        // The chosen option gets shape_flow_item and the other shape_flow_item_gray.
        assertEquals(R.drawable.shape_flow_item, shadowOf(form.findViewById(R.id.tv_all_price).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_flow_item_gray, shadowOf(form.findViewById(R.id.tv_car_price).getBackground()).getCreatedFromResId());
    }

    @Test
    public void photosArePickedMadeCoverAndDeleted() throws Exception {
        open(-1);

        pickTwoPhotos();
        assertEquals(2, photos().size());
        // The first picked photo becomes the cover.
        assertTrue(photos().get(0).isCover());

        RecyclerView rv = form.findViewById(R.id.supply_rv);
        // Three children are two photos plus the add footer.
        UiWait.until(() -> rv.getChildCount() == 3, 2000);
        // Tapping the second photo's layer moves the cover to it, so only one photo is cover at a
        // time.
        rv.getChildAt(1).findViewById(R.id.layer_iv).performClick();
        assertTrue(photos().get(1).isCover());
        assertFalse(photos().get(0).isCover());

        // Waits for layout to settle, so child 0 is the view of photo 0.
        UiWait.until(() -> !rv.isLayoutRequested() && !rv.hasPendingAdapterUpdates(), 2000);
        // Deletes photo 0, which is no longer the cover; the one left is the cover set above.
        rv.getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals(1, photos().size());
        assertTrue(photos().get(0).isCover());
    }

    /** A picture as a gallery holds it. */
    private Uri picture(String name, int color) throws Exception {
        // Files go under the cache directory in a gallery folder; mkdirs creates it on first use.
        File file = new File(form.getCacheDir(), "gallery/" + name);
        file.getParentFile().mkdirs();
        // A 400 by 300 image in one solid colour, written as PNG.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewSupplyIsPublishedWithItsUploadedPhotos() throws Exception {
        open(-1);
        chooseProduct();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView rv = form.findViewById(R.id.supply_rv);
        UiWait.until(() -> rv.getChildCount() > 0, 2000);
        ((android.view.ViewGroup) rv.getChildAt(rv.getChildCount() - 1)).getChildAt(0).performClick();
        // This picker result passes content as Uris under EXTRA_RESULT_SELECTION.
        shadowOf(form).receiveResult(started().intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(picture("a.png", Color.GREEN), picture("b.png", Color.BLUE)))));
        click(R.id.tv_seed_format);
        SeedParameterBean dbh = new SeedParameterBean();
        dbh.setParameterTypeName("胸径");
        dbh.setParameterValueUnit("cm");
        dbh.setInputValue("8");
        dbh.setInputValue1("10");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", new ArrayList<>(Arrays.asList(dbh)));
        // The spec result gives the 8-10cm range that publishing requires.
        shadowOf(form).receiveResult(started().intent, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
        ((EditText) form.findViewById(R.id.et_stock)).setText("500");
        ((EditText) form.findViewById(R.id.et_price)).setText("120");
        // Counted before publishing, so growth in the table proves a new row was written.
        int stored = app.server.store().all("supplies").size();

        publish();

        // A 15000 ms limit leaves time for the two uploads before the supply row is saved.
        UiWait.until(() -> app.server.store().all("supplies").size() > stored, 15000);
        UiWait.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        List<Map<String, Object>> objects = app.server.store().all("ossObjects");
        // One uploaded object per picture, in the nursery-stock bucket.
        assertEquals(2, objects.size());
        assertEquals(OssConstants.BUCKET_NURSERY_STOCK, objects.get(0).get("bucket"));
        List<Map<String, Object>> supplies = app.server.store().all("supplies");
        Map<String, Object> supply = supplies.get(supplies.size() - 1);
        assertEquals("香樟", supply.get("breedName"));
        assertEquals(1L, supply.get("memberId"));
        List<?> photos = (List<?>) supply.get("photoList");
        assertEquals(2, photos.size());
        for (int i = 0; i < 2; i++) {
            String url = (String) ((Map<?, ?>) photos.get(i)).get("photoUrl");
            assertTrue(url, url.startsWith("http") && url.contains(OssConstants.BUCKET_NURSERY_STOCK));
        }
        // The main photoUrl must end with the key of one uploaded object.
        assertTrue(objects.stream().anyMatch(o -> supply.get("photoUrl").toString().endsWith("/" + o.get("objectKey"))));
        // The main photo is the first in photoList.
        assertEquals(((Map<?, ?>) photos.get(0)).get("photoUrl"), supply.get("photoUrl"));
    }

    @Test
    public void publishChecksTheProductPhotosStartQuantityAndSpecsInTurn() throws Exception {
        // Counted before opening, so the final check proves no failed attempt saved a row.
        int stored = app.server.store().all("supplies").size();
        open(-1);

        publish();
        // The checks run in order: product first.
        assertEquals("请先选择货品", ShadowToast.getTextOfLatestToast());

        chooseProduct();
        publish();
        // With a product chosen, at least one photo is required next.
        assertEquals("请选择至少一张苗木图片", ShadowToast.getTextOfLatestToast());

        pickTwoPhotos();
        ((EditText) form.findViewById(R.id.et_stock)).setText("5");
        ((EditText) form.findViewById(R.id.et_from_sale)).setText("10");
        publish();
        // A start quantity of 10 above a stock of 5 is refused.
        assertEquals("起售量不能大于库存", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_from_sale)).setText("2");
        publish();
        // With 2 under 5, the missing specs are reported last.
        assertEquals("请选择规格参数！", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, app.server.store().all("supplies").size());
    }

    @Test
    public void leavingAFilledNewFormAsksFirst() throws Exception {
        open(-1);
        ((EditText) form.findViewById(R.id.et_stock)).setText("100");

        // A filled field makes back ask for confirmation instead of closing.
        click(R.id.img_back);

        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(Views.withText(ask.getWindow().getDecorView(), "确认退出"));
        assertFalse(form.isFinishing());
        ask.findViewById(R.id.tv_confirm).performClick();
        // Only confirming the dialog closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void leavingAnUntouchedFormClosesAtOnce() throws Exception {
        open(-1);

        click(R.id.img_back);

        // An untouched new form closes on back without asking.
        assertTrue(form.isFinishing());
    }
}
