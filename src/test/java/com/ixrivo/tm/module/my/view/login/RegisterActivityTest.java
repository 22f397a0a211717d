package com.ixrivo.tm.module.my.view.login;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.text;
import static com.ixrivo.tm.module.my.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixrivo.tm.R;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** RegisterActivity has no starter and no caller (an orphan): it is entered by its intent. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private RegisterActivity open() throws Exception {
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
    }

    @Test
    public void registeringWithTheSmsCodeAddsAMemberWhoCanLogInByPassword() throws Exception {
        RegisterActivity a = open();
        type(a, R.id.et_phone, "13900000083");
        click(a, R.id.tv_get_verify_code);
        UiWait.until(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(!a.findViewById(R.id.tv_get_verify_code).isEnabled());
        type(a, R.id.et_verify_code, (String) app.server.store().find("smsCodes", "phone", "13900000083").get("code"));
        type(a, R.id.et_password, "pw8383");
        type(a, R.id.et_confirm_password, "pw8383");

        click(a, R.id.btn_register);

        UiWait.until(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Object id = app.server.store().find("members", "tel", "13900000083").get("memberId");
        assertEquals("18b82f0f913c8f471bcccedef95d3c85" /* md5 of pw8383 */,
                app.server.store().find("passwords", "memberId", id).get("password"));
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() throws Exception {
        RegisterActivity a = open();
        type(a, R.id.et_phone, "13800000001");

        click(a, R.id.tv_get_verify_code);

        UiWait.until(() -> "获取验证码失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(a.findViewById(R.id.tv_get_verify_code).isEnabled());
        assertEquals("获取验证码", text(a, R.id.tv_get_verify_code));
        assertTrue(app.server.store().all("smsCodes").isEmpty());
    }

    @Test
    public void differentPasswordsAreRefused() throws Exception {
        RegisterActivity a = open();
        type(a, R.id.et_phone, "13900000083");
        type(a, R.id.et_verify_code, "123456");
        type(a, R.id.et_password, "pw8383");
        type(a, R.id.et_confirm_password, "pw8384");

        click(a, R.id.btn_register);

        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.store().where("members", m -> "13900000083".equals(m.get("tel"))).isEmpty());
    }
}
