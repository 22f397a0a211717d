/*
 * Launches WXEntryActivity with WeChat response objects built in the test: a successful share, a
 * login code for an unknown WeChat user, a login code already linked to member 2, and a cancelled
 * login. Results are read from the latest toast, whether the activity finishes, the next started
 * intent, the shared UserInfo and the records in app.server's store.
 */
package com.ixrivo.tm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.stub.WeChatApp;
import com.ixrivo.tm.wxapi.view.WeChatBandPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** WeChat's answer to a share or a login request, delivered to .wxapi.WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Builds a successful login response carrying the given WeChat code; that code is the key the
     * server's store records are matched on.
     */
    private WXEntryActivity loginAnswer(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        return app.launch(WeChatApp.answer(resp));
    }

    @Test
    public void sharedByWeChatSaysSoAndCloses() throws Exception {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;

        WXEntryActivity entry = app.launch(WeChatApp.answer(resp));

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aNewWeChatUserIsAskedToBindAPhone() throws Exception {
        WXEntryActivity a = loginAnswer("wechat-user-90");

        // Login goes through the server, so the test waits up to 5000 ms for the activity to
        // finish instead of checking at once.
        UiWait.until(a::isFinishing, 5000);
        Intent bind = app.nextStarted();
        assertEquals(WeChatBandPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen must receive, as its keyCode extra, the temporary code the server stored
        // for this WeChat code.
        assertEquals(app.server.store().find("wechatTemps", "code", "wechat-user-90").get("weChatTempCode"), bind.getStringExtra("keyCode"));
    }

    @Test
    public void aBoundWeChatUserIsLoggedIn() throws Exception {
        Map<String, Object> bound = new LinkedHashMap<>();
        bound.put("code", "wechat-user-91");
        bound.put("memberId", 2);
        // Seeding wechatUsers links wechat-user-91 to member 2 before the answer arrives, so the
        // activity is expected to log that member in rather than ask for a phone.
        app.server.store().add("wechatUsers", null, bound);

        WXEntryActivity a = loginAnswer("wechat-user-91");

        UiWait.until(a::isFinishing, 5000);
        assertEquals(2, UserInfo.get().getWyId());
        // A session record for the token now held in UserInfo shows the login went through the
        // server.
        assertTrue(app.server.store().find("sessions", "token", UserInfo.get().getToken()) != null);
    }

    @Test
    public void loginCancelledInWeChatClosesWithoutAsking() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Request count taken before launch; the same count afterwards means a cancel made no
        // server call.
        int requests = app.server.requestCount();

        WXEntryActivity entry = app.launch(WeChatApp.answer(resp));

        assertTrue(entry.isFinishing());
        assertEquals(requests, app.server.requestCount());
        assertTrue(app.server.store().all("wechatTemps").isEmpty());
    }
}
