/*
 * Tests the account settings screen for signed-in member 1: a changed nickname is saved, a blank
 * one is refused, and a picked avatar is uploaded and recorded. Every test starts through open,
 * which logs in and sets the local nickname before launch, so the edit field starts with a known
 * value. Results are then read from three places: the UserInfo singleton, the members table in the
 * server's store, and EventBus sticky events.
 */
package com.ixrivo.tm.module.my.view.set;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.text;
import static com.ixrivo.tm.module.my.Ui.type;
import static com.ixrivo.tm.module.my.Ui.uploaded;
import static com.ixrivo.tm.module.my.MyScreens.pickPhotos;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.event.OnUserInfoChangeEvent;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The nickname, and the avatar, which goes to OSS (the stand-in) before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class AccountSetActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Sets the nickname on UserInfo before launching, because the screen fills et_nickname from it
     * when created, as the first test checks.
     */
    private AccountSetActivity open() throws Exception {
        app.login("token-member-1", 1);
        UserInfo.get().setNickName("青山苗圃");
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), AccountSetActivity.class));
    }

    @Test
    public void aNewNicknameIsStoredAndShownEverywhere() throws Exception {
        AccountSetActivity a = open();
        assertEquals("青山苗圃", text(a, R.id.et_nickname));
        type(a, R.id.et_nickname, "青山园艺");

        click(a, R.id.tv_save);

        // Saving completes asynchronously. The test polls up to five seconds for the local
        // UserInfo to change before it reads the server row.
        UiWait.until(() -> "青山园艺".equals(UserInfo.get().getNickName()), 5000);
        assertEquals("青山园艺", app.server.store().find("members", "memberId", 1).get("nickName"));
        // A sticky OnUserInfoChangeEvent must have been posted, so the change is also announced on
        // the EventBus.
        assertEquals(OnUserInfoChangeEvent.class, EventBus.getDefault().getStickyEvent(OnUserInfoChangeEvent.class).getClass());
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        AccountSetActivity a = open();
        // A single space counts as empty. The refusal toast appears and the stored nickname stays
        // 青山苗圃.
        type(a, R.id.et_nickname, " ");

        click(a, R.id.tv_save);

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("青山苗圃", app.server.store().find("members", "memberId", 1).get("nickName"));
    }

    @Test
    public void aPickedAvatarIsUploadedAndStored() throws Exception {
        // The camera permission is granted before launch, so picking a photo for the avatar does
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AccountSetActivity a = open();

        pickPhotos(a, a.findViewById(R.id.head_linear), Color.YELLOW);

        // Waits up to 15 seconds, longer than the other waits, for an upload in the portrait
        // bucket that matches the head icon UserInfo now holds. The server's photoUrl must then
        // equal that same value.
        UiWait.until(() -> uploaded(app, OssConstants.BUCKET_PERSON_PORTRAIT, UserInfo.get().getHeadIcon()), 15000);
        assertEquals(UserInfo.get().getHeadIcon(), app.server.store().find("members", "memberId", 1).get("photoUrl"));
    }
}
