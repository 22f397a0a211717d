package com.ixrivo.tm.stub;

// Test aid: one backend stand-in per test with HttpClient pointed at it, the activities a test
// starts, and the app's static state (login, sticky events) put back afterwards.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.tm.util.UserUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class AppRule extends ExternalResource {

    public StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        bindLibraryServices();
        server = StubServer.start();
        System.setProperty("hmmy.baseUrl", server.baseUrl());
        HttpClient.reset();
    }

    @Override
    protected void after() {
        // Runs what the test left posted: butterknife's click debounce lifts its static flag only
        // by a post, and a dropped one would mute every bound click of the later tests.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        UserUtil.clearUserInfo();
        EventBus.getDefault().removeAllStickyEvents();
        server.close();
        System.clearProperty("hmmy.baseUrl");
        HttpClient.reset();
    }

    /**
     * Robolectric binds no service by itself: the library services the app binds to (FileDownloader's)
     * are created here and handed to bindService, as Android would.
     */
    public static void bindLibraryServices() {
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends Service> c = FileDownloadService.SeparateProcessService.class;
        Service service = Robolectric.buildService(c).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, c), service.onBind(new Intent(app, c)));
    }

    /** Starts the activity an intent names, as Android would, and keeps it for clean-up. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The intent of the app's launcher activity. */
    public Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The next activity the app asked to start, or null. */
    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs the seeded member in as the app keeps a login: token and ids in UserInfo. */
    public void login(String token, int memberId) {
        UserInfo.get().setToken(token);
        UserInfo.get().setWyId(memberId);
    }
}
