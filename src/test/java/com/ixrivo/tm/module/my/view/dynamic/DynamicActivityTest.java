/*
 * Robolectric tests for DynamicActivity, the post list of one member seen by member 1. The header
 * shows the member and a follow toggle, and rows open posts, play videos or share. A post is
 * opened for a result, and the result code decides whether the list updates the row's counts and
 * the follow label or drops the row. The taller screen set in @Config lets RecyclerView lay out
 * more rows, so row lookups can find seeded posts without scrolling.
 */
package com.ixrivo.tm.module.my.view.dynamic;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.dialogWith;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.text;
import static com.ixrivo.tm.module.my.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.seedcircle.video.SinglePlayerActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A member's posts (DynamicActivity, from the personal centre). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DynamicActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Always signs in as member 1 before launch. It returns once the list has at least one
     * laid-out row.
     */
    private DynamicActivity open(int memberId) throws Exception {
        signIn(app, "token-member-1", 1);
        DynamicActivity a = app.launch(startedBy(c -> DynamicActivity.start(c, memberId)));
        UiWait.until(() -> list(a) != null && list(a).getChildCount() > 0, 5000);
        return a;
    }

    private static RecyclerView list(DynamicActivity a) {
        return a.findViewById(R.id.list_rv);
    }

    @Test
    public void theHeaderShowsTheMemberAndWhetherIFollowIt() throws Exception {
        DynamicActivity a = open(81);
        UiWait.until(() -> "林海苗木".equals(text(a, R.id.dynamic_name)), 5000);

        assertEquals("已关注", text(a, R.id.dynamic_payatten));
        // Member 81 has a photo post and a video post seeded, and both must be listed.
        assertTrue(row(list(a), "桂花基地今年长势很好") != null && row(list(a), "起苗现场视频") != null);
    }

    @Test
    public void theFollowButtonUnfollowsAndFollows() throws Exception {
        DynamicActivity a = open(81);
        UiWait.until(() -> "已关注".equals(text(a, R.id.dynamic_payatten)), 5000);

        click(a, R.id.dynamic_payatten);
        UiWait.until(() -> "关注".equals(text(a, R.id.dynamic_payatten)), 5000);
        // Follow record 83, member 1 following member 81, must be removed by the unfollow.
        assertNull(app.server.store().find("follows", "followId", 83));
        click(a, R.id.dynamic_payatten);
        UiWait.until(() -> "已关注".equals(text(a, R.id.dynamic_payatten)), 5000);
    }

    @Test
    public void myOwnPostsHaveNoFollowButton() throws Exception {
        // The follow button is GONE on one's own posts, not just disabled.
        DynamicActivity a = open(1);
        assertEquals(View.GONE, a.findViewById(R.id.dynamic_payatten).getVisibility());
    }

    @Test
    public void aPostOpensForItsResultWhichUpdatesOrRemovesTheRow() throws Exception {
        DynamicActivity a = open(81);
        View post = row(list(a), "桂花基地今年长势很好");

        click(post);
        // Posts open with startActivityForResult. The post id is sent as the String "81", not as
        // an int.
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DynamicSingleActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("81", detail.intent.getStringExtra("dynamicId"));
        // RESULTCODE1 carries the counts and follow state back. The row text is rebuilt from
        // favCount and commentCount, and isConcern false turns the header label back to
        // unfollowed.
        shadowOf(a).receiveResult(detail.intent, DynamicSingleActivity.RESULTCODE1,
                new Intent().putExtra("favCount", 7).putExtra("commentCount", 3).putExtra("isConcern", false));
        UiWait.until(() -> texts(row(list(a), "桂花基地今年长势很好")).containsAll(java.util.Arrays.asList("赞 7", "评论 3")), 2000);
        assertEquals("关注", text(a, R.id.dynamic_payatten));

        click(row(list(a), "桂花基地今年长势很好"));
        detail = shadowOf(a).getNextStartedActivityForResult();
        // RESULTCODE2 needs no data and removes the post's row from the list.
        shadowOf(a).receiveResult(detail.intent, DynamicSingleActivity.RESULTCODE2, null);
        UiWait.until(() -> row(list(a), "桂花基地今年长势很好") == null, 2000);
    }

    @Test
    public void aVideoPostPlaysItsVideo() throws Exception {
        DynamicActivity a = open(81);

        // Only the image view of a video post starts the player; the row itself opens the post.
        click(row(list(a), "起苗现场视频").findViewById(R.id.dynamic_img));

        Intent player = app.nextStarted();
        assertEquals(SinglePlayerActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void sharingTheMembersPostsOffersTheShareSheet() throws Exception {
        DynamicActivity a = open(81);
        UiWait.until(() -> "林海苗木".equals(text(a, R.id.dynamic_name)), 5000);

        click(a, R.id.head_share);

        // Finding a dialog that holds wx_linear is the assertion that the share sheet opened.
        dialogWith(R.id.wx_linear);
    }
}
