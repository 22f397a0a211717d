package com.ixrivo.tm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answer to a share or a login request, delivered to .wxapi.WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void sharedByWeChatSaysSoAndCloses() throws Exception {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;

        WXEntryActivity entry = app.launch(WeChatApp.answer(resp));

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void loginCancelledInWeChatClosesWithoutAsking() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        int requests = app.server.requestCount();

        WXEntryActivity entry = app.launch(WeChatApp.answer(resp));

        assertTrue(entry.isFinishing());
        assertEquals(requests, app.server.requestCount());
    }
}
