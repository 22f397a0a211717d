/*
 * Robolectric tests cover the personal verification screen. The layout shown depends on the
 * member's real-name status, read at launch and from the server. Submitting the form validates the
 * name, the ID length and both photos in that order, each failure showing a toast. A full
 * submission uploads both photos to the authentication bucket and then stores a personalAuths
 * record.
 */
package com.ixrivo.tm.module.my.view.auth;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.text;
import static com.ixrivo.tm.module.my.Ui.type;
import static com.ixrivo.tm.module.my.Ui.uploaded;
import static com.ixrivo.tm.module.my.MyScreens.pickPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Personal verification. Submitting uploads both ID photos to OSS (the stand-in) first.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthPersonalActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Tests either sign in first or, in the logged-out case, call this directly; the screen reacts
     * to whichever state is present at launch.
     */
    private AuthPersonalActivity open() throws Exception {
        return app.launch(startedBy(AuthPersonalActivity::start));
    }

    private static boolean shows(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void anUnverifiedMembersFormIsSentWithBothSidesUploaded() throws Exception {
        signIn(app, "token-member-82", 82);
        AuthPersonalActivity a = open();
        // A member without verification sees only the pre-check form; the verified and checking
        // layouts are hidden.
        assertTrue(shows(a, R.id.pre_check_layout) && !shows(a, R.id.real_layout) && !shows(a, R.id.checking_layout));
        type(a, R.id.et_real_name, "王小园");
        type(a, R.id.et_id_card_number, "330106199001011234");
        click(a, R.id.tv_commit);
        // The checks run one at a time, so each commit reports the first missing item. The front
        // photo is required before the back one is even examined.
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        pickPhotos(a, a.findViewById(R.id.img_id_front), Color.RED);
        click(a, R.id.tv_commit);
        assertEquals("请上传身份证反面照片", ShadowToast.getTextOfLatestToast());
        pickPhotos(a, a.findViewById(R.id.img_id_obverse), Color.BLUE);

        click(a, R.id.tv_commit);

        // The success toast appears only after both uploads and the submit call complete, which is
        // why the test waits up to fifteen seconds.
        UiWait.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 15000);
        Map<String, Object> sent = app.server.store().find("personalAuths", "memberId", 82);
        // The stored record keeps the typed name and ID unchanged, and each photo URL names an
        // object that exists in the authentication bucket.
        assertEquals("王小园 330106199001011234", sent.get("realName") + " " + sent.get("idCard"));
        assertTrue(uploaded(app, OssConstants.BUCKET_AUTHENTICATION, sent.get("idCardFrontUrl"))
                && uploaded(app, OssConstants.BUCKET_AUTHENTICATION, sent.get("idCardBackUrl")));
        // The local real-name status becomes 2 once the submission is accepted, and only then does
        // the screen finish.
        assertEquals(2, UserInfo.get().getRealNameStatus());
        UiWait.until(a::isFinishing, 5000);
    }

    @Test
    public void anIdOfTheWrongLengthIsRefused() throws Exception {
        signIn(app, "token-member-82", 82);
        AuthPersonalActivity a = open();
        type(a, R.id.et_real_name, "王小园");
        // A ten-character ID fails the length check. The eighteen-character ID used in the first
        // test passes.
        type(a, R.id.et_id_card_number, "3301061990");

        click(a, R.id.tv_commit);

        assertEquals("请输入正确的身份证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVerifiedMemberSeesTheNameAndIdFromTheServer() throws Exception {
        signIn(app, "token-member-1", 1);
        AuthPersonalActivity a = open();

        // A verified member sees the verified layout with no commit button. The name and ID in it
        // arrive from the server afterwards, hence the wait.
        assertTrue(shows(a, R.id.real_layout) && !shows(a, R.id.pre_check_layout) && !shows(a, R.id.tv_commit));
        UiWait.until(() -> "王青山".equals(text(a, R.id.tv_name)), 5000);
        assertEquals("330106198001011234", text(a, R.id.tv_card_number));
    }

    @Test
    public void underReviewItAsksAgainAndShowsTheOutcome() throws Exception {
        signIn(app, "token-member-81", 81);
        // Status 2 is set locally before launch. The screen asks the server again and for member
        // 81 ends on status 1, the verified layout and no checking layout.
        UserInfo.get().setRealNameStatus(2);
        AuthPersonalActivity a = open();

        UiWait.until(() -> shows(a, R.id.real_layout) && "林海".equals(text(a, R.id.tv_name)), 5000);
        assertEquals(1, UserInfo.get().getRealNameStatus());
        assertTrue(!shows(a, R.id.checking_layout));
    }

    @Test
    public void aRejectedMemberIsToldWhyAndGetsTheFormAgain() throws Exception {
        // The stored member row is rewritten to status 3 with a remark before sign-in, so the
        // screen shows the form again and a dialog whose text embeds that remark.
        java.util.Map<String, Object> rejected = new java.util.LinkedHashMap<>();
        rejected.put("realNameStatus", 3);
        rejected.put("remark", "照片模糊");
        app.server.store().update("members", "memberId", 82, rejected);
        signIn(app, "token-member-82", 82);
        AuthPersonalActivity a = open();

        assertTrue(shows(a, R.id.pre_check_layout) && shows(a, R.id.tv_commit));
        assertEquals("个人认证失败,由于照片模糊,请重新提交资料",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void loggedOutItSendsToLoginAndTheIssueOpensTheExplanation() throws Exception {
        // Opening with no one signed in starts LoginActivity first, yet the screen stays usable:
        // its issue entry still opens the explanation page.
        AuthPersonalActivity a = open();
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        click(a, R.id.auth_issue);

        Intent next = app.nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UrlConstant.REAL_NAME_INTRODUCE, next.getStringExtra("keyId"));
    }
}
