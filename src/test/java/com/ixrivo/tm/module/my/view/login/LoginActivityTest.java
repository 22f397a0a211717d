/*
 * Robolectric tests that drive the login screen through its widgets. They cover password login,
 * SMS-code login, registration of a new phone, the recommender field, the terms links and
 * agreement dialog, input checks before any request, and WeChat login. Results are read from the
 * latest toast, UserInfo's current session, UserSp, the sticky OnLoginEvent, and the sessions,
 * members and smsCodes collections of the server store. Every login here clicks img_user_service
 * before login_btn. The terms test shows what happens when that click is skipped: a dialog appears
 * and no login occurs.
 */
package com.ixrivo.tm.module.my.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.type;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.event.OnLoginEvent;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.util.PageShareUtil;
import com.ixrivo.tm.wxapi.OnWxLoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Launched with a plain intent and no sign-in, so every test starts logged out.
     */
    private LoginActivity open() throws Exception {
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Asks for a code as the user would and reads the one the stand-in issued. */
    private String requestCode(LoginActivity a, String phone) throws Exception {
        type(a, R.id.et_number, phone);
        click(a, R.id.tv_verify_code);
        // The code is read back from the smsCodes record for this phone. The test also waits for
        // the success toast, so the request callback has run before the code is typed.
        UiWait.until(() -> app.server.store().find("smsCodes", "phone", phone) != null, 5000);
        UiWait.until(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        return (String) app.server.store().find("smsCodes", "phone", phone).get("code");
    }

    @Test
    public void passwordLoginStoresTheNewSessionAndCloses() throws Exception {
        LoginActivity a = open();
        // Switches the form to password mode. Without this click, et_password takes the SMS code,
        // as the code-login tests rely on.
        click(a, R.id.password_login);
        type(a, R.id.et_number, "13800000001");
        type(a, R.id.et_password, "123456");
        click(a, R.id.img_user_service);

        click(a, R.id.login_btn);

        // wyId becomes 1 only after the login response has been applied, so this poll is the point
        // where the session exists.
        UiWait.until(() -> UserInfo.get().getWyId() == 1, 5000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Login issues a fresh token rather than reusing the seeded one, so the test looks the
        // session up by whatever token UserInfo now holds.
        assertNotEquals("token-member-1", UserInfo.get().getToken());
        Map<String, Object> session = app.server.store().find("sessions", "token", UserInfo.get().getToken());
        // The store keeps numbers as Long, so the expected value is 1L. An int 1 would not be
        // equal.
        assertEquals(1L, session.get("memberId"));
        assertEquals("青山苗圃", UserInfo.get().getNickName());
        assertEquals(11, UserInfo.get().getCompanyId());
        assertEquals("13800000001", UserSp.getString("hmmy_phone"));
        // The event is sticky, so a subscriber that registers after login still sees the logged-in
        // state.
        assertTrue(EventBus.getDefault().getStickyEvent(OnLoginEvent.class).isLogin());
        UiWait.until(a::isFinishing, 5000);
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        LoginActivity a = open();
        click(a, R.id.password_login);
        type(a, R.id.et_number, "13800000001");
        type(a, R.id.et_password, "654321");
        click(a, R.id.img_user_service);

        click(a, R.id.login_btn);

        UiWait.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A rejected password leaves the screen open and no session stored.
        assertFalse(a.isFinishing());
        assertFalse(UserUtil.checkLogin());
    }

    @Test
    public void codeLoginOfANewPhoneRegistersAndAsksForAPassword() throws Exception {
        LoginActivity a = open();
        String code = requestCode(a, "13900000081");
        // In code mode the code goes into et_password.
        type(a, R.id.et_password, code);
        click(a, R.id.img_user_service);

        click(a, R.id.login_btn);

        UiWait.until(a::isFinishing, 5000);
        Map<String, Object> member = app.server.store().find("members", "tel", "13900000081");
        // A new member record is created for the phone, and its id becomes the session's wyId.
        // Store.num normalises the stored number for the int comparison.
        assertEquals(Store.num(member.get("memberId")), UserInfo.get().getWyId());
        assertEquals(SetPasswordActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        // The used code record is gone after login, so the same code cannot log in a second time.
        assertNull(app.server.store().find("smsCodes", "phone", "13900000081"));
    }

    @Test
    public void codeLoginWithARecommenderRecordsWhoInvited() throws Exception {
        LoginActivity a = open();
        String code = requestCode(a, "13900000082");
        type(a, R.id.et_password, code);
        // The recommender is entered as a phone number and is saved as that member's id. Phone
        // 13800000001 becomes recommendMemberId 1.
        type(a, R.id.tv_recommend, "13800000001");
        click(a, R.id.img_user_service);

        click(a, R.id.login_btn);

        UiWait.until(a::isFinishing, 5000);
        assertEquals(1L, app.server.store().find("members", "tel", "13900000082").get("recommendMemberId"));
    }

    @Test
    public void aWrongCodeDoesNotLogIn() throws Exception {
        LoginActivity a = open();
        String code = requestCode(a, "13800000002");
        // Types a six-digit code that is certain to differ from the issued one: 111111 when the
        // issued code is 000000, and 000000 otherwise.
        type(a, R.id.et_password, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.img_user_service);

        click(a, R.id.login_btn);

        UiWait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(a.isFinishing());
    }

    @Test
    public void theTermsLinksOpenAndALoginWithoutTheAgreementAsksFirst() throws Exception {
        LoginActivity a = open();
        TextView terms = a.findViewById(R.id.tv_user_service);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[1].onClick(terms);
        assertEquals("https://mall.example/m/#/privacy", app.nextStarted().getStringExtra("keyId"));
        click(a, R.id.tv_user_service);
        assertEquals(UrlConstant.USER_PROTOCOL_URL, app.nextStarted().getStringExtra("keyId"));
        click(a, R.id.password_login);
        type(a, R.id.et_number, "13800000001");
        type(a, R.id.et_password, "123456");

        click(a, R.id.login_btn);
        // Agreement was never accepted, so login shows a dialog and does not sign in. Confirming
        // that dialog then lets the same login go ahead.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertFalse(UserUtil.checkLogin());
        click(privacy.findViewById(R.id.tv_confirm));

        UiWait.until(() -> UserInfo.get().getWyId() == 1, 5000);
    }

    @Test
    public void anEmptyOrShortPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity a = open();
        click(a, R.id.login_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_number, "1380000");
        click(a, R.id.tv_verify_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // An empty smsCodes collection proves the short phone was rejected before any code request
        // reached the server.
        assertTrue(app.server.store().all("smsCodes").isEmpty());
    }

    @Test
    public void weChatLoginHandsTheRecommenderOnAndClosesOnTheWeChatResult() throws Exception {
        LoginActivity a = open();
        click(a, R.id.img_user_service);
        type(a, R.id.tv_recommend, "13800000001");

        click(a, R.id.login_weixin);

        // The recommender is handed on through the PageShareUtil singleton. It is cleared at the
        // end because the singleton outlives this test.
        assertEquals("13800000001", PageShareUtil.get().getRecommendId());
        assertNull(app.nextStarted());
        // No activity is started, and the WeChat send fails under Robolectric, which the log line
        // confirms.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("sendReq failed")));
        EventManager.post(new OnWxLoginSuccessEvent());
        // Checked without waiting, because posting the success event finishes the activity at
        // once.
        assertTrue(a.isFinishing());
        PageShareUtil.get().setRecommendId(null);
    }
}
