/*
 * Drives the publish screen for a member logged in with the stub server: typing text or picking
 * photos, choosing a category and checking what the server stored. Publishing goes through a
 * category dialog. The post is sent once a category is chosen, and the screen finishes after the
 * server accepts it. Photos enter through the gallery request the screen starts, answered with a
 * JPEG written to the cache directory. Tests that load those images run in native graphics mode.
 */
package com.ixrivo.tm.module.seedcircle;

import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.constant.OssConstants;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.seedcircle.adapter.SeedCirclePhotoAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixrivo.tm.common.web.WebViewActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishSeedCircleActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /** The publish screen as the headline tab's publish button opens it, for member 1. */
    private PublishSeedCircleActivity publishScreen() throws Exception {
        // Logs in as member 1 before launch, so a stored post carries memberId 1.
        app.login("token-member-1", 1);
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), PublishSeedCircleActivity.class));
    }

    @Test
    public void textPostIsPublishedInTheChosenCategory() throws Exception {
        PublishSeedCircleActivity activity = publishScreen();
        ((EditText) activity.findViewById(R.id.et_content)).setText("新到一批紫薇，欢迎来看苗");

        click(activity.findViewById(R.id.tv_publish));
        // The category dialog is recognised by its prompt text among the newest dialog's views.
        UiWait.until(() -> SeedCircleTests.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("请选择动态类型"), 5000);
        // Picking "供应" sends the post, which the server stores with dynamicType 4.
        SeedCircleTests.choose("供应");

        UiWait.until(activity::isFinishing, 5000);
        assertEquals("发布动态成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = app.server.store().find("posts", "dynamicContent", "新到一批紫薇，欢迎来看苗");
        assertEquals(4L, Store.num(post.get("dynamicType")));
        assertEquals(1L, Store.num(post.get("memberId")));
        // A text-only post is stored with status 1 and an empty image list.
        assertEquals(1L, Store.num(post.get("dynamicStatus")));
        assertTrue(((java.util.List<?>) post.get("imgList")).isEmpty());
    }

    /** Picks a photo through the grid's "add photo" cell, as the gallery answers; answers the grid. */
    private static RecyclerView pickPhoto(PublishSeedCircleActivity activity, String name) throws Exception {
        // Both storage permissions are granted first, so the add-photo tap goes on to the picker
        // request checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RecyclerView grid = activity.findViewById(R.id.photoRv);
        int cells = grid.getAdapter().getItemCount();
        // Waits until every adapter item has a child view, so the last child read below exists.
        UiWait.until(() -> grid.getChildCount() == cells, 5000);
        // The add-photo cell is the grid's last item, and its first child takes the tap.
        click(((android.view.ViewGroup) grid.getChildAt(cells - 1)).getChildAt(0)); // the "add photo" cell
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File photo = new File(activity.getCacheDir(), name);
        // A 400 by 300 bitmap filled green and saved as a JPEG at quality 90 gives the screen a
        // real file to load.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the screen's picker request as a gallery would, with the file's URI as the data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The grid grows by one, and photos sit before the add cell, which stays last.
        UiWait.until(() -> grid.getAdapter().getItemCount() == cells + 1, 5000);
        return grid;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostWithAPickedPhotoIsPublishedWithItsUploadedPicture() throws Exception {
        PublishSeedCircleActivity activity = publishScreen();
        pickPhoto(activity, "osmanthus.jpg");

        click(activity.findViewById(R.id.tv_publish));
        UiWait.until(() -> SeedCircleTests.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("请选择动态类型"), 5000);
        SeedCircleTests.choose("供应");

        // The longer wait covers uploading the photo before the post is sent.
        UiWait.until(activity::isFinishing, 15000);
        List<Map<String, Object>> objects = app.server.store().all("ossObjects");
        // Exactly one object is uploaded, into the nursery-stock bucket. The newest post's only
        // image URL ends with that object's key.
        assertEquals(1, objects.size());
        assertEquals(OssConstants.BUCKET_NURSERY_STOCK, objects.get(0).get("bucket"));
        List<Map<String, Object>> posts = app.server.store().all("posts");
        List<?> imgs = (List<?>) posts.get(posts.size() - 1).get("imgList");
        assertEquals(1, imgs.size());
        assertTrue(((Map<?, ?>) imgs.get(0)).get("dynamicImgUrl").toString().endsWith("/" + objects.get(0).get("objectKey")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void draggingAPhotoOntoAnotherReordersThem() throws Exception {
        PublishSeedCircleActivity activity = publishScreen();
        pickPhoto(activity, "first.jpg");
        SwipeRecyclerView grid = (SwipeRecyclerView) pickPhoto(activity, "second.jpg");
        UiWait.until(() -> grid.findViewHolderForAdapterPosition(1) != null, 5000);
        android.view.View from = grid.findViewHolderForAdapterPosition(0).itemView;
        android.view.View to = grid.findViewHolderForAdapterPosition(1).itemView;
        // Vertical middle of the first cell; every touch event below stays at this height.
        float y = from.getTop() + from.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();

        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from.getLeft() + 10, y, 0));
        // The drag starts on the first cell after the down event, so the following moves carry it.
        grid.startDrag(grid.findViewHolderForAdapterPosition(0)); // what a long press does
        for (int step = 1; step <= 4; step++) {
            // Four moves, 50 ms apart, each covering a quarter of the way from the first cell's
            // left edge to the second cell's right edge.
            float x = from.getLeft() + 10 + step * (to.getRight() - from.getLeft()) / 4f;
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Released 10 pixels past the second cell's right edge, at 300 ms.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, to.getRight() + 10, y, 0));

        // The adapter's data shows the swap: second.jpg now comes first.
        List<?> shown = ((SeedCirclePhotoAdapter) grid.getOriginAdapter()).getData();
        assertTrue(shown.get(0).toString().endsWith("second.jpg"));
        assertTrue(shown.get(1).toString().endsWith("first.jpg"));
    }

    @Test
    public void emptyPostIsNotSent() throws Exception {
        PublishSeedCircleActivity activity = publishScreen();
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");

        click(activity.findViewById(R.id.tv_publish));

        // Content of only spaces with no photo counts as empty, so nothing is sent and this toast
        // shows.
        assertEquals("请输入内容或者选择图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postNeedsTheAgreement() throws Exception {
        PublishSeedCircleActivity activity = publishScreen();
        ((EditText) activity.findViewById(R.id.et_content)).setText("新到一批紫薇");

        // One click on the agreement mark leaves the agreement unaccepted, and that blocks
        // publishing.
        click(activity.findViewById(R.id.img_user_service));
        click(activity.findViewById(R.id.tv_publish));

        assertEquals("请先阅读并同意《华苗木云苗木圈协议》!", ShadowToast.getTextOfLatestToast());

        // The agreement's text opens its page in the web view, with the page key and title as
        // extras.
        click(activity.findViewById(R.id.tv_user_service));
        Intent agreement = app.nextStarted();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(UrlConstant.SEED_CIRCLE, agreement.getStringExtra("keyId"));
        assertEquals("苗木圈协议", agreement.getStringExtra("keyTitle"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoIsViewedAndDeleted() throws Exception {
        PublishSeedCircleActivity activity = publishScreen();
        RecyclerView grid = pickPhoto(activity, "osmanthus.jpg");
        UiWait.until(() -> grid.findViewHolderForAdapterPosition(0) != null, 5000);
        android.view.View cell = grid.findViewHolderForAdapterPosition(0).itemView;

        // Tapping the photo opens a dialog to view it.
        click(cell.findViewById(R.id.layer_iv));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(cell.findViewById(R.id.img_delete));
        // Deleting the only photo leaves just the add-photo cell.
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
