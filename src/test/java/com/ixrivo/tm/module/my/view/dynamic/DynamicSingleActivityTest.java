/*
 * Robolectric tests for DynamicSingleActivity, one post and its actions, run against seeded stub
 * data. Post "81" by member 81 has two photos, one praise and one comment, and post "83" belongs
 * to member 1. Tests work through the praise, comment, follow and more-menu dialogs, then check
 * both the screen and the records in the stub store. On leaving, the activity returns a result
 * code and counts, which DynamicActivity uses to update or drop its row. Sign-in is done by each
 * test, and the last test runs signed out.
 */
package com.ixrivo.tm.module.my.view.dynamic;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.dialogWith;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.seedcircle.video.SinglePlayerActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** One post: praise, comment and reply, follow, delete, report, share, video. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSingleActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * No sign-in here. Non-empty tv_content marks the post as loaded.
     */
    private DynamicSingleActivity open(int memberId, String dynamicId) throws Exception {
        DynamicSingleActivity a = app.launch(startedBy(c -> DynamicSingleActivity.start(c, memberId, dynamicId)));
        UiWait.until(() -> !text(a, R.id.tv_content).isEmpty(), 5000);
        return a;
    }

    private static RecyclerView comments(DynamicSingleActivity a) {
        return a.findViewById(R.id.comment_rv);
    }

    /**
     * Fills the comment input dialog and submits it. The same dialog serves new comments and
     * replies.
     */
    private static void send(String text) throws InterruptedException {
        Dialog input = dialogWith(R.id.et_comment);
        ((EditText) input.findViewById(R.id.et_comment)).setText(text);
        click(input.findViewById(R.id.btn_finish));
    }

    /**
     * Stored comments are found by their exact text, so each test's comment text must be unique in
     * the store.
     */
    private Map<String, Object> comment(String content) {
        return app.server.store().find("comments", "commentContent", content);
    }

    @Test
    public void thePostShowsItsAuthorTextPhotosPraisesAndComments() throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicSingleActivity a = open(81, "81");

        assertEquals("林海苗木", text(a, R.id.tv_nickname));
        assertEquals("桂花基地今年长势很好，欢迎来看", text(a, R.id.tv_content));
        assertEquals("杭州市西湖区转塘", text(a, R.id.tv_address));
        assertEquals("赞 1", text(a, R.id.tv_praise_count));
        assertEquals("已关注", text(a, R.id.tv_attention));
        // The delete button shows only on the viewer's own post.
        assertEquals(View.GONE, a.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.photo_rv)).getAdapter().getItemCount());
        UiWait.until(() -> row(comments(a), "王小园：请问桂花什么价格？") != null, 2000);
    }

    @Test
    public void praisingTwiceTakesThePraiseBack() throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicSingleActivity a = open(81, "81");

        click(a, R.id.praise_linear);
        UiWait.until(() -> "赞 2".equals(text(a, R.id.tv_praise_count)), 5000);
        // After one click there are two praise records for post 81: the seeded one and member 1's
        // new one.
        assertEquals(2, app.server.store().where("praises", p -> Store.same(p.get("dynamicId"), 81)).size());
        // A second click removes member 1's praise, and the count label goes back to 1.
        click(a, R.id.praise_linear);
        UiWait.until(() -> "赞 1".equals(text(a, R.id.tv_praise_count)), 5000);
    }

    @Test
    public void aCommentIsStoredAndShown() throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicSingleActivity a = open(81, "81");

        click(a, R.id.comment_linear);
        send("八公分的有货吗");

        UiWait.until(() -> row(comments(a), "青山苗圃：八公分的有货吗") != null, 5000);
        // The comment is stored under the signed-in member's id, as a Long.
        assertEquals(1L, comment("八公分的有货吗").get("memberId"));
    }

    @Test
    public void aReplyGoesBackToTheCommentsAuthor() throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicSingleActivity a = open(81, "81");
        UiWait.until(() -> row(comments(a), "请问桂花什么价格") != null, 2000);

        // Clicking an existing comment turns the input into a reply, and its hint names the
        // comment's author.
        click(row(comments(a), "请问桂花什么价格"));
        assertEquals("回复王小园:", ((TextView) dialogWith(R.id.et_comment).findViewById(R.id.et_comment)).getHint().toString());
        send("每株二百六");

        UiWait.until(() -> row(comments(a), "青山苗圃 回复：王小园：每株二百六") != null, 5000);
        // A reply stores the author being replied to and the parent comment's id as a String.
        assertEquals("王小园", comment("每株二百六").get("backMemberName"));
        assertEquals("81", comment("每株二百六").get("parentCommentId"));
    }

    @Test
    public void theFollowButtonUnfollowsTheAuthor() throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicSingleActivity a = open(81, "81");

        click(a, R.id.tv_attention);

        UiWait.until(() -> "关注".equals(text(a, R.id.tv_attention)), 5000);
        assertNull(app.server.store().find("follows", "followId", 83));
    }

    @Test
    public void myOwnPostIsDeletedAfterConfirming() throws Exception {
        signIn(app, "token-member-1", 1);
        // Post "83" belongs to member 1, so delete is offered.
        DynamicSingleActivity a = open(1, "83");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_delete).getVisibility());

        click(a, R.id.tv_delete);
        click(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));

        // Deleting finishes the activity with RESULTCODE2, the code that makes the post list drop
        // the row. The post is removed from the store as well.
        UiWait.until(a::isFinishing, 5000);
        assertEquals(DynamicSingleActivity.RESULTCODE2.intValue(), shadowOf(a).getResultCode());
        assertNull(app.server.store().find("posts", "dynamicId", "83"));
    }

    @Test
    public void theMoreMenuReportsAndShares() throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicSingleActivity a = open(81, "81");

        click(a, R.id.img_more);
        // The report option opens a second dialog, and its text is saved as feedBackContent on a
        // report tied to the post.
        click(dialogWith(R.id.report_linear).findViewById(R.id.report_linear));
        Dialog report = dialogWith(R.id.et_content);
        ((EditText) report.findViewById(R.id.et_content)).setText("虚假信息");
        click(report.findViewById(R.id.tv_confirm));
        UiWait.until(() -> app.server.store().find("reports", "dynamicId", "81") != null, 5000);
        assertEquals("虚假信息", app.server.store().find("reports", "dynamicId", "81").get("feedBackContent"));

        click(a, R.id.img_more);
        click(dialogWith(R.id.share_linear).findViewById(R.id.share_linear));
        dialogWith(R.id.wx_linear);
    }

    @Test
    public void theMoreMenusChatNeedsAMembership() throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicSingleActivity a = open(81, "81");

        click(a, R.id.img_more);
        // The collect_linear item only shows a toast for members without a membership.
        click(dialogWith(R.id.collect_linear).findViewById(R.id.collect_linear));

        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoPlaysFromItsCoverAndAPhotoOpensTheViewer() throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicSingleActivity a = open(81, "82");
        // Post "82" is a video, so the cover frame is shown, and clicking it starts the player.
        assertEquals(View.VISIBLE, a.findViewById(R.id.cover_frame).getVisibility());
        click(a, R.id.cover_frame);
        assertEquals(SinglePlayerActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        // A second activity is opened on photo post "81". A tap on its second photo sets the
        // static HOME_SHOW_IMAGE_DIALOG flag, which is polled as the sign that the viewer opened.
        RecyclerView photos = open(81, "81").findViewById(R.id.photo_rv);
        UiWait.until(() -> photos.getChildCount() == 2, 2000);

        click(photos.getChildAt(1).findViewById(R.id.dynamic_layer_iv));

        UiWait.until(() -> Constants.HOME_SHOW_IMAGE_DIALOG, 5000);
    }

    @Test
    public void goingBackReturnsTheCounts() throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicSingleActivity a = open(81, "81");
        click(a, R.id.praise_linear);
        UiWait.until(() -> "赞 2".equals(text(a, R.id.tv_praise_count)), 5000);

        // img_back sets the result before finishing. favCount is 2 after the praise, commentCount
        // is the one seeded comment, and isConcern is true because member 1 follows member 81.
        click(a, R.id.img_back);

        Intent result = shadowOf(a).getResultIntent();
        assertEquals(DynamicSingleActivity.RESULTCODE1.intValue(), shadowOf(a).getResultCode());
        assertEquals(2, result.getIntExtra("favCount", 0));
        assertEquals(1, result.getIntExtra("commentCount", 0));
        assertTrue(result.getBooleanExtra("isConcern", false));
    }

    @Test
    public void loggedOutPraiseAndCommentAskToLogIn() throws Exception {
        // Opened without sign-in, so praise and comment each route to login instead of acting.
        DynamicSingleActivity a = open(81, "81");

        click(a, R.id.praise_linear);
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        click(a, R.id.comment_linear);
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        // The praise count stays at the single seeded record, so nothing was written while signed
        // out.
        assertEquals(1, app.server.store().where("praises", p -> Store.same(p.get("dynamicId"), 81)).size());
    }
}
