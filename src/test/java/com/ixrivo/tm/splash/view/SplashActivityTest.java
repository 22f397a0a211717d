/*
 * Covers the app's start under Robolectric: the consent dialog on first launch, starting the push
 * SDK, the start ad with its countdown and download, area names kept for later launches, the
 * fallback when the server stays silent, and an expired login. A hmmy_first flag in UserSp
 * separates a first launch, which asks for consent, from later ones, which skip it. Timed steps
 * run on an RxJava TestScheduler installed as the computation scheduler and advanced by hand. The
 * scheduler handler is reset after each test. Some tests point HttpClient at a silent or closed
 * local port through the hmmy.baseUrl system property.
 */
package com.ixrivo.tm.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.UserUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * This clock is used only after useTestClock installs it. From then on, computation-scheduler
     * timers advance only when a test calls triggerActions or advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        // RxJavaPlugins is global state. Without this reset, the next test would run on a frozen
        // clock.
        RxJavaPlugins.reset();
    }

    private void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    /** The push service as a fresh install has it: no device registered yet (the stand-in outlives a test). */
    private static CloudPushService unregisteredPush() {
        CloudPushService push = PushServiceFactory.getCloudPushService();
        // The push service object lives longer than one test, so its deviceId is cleared by
        // reflection. A non-null id afterwards then proves registration ran during this test.
        ReflectionHelpers.setField(push, "deviceId", null);
        return push;
    }

    @Test
    public void firstLaunchShowsConsentAndAcceptingStartsTheSdksAndOpensMain() throws Exception {
        CloudPushService push = unregisteredPush();
        SplashActivity splash = app.launch(app.launcher());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNull(push.getDeviceId());

        consent.findViewById(R.id.tv_confirm).performClick();

        // Passing true as the default means an unset flag fails the check; only a stored false
        // passes.
        assertFalse(UserSp.getBoolean("hmmy_first", true));
        assertNotNull(push.getDeviceId());
        UiWait.until(splash::isFinishing, 5000);
        MainActivity main = app.launch(app.nextStarted());
        assertNotNull(main.findViewById(R.id.main_tab_bar));
    }

    @Test
    public void aProcessStartAfterTheConsentStartsTheSdksAtOnce() {
        UserSp.putBoolean("hmmy_first", false);
        CloudPushService push = unregisteredPush();

        // With consent already stored, the application's onCreate registers push on its own,
        // without the splash screen.
        HmmyApp.getApp().onCreate();

        assertNotNull(push.getDeviceId());
    }

    @Test
    public void refusedConsentClosesTheApp() throws Exception {
        SplashActivity splash = app.launch(app.launcher());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.isFinishing());
        assertNull(app.nextStarted());
        // Refusing stores nothing, so the flag keeps its default and consent is asked again on the
        // next launch.
        assertTrue(UserSp.getBoolean("hmmy_first", true));
    }

    /** A later launch whose start ad (the seeded one, with that link) was downloaded before: its countdown runs. */
    private SplashActivity showDownloadedAd(String link) throws Exception {
        UserSp.putBoolean("hmmy_first", false);
        // The seeded start ad with moduleDetailId 1 gets the link. An empty file at
        // adFile/ad/spring.png counts as its earlier download, so the ad is shown.
        app.server.store().update("startAds", "moduleDetailId", 1, Collections.singletonMap("linkUrl", link));
        File ad = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "adFile/ad/spring.png");
        assertTrue(ad.getParentFile().mkdirs() && ad.createNewFile());
        useTestClock();
        SplashActivity splash = app.launch(app.launcher());
        TextView skip = splash.findViewById(R.id.skip_btn);
        // The countdown runs on the test clock, so each poll triggers due actions until the skip
        // button's text starts with its countdown label.
        UiWait.until(() -> {
            clock.triggerActions();
            return skip.getText().toString().startsWith("跳过");
        }, 5000);
        return splash;
    }

    @Test
    public void laterLaunchShowsTheDownloadedAdUntilSkipped() throws Exception {
        SplashActivity splash = showDownloadedAd("");
        assertNull(ShadowDialog.getLatestDialog());

        splash.findViewById(R.id.skip_btn).performClick();

        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAdNotDownloadedYetIsFetchedForTheNextLaunch() throws Exception {
        UserSp.putBoolean("hmmy_first", false);
        HmmyApp.getApp().onCreate();
        // The bytes only need to begin like a PNG; their count of 7 is what the test checks at the
        // end.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("bucket", "hmmy-ad");
        object.put("objectKey", "ad/summer.png");
        object.put("bytes", image);
        object.put("contentType", "image/png");
        app.server.store().add("ossObjects", null, object);
        String url = app.server.baseUrl() + "hmmy-ad/ad/summer.png";
        // The object is stored under bucket and key, and the ad's imgUrl points at baseUrl plus
        // bucket/key.
        app.server.store().update("startAds", "moduleDetailId", 1, Collections.singletonMap("imgUrl", url));

        SplashActivity splash = app.launch(app.launcher());

        // The ad is not on disk yet, so this launch goes straight to main while the download keeps
        // running.
        UiWait.until(splash::isFinishing, 5000);
        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        // The download is saved under adFile with the full URL appended as a path. The wait ends
        // once its length equals the 7 bytes served.
        File saved = new File(new File(splash.getCacheDir(), "adFile"), url);
        UiWait.until(() -> saved.length() == image.length, 10000);
    }

    @Test
    public void tappingTheAdOpensItsPageInsteadOfMain() throws Exception {
        SplashActivity splash = showDownloadedAd("https://mall.plantmarket.example/m/#/spring");

        splash.findViewById(R.id.ad_img).performClick();

        Intent page = app.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mall.plantmarket.example/m/#/spring", page.getStringExtra("keyId"));
        assertEquals("广告", page.getStringExtra("keyTitle"));
        // Tapping the ad replaces main: the splash finishes, and no second intent follows the
        // page.
        assertTrue(splash.isFinishing());
        assertNull(app.nextStarted());
    }

    @Test
    public void laterLaunchLoadsTheAreaNamesAndKeepsThemForTheNextLaunch() throws Exception {
        UserSp.putBoolean("hmmy_first", false);
        // Area names live in a static map, which is cleared so the first launch must fill it from
        // the server.
        Constants.AD_CODE_MAP.clear();

        app.launch(app.launcher());

        UiWait.until(() -> "浙江省杭州市西湖区".equals(Constants.AD_CODE_MAP.get("330106")), 5000);
        Constants.AD_CODE_MAP.clear();
        // For the second launch the map is empty and the server's areas are removed. The name can
        // then only come from what the first launch kept locally.
        app.server.store().remove("areas", a -> true);
        app.launch(app.launcher());
        assertEquals("浙江省杭州市西湖区", LocateUtil.get().getDescByAdCode("330106"));
    }

    @Test
    public void laterLaunchFallsBackToMainWhenTheServerDoesNotAnswer() throws Exception {
        UserSp.putBoolean("hmmy_first", false);
        // A listening loopback socket that never answers makes requests hang instead of failing at
        // once.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("hmmy.baseUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            HttpClient.reset();
            useTestClock();
            SplashActivity splash = app.launch(app.launcher());
            // Five seconds on the test clock is not yet enough for the fallback, and nothing
            // starts. One more second is, and main opens.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            UiWait.until(() -> true, 0);
            assertNull(app.nextStarted());

            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            UiWait.until(splash::isFinishing, 5000);
            assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void expiredLoginClearsTheUserAndAsksToLogIn() throws Exception {
        app.login("token-member-1", 1);
        // The member's session is marked expired on the server, so fetching the user info reports
        // that the login is no longer valid.
        app.server.store().update("sessions", "token", "token-member-1", Collections.singletonMap("expired", true));
        MainActivity main = app.launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));

        UserUtil.fetchUserInfo(UserSp.getDeviceid(), false);

        UiWait.until(() -> ShadowDialog.getLatestDialog() != null, 5000);
        // The stored user is cleared by the time the dialog asks to log in again.
        assertFalse(UserUtil.checkLogin());
        assertEquals("当前登录失效,是否立即重新登录?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
    }
}
