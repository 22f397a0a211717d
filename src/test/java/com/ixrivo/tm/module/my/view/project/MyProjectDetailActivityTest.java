/*
 * Drives MyProjectDetailActivity against the app's stub server after signing in, and checks what
 * the screen shows and which intents its taps start. Each test opens project 124 with status 0
 * through open. It then either reads views and the started intents, or acts on the server store
 * and reads back the saved purchaseStatus. Publishing depends on the project's lines. With one
 * line, tv_confirm is visible and publishing moves the status to 1. With the purchases removed,
 * the button is gone, and calling onConfirmClick directly only brings up a toast while the status
 * stays 0.
 */
package com.ixrivo.tm.module.my.view.project;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.confirm;
import static com.ixrivo.tm.module.my.MyScreens.dialogText;
import static com.ixrivo.tm.module.my.MyScreens.row;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.ProjectAddSeedActivity;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My unpublished project (from its row in my projects): its lines, add and edit a line, publish. */
@RunWith(RobolectricTestRunner.class)
public class MyProjectDetailActivityTest {

    /**
     * Supplies launching, the queue of started intents and the server store that the tests read
     * and change; JUnit builds a new test object per method, so each test gets its own rule.
     */
    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    /**
     * Opens the activity through the same static start a caller uses, so the extras match the real
     * entry point; every test here passes status 0, the state shown as 未发布.
     */
    private MyProjectDetailActivity open(int purchaseId, int status) throws Exception {
        return app.launch(MyScreens.startedBy(c -> MyProjectDetailActivity.start(c, purchaseId, status)));
    }

    @Test
    public void theProjectShowsItsLinesAndOpensThemForEditing() throws Exception {
        MyProjectDetailActivity screen = open(124, 0);
        RecyclerView lines = screen.findViewById(R.id.list_rv);

        // The 紫薇 row is clicked before anything else, so the first intent taken from the queue
        // below is that row's edit screen.
        click(row(lines, "紫薇"));

        assertEquals("东山湿地绿化工程", text(screen, R.id.bidding_title));
        assertEquals("未发布", text(screen, R.id.tv_check));
        // One seeded line gives a count of 1; the empty-project test waits for this same text to
        // read 0.
        assertEquals("共有 1 条苗木信息", text(screen, R.id.tv_desc));
        // Started intents come out in the order they were started, so the row click, the add
        // button and the detail link must be checked in the order they were clicked.
        Intent edit = app.nextStarted();
        assertEquals(ProjectAddSeedActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(124, edit.getIntExtra("keyId", 0));
        // The line goes over as a serialized PurchaseDetailBean under keyDetailBean; its id is
        // 125, separate from the project id 124 under keyId.
        assertEquals(125, ((PurchaseDetailBean) edit.getSerializableExtra("keyDetailBean")).getPurchaseDetailId());
        assertEquals("添加苗木", text(screen, R.id.tv_head_right));
        click(screen.findViewById(R.id.tv_head_right));
        // The add action opens the same editor with the project id 124 under keyId.
        Intent add = app.nextStarted();
        assertEquals(ProjectAddSeedActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(124, add.getIntExtra("keyId", 0));
        // tv_detail leads to the bidding module's ProjectDetailActivity.
        click(screen.findViewById(R.id.tv_detail));
        assertEquals(ProjectDetailActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void publishingTheProjectOpensItForQuotes() throws Exception {
        MyProjectDetailActivity screen = open(124, 0);
        // Waiting up to 5000 ms for tv_confirm to turn visible keeps the click from landing on a
        // hidden button.
        UiWait.until(() -> screen.findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE, 5000);

        click(screen.findViewById(R.id.tv_confirm));

        assertEquals("发布成功", dialogText(R.id.tv_title));
        // Publishing is checked in the server store as well as in the dialog: the project record's
        // purchaseStatus reads 1.
        assertEquals(1, Store.num(app.server.store().find("projects", "purchaseId", 124).get("purchaseStatus")));
        // Dismissing the success dialog finishes the screen.
        confirm();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aProjectWithoutLinesCannotBePublished() throws Exception {
        // Deletes every purchase with purchaseId 124 before the screen opens, so the project loads
        // with no lines.
        app.server.store().remove("purchases", x -> Store.same(x.get("purchaseId"), 124));
        MyProjectDetailActivity screen = open(124, 0);

        // Waiting until the count reads 0 means the load has finished before the button's
        // visibility is checked.
        UiWait.until(() -> "共有 0 条苗木信息".equals(text(screen, R.id.tv_desc)), 5000);

        assertEquals(View.GONE, screen.findViewById(R.id.tv_confirm).getVisibility());
        // The button is hidden, so its handler is called directly to show that the screen itself
        // refuses: a 请先添加苗木 toast, and purchaseStatus stays 0.
        screen.onConfirmClick(screen.findViewById(R.id.tv_confirm));
        UiWait.until(() -> "请先添加苗木".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, Store.num(app.server.store().find("projects", "purchaseId", 124).get("purchaseStatus")));
    }
}
