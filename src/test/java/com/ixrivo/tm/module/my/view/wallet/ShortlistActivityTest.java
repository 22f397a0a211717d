/*
 * Covers the shortlist deposit screen for member 1, whose company is 11 and whose deposit order is
 * "121" on the stub server. Tests that need a state other than the default balance of 30000 seed
 * the store first, then open the screen. Before clicking, they wait for tv_exit_finalist to show
 * its loaded label. A click on that button asks through a dialog that confirm answers, and the
 * tests then check the labels, the session's UserInfo and the store.
 */
package com.ixrivo.tm.module.my.view.wallet;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.confirm;
import static com.ixrivo.tm.module.my.MyScreens.dialogText;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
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

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The bidding deposit ("入围认证", from verification, bidding and tenders): pay it from the balance, top up, or leave. */
@RunWith(RobolectricTestRunner.class)
public class ShortlistActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    private ShortlistActivity open() throws Exception {
        // Launched only after any store changes, so the screen loads the seeded state.
        return app.launch(MyScreens.startedBy(ShortlistActivity::start));
    }

    private Map<String, Object> wallet() {
        // Looked up again on every call, so assertions see the amounts after the server has
        // changed them.
        return app.server.store().find("wallets", "memberId", 1);
    }

    @Test
    public void aDepositTheBalanceCannotCoverGoesToPayment() throws Exception {
        ShortlistActivity screen = open();
        // "缴纳入围金" marks the deposit as unpaid. The wait lets the server's answer set that label
        // before anything is clicked.
        UiWait.until(() -> "缴纳入围金".equals(text(screen, R.id.tv_exit_finalist)), 5000);
        assertEquals("500.00", text(screen, R.id.tv_price));
        assertEquals("请缴纳入围金", text(screen, R.id.tv_please));

        click(screen.findViewById(R.id.tv_exit_finalist));

        // With 30000 against a deposit of 50000, the dialog offers a top-up. Confirming opens the
        // pay screen for the full 50000, not the missing 20000.
        assertEquals("入围金额不足,是否立即充值?", dialogText(R.id.tv_hint));
        confirm();
        Intent pay = app.nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(50000, pay.getIntExtra("keyAmtTotal", 0));
    }

    @Test
    public void aDepositTheBalanceCoversIsPaidFromIt() throws Exception {
        // Raises the balance to 60000 so it covers the 50000 deposit.
        app.server.store().update("wallets", "memberId", 1, Collections.singletonMap("amount", 60000));
        ShortlistActivity screen = open();
        UiWait.until(() -> "缴纳入围金".equals(text(screen, R.id.tv_exit_finalist)), 5000);

        click(screen.findViewById(R.id.tv_exit_finalist));

        assertEquals("余额充足,是否立入围?", dialogText(R.id.tv_hint));
        confirm();
        // The label switches to "退出入围金" once payment is done, so this wait also covers the toast
        // and the other views checked next.
        UiWait.until(() -> "退出入围金".equals(text(screen, R.id.tv_exit_finalist)), 5000);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已缴纳入围金", text(screen, R.id.tv_please));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_check).getVisibility());
        assertEquals(1, UserInfo.get().getDepositStatus());
        assertEquals(1, Store.num(app.server.store().find("companies", "companyId", 11).get("depositStatus")));
        // 60000 minus the 50000 deposit leaves 10000, and the wallet's deposit field holds the
        // 50000. The company, the order and the local UserInfo all record the deposit as paid.
        assertEquals(10000, Store.num(wallet().get("amount")));
        assertEquals(50000, Store.num(wallet().get("deposit")));
        assertEquals(1, Store.num(app.server.store().find("orders", "orderId", "121").get("status")));
    }

    @Test
    public void leavingTheShortlistReturnsTheDepositToTheBalance() throws Exception {
        // Seeds a member already on the shortlist. The company's status and time, the paid order
        // and the held deposit of 50000 all agree.
        Map<String, Object> shortlisted = new LinkedHashMap<>();
        shortlisted.put("depositStatus", 1);
        shortlisted.put("depositTime", "2026-12-01 10:00:00");
        app.server.store().update("companies", "companyId", 11, shortlisted);
        app.server.store().update("orders", "orderId", "121", Collections.singletonMap("status", 1));
        app.server.store().update("wallets", "memberId", 1, Collections.singletonMap("deposit", 50000));
        ShortlistActivity screen = open();
        UiWait.until(() -> "退出入围金".equals(text(screen, R.id.tv_exit_finalist)), 5000);
        // The time shown comes from the company's seeded depositTime.
        assertEquals("入围时间:2026-12-01 10:00:00", text(screen, R.id.tv_deposit_time));

        click(screen.findViewById(R.id.tv_exit_finalist));
        assertEquals("确认退出入围吗?您将不能在进行竞价交易。", dialogText(R.id.tv_hint));
        confirm();

        // Success appears as the dialog title, not a toast, so the wait reads tv_title of the
        // newest dialog.
        UiWait.until(() -> "退出入围成功".equals(ShadowDialogTitle.latest()), 5000);
        assertEquals("缴纳入围金", text(screen, R.id.tv_exit_finalist));
        assertEquals(0, Store.num(app.server.store().find("companies", "companyId", 11).get("depositStatus")));
        // The held 50000 returns to the default balance of 30000, giving 80000 and a deposit of 0.
        assertEquals(80000, Store.num(wallet().get("amount")));
        assertEquals(0, Store.num(wallet().get("deposit")));
    }

    @Test
    public void theQuestionMarkExplainsTheShortlist() throws Exception {
        ShortlistActivity screen = open();

        click(screen.findViewById(R.id.img_issue));

        Intent page = app.nextStarted();
        // The question mark opens the shortlist introduction in the web view, named by the keyId
        // extra.
        assertEquals(UrlConstant.FINALIST_INTRODUCE, page.getStringExtra("keyId"));
        assertTrue(page.getComponent().getClassName().endsWith("WebViewActivity"));
    }

    /** The title of the dialog on top. */
    private static final class ShadowDialogTitle {
        /**
         * Returns null when no dialog has been shown or the newest one has no tv_title, so a wait
         * polling it keeps waiting.
         */
        static String latest() {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.TextView title = d == null ? null : d.findViewById(R.id.tv_title);
            return title == null ? null : title.getText().toString();
        }
    }
}
