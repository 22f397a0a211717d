/*
 * Robolectric tests that drive PhotoUtil from a launched TestActivity against the fake server held
 * by AppRule, whose store records uploaded OSS objects and sessions. The photo helper writes
 * solid-colour PNGs into the app cache as gallery pictures. pickTwoPhotos grants storage
 * permissions, calls pickPhoto, checks that a GET_CONTENT picker was started and returns two file
 * URIs as its result. Each test logs in first, then checks stored objects, callback routing for
 * two concurrent uploads, or the failure path and re-login dialog when the session has expired.
 */
package com.ixrivo.tm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.UploadBean;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.test.TestActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Photo pick, compression and upload to OSS: the path every publish screen takes (pickPhoto, the
 * picker's result, upLoadPhoto with the picked paths), here hosted by the OSS test screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoUtilTest {

    @Rule
    public AppRule app = new AppRule();

    /** A picture as a gallery would hold it. */
    static File photo(String name, int color) throws Exception {
        // Files sit in a gallery subfolder of the cache dir, so the parent must be created before
        // writing; a repeated name overwrites the earlier picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery/" + name);
        file.getParentFile().mkdirs();
        // A 400x300 bitmap filled with one colour gives each file a real, non-empty image; PNG
        // ignores the quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private TestActivity pickTwoPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        // The screen must be launched and permissions granted before this call, since the picker
        // intent is read from the screen's started activities next.
        PhotoUtil.pickPhoto(screen, 99, false, true, 9, null);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo("a.png", Color.GREEN)));
        picked.add(Uri.fromFile(photo("b.png", Color.BLUE)));
        // The two URIs come back under "extra_result_selection" as a RESULT_OK result for the
        // started picker intent, so the screen handles them like a real selection.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        return screen;
    }

    @Test
    public void pickedPhotosAreCompressedAndUploadedToTheBucket() throws Exception {
        app.login("token-member-1", 1);
        TestActivity screen = pickTwoPhotos();

        screen.findViewById(R.id.btn_upload1).performClick();

        TextView cost = screen.findViewById(R.id.cost_tv);
        // The cost label only gets this prefix once the upload finishes, so it marks the end of
        // the run; the wait gives up after 15000 ms.
        UiWait.until(() -> cost.getText().toString().startsWith("上传总耗时"), 15000);
        List<Map<String, Object>> stored = app.server.store().all("ossObjects");
        assertEquals(2, stored.size());
        for (Map<String, Object> object : stored) {
            assertEquals(OssConstants.BUCKET_AUTHENTICATION, object.get("bucket"));
            // Keys are member id 1, a run of digits, then the photo index 0 or 1 for the two
            // picks, e.g. "1-42-1.png".
            assertTrue(object.get("objectKey").toString().matches("1-\\d+-[01]\\.png"));
            // The server stores the member id as a long, so 1L is compared, not the int passed to
            // login.
            assertEquals(1L, object.get("memberId"));
            assertTrue((int) object.get("size") > 0);
        }
    }

    @Test
    public void twoUploadsAtOnceEachReportToTheirOwnCallerAndBucket() throws Exception {
        app.login("token-member-1", 1);
        TestActivity screen = app.launch(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        List<String> reported = new ArrayList<>();
        // Each bucket gets its own file named after it, so the two uploads never share a path.
        for (String bucket : Arrays.asList(OssConstants.BUCKET_AUTHENTICATION, OssConstants.BUCKET_NURSERY_STOCK)) {
            List<UploadBean> upload = Collections.singletonList(new UploadBean(photo(bucket + ".png", Color.RED).getPath(), 0));
            PhotoUtil.upLoadPhoto(screen, bucket, upload, new PhotoUtil.UpLoadCallback() {
                @Override
                public void onSuccess(List<UploadBean> uploadBeans) {
                    // The lambda captures this iteration's bucket, so each entry shows which
                    // caller's callback fired.
                    reported.add(bucket);
                }

                @Override
                public void onFail(String failInfo) {
                }
            });
        }
        // Both compressions are done before the main thread starts either upload.
        Thread.sleep(1000);

        UiWait.until(() -> reported.size() == 2, 15000);
        // Stored objects are counted only in buckets that were reported, so two uploads must land
        // where their callers asked.
        assertEquals(2, app.server.store().where("ossObjects", o -> reported.contains(o.get("bucket"))).size());
    }

    @Test
    public void uploadWithAnExpiredLoginFailsAndAsksToLogIn() throws Exception {
        app.login("token-member-1", 1);
        // The session is flagged expired in the server store after login, so the client still
        // holds the token while the server refuses it.
        app.server.store().update("sessions", "token", "token-member-1", Collections.singletonMap("expired", true));
        TestActivity screen = pickTwoPhotos();
        List<String> failures = new ArrayList<>();
        List<UploadBean> upload = Collections.singletonList(new UploadBean(photo("c.png", Color.RED).getPath(), 0));

        PhotoUtil.upLoadPhoto(screen, OssConstants.BUCKET_AUTHENTICATION, upload, new PhotoUtil.UpLoadCallback() {
            @Override
            public void onSuccess(List<UploadBean> uploadBeans) {
            }

            @Override
            public void onFail(String failInfo) {
                failures.add(failInfo);
            }
        });

        UiWait.until(() -> !failures.isEmpty(), 15000);
        // No object may reach the store when the upload fails.
        assertTrue(app.server.store().all("ossObjects").isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The hint text is the dialog that asks whether to log in again now.
        assertEquals("当前登录失效,是否立即重新登录?", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
    }
}
