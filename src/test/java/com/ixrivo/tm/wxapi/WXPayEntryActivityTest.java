/*
 * Checks WXPayEntryActivity against a success and a cancel PayResp, with a subscriber registered
 * through EventManager in place of the pay screen. A success must post exactly one
 * OnWxPaySuccessEvent and finish; a cancel must finish without posting.
 */
package com.ixrivo.tm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WeChat's answer to a payment, delivered to .wxapi.WXPayEntryActivity; the pay screen listens for the event. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Rule
    public AppRule app = new AppRule();

    public static class PayScreen {
        int paid;

        @Subscribe
        public void onPaid(OnWxPaySuccessEvent event) {
            paid++;
        }
    }

    private final PayScreen payScreen = new PayScreen();

    @Before
    public void listen() {
        // Registered before each test and unregistered after, so one test's events never count in
        // another's.
        EventManager.register(payScreen);
    }

    @After
    public void stopListening() {
        EventManager.unregister(payScreen);
    }

    private static PayResp payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-1";
        return resp;
    }

    @Test
    public void paidInWeChatTellsThePayScreenAndCloses() throws Exception {
        WXPayEntryActivity entry = app.launch(WeChatApp.answer(payResult(BaseResp.ErrCode.ERR_OK), "WXPayEntryActivity"));

        assertTrue(entry.isFinishing());
        // Exactly 1: a second post for the same answer fails this as surely as none.
        assertEquals(1, payScreen.paid);
    }

    @Test
    public void cancelledPaymentClosesWithoutTellingPaid() throws Exception {
        WXPayEntryActivity entry = app.launch(WeChatApp.answer(payResult(BaseResp.ErrCode.ERR_USER_CANCEL), "WXPayEntryActivity"));

        assertTrue(entry.isFinishing());
        assertEquals(0, payScreen.paid);
    }
}
