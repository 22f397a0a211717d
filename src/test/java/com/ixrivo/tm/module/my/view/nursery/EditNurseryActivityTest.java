package com.ixrivo.tm.module.my.view.nursery;

import static com.ixrivo.tm.module.my.MyScreens.answer;
import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.confirm;
import static com.ixrivo.tm.module.my.MyScreens.dialogText;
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

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.module.home.SearchActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Adding a nursery (from the shop editor or the supply form) and editing one (from my nurseries); photos go to OSS first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditNurseryActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    @After
    public void forgetEdits() {
        Constants.HAS_EDIT_NURSERY = false;
    }

    private EditNurseryActivity open(int nurseryId) throws Exception {
        return app.launch(MyScreens.startedBy(c -> EditNurseryActivity.start(c, nurseryId)));
    }

    private static void type(EditNurseryActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A variety picked in the breed search (SeedNameActivity.start opens it). */
    private static void pickVariety(EditNurseryActivity screen, String name) {
        Intent asked = answer(screen, screen.findViewById(R.id.frame_major), new Intent().putExtra("seedName", name));
        assertEquals(SearchActivity.class.getName(), asked.getComponent().getClassName());
    }

    /** The photo URLs the server keeps point at objects uploaded to the nursery bucket. */
    private void assertUploaded(List<?> urls) {
        for (Object url : urls) {
            assertTrue(url.toString(), app.server.store().where("ossObjects", o -> OssConstants.BUCKET_NURSERY_STOCK.equals(o.get("bucket"))
                    && url.toString().endsWith("/" + o.get("bucket") + "/" + o.get("objectKey"))).size() == 1);
        }
    }

    @Test
    public void aNewNurseryIsSavedWithItsUploadedPhotos() throws Exception {
        EditNurseryActivity screen = open(-1);
        assertEquals("添加苗圃", text(screen, R.id.tv_head_title));
        type(screen, R.id.tv_seed_name, "光福二号苗圃");
        pickVariety(screen, "桂花");
        pickVariety(screen, "朴树");
        Intent place = answer(screen, screen.findViewById(R.id.tv_seed_address), new Intent()
                .putExtra("longitude", "120.36").putExtra("latitude", "31.29").putExtra("address", "江苏省苏州市吴中区光福镇"));
        assertEquals(NimLocationActivity.class.getName(), place.getComponent().getClassName());
        type(screen, R.id.tv_area, "120");
        type(screen, R.id.tv_contract, "王青山");
        type(screen, R.id.tv_phone, "13800000001");
        pickPhotos(screen, screen.findViewById(R.id.img_add_pic), Color.GREEN, Color.BLUE);
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.flow_major)).getChildCount());
        assertEquals("江苏省苏州市吴中区光福镇", text(screen, R.id.tv_seed_address));

        click(screen.findViewById(R.id.tv_publish));

        UiWait.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 15000);
        Map<String, Object> added = app.server.store().find("nurseries", "nurseryName", "光福二号苗圃");
        assertEquals("桂花,朴树", added.get("majorBusiness"));
        assertEquals("120.36,31.29", added.get("nurseryPosition"));
        assertEquals(1L, added.get("memberId"));
        assertEquals(2, ((List<?>) added.get("photoUrlList")).size());
        assertUploaded((List<?>) added.get("photoUrlList"));
        assertEquals(((List<?>) added.get("photoUrlList")).get(0), added.get("photoUrl"));
        assertTrue(Constants.HAS_EDIT_NURSERY);
        UiWait.until(screen::isFinishing, 5000);
    }

    @Test
    public void aVarietyTagIsRemovedAfterAsking() throws Exception {
        EditNurseryActivity screen = open(-1);
        pickVariety(screen, "桂花");
        ViewGroup tags = screen.findViewById(R.id.flow_major);

        click(tags.getChildAt(0));

        assertEquals("确认删除桂花这个主营品种吗？", dialogText(R.id.tv_hint));
        confirm();
        assertEquals(0, tags.getChildCount());
        assertEquals("请选择主营品种", ((TextView) screen.findViewById(R.id.tv_hint)).getHint().toString());
    }

    @Test
    public void aPhoneOfTheWrongLengthIsRefused() throws Exception {
        EditNurseryActivity screen = open(-1);
        type(screen, R.id.tv_seed_name, "光福二号苗圃");
        pickVariety(screen, "桂花");
        answer(screen, screen.findViewById(R.id.tv_seed_address), new Intent()
                .putExtra("longitude", "120.36").putExtra("latitude", "31.29").putExtra("address", "光福镇"));
        type(screen, R.id.tv_area, "120");
        type(screen, R.id.tv_contract, "王青山");
        type(screen, R.id.tv_phone, "1380000000");
        int requests = app.server.requestCount();

        click(screen.findViewById(R.id.tv_publish));

        assertEquals("请输入正确的苗圃联系人电话", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, app.server.requestCount());
    }

    @Test
    public void anEditedNurseryKeepsItsPhotosAndAddsTheNewOnes() throws Exception {
        EditNurseryActivity screen = open(121);
        UiWait.until(() -> "东山苗圃".equals(text(screen, R.id.tv_seed_name)), 5000);
        assertEquals("修改", text(screen, R.id.tv_head_title));
        assertEquals("13800000001", text(screen, R.id.tv_phone));
        assertTrue(texts(screen.findViewById(R.id.flow_major)).contains("桂花"));
        Object oldPhoto = app.server.store().find("nurseries", "nurseryId", 121).get("photoUrl");
        type(screen, R.id.tv_area, "95");
        pickPhotos(screen, screen.findViewById(R.id.img_add_pic), Color.RED);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.supply_rv)).getAdapter().getItemCount() - 1);

        click(screen.findViewById(R.id.tv_publish));

        UiWait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 15000);
        Map<String, Object> saved = app.server.store().find("nurseries", "nurseryId", 121);
        List<?> photos = (List<?>) saved.get("photoUrlList");
        assertEquals("95", saved.get("nurseryArea"));
        assertEquals(2, photos.size());
        assertEquals(oldPhoto, photos.get(0));
        assertEquals(oldPhoto, saved.get("photoUrl"));
        assertUploaded(photos.subList(1, 2));
        assertEquals(1, app.server.store().all("ossObjects").size());
    }

    @Test
    public void aFailedUploadSavesNothing() throws Exception {
        EditNurseryActivity screen = open(121);
        UiWait.until(() -> "东山苗圃".equals(text(screen, R.id.tv_seed_name)), 5000);
        pickPhotos(screen, screen.findViewById(R.id.img_add_pic), Color.RED);
        app.server.store().update("sessions", "token", "token-member-1", java.util.Collections.singletonMap("expired", true));

        click(screen.findViewById(R.id.tv_publish));

        UiWait.until(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals(1, ((List<?>) app.server.store().find("nurseries", "nurseryId", 121).get("photoUrlList")).size());
        assertFalse(MyScreens.loading());
        assertFalse(screen.isFinishing());
    }
}
