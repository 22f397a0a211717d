/*
 * Tests the settings screen for signed-in member 1: logging out, cancelling it, clearing the
 * cache, and the entries that open other screens. Each test launches through open. Logout and
 * cache clearing both show a dialog, and the test clicks its tv_confirm or tv_cancel through
 * ShadowDialog.getLatestDialog. A logout is checked three ways: the server session is marked
 * expired, UserUtil reports no login, and a sticky OnLoginEvent says logged out.
 */
package com.ixrivo.tm.module.my.view.set;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.event.OnLoginEvent;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.DiskLruCacheUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.hmmylib.bean.user.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private SettingActivity open() throws Exception {
        app.login("token-member-1", 1);
        UserInfo.get().setTel("13800000001");
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @Test
    public void loggingOutEndsTheSessionAndTellsTheTabs() throws Exception {
        SettingActivity a = open();
        // The phone is shown masked: the middle four digits of 13800000001 become asterisks,
        // giving 138****0001.
        assertEquals("138****0001", text(a, R.id.tv_phone));

        click(a, R.id.tv_logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        UiWait.until(a::isFinishing, 5000);
        // After the confirm, the screen finishes and the server has marked this token's session
        // expired.
        assertEquals(true, app.server.store().find("sessions", "token", "token-member-1").get("expired"));
        assertFalse(UserUtil.checkLogin());
        assertFalse(EventBus.getDefault().getStickyEvent(OnLoginEvent.class).isLogin());
    }

    @Test
    public void loggingOutDropsTheCompanyAddressJustVerified() throws Exception {
        SettingActivity a = open();
        // A company address is stored first, so the test can see the logout reset it to an empty
        // string.
        UserUtil.setCompanyAddress("湖南省长沙市岳麓区麓山南路");

        click(a, R.id.tv_logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        UiWait.until(a::isFinishing, 5000);
        assertEquals("", UserUtil.getCompanyAddress());
    }

    @Test
    public void cancellingTheLogoutKeepsTheLogin() throws Exception {
        SettingActivity a = open();

        click(a, R.id.tv_logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));

        assertTrue(UserUtil.checkLogin());
        // Cancelling sends no logout, and the session's expired flag stays false on the server.
        assertEquals(false, app.server.store().find("sessions", "token", "token-member-1").get("expired"));
    }

    @Test
    public void clearingTheCacheKeepsTheLogin() throws Exception {
        // Before launch, writes a 2048-byte file into the image cache folder and stores the user
        // info in the object cache. The shown size is then known, and the test can check which of
        // the two the clearing removes.
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File picture = new File(cache, "image_manager_disk_cache/a.0");
        assertTrue(picture.getParentFile().mkdirs());
        Files.write(picture.toPath(), new byte[2048]);
        DiskLruCacheUtil.get().put("keyUserInfo", UserInfo.get());
        SettingActivity a = open();
        // 2048 bytes divided by 1024 gives the 2.0KB shown.
        assertEquals("2.0KB", text(a, R.id.tv_cache_size));

        click(a, R.id.clear_cache_linear);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        assertFalse(picture.exists());
        // The object_cache entry for the user info survives the clearing, while the image file is
        // gone and the shown size drops to 0.0KB.
        assertTrue(new File(cache, "object_cache/keyUserInfo").exists());
        assertEquals("0.0KB", text(a, R.id.tv_cache_size));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        SettingActivity a = open();
        // Each row holds the entry id to click, the activity class it must start, and the keyId
        // string extra it must carry. That extra is null for the first three rows.
        Object[][] entries = {
                {R.id.account_set_linear, AccountSetActivity.class, null},
                {R.id.modify_password_linear, ModifyPasswordActivity.class, null},
                {R.id.modify_phone_linear, ModifyPhoneActivity.class, null},
                {R.id.platform_introduce_linear, WebViewActivity.class, UrlConstant.PLATFORM_INTRODUCE},
                {R.id.issue_feedback_linear, WebViewActivity.class, UrlConstant.ISSUE_FEEDBACK},
                {R.id.user_protocol_linear, WebViewActivity.class, UrlConstant.USER_PROTOCOL_URL},
                {R.id.privacy_policy_linear, WebViewActivity.class, UrlConstant.PRIVACY_POLICY},
        };
        for (Object[] entry : entries) {
            click(a, (Integer) entry[0]);
            Intent next = app.nextStarted();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // For the web entries keyId carries the page URL constant. For the others the extra
            // must be absent, which getStringExtra reports as null.
            assertEquals(entry[2], next.getStringExtra("keyId"));
        }
    }

    @Test
    public void loggingOutOfAnExpiredSessionAsksToLogInAgain() throws Exception {
        SettingActivity a = open();
        // Marks the session expired on the server after launch, so the logout request meets an
        // expired session.
        app.server.store().update("sessions", "token", "token-member-1", java.util.Collections.singletonMap("expired", true));

        click(a, R.id.tv_logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        // The screen does not finish. A new dialog asks the member to log in again, and its
        // tv_hint text is polled until it matches.
        UiWait.until(() -> "当前登录失效,是否立即重新登录?".equals(((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_hint)).getText().toString()), 5000);
        assertFalse(a.isFinishing());
    }
}
