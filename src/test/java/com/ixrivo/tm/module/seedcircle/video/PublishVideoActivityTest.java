/*
 * These Robolectric tests cover the publish screen that opens after recording. publishVideo writes
 * a clip file and registers the frames the shadow retriever returns for it; publishPhoto writes a
 * real JPEG. Each helper logs in as member 1 and launches the activity with the same extras the
 * recorder would use. The tests then fill the text and pick a cover, a location, a supply and a
 * topic. Location and supply come back through startActivityForResult, which answer() completes by
 * hand. Finally they check the validation toasts and the videos, posts and ossObjects records in
 * the stub store.
 */
package com.ixrivo.tm.module.seedcircle.video;

import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.module.my.view.supply.SelectSupplyActivity;
import com.ixrivo.tm.module.seedcircle.SeedCircleTests;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview's pixels are drawn for real, to tell the chosen frame
public class PublishVideoActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * publishVideo sets this field so a test can delete the clip after setup.
     */
    private File clip;

    /**
     * The publish screen as the recorder opens it for an 8 s video; the clip's frames are what the
     * device's decoder would give for it (one a second, and a red last one).
     */
    private PublishVideoActivity publishVideo() throws Exception {
        app.login("token-member-1", 1);
        // The file only needs to exist and hold bytes, because the frames come from the shadow
        // registration below.
        clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record_1.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        // Timestamps are in microseconds. Seconds 0 to 7 give green frames and 8 000 000 µs gives
        // the red one, matching the 8000 ms keyDuration, so only the very end of the clip is red.
        for (int s = 0; s < 8; s++) {
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), s * 1000000L, frame(Color.GREEN));
        }
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 8000000L, frame(Color.RED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class)
                .putExtra("keyPath", clip.getPath()).putExtra("keyDuration", 8000L).putExtra("keyIsVideo", true);
        return app.launch(intent);
    }

    private static Bitmap frame(int color) {
        // Each 36×64 frame is a single colour, so any one pixel shows which frame was used.
        Bitmap bitmap = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Chooses the last moment of the clip as the cover in the cover popup. */
    private static void chooseLastFrameAsCover(PublishVideoActivity activity) throws InterruptedException {
        // On a video, tapping video_duration opens the cover popup.
        click(activity.findViewById(R.id.video_duration));
        Dialog popup = ShadowDialog.getLatestDialog();
        View selector = popup.findViewById(R.id.cover_select);
        // The touch below is placed at the selector's width, so the selector must be laid out
        // before it happens.
        UiWait.until(() -> selector.getWidth() > 0, 5000);
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at x equal to the full width and y=1 picks the last moment of the clip.
        selector.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, selector.getWidth(), 1, 0));
        popup.findViewById(R.id.tv_save).performClick();
        ImageView preview = activity.findViewById(R.id.img_video);
        // The preview turning red at pixel (1,1) proves the frame at 8 s became the cover.
        UiWait.until(() -> preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(1, 1) == Color.RED, 5000);
    }

    private static void answer(PublishVideoActivity activity, Class<?> screen, Intent data) {
        // This takes only the next startActivityForResult, checks which screen it targets, and
        // returns RESULT_OK with the given data. Each call must therefore follow the click that
        // started that screen.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void coverIsChosenFromTheVideosFrames() throws Exception {
        PublishVideoActivity activity = publishVideo();

        // This test has no asserts of its own; the helper's final wait for the red preview is the
        // check.
        chooseLastFrameAsCover(activity);
    }

    @Test
    public void videoIsUploadedAndPublishedUnderTheChosenTopic() throws Exception {
        PublishVideoActivity activity = publishVideo();
        chooseLastFrameAsCover(activity);
        ((EditText) activity.findViewById(R.id.et_content)).setText("自家苗圃的红枫");
        click(activity.findViewById(R.id.tv_address));
        // Longitude and latitude come back as strings, and the address is shown in tv_address.
        answer(activity, NimLocationActivity.class, new Intent().putExtra("longitude", "120.10")
                .putExtra("latitude", "30.20").putExtra("address", "杭州市西湖区"));
        click(activity.findViewById(R.id.supply_linear));
        // The supply result carries the breed name and an int id of 7.
        answer(activity, SelectSupplyActivity.class, new Intent().putExtra("keyName", "红枫").putExtra("keyId", 7));
        chooseTopic(activity);
        assertEquals("杭州市西湖区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("苗木头条", ((TextView) activity.findViewById(R.id.tv_choice_type)).getText().toString());

        click(activity.findViewById(R.id.tv_publish));

        // Upload and publish take several steps, so the test allows up to 10 s for the activity to
        // finish.
        UiWait.until(activity::isFinishing, 10000);
        assertEquals("发表动态成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> video = app.server.store().find("videos", "memberId", 1);
        // The video record must be marked uploaded, and the post must point to it through the same
        // videoId.
        assertEquals("uploaded", video.get("status"));
        Map<String, Object> post = app.server.store().find("posts", "dynamicContent", "自家苗圃的红枫");
        assertEquals(video.get("videoId"), post.get("videoId"));
        assertEquals(7L, Store.num(post.get("dynamicType")));
        assertEquals(2L, Store.num(post.get("subDynamicType")));
        assertEquals("杭州市西湖区", post.get("mapAddress"));
        // Longitude and latitude are joined with a comma: "120.10" and "30.20" give
        // "120.10,30.20".
        assertEquals("120.10,30.20", post.get("mapLocaltion"));
        assertEquals("红枫", post.get("breedName"));
        // The supply's name and id are stored on the post as breedName and seedlingId.
        assertEquals(7L, Store.num(post.get("seedlingId")));
    }

    /** The publish screen as the recorder opens it for a photo it took. */
    private PublishVideoActivity publishPhoto() throws Exception {
        app.login("token-member-1", 1);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record_2.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The photo is a real JPEG of a green frame, so the code that reads it has image data
            // to decode.
            frame(Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class)
                .putStringArrayListExtra("keyImagePath", new ArrayList<>(Collections.singletonList(photo.getPath())))
                .putExtra("keyIsVideo", false);
        return app.launch(intent);
    }

    /** Picks the topic "苗木头条" from the topic sheet. */
    private static void chooseTopic(PublishVideoActivity activity) throws InterruptedException {
        click(activity.findViewById(R.id.tv_choice_type));
        // The topics arrive from the server, so the test waits until the sheet lists "苗木头条" before
        // choosing it.
        UiWait.until(() -> SeedCircleTests.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("苗木头条"), 5000);
        SeedCircleTests.choose("苗木头条");
    }

    @Test
    public void photoPostIsUploadedAndPublishedUnderTheChosenTopic() throws Exception {
        PublishVideoActivity activity = publishPhoto();
        ((EditText) activity.findViewById(R.id.et_content)).setText("刚拍的樱花");
        chooseTopic(activity);

        click(activity.findViewById(R.id.tv_publish));

        UiWait.until(activity::isFinishing, 10000);
        assertEquals("发表动态成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = app.server.store().find("posts", "dynamicContent", "刚拍的樱花");
        // Photo posts are stored with dynamicType 2 and one image, and exactly one object goes to
        // the ossObjects collection.
        assertEquals(2L, Store.num(post.get("dynamicType")));
        assertEquals(1, ((List<?>) post.get("imgList")).size());
        assertEquals(1, app.server.store().all("ossObjects").size());
    }

    @Test
    public void withOnlyTheHiddenTopicsThePickerOffersThemAll() throws Exception {
        // This keeps only the topic records whose sortNum is at most 1. The picker must still
        // offer "关注" from what is left.
        app.server.store().remove("circleTypes", t -> Store.num(t.get("sortNum")) > 1);
        PublishVideoActivity activity = publishPhoto();

        click(activity.findViewById(R.id.tv_choice_type));
        UiWait.until(() -> SeedCircleTests.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("关注"), 5000);
        SeedCircleTests.choose("关注");

        assertEquals("关注", ((TextView) activity.findViewById(R.id.tv_choice_type)).getText().toString());
    }

    @Test
    public void photosAreCountedAndShownInTheViewer() throws Exception {
        PublishVideoActivity activity = publishPhoto();
        TextView count = activity.findViewById(R.id.video_duration);
        // With one photo, video_duration shows the count "共1张" instead of a duration, and the
        // supply row is hidden.
        assertEquals("共1张", count.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.supply_linear).getVisibility());

        click(count);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void publishingNeedsTextAndATopic() throws Exception {
        PublishVideoActivity activity = publishVideo();

        // Content is checked before the topic. A blank post gets the content toast first, and once
        // text is entered the topic toast follows.
        click(activity.findViewById(R.id.tv_publish));
        assertEquals("请输入动态内容！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_content)).setText("自家苗圃的红枫");
        click(activity.findViewById(R.id.tv_publish));
        assertEquals("请选择话题！", ShadowToast.getTextOfLatestToast());
        // Failing validation leaves no video record, so no upload has started.
        assertNull(app.server.store().find("videos", "memberId", 1));
    }

    @Test
    public void failedUploadClosesTheProgressAndPublishesNothing() throws Exception {
        PublishVideoActivity activity = publishVideo();
        ((EditText) activity.findViewById(R.id.et_content)).setText("自家苗圃的红枫");
        chooseTopic(activity);
        // Deleting the clip after setup makes the upload fail once publishing starts.
        assertTrue(clip.delete()); // the recording is gone by the time it is sent

        click(activity.findViewById(R.id.tv_publish));
        // Right after the publish tap, the latest dialog is the progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();

        UiWait.until(() -> !progress.isShowing(), 5000);
        assertEquals("file not found: " + clip.getPath(), ShadowToast.getTextOfLatestToast());
        // The video record stays "uploading", no post is stored, and the screen stays open so the
        // user can try again.
        assertEquals("uploading", app.server.store().find("videos", "memberId", 1).get("status"));
        assertNull(app.server.store().find("posts", "dynamicContent", "自家苗圃的红枫"));
        assertFalse(activity.isFinishing());
    }
}
