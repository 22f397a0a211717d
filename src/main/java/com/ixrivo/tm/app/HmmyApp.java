/*
 * Sets up process-wide state for the app: installs multidex and WebView setup before onCreate,
 * then initializes shared libraries and reads a stored first-launch flag that decides whether
 * privacy is marked agreed and whether SdkUtil initializes the other SDKs. It registers itself for
 * lifecycle callbacks on every activity, keeping a list of live activities (added on create,
 * removed on destroy) and a count of started activities to detect moves between foreground and
 * background. getApp exposes the instance stored in onCreate.
 */
package com.ixrivo.tm.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.app.BaseLib;
import com.ixrivo.hmmylib.constant.Constants;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.player.PlayerLib;
import com.ixrivo.tm.common.nim.ImUtil;
import com.ixrivo.tm.splash.view.SplashActivity;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.util.WebViewUtil;

import java.util.LinkedList;
import java.util.List;

public class HmmyApp extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Kept in creation order, so the last element is the newest activity; it is set to null when
     * the last activity is removed and rebuilt on the next add.
     */
    private List<Activity> activities = new LinkedList();
    private static HmmyApp app;
    /**
     * status bar height
     */
    public static int statusBarHeight;
    /**
     * activity启动
     */
    private int mFinalCount;
    /**
     * 是否需要定位
     */
    private boolean needLocate;

    /**
     * Returns the instance stored in onCreate, so a caller running before onCreate gets null.
     */
    public static HmmyApp getApp() {
        return app;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        WebViewUtil.get().initPieWebView(this);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(this);
        BaseLib.init(app);
        PlayerLib.init(app);
        XXPermissions.setCheckMode(false);
        statusBarHeight = UnitUtils.getStatusBarHeight(app);
        // The key defaults to true when nothing is stored, so a fresh install counts as a first
        // launch: privacy stays unagreed and SdkUtil.initSdk is skipped here.
        boolean first = UserSp.getBoolean("hmmy_first", true);
        Constants.agreePrivacy = !first;

        ImUtil.get().config();
        if (!first) {
            SdkUtil.get().initSdk();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts activities started but not yet stopped; going from 0 to 1 means the app has just
        // come to the foreground.
        ++mFinalCount;
        //如果mFinalCount ==1，说明是从后台到前台
        if (mFinalCount == 1) {
            HLog.e("从后台-->前台");
            //说明从后台回到了前台

            if (!(activity instanceof SplashActivity)) {
                // A return to the foreground that lands on the splash screen does not set the
                // flag.
                needLocate = true;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            if (needLocate) {
                // Cleared at once so only the first FragmentActivity resumed after a return to the
                // foreground sees it.
                needLocate = false;


            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        --mFinalCount;
        //如果mFinalCount ==0，说明是前台到后台
        if (mFinalCount == 0) {
            //说明从前台回到了后台
            HLog.e("从前台-->后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    /**
     * The null check rebuilds the list after removeActivity has nulled it, and contains() stops
     * one activity being added twice.
     */
    public void addActivity(Activity activity) {
        if (activities == null)
            activities = new LinkedList<>();
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public Activity getTopActivity() {
        if (activities != null && !activities.isEmpty()) {
            // This is the most recently created live activity, which is not necessarily the one on
            // screen.
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
            // An empty list is replaced by null, which is why every method here checks for null
            // first.
            if (activities.size() == 0)
                activities = null;
        }
    }

    /**
     * Each activity is only asked to finish; it leaves the list later, when its destroy callback
     * calls removeActivity.
     */
    public void removeAllActivities() {
        if (activities != null) {
            for (Activity activity : activities) {
                if (activity != null)
                    activity.finish();
            }
        }
    }
}
