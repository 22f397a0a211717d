/*
 * Robolectric tests drive ProjectAddSeedActivity for engineering projects in the stub server's
 * store. A @Before step seeds member 1's unpublished project 70 with no lines; project lines are
 * the purchases rows carrying its purchaseId. Tests add lines through BidUi helpers, including a
 * photo and a remark, and publish, save with next, check the validation order and the owner check,
 * and edit an existing line. The edit test builds the activity with an ActivityController so it
 * can drive the screen's teardown and watch the line's archived flag turn true while the form is
 * open and false after it closes.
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
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.module.mall.view.AddProductActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.StubServer;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adding seedling lines to a project and publishing it (after PublishBatchPurchaseActivity), or
 * editing one line (from "my" project quotes).
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectAddSeedActivityTest {

    /**
     * Provides the stub server, login, launch and nextStarted.
     */
    @Rule
    public AppRule app = new AppRule();

    private ProjectAddSeedActivity screen;
    private View v;

    /** Member 1's unpublished project 70. */
    @Before
    public void draftProject() {
        Map<String, Object> project = new LinkedHashMap<>();
        project.put("purchaseId", 70);
        project.put("memberId", 1);
        project.put("purchaseTitle", "良渚遗址公园绿化");
        // Status 0 is unpublished; engineeringProject 1 is expected to be copied onto each
        // published line.
        project.put("purchaseStatus", 0);
        project.put("engineeringProject", 1);
        app.server.store().add("projects", null, project);
    }

    /**
     * Logs member 1 in, the project's owner, then launches the add form through startWithProject.
     */
    private void open(int projectId) throws Exception {
        app.login("token-member-1", 1);
        screen = app.launch(BidUi.startIntent(c -> ProjectAddSeedActivity.startWithProject(c, projectId)));
        v = screen.getWindow().getDecorView();
    }

    /**
     * Picks breed 501 under the given name, a 胸径 12 to 14 cm spec and the count text; an empty
     * count leaves the quantity blank.
     */
    private void fillLine(String breed, String count) throws Exception {
        BidUi.fillLine(app, screen, 501, breed, BidUi.specResult("胸径", "12", "14", "cm"), count);
    }

    /**
     * Project lines are purchases rows whose purchaseId matches, read straight from the store.
     */
    private List<Map<String, Object>> lines(int projectId) {
        return app.server.store().where("purchases", l -> Store.num(l.get("purchaseId")) == projectId);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsALineWithAPhotoAndPublishesTheProject() throws Exception {
        open(70);
        fillLine("国槐", "20");
        click(v, R.id.tv_unit);
        assertTrue(clickText(dialogWith("棵").getWindow().getDecorView(), "棵"));
        ((EditText) v.findViewById(R.id.et_other)).setText("树冠完整");
        RecyclerView photos = v.findViewById(R.id.sample_rv);
        // Clicks the first child of the first sample slot and feeds a green picture through
        // MyScreens.pickPhotos.
        MyScreens.pickPhotos(screen, ((ViewGroup) BidUi.row(photos, 0)).getChildAt(0), Color.GREEN);

        click(v, R.id.tv_publish);

        // The line is sent and the project published only after tv_confirm is clicked in the
        // confirmation dialog.
        dialogWith(screen.getString(R.string.publish_bid_hintstring)).findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
        // Status 1 shows the project was published.
        assertEquals(1, Store.num(app.server.store().find("projects", "purchaseId", 70).get("purchaseStatus")));
        // Index 0 because project 70 started with no lines.
        Map<String, Object> line = lines(70).get(0);
        assertEquals("国槐", line.get("breedName"));
        assertEquals(20, Store.num(line.get("purchaseCount")));
        assertEquals("棵", line.get("unitName"));
        assertEquals("树冠完整", line.get("remark"));
        assertEquals(1, Store.num(line.get("engineeringProject")));
        // The upload recorded in ossObjects must use the bidding bucket, and the line's photoUrl
        // must end with that object's key.
        Map<String, Object> photo = app.server.store().all("ossObjects").get(0);
        assertEquals(OssConstants.BUCKET_BIDDING, photo.get("bucket"));
        assertTrue(line.get("photoUrl").toString().endsWith("/" + photo.get("objectKey")));
    }

    @Test
    public void nextAddsALineAndOpensAnEmptyForm() throws Exception {
        open(70);
        fillLine("国槐", "20");

        click(v, R.id.tv_next);

        UiWait.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Next saves one line without publishing, so the status stays 0.
        assertEquals(1, lines(70).size());
        assertEquals(0, Store.num(app.server.store().find("projects", "purchaseId", 70).get("purchaseStatus")));
        Intent[] next = new Intent[1];
        UiWait.until(() -> (next[0] = app.nextStarted()) != null, 5000);
        assertEquals(ProjectAddSeedActivity.class.getName(), next[0].getComponent().getClassName());
        // The new empty form is for the same project, passed under keyId.
        assertEquals(70, next[0].getIntExtra("keyId", 0));
    }

    @Test
    public void editingALineKeepsItHiddenWhileOpenAndSavesTheChange() throws Exception {
        app.login("token-member-1", 1);
        PurchaseDetailBean line = GsonUtils.convertObj(StubServer.GSON.toJson(app.server.store().find("purchases", "purchaseDetailId", 55)), PurchaseDetailBean.class);
        line.setPassType(1);
        // Built with an ActivityController rather than app.launch, so the test can later run
        // pause, stop and destroy itself.
        ActivityController<ProjectAddSeedActivity> c = Robolectric.buildActivity(ProjectAddSeedActivity.class,
                BidUi.startIntent(ctx -> ProjectAddSeedActivity.editWithProject(ctx, 54, line))).setup();
        screen = c.get();
        v = screen.getWindow().getDecorView();
        assertEquals("编辑", text(v, R.id.tv_head_title));
        assertEquals("栾树", text(v, R.id.tv_seed_name));
        // The spec text joins name, range and unit with a trailing space.
        assertEquals("胸径:12-15cm ", text(v, R.id.tv_seed_format));
        // While the edit form is open, the stored line is marked archived.
        UiWait.until(() -> Boolean.TRUE.equals(app.server.store().find("purchases", "purchaseDetailId", 55).get("archived")), 5000);
        ((EditText) v.findViewById(R.id.et_stock)).setText("30");

        click(v, R.id.tv_publish);

        UiWait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(30, Store.num(app.server.store().find("purchases", "purchaseDetailId", 55).get("purchaseCount")));
        assertEquals(1, lines(54).size());
        UiWait.until(screen::isFinishing, 5000);
        // Tearing the screen down must clear the archived flag, which the next wait checks.
        c.pause().stop().destroy();
        UiWait.until(() -> Boolean.FALSE.equals(app.server.store().find("purchases", "purchaseDetailId", 55).get("archived")), 5000);
    }

    @Test
    public void aLineNeedsABreedASpecAndACount() throws Exception {
        open(70);

        click(v, R.id.tv_publish);
        assertEquals("请先选择品名", ShadowToast.getTextOfLatestToast());
        // The spec picker is also refused until a breed is chosen.
        click(v, R.id.tv_seed_format);
        assertEquals("请先选择品名", ShadowToast.getTextOfLatestToast());
        click(v, R.id.tv_seed_name);
        // Simulates the breed picker returning seed 501 named 国槐.
        shadowOf(screen).receiveResult(app.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("seedId", 501).putExtra("seedName", "国槐"));
        click(v, R.id.tv_publish);
        assertEquals("请填写规格参数", ShadowToast.getTextOfLatestToast());
        fillLine("国槐", "");
        click(v, R.id.tv_publish);
        assertEquals("请填写数量", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_stock)).setText("二十");
        click(v, R.id.tv_publish);
        assertEquals("请填写正确的数量", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts stored a line.
        assertTrue(lines(70).isEmpty());
    }

    @Test
    public void aProjectOfAnotherMemberTakesNoLine() throws Exception {
        open(70);
        fillLine("国槐", "20");
        // Ownership changes after the form is filled, so the refusal comes from the server at
        // submit.
        app.server.store().update("projects", "purchaseId", 70, java.util.Collections.singletonMap("memberId", 2));

        click(v, R.id.tv_publish);

        UiWait.until(() -> "工程单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(lines(70).isEmpty());
        // After the refusal the publish button is still clickable.
        assertTrue(v.findViewById(R.id.tv_publish).isClickable());
    }

    @Test
    public void newProductOpensTheProductForm() throws Exception {
        open(70);

        click(v, R.id.head_right);

        assertEquals(AddProductActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
