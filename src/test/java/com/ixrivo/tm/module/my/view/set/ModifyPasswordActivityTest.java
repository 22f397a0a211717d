/*
 * Tests changing the password with an SMS code for member 1. The shared open helper launches the
 * screen, checks the shown phone, requests a code and waits for the success toast. Each test
 * therefore starts with a code already stored in the server's smsCodes table. The tests read that
 * code back, type either it or a different one, and then compare the member's stored password.
 */
package com.ixrivo.tm.module.my.view.set;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.text;
import static com.ixrivo.tm.module.my.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Both tests depend on this order: log in, set the phone, launch, request the code, then wait
     * for the success toast before typing anything.
     */
    private ModifyPasswordActivity open() throws Exception {
        app.login("token-member-1", 1);
        UserInfo.get().setTel("13800000001");
        ModifyPasswordActivity a = app.launch(new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class));
        assertEquals("13800000001", text(a, R.id.tv_phone));
        click(a, R.id.tv_get_verify_code);
        UiWait.until(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        return a;
    }

    @Test
    public void theSmsCodeSetsANewPassword() throws Exception {
        ModifyPasswordActivity a = open();
        // Reads the code the server issued for this phone instead of hard-coding it.
        type(a, R.id.et_verify_code, (String) app.server.store().find("smsCodes", "phone", "13800000001").get("code"));
        type(a, R.id.et_password, "abc123");

        click(a, R.id.tv_confirm);

        UiWait.until(a::isFinishing, 5000);
        // Success finishes the screen and replaces the stored password value. The failing test
        // below expects the earlier value to stay.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", app.server.store().find("passwords", "memberId", 1).get("password"));
    }

    @Test
    public void aWrongCodeLeavesThePassword() throws Exception {
        ModifyPasswordActivity a = open();
        String code = (String) app.server.store().find("smsCodes", "phone", "13800000001").get("code");
        // Picks a code that is sure to differ from the real one. If the real code is 000000 it
        // types 111111, otherwise 000000.
        type(a, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.et_password, "abc123");

        click(a, R.id.tv_confirm);

        UiWait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the error toast the screen stays open, and the stored password keeps its seeded
        // value.
        assertFalse(a.isFinishing());
        assertEquals("e14fcd72fc01736928c70c08a0328de5", app.server.store().find("passwords", "memberId", 1).get("password"));
    }
}
