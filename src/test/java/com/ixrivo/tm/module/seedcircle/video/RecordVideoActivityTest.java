/*
 * Exercises the recorder screen under Robolectric. The tests cover gallery photos and videos, the
 * recording modes and their lengths, recording, deleting and joining segments, the countdown,
 * filters, flash and camera switching, tap-to-focus and pinch zoom, and photo mode. recorder()
 * signs in, grants the camera, audio and storage rights, and launches the screen. cameraReady adds
 * a back camera and a camcorder profile to Robolectric's camera shadows and hands the preview its
 * surface. The two shadow classes replace MediaRecorder and TextureView behaviour only in the
 * tests that name them. The @After method resets the filter kept in a shared instance.
 */
package com.ixrivo.tm.module.seedcircle.video;

import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.player.helper.MagicFilterFactory;
import com.ixrivo.tm.module.seedcircle.SeedCircleTests;
import org.junit.After;
import org.robolectric.shadows.ShadowTextureView;

import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.ixrivo.player.view.RecordView;
import com.ixrivo.player.widget.BreakProgressView;
import com.ixrivo.player.widget.CircleRecordView;
import com.ixrivo.uilib.tablayout.SegmentTabLayout;
import com.ixrivo.tm.R;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /** The recorder as the video tab's record button opens it, with the rights it asked for. */
    private RecordVideoActivity recorder() throws Exception {
        app.login("token-member-1", 1);
        // Granted before launch, so the screen finds the rights already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), RecordVideoActivity.class));
    }

    /**
     * The device's back camera, as Robolectric's camera shadows model it, and its preview surface,
     * which Robolectric (composing no window) never hands to the TextureView by itself.
     */
    private static void cameraReady(RecordVideoActivity activity) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Profile for camera 0 at high quality: 15 s, MPEG-4 with H.264 video at 4,000,000 bit/s
        // and 30 fps, 1280 by 720, and mono AAC audio at 96,000 bit/s and 44,100 Hz.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                15, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                4000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        RecordView view = activity.findViewById(R.id.camera_surface_view);
        // A portrait 720 by 1280 surface; twoFingers centres its pinch on the middle of this size.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
    }

    /** The recorder on a device with a back camera whose preview is showing. */
    private RecordVideoActivity recorderWithCamera() throws Exception {
        RecordVideoActivity activity = recorder();
        cameraReady(activity);
        return activity;
    }

    /** Records a segment, stopping it once the recorded time has reached the given milliseconds. */
    private static void recordUntil(RecordVideoActivity activity, int millis) throws Exception {
        BreakProgressView bar = activity.findViewById(R.id.record_pb);
        CircleRecordView record = activity.findViewById(R.id.btn_record);
        click(record);
        // Progress counts milliseconds, as the 15000 default maximum below shows, so
        // recordUntil(activity, 3000) records at least three seconds. The wait gives up after ten
        // seconds.
        UiWait.until(() -> bar.getCurrentProgress() >= millis, 10000);
        click(record);
    }

    /** Answers the gallery picker the upload button opened with the given file. */
    private static void pickFromGallery(RecordVideoActivity activity, File file) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idling the main looper runs the work the result handling posted, so the next started
        // screen is there to read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryPhotoGoesToThePublishScreen() throws Exception {
        RecordVideoActivity activity = recorder();
        File photo = new File(activity.getCacheDir(), "nursery.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 JPEG, so the photo can be decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        click(activity.findViewById(R.id.upload_linear));
        pickFromGallery(activity, photo);

        Intent next = app.nextStarted();
        assertEquals(PublishVideoActivity.class.getName(), next.getComponent().getClassName());
        // Each default is the opposite of the expected value, so the check fails if the extra is
        // missing.
        assertFalse(next.getBooleanExtra("keyIsVideo", true));
        assertEquals(photo.getPath(), next.getStringArrayListExtra("keyImagePath").get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryVideoGoesToThePublishScreenWithItsLength() throws Exception {
        RecordVideoActivity activity = recorder();
        File clip = new File(activity.getCacheDir(), "nursery.mp4");
        assertTrue(clip.createNewFile());
        // The empty file gets a duration of 8000 ms in the retriever shadow. That value must reach
        // the publish screen as a long.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");

        click(activity.findViewById(R.id.pre_img));
        pickFromGallery(activity, clip);

        Intent next = app.nextStarted();
        assertEquals(PublishVideoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("keyIsVideo", false));
        assertEquals(clip.getPath(), next.getStringExtra("keyPath"));
        assertEquals(8000L, next.getLongExtra("keyDuration", 0));
    }

    @Test
    public void modesSetTheLengthOfTheRecording() throws Exception {
        RecordVideoActivity activity = recorder();
        BreakProgressView bar = activity.findViewById(R.id.record_pb);
        // The default mode records up to 15000 ms and the 60-second mode up to 60000. Photo mode
        // sets the maximum to 0 and hides the filters.
        assertEquals(15000, bar.getMax());

        click(activity.findViewById(R.id.tv_60_second));
        assertEquals(60000, bar.getMax());

        click(activity.findViewById(R.id.tv_capture));
        assertEquals(0, bar.getMax());
        assertEquals(View.GONE, activity.findViewById(R.id.filter_linear).getVisibility());

        // The speed control only shows once the speed switch is tapped.
        click(activity.findViewById(R.id.switch_speed_linear));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_speed).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSelectedSpeedStandsOutFromItsSegment() throws Exception {
        RecordVideoActivity activity = recorder();
        click(activity.findViewById(R.id.switch_speed_linear));
        SegmentTabLayout speed = activity.findViewById(R.id.btn_speed);

        Bitmap drawn = Bitmap.createBitmap(speed.getWidth(), speed.getHeight(), Bitmap.Config.ARGB_8888);
        speed.draw(new Canvas(drawn));

        TextView selected = (TextView) ((ViewGroup) speed.getChildAt(0)).getChildAt(speed.getCurrentTab());
        // The pixel 2 px inside the chosen segment, at mid height, is fill rather than text, and
        // it must differ from the selected text colour. SegmentTabLayout fills with the unselected
        // text colour when no indicator colour is set, which keeps the two apart.
        assertNotEquals(selected.getCurrentTextColor(), drawn.getPixel(selected.getLeft() + 2, speed.getHeight() / 2));
    }

    @Test
    public void segmentsAreRecordedAndTheLastOneCanBeDeleted() throws Exception {
        RecordVideoActivity activity = recorderWithCamera();
        BreakProgressView bar = activity.findViewById(R.id.record_pb);
        CircleRecordView record = activity.findViewById(R.id.btn_record);

        click(record);
        assertTrue(record.isRecording());
        // 200 ms of recording is enough to leave one segment.
        UiWait.until(() -> bar.getCurrentProgress() >= 200, 5000);
        click(record);

        assertFalse(record.isRecording());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_save).getVisibility());

        click(activity.findViewById(R.id.btn_delete));
        // Deleting asks for confirmation. Once confirmed, the progress is back to 0 and the
        // gallery button returns.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        assertEquals(0, bar.getCurrentProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upload_linear).getVisibility());
    }

    @Test
    public void savingSegmentsTheCameraLeftUnwrittenReportsTheFailedJoin() throws Exception {
        RecordVideoActivity activity = recorderWithCamera();
        // With the default MediaRecorder shadow the segment files hold no playable video. Joining
        // them therefore fails with "视频合成失败", and nothing is started.
        recordUntil(activity, 3000);

        click(activity.findViewById(R.id.record_save));

        UiWait.until(() -> "视频合成失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(null, app.nextStarted());
    }

    /**
     * A recorder that, like the device's, leaves a playable file when a segment stops: a few AAC
     * frames in an MP4 container (Robolectric's recorder writes nothing).
     */
    @Implements(MediaRecorder.class)
    public static class WritingMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                File frames = File.createTempFile("frames", ".aac");
                try (FileOutputStream out = new FileOutputStream(frames)) {
                    for (int i = 0; i < 20; i++) { // ADTS: AAC LC, 44.1 kHz, mono, 17-byte frames
                        // Each frame is this 7-byte header plus 10 zero bytes, and the 20 frames
                        // give 20 samples per segment.
                        out.write(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x02, 0x3F, (byte) 0xFC});
                        out.write(new byte[10]);
                    }
                }
                Movie movie = new Movie();
                movie.addTrack(new AACTrackImpl(new FileDataSourceImpl(frames)));
                // Writes to the path the activity gave the recorder, replacing whatever stop()
                // left there.
                try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                    new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
                }
            } catch (java.io.IOException e) {
                // stop() cannot declare IOException, so a failure surfaces unchecked and fails the
                // test.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    @Config(shadows = WritingMediaRecorder.class)
    public void recordedSegmentsAreJoinedAndGoToThePublishScreen() throws Exception {
        RecordVideoActivity activity = recorderWithCamera();
        // Progress adds up over segments, so the second stop comes at 3200 ms in total, about 1600
        // ms after the first.
        recordUntil(activity, 1600);
        recordUntil(activity, 3200);

        click(activity.findViewById(R.id.record_save));

        UiWait.until(activity::isFinishing, 10000);
        Intent next = app.nextStarted();
        assertEquals(PublishVideoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("keyIsVideo", false));
        assertTrue(next.getLongExtra("keyDuration", 0) >= 3000);
        Movie joined = MovieCreator.build(next.getStringExtra("keyPath"));
        // Two segments of 20 AAC frames each must give 40 samples, which shows both were joined in
        // full.
        assertEquals(40, joined.getTracks().get(0).getSamples().size());
    }

    @Test
    public void tooShortARecordingIsNotSaved() throws Exception {
        RecordVideoActivity activity = recorder();

        // Saving with nothing recorded warns "视频时长过短" and starts nothing.
        click(activity.findViewById(R.id.record_save));

        assertEquals("视频时长过短", ShadowToast.getTextOfLatestToast());
        assertEquals(null, app.nextStarted());
    }

    @Test
    public void recordingWithoutACameraTellsSoAndStaysIdle() throws Exception {
        // No camera info is added here, so recording cannot start. The result is a toast, an idle
        // button and no progress.
        RecordVideoActivity activity = recorder();
        CircleRecordView record = activity.findViewById(R.id.btn_record);

        click(record);

        UiWait.until(() -> !record.isRecording(), 5000);
        assertEquals("无法打开相机录制", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((BreakProgressView) activity.findViewById(R.id.record_pb)).getCurrentProgress());
    }

    @Test
    public void countdownStartsTheRecordingAfterThreeSeconds() throws Exception {
        RecordVideoActivity activity = recorderWithCamera();
        CircleRecordView record = activity.findViewById(R.id.btn_record);

        // The countdown hides the record button until recording starts on its own. The click at
        // the end stops that recording.
        click(activity.findViewById(R.id.count_down_linear));
        assertEquals(View.GONE, record.getVisibility());

        UiWait.until(record::isRecording, 10000);
        assertEquals(View.VISIBLE, record.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_count_down).getVisibility());
        click(record);
    }

    @Test
    public void aTappedFilterIsMarkedChosen() throws Exception {
        RecordVideoActivity activity = recorder();
        RecyclerView filters = activity.findViewById(R.id.filter_rv);

        click(activity.findViewById(R.id.filter_linear));
        assertEquals(View.VISIBLE, filters.getVisibility());
        // Waits until the second filter row is laid out before tapping it.
        UiWait.until(() -> filters.findViewHolderForAdapterPosition(1) != null, 5000);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The tapped row's name turns 0xffface15, while the first row stays white, 0xffffffff.
        UiWait.until(() -> nameColour(filters, 1) == 0xffface15, 5000);
        assertEquals(0xffffffff, nameColour(filters, 0));
    }

    private static int nameColour(RecyclerView filters, int position) {
        return ((TextView) filters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name))
                .getCurrentTextColor();
    }

    @After
    public void originalFilter() {
        // MagicFilterFactory hands out one shared instance, so without this reset a filter chosen
        // in one test would carry into the next.
        MagicFilterFactory.getInstance().setFilterType(null);
    }

    @Test
    public void flashLightsTheBackCameraAndSwitchingToTheFrontTurnsItOff() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 1 faces front and is registered before recorderWithCamera adds the back camera,
        // so switching has a second camera to go to.
        ShadowCamera.addCameraInfo(1, front);
        RecordVideoActivity activity = recorderWithCamera();
        View flash = activity.findViewById(R.id.img_flash);

        click(activity.findViewById(R.id.flash_linear));
        // Flash on shows the ic_flash_on drawable. Switching to the front camera turns the flash
        // off, and tapping flash there leaves it off.
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getBackground()).getCreatedFromResId());

        click(activity.findViewById(R.id.switch_camera_linear));
        RecordView camera = activity.findViewById(R.id.camera_surface_view);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, camera.getCameraId());
        assertFalse(camera.isFlashOn());
        click(activity.findViewById(R.id.flash_linear));
        assertFalse(camera.isFlashOn());
    }

    @Test
    public void backAfterRecordingOffersToStartAgain() throws Exception {
        RecordVideoActivity activity = recorderWithCamera();
        recordUntil(activity, 300);

        click(activity.findViewById(R.id.img_back));
        // Back after recording only asks first. "重新拍摄" clears the progress, and the next back
        // finishes the screen.
        assertFalse(activity.isFinishing());
        SeedCircleTests.choose("重新拍摄");

        assertEquals(0, ((BreakProgressView) activity.findViewById(R.id.record_pb)).getCurrentProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upload_linear).getVisibility());
        click(activity.findViewById(R.id.img_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingFocusesTheCameraAndSpreadingTwoFingersZoomsIn() throws Exception {
        RecordVideoActivity activity = recorderWithCamera();
        Camera camera = ((RecordView) activity.findViewById(R.id.camera_surface_view)).getCamera();
        // Robolectric's camera parameters carry no zoom, so zoom support and a maximum of 30 are
        // set by their raw keys.
        Camera.Parameters zoomable = camera.getParameters(); // the device's camera can zoom
        zoomable.set("zoom-supported", "true");
        zoomable.set("max-zoom", "30");
        camera.setParameters(zoomable);
        long now = SystemClock.uptimeMillis();

        // A single ACTION_UP at (300, 400) counts as a tap: it shows the focus mark and requests
        // autofocus.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 400, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_focus).getVisibility());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        // The spans run 400, 600, 800 and 1000. The first event puts the second finger down, with
        // pointer index 1 shifted by 8 into the action, and the rest are moves. The growing gap
        // must raise the zoom above 0.
        for (int span = 400; span <= 1000; span += 200) {
            activity.onTouchEvent(twoFingers(now, span == 400 ? MotionEvent.ACTION_POINTER_DOWN | (1 << 8)
                    : MotionEvent.ACTION_MOVE, span));
        }
        assertTrue(camera.getParameters().getZoom() > 0);
    }

    /** Two fingers on the preview, span pixels apart around its middle. */
    private static MotionEvent twoFingers(long downTime, int action, int span) {
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 360;
            // Both fingers share x 360 and sit span/2 above and below y 640, so span 400 gives y
            // 440 and 840.
            at[i].y = 640 + (i == 0 ? -span / 2f : span / 2f);
        }
        // The event time is downTime plus span, so each later event in the loop is also later in
        // time.
        return MotionEvent.obtain(downTime, downTime + span, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A preview that, like the device's, has a picture on screen (Robolectric renders none). */
    @Implements(TextureView.class)
    public static class ShowingTextureView extends ShadowTextureView {
        @Implementation
        protected boolean isAvailable() {
            // Always available, so photo mode can read the preview at once.
            return true;
        }

        @Implementation
        protected Bitmap getBitmap() {
            // A blank 72 by 128 bitmap; the photo test checks this width in the saved file.
            return Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        }
    }

    @Test
    @Config(shadows = ShowingTextureView.class)
    public void photoModeTakesAPictureForThePublishScreen() throws Exception {
        RecordVideoActivity activity = recorder();
        // In photo mode the record button takes a picture instead of recording.
        click(activity.findViewById(R.id.tv_capture));

        click(activity.findViewById(R.id.btn_record));

        UiWait.until(activity::isFinishing, 5000);
        Intent next = app.nextStarted();
        assertEquals(PublishVideoActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("keyIsVideo", true));
        File photo = new File(next.getStringArrayListExtra("keyImagePath").get(0));
        assertEquals(72, android.graphics.BitmapFactory.decodeFile(photo.getPath()).getWidth());
    }
}
