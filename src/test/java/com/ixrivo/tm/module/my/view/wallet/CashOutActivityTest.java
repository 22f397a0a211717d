/*
 * Drives the cash-out screen against the app's stub server for a signed-in member whose balance is
 * 30000. Before launch, the RxJava computation scheduler is replaced with a TestScheduler, so the
 * code button's countdown only moves when tick advances that virtual clock and drains the main
 * looper. The texted code is read back from the server store, as the member would read it on the
 * phone. Each test then checks the toasts and what the store holds afterwards.
 */
package com.ixrivo.tm.module.my.view.wallet;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Cashing the balance out to Alipay (from the wallet): a texted code, then the payout. */
@RunWith(RobolectricTestRunner.class)
public class CashOutActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Virtual clock that only moves through tick, so countdown assertions never depend on wall
     * time.
     */
    private final TestScheduler clock = new TestScheduler();

    private CashOutActivity screen;

    @Before
    public void open() throws Exception {
        // Set before launch so the screen's timers are built on the virtual clock. Set afterwards,
        // they would run on a real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        MyScreens.signIn(app);
        // The balance is passed in the smallest unit: 30000 shows as "300.00" below.
        screen = app.launch(MyScreens.startedBy(c -> CashOutActivity.start(c, 30000L)));
    }

    @After
    public void resetClock() {
        // Restores the default schedulers so the virtual clock doesn't carry over into later test
        // classes.
        RxJavaPlugins.reset();
    }

    private void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Advancing the clock only queues results on the main thread. Idling the looper lets the
        // views update before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(CashOutActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The code texted for this cash-out, as the member reads it on the phone. */
    private String textedCode() throws InterruptedException {
        // The store only fills once the code request reaches the server, so this waits up to five
        // seconds for the first entry.
        UiWait.until(() -> !app.server.store().all("cashOutCodes").isEmpty(), 5000);
        return app.server.store().all("cashOutCodes").get(0).get("code").toString();
    }

    @Test
    public void theBalanceIsCashedOutWithTheTextedCode() throws Exception {
        assertEquals("138****0001", text(screen, R.id.tv_phone));
        assertEquals("300.00", text(screen, R.id.et_out_price));

        click(screen.findViewById(R.id.tv_verify_code));
        String code = textedCode();
        UiWait.until(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // tick(0) runs what is due at the current virtual time: the countdown's first value, 60,
        // with the button disabled.
        tick(0);
        assertEquals("60", text(screen, R.id.tv_verify_code));
        assertFalse(screen.findViewById(R.id.tv_verify_code).isEnabled());
        // Sixty virtual seconds later the countdown has run out, and the button shows its label
        // again and is enabled.
        tick(60);
        assertEquals("获取验证码", text(screen, R.id.tv_verify_code));
        assertTrue(screen.findViewById(R.id.tv_verify_code).isEnabled());
        type(screen, R.id.alipay_account, "qingshan@example.com");
        type(screen, R.id.alipay_name, "王青山");
        type(screen, R.id.et_verify, code);

        click(screen.findViewById(R.id.tv_confirm));

        UiWait.until(() -> "申请提现成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The whole 30000 leaves the wallet, leaving 0. A record of -30000 names the Alipay
        // account and name that were typed in.
        assertEquals(0, Store.num(app.server.store().find("wallets", "memberId", 1).get("amount")));
        List<Map<String, Object>> records = app.server.store().where("walletRecords", r -> r.get("type").toString().startsWith("cashOut"));
        assertEquals("cashOut:qingshan@example.com/王青山", records.get(0).get("type"));
        assertEquals(-30000L, records.get(0).get("amount"));
        // The screen only finishes one virtual second later, so it is still open when the success
        // toast appears.
        tick(1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCashOutWithoutTheCodeIsNotSent() throws Exception {
        type(screen, R.id.alipay_account, "qingshan@example.com");
        type(screen, R.id.alipay_name, "王青山");
        // Counted now so the check below proves the confirm click sent nothing to the server.
        int requests = app.server.requestCount();

        click(screen.findViewById(R.id.tv_confirm));

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, app.server.requestCount());
    }

    @Test
    public void aWrongCodeKeepsTheMoney() throws Exception {
        click(screen.findViewById(R.id.tv_verify_code));
        String code = textedCode();
        type(screen, R.id.alipay_account, "qingshan@example.com");
        type(screen, R.id.alipay_name, "王青山");
        // Picks a code that differs from the texted one whatever it is: "111111" if the texted
        // code happens to be "000000".
        type(screen, R.id.et_verify, code.equals("000000") ? "111111" : "000000");

        click(screen.findViewById(R.id.tv_confirm));

        UiWait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The balance stays at 30000 and the screen stays open for another try.
        assertEquals(30000, Store.num(app.server.store().find("wallets", "memberId", 1).get("amount")));
        assertFalse(screen.isFinishing());
    }
}
