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
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.SupplyConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.util.UserUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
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
        OssStandIn.point(server);
        // butterknife's click debouncer is static: a click whose re-enabling post was dropped when
        // the previous test ended would swallow every later click
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @Override
    protected void after() {
        // runs what the test left posted while its screens still live (butterknife turns clicks
        // back on this way; a popup loads its pictures)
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
        // what the app keeps across launches in statics: the open database and fetched lists
        for (AbstractDao<?, ?> dao : DbHelperImpl.get().getDaoSession().getAllDaos()) {
            dao.deleteAll();
        }
        ConfigConstant.hotSearchBreed.clear();
        SupplyConstant.NEED_FETCH_CATEGORY = true;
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
