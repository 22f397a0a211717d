package com.ixrivo.tm.common.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrivo.hmmylib.constant.PushConstant;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.qrcode.event.OnScanResultEvent;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.stub.WeChatApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The full web page (WebViewActivity + WebViewFragment on AgentWeb) as its many callers open it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Uses the activity's own getStartIntent, so the url and title extras are the ones real
     * callers pass.
     */
    private WebViewActivity open(String url, String title) throws Exception {
        return app.launch(WebViewActivity.getStartIntent(RuntimeEnvironment.getApplication(), url, title));
    }

    /**
     * Assumes the WebView is the first child of root_frame. A layout change there makes every test
     * that calls this fail at the cast.
     */
    private static WebView web(Activity page) {
        return (WebView) ((FrameLayout) page.findViewById(R.id.root_frame)).getChildAt(0);
    }

    /**
     * Models a main-frame GET with a user gesture and no headers, as a tap on a link in the top
     * page would produce. Only the URL differs between calls.
     */
    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void pageOpensUnderItsTitleWithTheBridge() throws Exception {
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/guide", "新手入门");

        WebView web = web(page);
        assertEquals("https://mall.plantmarket.example/m/#/guide", shadowOf(web).getLastLoadedUrl());
        // The user agent keeps its base string and gains the hmmy_ANDROID suffix at the end.
        assertTrue(web.getSettings().getUserAgentString().endsWith("hmmy_ANDROID"));
        assertTrue(shadowOf(web).getJavascriptInterface("AndroidObj") instanceof JavaScriptObject);
        TextView title = page.findViewById(R.id.tv_head_title);
        assertEquals("新手入门", title.getText().toString());
        // The title the page reports ("Guide") must not replace the one the caller passed.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Guide");
        assertEquals("新手入门", title.getText().toString());
    }

    @Test
    public void aPageWhoseViewWasRebuiltStillGetsTheScanResult() throws Exception {
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/scan", "扫一扫");
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Detaching and reattaching the fragment rebuilds its view, so the scan event has to reach
        // the fragment's current WebView. That WebView is read below through its AgentWeb rather
        // than through root_frame.
        page.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();

        EventManager.post(new OnScanResultEvent("hmmy-qr-7"));

        WebView web = ((WebViewFragment) fragment).getmAgentWeb().getWebCreator().getWebView();
        // The scanned code "hmmy-qr-7" reaches the page's postScanResult in single quotes, as a
        // javascript: URL.
        assertEquals("javascript:postScanResult('hmmy-qr-7')", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void pageWithoutTitleHidesTheBarAndShowsNoPageTitle() throws Exception {
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/news", "");

        assertEquals(View.GONE, page.findViewById(R.id.head_linear).getVisibility());
    }

    @Test
    public void hmmyLinkInThePageOpensTheAppScreen() throws Exception {
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/bids", "竞价");
        WebView web = web(page);

        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                link("hmmy://app/" + Uri.encode("{\"type\":\"invite\",\"itemId\":7}")));

        assertTrue(handled);
        Intent next = app.nextStarted();
        assertEquals(BiddingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("keyId", 0));
        // An ordinary https link is not handled, so the WebView loads it itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://mall.plantmarket.example/m/#/a")));
    }

    @Test
    public void fileChooserOfThePageGetsThePickedPhotos() throws Exception {
        // Storage rights are granted before the page opens, so the next started activity can be
        // the picker itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/feedback", "问题反馈");
        WebView web = web(page);
        List<Uri[]> given = new ArrayList<>();
        // Collects every array handed to onReceiveValue, so the size check below proves the page
        // answered exactly once.
        ValueCallback<Uri[]> callback = given::add;

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, capture(false));
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A real three-byte file, so the returned Uri points at something that exists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_12.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Uri photo = Uri.fromFile(file);
        // The picked photo comes back as the result's data and reaches the callback as a
        // one-element array.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));

        assertEquals(1, given.size());
        assertArrayEquals(new Uri[]{photo}, given.get(0));
    }

    @Test
    public void captureRequestOfThePageTakesAPhotoWithTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers an activity for ACTION_IMAGE_CAPTURE so that this intent resolves in the
        // package manager.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // as on a device, the public Pictures folder lies on the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/feedback", "问题反馈");
        WebView web = web(page);
        List<Uri[]> given = new ArrayList<>();

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, given::add, capture(true));
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data, so the page must answer with the output Uri it put in
        // EXTRA_OUTPUT itself.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, given.get(0));

        // A second, cancelled capture must still call back, here with null, which lands as the
        // second entry in given.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, given::add, capture(true));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(given.get(1));
    }

    /**
     * Only the capture flag varies between calls. createIntent returns null, so the intents
     * checked are ones the page builds itself.
     */
    private static WebChromeClient.FileChooserParams capture(boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void shareFromThePageOpensTheSheetAndSendsToWeChat() throws Exception {
        WeChatApp.install();
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/news/3", "资讯");
        JavaScriptObject bridge = (JavaScriptObject) shadowOf(web(page)).getJavascriptInterface("AndroidObj");

        // A share command is "share:" followed by JSON holding the title and url to send.
        bridge.sendDataToAndroid("share:{\"title\":\"春季苗木行情\",\"url\":\"https://mall.plantmarket.example/m/#/news/3\"}");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.wx_linear).performClick();

        Intent toWeChat = app.nextStarted();
        assertEquals(WeChatApp.PACKAGE, toWeChat.getComponent().getPackageName());
        // The url becomes the WeChat web page link and the title its description. The scene extra
        // must be 0.
        assertEquals("https://mall.plantmarket.example/m/#/news/3", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("春季苗木行情", toWeChat.getStringExtra("_wxobject_description"));
        assertEquals(0, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void jsBridgeCommandsOpenAppScreens() throws Exception {
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/integral", "积分");
        JavaScriptObject bridge = (JavaScriptObject) shadowOf(web(page)).getJavascriptInterface("AndroidObj");

        // Sending goLogin twice starts the login screen only once; the second call starts nothing.
        bridge.sendDataToAndroid("goLogin");
        bridge.sendDataToAndroid("goLogin");
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertNull(app.nextStarted());
        bridge.jumpPage("{\"type\":\"invite\",\"itemId\":9}");
        assertEquals(9, app.nextStarted().getIntExtra("keyId", 0));
        bridge.jumpPage("{\"type\":\"unknown\"}");
        assertNull(app.nextStarted());
        // The close command finishes the activity hosting the page.
        bridge.sendDataToAndroid("close");
        assertTrue(page.isFinishing());
    }

    @Test
    public void backFromTheAdPageOpensMain() throws Exception {
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/spring", "广告");

        page.findViewById(R.id.img_back).performClick();
        UiWait.until(() -> true, 0);

        Intent main = app.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extras map is passed as an empty string, not left out.
        assertEquals("", main.getStringExtra(PushConstant.KEY_EXTRA_MAP));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backStepsThroughThePageHistoryFirst() throws Exception {
        WebViewActivity page = open("https://mall.plantmarket.example/m/#/a", "页面");
        // With history to go back to, back must call goBack once, and it must neither finish the
        // page nor start another screen.
        shadowOf(web(page)).setCanGoBack(true);

        page.findViewById(R.id.img_back).performClick();
        UiWait.until(() -> true, 0);

        assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        assertNull(app.nextStarted());
    }
}
