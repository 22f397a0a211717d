/*
 * Robolectric tests for the set-password screen. Each test logs member 1 in and launches the
 * screen through SetPasswordActivity.start. The tests cover the value saved on the server, the
 * show/hide toggle, skipping, empty input, and a failed request. Results are read from toasts, the
 * shown dialog, isFinishing and the passwords collection of the server store.
 */
package com.ixrivo.tm.module.my.view.login;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.tm.R;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private SetPasswordActivity open() throws Exception {
        app.login("token-member-1", 1);
        return app.launch(startedBy(SetPasswordActivity::start));
    }

    @Test
    public void settingAPasswordStoresItsMd5AndCloses() throws Exception {
        SetPasswordActivity a = open();
        type(a, R.id.et_password, "abc123");

        click(a, R.id.tv_login);

        UiWait.until(a::isFinishing, 5000);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        // The stored value is this fixed digest, not the typed text.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", app.server.store().find("passwords", "memberId", 1).get("password"));
    }

    @Test
    public void theEyeShowsAndHidesThePassword() throws Exception {
        SetPasswordActivity a = open();
        EditText et = a.findViewById(R.id.et_password);

        click(a, R.id.switch_frame);
        // The eye toggles et_password between a visible password type and the hidden text-password
        // type, and clicking twice returns it to hidden.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, et.getInputType());
        click(a, R.id.switch_frame);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, et.getInputType());
    }

    @Test
    public void skippingClosesWithoutAPassword() throws Exception {
        SetPasswordActivity a = open();
        click(a, R.id.tv_tuned);
        assertTrue(a.isFinishing());
        // The store already holds one passwords record, so a size of one means skipping saved
        // nothing.
        assertEquals(1, app.server.store().all("passwords").size());
    }

    @Test
    public void anEmptyPasswordIsRefused() throws Exception {
        SetPasswordActivity a = open();
        click(a, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No loading dialog was ever shown, so an empty password is refused before any request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedRequestTakesTheLoadingAway() throws Exception {
        SetPasswordActivity a = open();
        // Points the client at a closed local port. The reset makes HttpClient pick up the new
        // base URL, so the save request fails.
        System.setProperty("hmmy.baseUrl", "http://127.0.0.1:1/");
        HttpClient.reset();
        type(a, R.id.et_password, "abc123");

        click(a, R.id.tv_login);

        UiWait.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        // After the failure the loading dialog is dismissed and the screen stays open for another
        // try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }
}
