/*
 * Robolectric tests for PublishBatchPurchaseActivity, the form that creates an engineering
 * project. open() logs in member 1, launches the screen through BidUi.startIntent with the
 * activity's start method, and stores the screen and its decor view in fields. The helpers and
 * tests read those fields, so open() must run first. Tests fill the title, pick options by
 * clicking a dialog's text, and press next. They then check the success toast, the record saved in
 * the stub store's "projects" table and the hand-off to ProjectAddSeedActivity with the new
 * purchaseId. Other tests cover the price type that needs a map site, the order of the
 * required-field checks, and the exit prompt.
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
import android.view.View;
import android.widget.EditText;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.BidUi;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Creating an engineering project (工程单), from the project page's publish button.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishBatchPurchaseActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by open(); both stay null until it runs.
     */
    private PublishBatchPurchaseActivity screen;
    private View v;

    private void open() throws Exception {
        app.login("token-member-1", 1);
        screen = app.launch(BidUi.startIntent(PublishBatchPurchaseActivity::start));
        v = screen.getWindow().getDecorView();
    }

    private void pickDeadline() throws Exception {
        click(v, R.id.tv_end_time);
        // The deadline picker is found by its 确定 button, and pressing it accepts the preset date.
        assertTrue(clickText(dialogWith("确定").getWindow().getDecorView(), "确定"));
    }

    @Test
    public void createsTheProjectAndGoesOnToItsSeedlings() throws Exception {
        open();
        assertEquals("发布工程单", text(v, R.id.tv_head_title));
        ((EditText) v.findViewById(R.id.et_bid_title)).setText("良渚遗址公园绿化");
        click(v, R.id.tv_address);
        // Accepting the region picker's preset gives 浙江省 with code 330000, the values asserted on
        // the stored project below.
        assertTrue(clickText(dialogWith("确定").getWindow().getDecorView(), "确定"));
        pickDeadline();
        click(v, R.id.tv_car_mode);
        // The car option is picked by its label, and 9.6米 reappears as carLimit in the store.
        assertTrue(clickText(dialogWith("9.6米").getWindow().getDecorView(), "9.6米"));
        click(v, R.id.tv_usage_time);
        assertTrue(clickText(dialogWith("确定").getWindow().getDecorView(), "确定"));
        // The qualification tag is clicked by its label; the result is checked through
        // eligibiliRequire rather than asserted here.
        clickText(v.findViewById(R.id.flow_qualification), "检验证书");
        ((EditText) v.findViewById(R.id.et_other)).setText("需提供检疫证明");

        click(v, R.id.tv_next);

        // Saving runs asynchronously, so the test waits up to 5000 ms for the success toast before
        // reading the store.
        UiWait.until(() -> "创建工程单成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // get(0) throws IndexOutOfBoundsException if no project with this title was saved.
        Map<String, Object> project = app.server.store().where("projects", p -> "良渚遗址公园绿化".equals(p.get("purchaseTitle"))).get(0);
        assertEquals(1, Store.num(project.get("memberId")));
        assertEquals(0, Store.num(project.get("purchaseStatus")));
        // With the preset price type and a picked province the project stores quoteLvl 2; the 入库价
        // test below stores 3.
        assertEquals(2, Store.num(project.get("quoteLvl")));
        assertEquals("浙江省", project.get("useSeedlingAddr"));
        assertEquals("330000", project.get("addrCode"));
        assertEquals("9.6米", project.get("carLimit"));
        assertEquals("检验证书", project.get("eligibiliRequire"));
        // A one-element array lets the polling lambda keep the intent it got, for the checks after
        // the wait.
        Intent[] next = new Intent[1];
        UiWait.until(() -> (next[0] = app.nextStarted()) != null, 5000);
        assertEquals(ProjectAddSeedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(Store.num(project.get("purchaseId")), next[0].getIntExtra("keyId", 0));
        // The form finishes itself once it has started the seedling screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSiteOfADeliveredPriceComesFromTheMap() throws Exception {
        open();
        ((EditText) v.findViewById(R.id.et_bid_title)).setText("良渚遗址公园绿化");
        // Choosing 入库价 reveals tv_address2, whose site comes from a map screen rather than the
        // region picker.
        clickText(v.findViewById(R.id.priceTypeLinear), "入库价");
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_address2).getVisibility());
        click(v, R.id.tv_address2);
        // The map is not run; its result is fed straight to the screen as string extras.
        shadowOf(screen).receiveResult(app.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("longitude", "120.30")
                .putExtra("latitude", "30.42").putExtra("address", "余杭区良渚工地").putExtra("adCode", "330110"));
        pickDeadline();

        click(v, R.id.tv_next);

        UiWait.until(() -> "创建工程单成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Map<String, Object> project = app.server.store().where("projects", p -> "良渚遗址公园绿化".equals(p.get("purchaseTitle"))).get(0);
        assertEquals(3, Store.num(project.get("quoteLvl")));
        assertEquals("余杭区良渚工地", project.get("useSeedlingAddr"));
        // The returned longitude and latitude are stored joined by a comma, longitude first.
        assertEquals("120.30,30.42", project.get("useSeedlingPosition"));
    }

    @Test
    public void theProjectNeedsATitleASiteAndADeadline() throws Exception {
        open();

        // Each press stops at the first missing field, in this order: title, site, deadline, so
        // one field is filled between presses.
        click(v, R.id.tv_next);
        assertEquals("请输入工程单标题", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_bid_title)).setText("良渚遗址公园绿化");
        click(v, R.id.tv_next);
        assertEquals("请选择采用苗地", ShadowToast.getTextOfLatestToast());
        click(v, R.id.tv_address);
        assertTrue(clickText(dialogWith("确定").getWindow().getDecorView(), "确定"));
        click(v, R.id.tv_next);
        assertEquals("请选择截止时间", ShadowToast.getTextOfLatestToast());

        // None of the failed presses saved a project.
        assertTrue(app.server.store().where("projects", p -> "良渚遗址公园绿化".equals(p.get("purchaseTitle"))).isEmpty());
    }

    @Test
    public void leavingWithATitleAsksFirst() throws Exception {
        open();
        ((EditText) v.findViewById(R.id.et_bid_title)).setText("良渚遗址公园绿化");

        click(v, R.id.img_back);

        // The exit prompt appears only because a title was typed, and its tv_confirm button closes
        // the form.
        dialogWith("确认退出吗?你所编辑的内容将不会保存！").findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
