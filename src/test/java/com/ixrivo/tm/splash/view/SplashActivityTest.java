package com.ixrivo.tm.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.UserUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public AppRule app = new AppRule();

    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    private void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @Test
    public void firstLaunchShowsConsentAndAcceptingOpensMain() throws Exception {
        SplashActivity splash = app.launch(app.launcher());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.tv_confirm).performClick();

        assertFalse(UserSp.getBoolean("hmmy_first", true));
        UiWait.until(splash::isFinishing, 5000);
        MainActivity main = app.launch(app.nextStarted());
        assertNotNull(main.findViewById(R.id.main_tab_bar));
    }

    @Test
    public void refusedConsentClosesTheApp() throws Exception {
        SplashActivity splash = app.launch(app.launcher());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.isFinishing());
        assertNull(app.nextStarted());
        assertTrue(UserSp.getBoolean("hmmy_first", true));
    }

    @Test
    public void laterLaunchShowsTheDownloadedAdUntilSkipped() throws Exception {
        UserSp.putBoolean("hmmy_first", false);
        File ad = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "adFile/ad/spring.png");
        assertTrue(ad.getParentFile().mkdirs() && ad.createNewFile());
        useTestClock();
        SplashActivity splash = app.launch(app.launcher());
        TextView skip = splash.findViewById(R.id.skip_btn);

        UiWait.until(() -> {
            clock.triggerActions();
            return skip.getText().toString().startsWith("跳过");
        }, 5000);
        assertNull(ShadowDialog.getLatestDialog());
        skip.performClick();

        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterLaunchFallsBackToMainWhenTheServerDoesNotAnswer() throws Exception {
        UserSp.putBoolean("hmmy_first", false);
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("hmmy.baseUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            HttpClient.reset();
            useTestClock();
            SplashActivity splash = app.launch(app.launcher());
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
        app.server.store().update("sessions", "token", "token-member-1", Collections.singletonMap("expired", true));
        MainActivity main = app.launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));

        UserUtil.fetchUserInfo(UserSp.getDeviceid(), false);

        UiWait.until(() -> ShadowDialog.getLatestDialog() != null, 5000);
        assertFalse(UserUtil.checkLogin());
        assertEquals("当前登录失效,是否立即重新登录?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
    }
}
