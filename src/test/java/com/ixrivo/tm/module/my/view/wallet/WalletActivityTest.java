/*
 * Checks the wallet screen after MyScreens.signIn has run before each test. The balance and
 * deposit are read from the fake server. The tests cover the buttons to charge, cash out and the
 * shortlist, the dialog for an expired login, and a blocked cash-out when the balance is zero. The
 * screen is opened from the my tab or through WalletActivity.start, and started screens are read
 * back with app.nextStarted.
 */
package com.ixrivo.tm.module.my.view.wallet;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** My wallet ("我的钱包", from the my tab): balance and deposit, on to charge and cash out. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void signIn() throws Exception {
        MyScreens.signIn(app);
    }

    @Test
    public void theWalletShowsMyMoneyAndLeadsToChargeAndCashOut() throws Exception {
        WalletActivity screen = MyScreens.fromMyTab(app, R.id.my_wallet);

        // Polled, because the balance arrives from the server after the screen opens.
        UiWait.until(() -> "300.00".equals(text(screen, R.id.tv_over)), 5000);
        assertEquals("0.00", text(screen, R.id.tv_finalist));
        assertEquals("我的钱包", text(screen, R.id.tv_head_title));
        click(screen.findViewById(R.id.tv_recharge));
        assertEquals(ChargeActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        click(screen.findViewById(R.id.tv_reflect));
        Intent cashOut = app.nextStarted();
        assertEquals(CashOutActivity.class.getName(), cashOut.getComponent().getClassName());
        // The balance shown as "300.00" is passed on in cents: 300.00 × 100 = 30000.
        assertEquals(30000L, cashOut.getLongExtra("keyAmt", 0));
    }

    @Test
    public void theDepositButtonOpensTheShortlist() throws Exception {
        WalletActivity screen = app.launch(MyScreens.startedBy(WalletActivity::start));

        click(screen.findViewById(R.id.tv_exit_finalist));

        assertEquals(ShortlistActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginAsksToLogInAgain() throws Exception {
        // Marking the member's session expired on the fake server must bring up the re-login
        // dialog when the wallet opens.
        app.server.store().update("sessions", "token", "token-member-1", Collections.singletonMap("expired", true));

        app.launch(MyScreens.startedBy(WalletActivity::start));

        assertEquals("当前登录失效,是否立即重新登录?", MyScreens.dialogText(R.id.tv_hint));
    }

    @Test
    public void anEmptyBalanceCannotBeCashedOut() throws Exception {
        // With the stored amount at 0, the screen shows "0.00". Cash-out then stops at a toast and
        // does not start CashOutActivity.
        app.server.store().update("wallets", "memberId", 1, Collections.singletonMap("amount", 0));
        WalletActivity screen = app.launch(MyScreens.startedBy(WalletActivity::start));
        UiWait.until(() -> "0.00".equals(text(screen, R.id.tv_over)), 5000);

        click(screen.findViewById(R.id.tv_reflect));

        assertEquals("没有可提现的余额", ShadowToast.getTextOfLatestToast());
        assertNull(app.nextStarted());
    }
}
