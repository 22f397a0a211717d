/*
 * Robolectric tests for the seed circle's video tab, opened through
 * SeedCircleTests.openSeedCircle. They cover playback progress and pausing, like, follow,
 * comments, sharing, reporting, opening the author and the linked supply, the record button,
 * paging, pull-to-refresh, and retry after a failed load or failed playback. Outcomes are checked
 * on the row views and on the records of the rule's server store. The field dy is set by videos()
 * or by the failed-load test, and progress() reads it, so progress() works only after one of them
 * has run. Every wait uses UiWait.until with a 5 second limit.
 */
package com.ixrivo.tm.module.seedcircle.video;

import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.player.VodUtil;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.seedcircle.DyFragment;
import com.ixrivo.tm.module.seedcircle.SeedCircleTests;
import com.ixrivo.tm.module.seedcircle.adapter.AliDiyPlayer;
import com.aliyun.player.source.StsInfo;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by videos() or directly by failedFirstLoadOffersARetry; progress() and the tab lookups
     * go through it.
     */
    private DyFragment dy;

    /** The seed circle as it opens, on its video tab; answers the video list once it shows. */
    private RecyclerView videos() throws Exception {
        dy = SeedCircleTests.openSeedCircle(app);
        // The list view appears only once the fragment's view holds it, so it is looked up again
        // after the wait.
        UiWait.until(() -> dy.requireView().findViewById(R.id.rv) != null, 5000);
        RecyclerView rv = dy.requireView().findViewById(R.id.rv);
        // A bound holder at position 0 means the first page has loaded and been laid out.
        UiWait.until(() -> rv.findViewHolderForAdapterPosition(0) != null, 5000);
        return rv;
    }

    private static View item(RecyclerView rv, int position) throws InterruptedException {
        UiWait.until(() -> rv.findViewHolderForAdapterPosition(position) != null, 5000);
        // Looked up again after the wait, so the returned row is the bound holder's view.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Robolectric composes no window, so no TextureView ever gets its surface: hand one to the
     * row's listener as the device's renderer would once the row is on screen.
     */
    private static void surfaceReady(View item) {
        // suf is the row's TextureView; its listener stands in for the surface the device would
        // supply.
        TextureView view = item.findViewById(R.id.suf);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
    }

    private ProgressBar progress() {
        return dy.requireView().findViewById(R.id.bottom_pb);
    }

    private static int drawableOf(View image) {
        // The shadow records which resource id the drawable was made from, so follow-state checks
        // compare against R.drawable constants.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videoTabPlaysTheFirstVideoOnceThePlayCredentialsArrive() throws Exception {
        RecyclerView rv = videos();
        View first = item(rv, 0);

        // The server's seed data yields three video posts; the first is checked field by field
        // below.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("苗圃航拍", ((TextView) first.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals("绿源园林", ((TextView) first.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_share_count)).getText().toString());
        assertEquals("香樟", ((TextView) first.findViewById(R.id.tv_supply)).getText().toString());
        // One playAuths record means credentials were fetched once, for the first video only.
        assertEquals(1, app.server.store().all("playAuths").size());
        // Progress above zero on bottom_pb is the sign that playback has started.
        UiWait.until(() -> progress().getProgress() > 0, 5000);
        // The start icon is hidden while the video plays and shows again when it pauses.
        assertEquals(View.GONE, first.findViewById(R.id.iv_start).getVisibility());
    }

    @Test
    public void videoPausesWhenTheAppGoesToTheBackgroundAndOnATap() throws Exception {
        RecyclerView rv = videos();
        View first = item(rv, 0);
        UiWait.until(() -> progress().getProgress() > 0, 5000);

        // Pausing the activity stands for the app going to the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dy.requireActivity());
        UiWait.until(() -> first.findViewById(R.id.iv_start).getVisibility() == View.VISIBLE, 5000);
        int paused = progress().getProgress();
        // Advancing the main looper by 3 seconds while the progress stays put shows playback
        // really stopped, not just the icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(paused, progress().getProgress());
        // Resumed before the taps, so the tap behaviour is checked in the foreground state.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dy.requireActivity());

        // On the paused row, the first tap resumes playback (icon hidden) and the second pauses it
        // (icon shown).
        first.findViewById(R.id.container).performClick();
        UiWait.until(() -> first.findViewById(R.id.iv_start).getVisibility() == View.GONE, 5000);
        first.findViewById(R.id.container).performClick();
        UiWait.until(() -> first.findViewById(R.id.iv_start).getVisibility() == View.VISIBLE, 5000);
    }

    @Test
    public void likeTurnsTheHeartRedAndCounts() throws Exception {
        // Logged in before the list loads, so the row is bound for member 1.
        app.login("token-member-1", 1);
        View first = item(videos(), 0);
        TextView likes = first.findViewById(R.id.tv_praise_count);
        // With no likes the count view shows this label instead of a number.
        assertEquals("点赞", likes.getText().toString());

        first.findViewById(R.id.praise_linear).performClick();

        UiWait.until(() -> "1".equals(likes.getText().toString()), 5000);
        // Exactly one praise record for post 63, the first row's post, shows the tap reached the
        // server once.
        assertEquals(1, app.server.store().where("praises", p -> Store.same(p.get("dynamicId"), 63)).size());
    }

    @Test
    public void followButtonUnfollowsAFollowedAuthor() throws Exception {
        app.login("token-member-1", 1);
        View first = item(videos(), 0);
        // Member 1 already follows the author, member 2, so the row starts with the followed icon.
        assertEquals(R.drawable.icon_attention_check, drawableOf(first.findViewById(R.id.img_follow)));

        first.findViewById(R.id.follow_frame).performClick();

        UiWait.until(() -> drawableOf(first.findViewById(R.id.img_follow)) == R.drawable.icon_video_attention, 5000);
        // Unfollowing must remove the follows record from 1 to 2 on the server and drop 2 from the
        // app's local follow list.
        assertTrue(app.server.store().where("follows", f -> Store.same(f.get("memberId"), 1) && Store.same(f.get("collectMemberId"), 2)).isEmpty());
        assertFalse(ConfigConstant.seedCircleAttenList.contains(2));
    }

    @Test
    public void commentSheetListsTheCommentsAndPostsANewOne() throws Exception {
        app.login("token-member-1", 1);
        View first = item(videos(), 0);

        first.findViewById(R.id.comment_linear).performClick();
        // The latest dialog is read right after each click, so sheet and input refer to the two
        // dialogs in the order they opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The post starts with no comments; after posting, both the sheet total and the row count
        // must read 1.
        assertEquals("全部0条评论", ((TextView) sheet.findViewById(R.id.tv_total)).getText().toString());
        sheet.findViewById(R.id.bottom_linear).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("拍得真清楚");
        input.findViewById(R.id.btn_finish).performClick();

        UiWait.until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("全部1条评论", ((TextView) sheet.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_comment_count)).getText().toString());
        // The stored comment is found by dynamicId 63 and must carry the typed text.
        assertEquals("拍得真清楚", app.server.store().find("comments", "dynamicId", 63).get("commentContent"));
    }

    @Test
    public void sharingCountsTheShare() throws Exception {
        View first = item(videos(), 0);

        first.findViewById(R.id.share_linear).performClick();
        // wx_linear is the share option in the dialog the share button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_linear).performClick();

        // The seed share count of 1 becomes 2 on the row and, in the next wait, in the post's
        // sharedCount on the server.
        UiWait.until(() -> "2".equals(((TextView) first.findViewById(R.id.tv_share_count)).getText().toString()), 5000);
        UiWait.until(() -> Store.num(app.server.store().find("posts", "dynamicId", 63).get("sharedCount")) == 2, 5000);
    }

    @Test
    public void longPressReportsTheVideo() throws Exception {
        View first = item(videos(), 0);

        // A long press opens a choice list; SeedCircleTests.choose picks the report entry, which
        // opens the report dialog.
        first.findViewById(R.id.container).performLongClick();
        SeedCircleTests.choose("举报");
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_content)).setText("画面引起不适");
        report.findViewById(R.id.tv_confirm).performClick();

        // Here dynamicId is looked up as the string "63", unlike the number 63 in the other
        // lookups.
        UiWait.until(() -> app.server.store().find("reports", "dynamicId", "63") != null, 5000);
        assertEquals("画面引起不适", app.server.store().find("reports", "dynamicId", "63").get("feedBackContent"));
    }

    @Test
    public void avatarAndSupplyOpenTheAuthorAndTheLinkedSupply() throws Exception {
        View first = item(videos(), 0);

        first.findViewById(R.id.iv_user_avatar).performClick();
        // nextStarted yields started intents in order: first the author's page with memberId 2,
        // then the supply page with keyId 21.
        Intent author = app.nextStarted();
        assertEquals(PersonalCentreActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(2, author.getIntExtra("memberId", 0));

        first.findViewById(R.id.supply_linear).performClick();
        Intent supply = app.nextStarted();
        assertEquals(SupplyDetailActivity.class.getName(), supply.getComponent().getClassName());
        assertEquals(21, supply.getIntExtra("keyId", 0));
    }

    @Test
    public void recordButtonOpensTheRecorderForMembersWithCameraRights() throws Exception {
        View first = item(videos(), 0);
        first.findViewById(R.id.publish_linear).performClick();
        // Without a login, the record button leads to LoginActivity instead of the recorder.
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.login("token-member-1", 1);
        // After login, these three permissions must all be granted for the second tap to open
        // RecordVideoActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        first.findViewById(R.id.publish_linear).performClick();

        assertEquals(RecordVideoActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** A video post of member 61 stored on the server: "育苗日记 i", published on April 10+i. */
    private void addVideoPost(int i) {
        // Field order follows insertion; for i = 3 the post has content "育苗日记 3" and videoId
        // "vod-x3".
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("memberId", 61);
        post.put("dynamicContent", "育苗日记 " + i);
        // dynamicType 7 and dynamicStatus 1 match what the seeded video posts need in order to be
        // listed.
        post.put("dynamicType", 7);
        post.put("dynamicStatus", 1);
        post.put("videoId", "vod-x" + i);
        post.put("createTime", "2024-04-" + (10 + i) + " 08:00:00");
        // Stored under posts with dynamicId as its key field.
        app.server.store().add("posts", "dynamicId", post);
    }

    @Test
    public void snappingNearTheEndLoadsTheNextPage() throws Exception {
        // Ten extra posts plus three seeded ones make thirteen; the first page shows ten, so
        // reaching thirteen proves a second page loaded.
        for (int i = 1; i <= 10; i++) {
            addVideoPost(i);
        }
        RecyclerView rv = videos();
        assertEquals(10, rv.getAdapter().getItemCount());

        // Rows already attached get their surfaces here; the listener below covers rows attached
        // while scrolling.
        for (int i = 0; i < rv.getChildCount(); i++) {
            surfaceReady(rv.getChildAt(i));
        }
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                surfaceReady(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // Position 8 of 10 is near the end of the first page, which is what triggers the next page
        // load.
        rv.smoothScrollToPosition(8);

        UiWait.until(() -> rv.getAdapter().getItemCount() == 13, 5000);
    }

    @Test
    public void failedFirstLoadOffersARetry() throws Exception {
        int closedPort;
        // A free port is picked and closed at once, so the first load's requests fail.
        try (ServerSocket free = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            closedPort = free.getLocalPort();
        }
        System.setProperty("hmmy.baseUrl", "http://127.0.0.1:" + closedPort + "/");
        HttpClient.reset();
        dy = SeedCircleTests.openSeedCircle(app);
        UiWait.until(() -> dy.requireView().findViewById(R.id.retry_layout) != null, 5000);
        View retry = dy.requireView().findViewById(R.id.retry_layout);
        // Also waits for the credential request to finish, so the base URL is not switched back
        // while that request is still running.
        UiWait.until(() -> retry.getVisibility() == View.VISIBLE && VodUtil.get().getStsFinish(), 5000);

        System.setProperty("hmmy.baseUrl", app.server.baseUrl());
        HttpClient.reset();
        click(retry);

        RecyclerView rv = dy.requireView().findViewById(R.id.rv);
        // The adapter may be null until a load succeeds, hence the null check before the count.
        UiWait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3, 5000);
        // After a successful retry the retry layout must be hidden.
        assertEquals(View.GONE, retry.getVisibility());
    }
    @Test
    public void pullingTheFirstVideoDownReloadsTheList() throws Exception {
        RecyclerView rv = videos();
        assertEquals(3, rv.getAdapter().getItemCount());
        // Added after the first load, so only a reload can raise the count from 3 to 4.
        addVideoPost(1);
        View pull = dy.requireView().findViewById(R.id.rebound_layout);
        long now = SystemClock.uptimeMillis();
        // The first move goes 1 pixel past the touch slop to start the drag; with a slop of 8 it
        // goes from y 100 to 109, and the second move adds 4 times MAX_REFRESH_DISTANCE on top.
        float slop = ViewConfiguration.get(pull.getContext()).getScaledTouchSlop();

        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 101 + slop, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 101 + slop + 4 * VideoFragment.MAX_REFRESH_DISTANCE, 0));
        // The release at the far point is what triggers the reload.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 101 + slop + 4 * VideoFragment.MAX_REFRESH_DISTANCE, 0));

        UiWait.until(() -> rv.getAdapter().getItemCount() == 4, 5000);
    }

    @Test
    public void aVideoThatFailsToPlayOffersARetryThatPlaysItWithFreshCredentials() throws Exception {
        RecyclerView rv = videos();
        View first = item(rv, 0);
        UiWait.until(() -> progress().getProgress() > 0, 5000);
        View retry = first.findViewById(R.id.video_retry);

        // what the media server does with credentials it no longer takes: the player reports an error
        AliDiyPlayer.get().play(AliDiyPlayer.get().getCurrentUid(), new StsInfo());
        // Waits until the row's retry view is actually shown after the error.
        UiWait.until(retry::isShown, 5000);

        click(retry);

        // A second playAuths record shows the retry fetched fresh credentials, and the hidden
        // retry and start icon show playback resumed.
        UiWait.until(() -> app.server.store().all("playAuths").size() == 2 && !retry.isShown()
                && first.findViewById(R.id.iv_start).getVisibility() == View.GONE, 5000);
        // The progress must move away from its value at this point, proving the video plays again
        // after the retry.
        int at = progress().getProgress();
        UiWait.until(() -> progress().getProgress() != at, 5000);
    }
}
