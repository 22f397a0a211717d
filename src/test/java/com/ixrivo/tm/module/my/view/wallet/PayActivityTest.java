/*
 * Exercises the deposit payment screen, opened for 50000 by a signed-in member, against the stub
 * server's order "121" and member 1's wallet. Each pay way is chosen by clicking its row and
 * confirmed with tv_confirm. The tests then read the order's payWay and status and the wallet
 * amount from the store. WeChat's success is delivered by posting the same event the WeChat answer
 * posts.
 */
package com.ixrivo.tm.module.my.view.wallet;

import static com.ixrivo.tm.module.my.MyScreens.click;
import static com.ixrivo.tm.module.my.MyScreens.confirm;
import static com.ixrivo.tm.module.my.MyScreens.dialogText;
import static com.ixrivo.tm.module.my.MyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.MyScreens;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.wxapi.OnWxPaySuccessEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Paying the deposit (from the shortlist when the balance is short): Alipay, WeChat Pay or the balance. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private PayActivity screen;

    @Before
    public void open() throws Exception {
        MyScreens.signIn(app);
        // 50000 in the smallest unit shows as "500.00".
        screen = app.launch(MyScreens.startedBy(c -> PayActivity.start(c, 50000)));
    }

    private Map<String, Object> order() {
        // Looked up again on every call, so each assertion sees the store's current state.
        return app.server.store().find("orders", "orderId", "121");
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        // Alipay is selected when the screen opens, so confirming straight away pays with it.
        assertEquals("500.00", text(screen, R.id.tv_price));

        click(screen.findViewById(R.id.tv_confirm));

        // The Alipay attempt fails and no payment is made: the order records alipay but keeps
        // status 0, and the screen stays open.
        UiWait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("alipay", order().get("payWay"));
        assertEquals(0, Store.num(order().get("status")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weChatPayIsAskedForAndItsSuccessClosesTheScreen() throws Exception {
        click(screen.findViewById(R.id.wx_pay_linear));
        click(screen.findViewById(R.id.tv_confirm));
        // Both conditions must hold before the success event is posted: the order records wxpay
        // and the loading indicator is gone.
        UiWait.until(() -> "wxpay".equals(order().get("payWay")) && !MyScreens.loading(), 5000);
        assertEquals(0, Store.num(order().get("status")));

        // what WeChat's answer to the pay entry tells the pay screen
        EventManager.post(new OnWxPaySuccessEvent());

        // Success shows as a dialog rather than a toast, and the screen only closes once it is
        // confirmed.
        assertEquals("支付成功", dialogText(R.id.tv_hint));
        confirm();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBalanceCannotPayMoreThanItHolds() throws Exception {
        click(screen.findViewById(R.id.balance_linear));
        click(screen.findViewById(R.id.tv_confirm));

        UiWait.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(MyScreens.loading());
        assertEquals(0, Store.num(order().get("status")));
        // A balance of 30000 is below the 50000 asked, so the order status and the wallet stay as
        // they were and the loading indicator is off.
        assertEquals(30000, Store.num(app.server.store().find("wallets", "memberId", 1).get("amount")));
    }

    @Test
    public void customerServiceOpensItsPage() throws Exception {
        // The header button opens customer service, and the page to show travels as the keyId
        // extra.
        click(screen.findViewById(R.id.head_share));

        Intent page = app.nextStarted();
        assertEquals(UrlConstant.CUSTOMER_SERVICE, page.getStringExtra("keyId"));
    }
}
