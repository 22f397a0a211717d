/*
 * Drives WeChatBandPhoneActivity through binding a phone after a WeChat login: each test seeds a
 * wechatTemps record, opens the screen with its temporary code, requests an SMS code and types
 * back the one the server stored. It then checks which member is logged in, how the members,
 * wechatUsers and wechatTemps records changed, and which screen starts next; one case empties
 * wechatTemps first to see the code request refused.
 */
package com.ixrivo.tm.wxapi.view;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.view.login.SetPasswordActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** Binding a phone after a WeChat login that the stand-in answered with a temporary code. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBandPhoneActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Seeds the temporary record tying wx-temp-81 to wechat-user-81, then starts the screen with
     * that code through WeChatBandPhoneActivity.start.
     */
    private WeChatBandPhoneActivity open() throws Exception {
        Map<String, Object> temp = new LinkedHashMap<>();
        temp.put("weChatTempCode", "wx-temp-81");
        temp.put("code", "wechat-user-81");
        app.server.store().add("wechatTemps", null, temp);
        return app.launch(startedBy(c -> WeChatBandPhoneActivity.start(c, "wx-temp-81")));
    }

    private void enterCode(WeChatBandPhoneActivity a, String phone) throws Exception {
        type(a, R.id.et_number, phone);
        click(a, R.id.tv_verify_code);
        // The code exists in smsCodes only after the request succeeds, so the success toast is
        // awaited before the store is read.
        UiWait.until(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The code is read from the server's smsCodes record for this phone rather than from a
        // received message.
        type(a, R.id.et_verify, (String) app.server.store().find("smsCodes", "phone", phone).get("code"));
    }

    @Test
    public void bindingANewPhoneLogsInAndAsksForAPassword() throws Exception {
        WeChatBandPhoneActivity a = open();
        enterCode(a, "13900000084");

        click(a, R.id.btn_bind);

        UiWait.until(a::isFinishing, 5000);
        // A new phone creates a member; that member must be logged in, the WeChat code bound to
        // it, the temporary record consumed and the password screen started next.
        Map<String, Object> member = app.server.store().find("members", "tel", "13900000084");
        assertEquals(Store.num(member.get("memberId")), UserInfo.get().getWyId());
        assertEquals(member.get("memberId"), app.server.store().find("wechatUsers", "code", "wechat-user-81").get("memberId"));
        assertNull(app.server.store().find("wechatTemps", "weChatTempCode", "wx-temp-81"));
        assertEquals(SetPasswordActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bindingWithARecommenderRecordsWhoInvited() throws Exception {
        WeChatBandPhoneActivity a = open();
        enterCode(a, "13900000085");
        // The recommender is given by phone number; the member created for 13900000085 is expected
        // to record member 2 as recommendMemberId.
        type(a, R.id.tv_recommend, "13800000002");

        click(a, R.id.btn_bind);

        UiWait.until(a::isFinishing, 5000);
        assertEquals(2L, app.server.store().find("members", "tel", "13900000085").get("recommendMemberId"));
    }

    @Test
    public void bindingAnExistingPhoneLogsThatMemberIn() throws Exception {
        WeChatBandPhoneActivity a = open();
        // 13800000001 is expected to belong to member 1, so binding it logs that member in and
        // starts no password screen.
        enterCode(a, "13800000001");

        click(a, R.id.btn_bind);

        UiWait.until(a::isFinishing, 5000);
        assertEquals(1, UserInfo.get().getWyId());
        assertNull(app.nextStarted());
    }

    @Test
    public void anExpiredTemporaryCodeGetsNoSmsCode() throws Exception {
        WeChatBandPhoneActivity a = open();
        // Removing every temporary record makes the screen's code invalid before any SMS request
        // is made.
        app.server.store().remove("wechatTemps", t -> true);
        type(a, R.id.et_number, "13900000084");

        click(a, R.id.tv_verify_code);

        UiWait.until(() -> "微信授权已失效".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the refusal the code button must be enabled again.
        assertTrue(a.findViewById(R.id.tv_verify_code).isEnabled());
    }
}
