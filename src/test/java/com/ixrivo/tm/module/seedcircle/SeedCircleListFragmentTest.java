/*
 * These Robolectric tests drive the seed-circle feed through its real views against the stub
 * server that AppRule holds. Each test opens MainActivity's seed-circle tab, either the headlines
 * page (tab 2, category "推荐") or the followed page (tab 0, "关注"). It waits for the posts it needs,
 * taps row views, and then checks two things: what the screen or its toasts show, and the records
 * left in the server's store. Tests that call app.login first act as member 1, and the others
 * check what happens without a login. Some tests also read or write static ConfigConstant lists
 * that the app itself uses.
 */
package com.ixrivo.tm.module.seedcircle;

import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.feed;
import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.posts;
import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.seedcircle.video.SinglePlayerActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SeedCircleListFragmentTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own AppRule.
     * Tests seed its server's store before opening a screen and read that store afterwards.
     */
    @Rule
    public AppRule app = new AppRule();

    /** The seed circle's "头条" tab, on its first category "推荐" (every post). */
    private SeedCircleListFragment headlines() throws Exception {
        DyFragment dy = SeedCircleTests.openSeedCircle(app);
        // Switching to tab 2 of dy_tab shows the headlines page. The wait for session_tab means
        // the category strip exists before feed() polls for the "推荐" page.
        SeedCircleTests.clickTab(dy.requireView().findViewById(R.id.dy_tab), 2);
        UiWait.until(() -> dy.requireView().findViewById(R.id.session_tab) != null, 5000);
        return feed(dy.requireActivity(), "推荐");
    }

    /**
     * This opens tab 0 and returns the page titled "关注". It does not wait for a category strip,
     * because only the headlines tab is shown waiting for one.
     */
    private SeedCircleListFragment followed() throws Exception {
        DyFragment dy = SeedCircleTests.openSeedCircle(app);
        SeedCircleTests.clickTab(dy.requireView().findViewById(R.id.dy_tab), 0);
        return feed(dy.requireActivity(), "关注");
    }

    /**
     * Ids come back in display order, so comparing them with a list checks the order of the posts
     * as well as which posts are present.
     */
    private static List<String> ids(List<SeedCircleResult> posts) {
        return posts.stream().map(SeedCircleResult::getDynamicId).collect(Collectors.toList());
    }

    /**
     * The toast appears only after an asynchronous server reply, so this polls for up to 5 s. Only
     * the latest toast counts, so a later toast hides an earlier matching one.
     */
    private static void waitForToast(String text) throws InterruptedException {
        UiWait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Types into the comment popup that is showing and sends it. */
    private static void send(String text) {
        // Call this only after the click that opens the comment popup, because it takes whichever
        // dialog was shown last.
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_comment)).setText(text);
        popup.findViewById(R.id.btn_finish).performClick();
    }

    /**
     * This counts the store records whose field matches through Store.same. Tests pass numbers or
     * strings as the value, for example 62 for praises and "62" for reports.
     */
    private int count(String collection, String key, Object value) {
        return app.server.store().where(collection, r -> Store.same(r.get(key), value)).size();
    }

    @Test
    public void followedFeedShowsTheFollowedMembersPostsAndUnfollows() throws Exception {
        app.login("token-member-1", 1);
        SeedCircleListFragment followed = followed();

        // Waiting for row 61 makes sure the first page has loaded before the full id list is
        // compared.
        View row = row(followed, "61");
        // Member 1's followed feed is expected to hold exactly these five posts, in this order.
        assertEquals(Arrays.asList("21", "61", "63", "81", "82"), ids(posts(followed)));
        TextView follow = row.findViewById(R.id.tv_attention);
        assertEquals("已关注", follow.getText().toString());

        // Tapping "已关注" on post 61 unfollows its author, member 2.
        follow.performClick();

        // Three things must happen. The label returns to "关注", the follows record from member 1 to
        // member 2 is gone, and member 2 is dropped from the static seedCircleAttenList.
        UiWait.until(() -> "关注".equals(follow.getText().toString()), 5000);
        assertTrue(app.server.store().where("follows", f -> Store.same(f.get("memberId"), 1) && Store.same(f.get("collectMemberId"), 2)).isEmpty());
        assertFalse(ConfigConstant.seedCircleAttenList.contains(2));
    }

    @Test
    public void followedFeedLeavesOutWithdrawnPosts() throws Exception {
        app.login("token-member-1", 1);
        // Adding a follow of member 61 before the feed opens makes that member's posts eligible
        // for the followed feed.
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("memberId", 1);
        follow.put("collectMemberId", 61);
        app.server.store().add("follows", "followId", follow);
        SeedCircleListFragment followed = followed();

        // The test waits for post 62 so the feed has really loaded; otherwise the check for 66
        // below would pass on an empty list.
        row(followed, "62");
        assertFalse(ids(posts(followed)).contains("66"));
    }

    @Test
    public void followedFeedHintsWhenNothingIsFollowed() throws Exception {
        app.login("token-member-1", 1);
        // The always-true predicate clears every follows record, so member 1 follows nobody.
        app.server.store().remove("follows", f -> true);

        followed();

        waitForToast("还没有关注哦");
    }

    @Test
    public void followedFeedAsksForALogin() throws Exception {
        // Without app.login the followed page loads nothing and only shows the "未登录" toast.
        followed();

        waitForToast("未登录");
    }

    @Test
    public void headlinesShowEveryPublishedPostAndPageOnScroll() throws Exception {
        // This adds 22 extra published posts (dynamicStatus 1, dynamicType 2) by member 2, enough
        // to need a second page.
        for (int i = 1; i <= 22; i++) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("memberId", 2);
            post.put("dynamicContent", "苗情日记 " + i);
            post.put("dynamicType", 2);
            post.put("dynamicStatus", 1);
            // Integer division gives three posts per day number. For example, i=1 and i=2 get day
            // 10, i=3 to i=5 get day 11, and i=21 and i=22 get day 17.
            post.put("createTime", "2024-04-" + (10 + i / 3) + " 08:00:00");
            app.server.store().add("posts", "dynamicId", post);
        }
        SeedCircleListFragment feed = headlines();

        // Post 61 is only a marker that the first page has arrived.
        row(feed, "61");
        // Only 20 posts are shown at first, although more exist.
        assertEquals(20, posts(feed).size());
        assertEquals(Arrays.asList("21", "22", "61", "62", "63"), ids(posts(feed)).subList(0, 5));

        RecyclerView rv = feed.requireView().findViewById(R.id.list_rv);
        // Scrolling to the last row triggers the next page load. The wait below expects the list
        // to grow from 20 to 32, which is 12 more posts.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);

        UiWait.until(() -> posts(feed).size() == 32, 5000);
        // Post 66 stays out of the headlines feed across both pages, just as it does in the
        // followed feed.
        assertFalse(ids(posts(feed)).contains("66"));
    }

    @Test
    public void followingAnAuthorMarksEachOfTheirPosts() throws Exception {
        app.login("token-member-1", 1);
        SeedCircleListFragment feed = headlines();
        // Post 62 belongs to member 61, whom member 1 does not follow yet, so its button reads
        // "关注".
        TextView follow = row(feed, "62").findViewById(R.id.tv_attention);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();

        UiWait.until(() -> "已关注".equals(follow.getText().toString()), 5000);
        // Exactly one follows record must exist, so a duplicate record from the tap would fail
        // this check.
        assertEquals(1, app.server.store().where("follows",
                f -> Store.same(f.get("memberId"), 1) && Store.same(f.get("collectMemberId"), 61)).size());
        // Row 64 shows "已关注" without being tapped, so the follow state is applied beyond the row
        // that was clicked. Row 65 shows no follow button at all.
        assertEquals("已关注", ((TextView) row(feed, "64").findViewById(R.id.tv_attention)).getText().toString());
        assertEquals(View.GONE, row(feed, "65").findViewById(R.id.tv_attention).getVisibility());
    }

    @Test
    public void commentingAddsTheCommentToThePost() throws Exception {
        app.login("token-member-1", 1);
        SeedCircleListFragment feed = headlines();

        // Tapping comment_linear opens the comment popup that send() fills in.
        row(feed, "62").findViewById(R.id.comment_linear).performClick();
        send("好苗子，怎么卖？");

        waitForToast("评论成功");
        assertEquals(1, count("comments", "dynamicId", 62));
        assertEquals("好苗子，怎么卖？", app.server.store().find("comments", "dynamicId", 62).get("commentContent"));
        View row = row(feed, "62");
        // After the comment, the row's comment area becomes visible and lists exactly that one
        // comment.
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_frame).getVisibility());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.comment_rv)).getAdapter().getItemCount());
    }

    @Test
    public void tappingACommentRepliesToItsAuthor() throws Exception {
        app.login("token-member-1", 1);
        SeedCircleListFragment feed = headlines();
        RecyclerView comments = row(feed, "61").findViewById(R.id.comment_rv);
        // The nested comment list lays out its children after the row itself, so the test waits
        // for a child before tapping it.
        UiWait.until(() -> comments.getChildCount() > 0, 5000);

        comments.getChildAt(0).performClick();
        // Tapping a comment turns the popup into a reply, and the hint names the comment's author.
        assertEquals("回复林间小苗:", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).getHint().toString());
        send("谢谢夸奖");

        waitForToast("回复成功");
        Map<String, Object> reply = app.server.store().find("comments", "commentContent", "谢谢夸奖");
        // The reply is stored with parentCommentId 61 and backMemberName set to that author.
        // Store.num turns the stored number into a long so it compares with 61L.
        assertEquals(61L, Store.num(reply.get("parentCommentId")));
        assertEquals("林间小苗", reply.get("backMemberName"));
        // Post 61's comment list in the feed data grows to 2, the existing comment plus the reply.
        assertEquals(2, posts(feed).stream().filter(p -> "61".equals(p.getDynamicId())).findFirst().get().getCommentList().size());
    }

    @Test
    public void likingTogglesTheLikeAndItsCount() throws Exception {
        app.login("token-member-1", 1);
        SeedCircleListFragment feed = headlines();
        View row = row(feed, "61");
        TextView likes = row.findViewById(R.id.tv_praise_count);
        // Post 61 starts with one like. The first tap makes it "赞2" with two praise records, and
        // the second tap returns it to one of each.
        assertEquals("赞1", likes.getText().toString());

        row.findViewById(R.id.praise_linear).performClick();
        UiWait.until(() -> "赞2".equals(likes.getText().toString()), 5000);
        assertEquals(2, count("praises", "dynamicId", 61));

        row.findViewById(R.id.praise_linear).performClick();
        UiWait.until(() -> "赞1".equals(likes.getText().toString()), 5000);
        assertEquals(1, count("praises", "dynamicId", 61));
    }

    @Test
    public void authorPhotoOpensTheAuthorsPage() throws Exception {
        app.login("token-member-1", 1);
        SeedCircleListFragment feed = headlines();

        // Tapping the author photo of post 62 starts PersonalCentreActivity with memberId 61, the
        // post's author.
        row(feed, "62").findViewById(R.id.img_icon).performClick();

        Intent next = app.nextStarted();
        assertEquals(PersonalCentreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(61, next.getIntExtra("memberId", 0));
    }

    @Test
    public void videoPostPlaysItsVideo() throws Exception {
        SeedCircleListFragment feed = headlines();
        View row = row(feed, "63");
        // Post 63 is a video post, so its photo grid is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.photo_rv).getVisibility());

        row.findViewById(R.id.video_frame).performClick();

        Intent next = app.nextStarted();
        assertEquals(SinglePlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player is started with the post's video id and title as extras.
        assertEquals("vod-63", next.getStringExtra("keyId"));
        assertEquals("苗圃航拍", next.getStringExtra("keyTitle"));
    }

    @Test
    public void tappingAPhotoOpensTheViewerOnIt() throws Exception {
        SeedCircleListFragment feed = headlines();
        RecyclerView photos = row(feed, "61").findViewById(R.id.photo_rv);
        // Post 61 has two photos. The test taps the second, at index 1, and the viewer then shows
        // "2/2", which is one-based.
        UiWait.until(() -> photos.getChildCount() == 2, 5000);

        photos.getChildAt(1).findViewById(R.id.layer_iv).performClick();

        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertTrue(SeedCircleTests.texts(viewer.getWindow().getDecorView()).contains("2/2"));
    }

    @Test
    public void moreMenuSharesThePost() throws Exception {
        // the share links' config, as the first share of a session leaves it cached
        ConfigConstant.LIST_SHARE.addAll(Arrays.asList(config("baseUrl", "https://m.plantmarket.example/share"),
                config("type_personal_dynamic_detail", "dynamic")));
        SeedCircleListFragment feed = headlines();

        // img_more opens a menu dialog; share_linear in that menu then opens the share dialog,
        // which becomes the latest dialog.
        row(feed, "62").findViewById(R.id.img_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_linear).performClick();

        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(share.findViewById(R.id.wx_linear).isShown());
    }

    @Test
    public void moreMenuChatWithTheAuthorNeedsAMembership() throws Exception {
        SeedCircleListFragment feed = headlines();

        // With no login, the chat entry (collect_linear) only shows "请开通会员后尝试" and starts no
        // screen; the toast is there at once.
        row(feed, "62").findViewById(R.id.img_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.collect_linear).performClick();

        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, app.nextStarted());
    }

    @Test
    public void moreMenuReportsThePost() throws Exception {
        app.login("token-member-1", 1);
        SeedCircleListFragment feed = headlines();

        row(feed, "62").findViewById(R.id.img_more).performClick();
        // The report dialog replaces the menu as the latest dialog, and confirming sends the text
        // typed into et_content.
        ShadowDialog.getLatestDialog().findViewById(R.id.report_linear).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_content)).setText("虚假供应");
        report.findViewById(R.id.tv_confirm).performClick();

        // The toast is checked right after the tap, while the stored report is polled for. The
        // report keeps dynamicId as a string and records member 1 as feedBackMemberId.
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        UiWait.until(() -> count("reports", "dynamicId", "62") == 1, 5000);
        Map<String, Object> stored = app.server.store().find("reports", "dynamicId", "62");
        assertEquals("虚假供应", stored.get("feedBackContent"));
        assertEquals(1L, Store.num(stored.get("feedBackMemberId")));
    }

    @Test
    public void rowActionsAskForALogin() throws Exception {
        SeedCircleListFragment feed = headlines();

        // Without a login, a like tap starts LoginActivity and stores no praise.
        row(feed, "62").findViewById(R.id.praise_linear).performClick();

        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertEquals(0, count("praises", "dynamicId", 62));
    }

    @Test
    public void likingAPostTheServerNoLongerHasShowsItsAnswer() throws Exception {
        app.login("token-member-1", 1);
        SeedCircleListFragment feed = headlines();
        View row = row(feed, "62");
        // Post 62 is removed from the store only after its row is on screen, so the row is still
        // shown while the server no longer has the post.
        app.server.store().remove("posts", p -> Store.same(p.get("dynamicId"), 62));

        row.findViewById(R.id.praise_linear).performClick();

        // The server's "动态不存在" answer is shown as a toast, and the like count stays at "赞0".
        waitForToast("动态不存在");
        assertEquals("赞0", ((TextView) row.findViewById(R.id.tv_praise_count)).getText().toString());
    }

    /**
     * This builds a config entry from a key and a value, in the form that LIST_SHARE holds.
     */
    private static ConfigBean config(String key, String value) {
        ConfigBean bean = new ConfigBean();
        bean.setParmKey(key);
        bean.setParmValue(value);
        return bean;
    }
}
