/*
 * Exercises the QR scanner screen under Robolectric with native graphics, so real bitmaps can be
 * drawn, saved and decoded. Most tests go through openScanner, which grants permissions, launches
 * the activity and waits until the camera held in CameraManager's private field is previewing.
 * showToCamera then draws a QR code with ZXing into one NV21 preview frame and feeds it to the
 * preview callback. The outcome of a scan is read back from the next started intent, from an alert
 * dialog carrying a tv_hint view, from a toast, or from rows in the server store. Album tests
 * write a PNG to the cache and return it as the picker's result, and permission tests answer the
 * request themselves.
 */
package com.ixrivo.tm.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.qrcode.camera.CameraManager;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Scanning a QR code (QrScanActivity.start, which the home page's scan button calls): camera,
 * album, flashlight and what a code leads to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @Before
    public void grantCameraAndKnowTheBeep() {
        // The scanner plays a beep, and ShadowMediaPlayer needs media info for every source it is
        // given, so each source is described as 200 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private QrScanActivity openScanner() throws Exception {
        // The default grants the camera and both storage permissions, so neither the camera nor
        // the album needs to ask first.
        return openScanner(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the scanner with those permissions granted, once the camera shows its preview. */
    private QrScanActivity openScanner(String... granted) throws Exception {
        // Permissions are granted on the application before launch, so the activity already finds
        // them when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrScanActivity.class);
        QrScanActivity scanner = app.launch(intent);
        // The camera may not be open when launch returns. The helper therefore polls until
        // CameraManager holds a camera whose shadow reports a running preview, and only then can a
        // frame be delivered.
        UiWait.until(() -> camera() != null && shadowOf(camera()).isPreviewing(), 5000);
        return scanner;
    }

    /** The device camera the scanner opened (Robolectric's camera; null when closed). */
    private static Camera camera() {
        try {
            // The camera sits in a private field of CameraManager and is read by reflection. A
            // missing or inaccessible field becomes an AssertionError, so the test fails loudly.
            Field f = CameraManager.class.getDeclaredField("camera");
            f.setAccessible(true);
            // When CameraManager.get() returns null there is no manager to read. Null is returned,
            // which openScanner's wait treats as not ready yet.
            return CameraManager.get() == null ? null : (Camera) f.get(CameraManager.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Holds the camera over a code: one preview frame (NV21, landscape) with the code in the scan box. */
    private static void showToCamera(String text) throws Exception {
        // The frame matches the preview size the camera reports, w wide and h tall, in the
        // sensor's landscape order.
        Camera.Size size = camera().getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // the decoder turns the frame upright (h wide, w tall) and crops the scan box from it
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Rect box = CameraManager.get().getFramingRect();
        // Screen coordinates of the framing rect are scaled into the upright frame: x by h over
        // the screen width, y by w over the screen height. With a 480x800 screen and a 640x480
        // preview, box.left 60 maps to 60*480/480 = 60 and box.top 200 maps to 200*640/800 = 160.
        int left = box.left * h / dm.widthPixels;
        int top = box.top * w / dm.heightPixels;
        // The code is drawn square, so its side is the smaller of the two scaled box sides. This
        // keeps the code inside the box whatever the two aspect ratios are.
        int side = Math.min(box.width() * h / dm.widthPixels, box.height() * w / dm.heightPixels);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved chroma bytes. Only the luma
        // plane is painted white, and the chroma bytes stay zero.
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, 0, w * h, (byte) 255);
        for (int ry = 0; ry < side; ry++) {
            for (int rx = 0; rx < side; rx++) {
                if (code.get(rx, ry)) {
                    // Each dark module at (rx, ry) of the upright code is written back in
                    // landscape order. Its upright row becomes frame column top + ry, and its
                    // upright column becomes frame row h - 1 - (left + rx), the inverse of the
                    // decoder's quarter turn. With left 60 and h 480, module column 0 lands on
                    // frame row 419.
                    int x = top + ry;
                    int y = h - 1 - (left + rx);
                    frame[x + y * w] = 0;
                }
            }
        }
        // The frame enters through the shadow's preview callback, the path a camera frame takes,
        // so the scanner's own decoding runs on it.
        shadowOf(camera()).invokePreviewCallback(frame);
    }

    /** The alert on screen (a dialog with a hint), or null. */
    private static Dialog alert() {
        // ShadowDialog also lists dialogs that were dismissed, so only a showing dialog with a
        // tv_hint view counts as the current alert.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_hint) != null) {
                return d;
            }
        }
        return null;
    }

    private static String hint(Dialog dialog) {
        // Expects a dialog returned by alert(), where tv_hint is known to exist.
        return ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString();
    }

    @Test
    public void invitationCodeFromTheCameraOpensTheInvitationPage() throws Exception {
        QrScanActivity scanner = openScanner();
        String code = "https://qr.example/q/?q=10001&memberId=1";

        showToCamera(code);

        // The scanner finishing is the sign that the code was acted on. The web page intent is
        // then the next started one, carrying the whole scanned text as keyId.
        UiWait.until(scanner::isFinishing, 5000);
        Intent web = app.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(code, web.getStringExtra("keyId"));
    }

    @Test
    public void codeOfAnotherAppAsksToOpenThatApp() throws Exception {
        QrScanActivity scanner = openScanner();

        showToCamera("https://qr.example/q/?q=20201&projectId=9");

        UiWait.until(() -> alert() != null, 5000);
        Dialog dialog = alert();
        assertEquals("需要用\"智慧园林\"APP打开,是否立即前往？", hint(dialog));
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent other = app.nextStarted();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        // The confirm button starts an ACTION_VIEW whose data is the custom scheme followed by
        // everything from the q value on, here 20201&projectId=9.
        assertEquals(Uri.parse("hmmysmartgarden://20201&projectId=9"), other.getData());
    }

    @Test
    public void unknownAppCodeIsNotRecognised() throws Exception {
        openScanner();

        showToCamera("https://qr.example/q/?q=77001&x=1");

        UiWait.until(() -> alert() != null, 5000);
        // A q value the scanner maps to no app only raises the alert with the not-recognised hint,
        // and nothing is started.
        assertEquals("无法识别二维码内容", hint(alert()));
    }

    @Test
    public void loggedInScanOfAWebLoginCodeConfirmsThatLogin() throws Exception {
        app.login("token-member-1", 1);
        QrScanActivity scanner = openScanner();

        // A scanned text of this form is handled as a web login session id. It is answered with a
        // dialog whose tv_auth_confirm button sends the approval.
        showToCamera("pc-login-105");
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_auth_confirm).performClick();

        UiWait.until(scanner::isFinishing, 5000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The server records the session as confirmed for member 1. memberId is compared as 1L
        // because the store holds it as a Long.
        Map<String, Object> web = app.server.store().find("webLoginSessions", "sessionId", "pc-login-105");
        assertEquals("confirmed", web.get("status"));
        assertEquals(1L, web.get("memberId"));
    }

    @Test
    public void expiredWebLoginCodeIsToldAndTheScannerStays() throws Exception {
        app.login("token-member-1", 1);
        QrScanActivity scanner = openScanner();

        // The server treats session pc-login-999 as expired, so confirming it ends in the expired
        // toast while the scanner stays open for another scan.
        showToCamera("pc-login-999");
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_auth_confirm).performClick();

        UiWait.until(() -> "二维码已失效，请刷新后重新扫描".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void webLoginCodeWithoutLoginAsksToLogIn() throws Exception {
        openScanner();

        showToCamera("pc-login-105");
        UiWait.until(() -> alert() != null, 5000);
        Dialog dialog = alert();
        assertEquals("如需操作该功能，请先登录,是否立即重新登录?", hint(dialog));
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        // Asking to log in leaves the web session untouched, so its status is still waiting.
        assertEquals("waiting", app.server.store().find("webLoginSessions", "sessionId", "pc-login-105").get("status"));
    }

    @Test
    public void codeFromAnAlbumPictureIsDecoded() throws Exception {
        QrScanActivity scanner = openScanner();
        // The album path is checked with a real image. The 300x300 BitMatrix is painted pixel by
        // pixel in black and white, then compressed as PNG at full quality into the cache.
        BitMatrix code = new QRCodeWriter().encode("https://mall.plantmarket.example/m/#/shop/3", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop-qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        scanner.findViewById(R.id.head_right).performClick();
        // head_right starts the album picker. The test does not show the picker; it hands back the
        // file's URI as the picker's RESULT_OK.
        Intent picker = shadowOf(scanner).getNextStartedActivity();
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        UiWait.until(scanner::isFinishing, 5000);
        assertEquals("https://mall.plantmarket.example/m/#/shop/3", app.nextStarted().getStringExtra("keyId"));
    }

    @Test
    public void albumPictureWithoutACodeFails() throws Exception {
        QrScanActivity scanner = openScanner();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.png");
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A uniformly green picture holds no code, so decoding fails with a toast and the scanner
        // stays open.
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        scanner.findViewById(R.id.head_right).performClick();
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));

        UiWait.until(() -> "扫描失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void albumRefusedForGoodOffersTheAppsSettings() throws Exception {
        // Only the camera is granted, so the album button must first explain, then ask for
        // storage.
        QrScanActivity scanner = openScanner(Manifest.permission.CAMERA);
        scanner.findViewById(R.id.head_right).performClick();
        assertEquals(PermissionConstant.PHOTO_HINT, hint(alert()));
        alert().findViewById(R.id.tv_confirm).performClick();
        UiWait.until(() -> true, 0);

        ShadowActivity.PermissionsRequest asked = shadowOf(scanner).getLastRequestedPermission();
        // The test answers the request itself with two denials, one per storage permission asked
        // for. The denial leads to a second alert offering the app's settings.
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("获取您本地文件,无法为你进行图片选择!是否去设置应用权限", hint(alert()));
        alert().findViewById(R.id.tv_confirm).performClick();

        Intent settings = app.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings open on the app's details page, addressed by a package URI built from the
        // scanner's own package name.
        assertEquals(Uri.fromParts("package", scanner.getPackageName(), null), settings.getData());
    }

    @Test
    public void flashlightTurnsOnAndOff() throws Exception {
        QrScanActivity scanner = openScanner();
        Camera.Parameters parameters = camera().getParameters();
        // Supported flash modes are set on the shadow parameters and written back to the camera.
        // The scanner then sees a camera that offers a torch.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF);
        camera().setParameters(parameters);

        scanner.findViewById(R.id.btn_flash).performClick();
        // Each click on btn_flash toggles between torch and off, which is read back from the
        // camera's parameters.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
        scanner.findViewById(R.id.btn_flash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
    }

    @Test
    public void cameraWithoutFlashSaysSo() throws Exception {
        QrScanActivity scanner = openScanner();
        Camera.Parameters parameters = camera().getParameters();
        // An empty list of supported modes stands for a camera without flash. The click then only
        // shows a toast.
        shadowOf(parameters).setSupportedFlashModes();
        camera().setParameters(parameters);

        scanner.findViewById(R.id.btn_flash).performClick();

        assertEquals("暂时无法开启闪光灯", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPermissionIsExplainedBeforeAskingAndRefusalIsTold() throws Exception {
        // Nothing is granted here, so launching shows the permission explanation before any system
        // request.
        QrScanActivity scanner = app.launch(new Intent(RuntimeEnvironment.getApplication(), QrScanActivity.class));

        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限说明", shadowOf(explanation).getTitle().toString());
        assertEquals(PermissionConstant.CAMERA_HINT, shadowOf(explanation).getMessage().toString());
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UiWait.until(() -> true, 0);
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);

        // Recreating the activity brings the explanation up again. Its negative button ends with
        // the failure toast.
        scanner.recreate();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        UiWait.until(() -> true, 0);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
    }
}
