/*
 * Tests moving member 1 to a new phone number, which needs one SMS code for the old number and one
 * for the new. The test requests both codes, waits until the server holds two, reads each back by
 * phone through code, and confirms. The new number must then appear on the server, in UserInfo and
 * in UserSp. A number that already belongs to another member gets no code at all.
 */
package com.ixrivo.tm.module.my.view.set;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.UserSp;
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
public class ModifyPhoneActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private ModifyPhoneActivity open() throws Exception {
        app.login("token-member-1", 1);
        UserInfo.get().setTel("13800000001");
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneActivity.class));
    }

    /**
     * Looks up the code the server stored for a phone. The lookup only makes sense after that
     * phone's code was requested.
     */
    private String code(String phone) {
        return (String) app.server.store().find("smsCodes", "phone", phone).get("code");
    }

    @Test
    public void bothCodesMoveTheAccountToTheNewPhone() throws Exception {
        ModifyPhoneActivity a = open();
        click(a, R.id.tv_get_old_verify_code);
        type(a, R.id.et_new_phone, "13900000086");
        click(a, R.id.tv_get_verify_code);
        // Both code requests run asynchronously, so the test waits for exactly two stored codes
        // before reading either.
        UiWait.until(() -> app.server.store().all("smsCodes").size() == 2, 5000);
        type(a, R.id.et_old_verify_code, code("13800000001"));
        type(a, R.id.et_verify_code, code("13900000086"));

        click(a, R.id.tv_confirm);

        UiWait.until(a::isFinishing, 5000);
        assertEquals("13900000086", app.server.store().find("members", "memberId", 1).get("tel"));
        assertEquals("13900000086", UserInfo.get().getTel());
        assertEquals("13900000086", UserSp.getString("hmmy_phone"));
    }

    @Test
    public void aPhoneOfAnotherMemberGetsNoCode() throws Exception {
        ModifyPhoneActivity a = open();
        type(a, R.id.et_new_phone, "13800000002");

        click(a, R.id.tv_get_verify_code);

        UiWait.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the refusal the get-code button stays enabled and no code is stored.
        assertTrue(a.findViewById(R.id.tv_get_verify_code).isEnabled());
        assertTrue(app.server.store().all("smsCodes").isEmpty());
    }
}
