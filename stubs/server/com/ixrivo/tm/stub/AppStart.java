/*
 * Drives the app from its launcher activity against a StubServer for up to MAX_SCREENS screens,
 * following each intent that settle catches. settle idles the main looper in 50 ms steps until
 * another activity is started, the visible texts stay unchanged for QUIET_MS, or MAX_MS passes.
 * When no intent comes, acceptConsent taps a showing dialog's tv_confirm and the screen settles
 * again. snap draws the decor view at display size, then each showing dialog of the activity over
 * its dim layer at its gravity, and writes a PNG. Without a next screen, snapTabs taps each
 * bottom-bar tab after the first.
 */
package com.ixrivo.tm.stub;

// The start (host side): brings the backend stand-in up, has Robolectric run the manifest's
// launcher activity and follow what the app opens by itself, accepts the first-launch privacy
// consent as a user would, and saves a PNG of each screen under target/screens/ with its visible
// text printed; on the main screen, a picture of each tab. Run: mvn test -Dtest=AppStart (its name matches no test pattern).

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static final long QUIET_MS = Long.getLong("start.quietMs", 2000);
    private static final long MAX_MS = Long.getLong("start.maxMs", 15000);
    private static final int MAX_SCREENS = Integer.getInteger("start.maxScreens", 8);

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        try (StubServer server = StubServer.start()) {
            System.setProperty("hmmy.baseUrl", server.baseUrl());
            AppRule.bindLibraryServices();
            OssStandIn.point(server);
            System.out.println("AppStart: server " + server.baseUrl());
            Context ctx = RuntimeEnvironment.getApplication();
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                Activity a = controller.get();
                Intent next = settle(a);
                if (next == null && acceptConsent(a, dir, n)) {
                    next = settle(a);
                }
                File png = new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName()));
                snap(a, png);
                System.out.println("== screen " + n + ": " + cls.getName() + " -> " + png);
                for (String t : screenTexts(a)) {
                    System.out.println("   " + t);
                }
                System.out.println("   (server requests so far: " + server.requestCount() + ")");
                if (next != null) {
                    System.out.println("   startActivity -> " + next.getComponent().getClassName());
                } else {
                    snapTabs(a, dir, n);
                }
                if (a.isFinishing()) {
                    controller.pause().stop().destroy(); // as the system ends a finished screen
                }
                intent = next;
            }
        } finally {
            System.clearProperty("hmmy.baseUrl");
        }
    }

    /** On the main screen, taps each tab of the bottom bar after the first and saves its picture. */
    private static void snapTabs(Activity a, File dir, int n) throws Exception {
        View bar = a.findViewById(a.getResources().getIdentifier("main_tab_bar", "id", a.getPackageName()));
        for (int i = 1; bar instanceof ViewGroup && i < ((ViewGroup) bar).getChildCount(); i++) {
            TextView tab = (TextView) ((ViewGroup) bar).getChildAt(i);
            for (int k = 0; k < 10 && tapGuideAway(a); k++) {
                settle(a); // a user taps the guides of the tab before away; a guide may chain the next
            }
            System.out.println("   [click] tab " + i + ": " + tab.getText());
            tab.performClick();
            settle(a);
            snap(a, new File(dir, String.format("%02d-%s-tab%d.png", n, a.getClass().getSimpleName(), i)));
            for (String t : screenTexts(a)) {
                System.out.println("   " + t);
            }
        }
    }

    /** Taps the first-run guide that lies over the screen's content (a view above its layout), if any. */
    private static boolean tapGuideAway(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        if (content.getChildCount() < 2) {
            return false;
        }
        View guide = content.getChildAt(content.getChildCount() - 1);
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        return true;
    }

    /** Clicks the confirm button of the privacy dialog when it shows; a picture of it first. */
    private static boolean acceptConsent(Activity a, File dir, int n) throws Exception {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View confirm = d.isShowing() ? d.findViewById(a.getResources().getIdentifier("tv_confirm", "id", a.getPackageName())) : null;
            if (confirm != null) {
                snap(a, new File(dir, String.format("%02d-%s-consent.png", n, a.getClass().getSimpleName())));
                for (String t : screenTexts(a)) {
                    System.out.println("   " + t);
                }
                System.out.println("   [click] privacy consent: " + ((TextView) confirm).getText());
                confirm.performClick();
                return true;
            }
        }
        return false;
    }

    /** Runs the looper until the activity starts another one, or its texts stay unchanged. */
    static Intent settle(Activity a) throws InterruptedException {
        long start = System.nanoTime();
        long quietSince = start;
        String last = null;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            String now = String.valueOf(screenTexts(a));
            long t = System.nanoTime();
            if (!now.equals(last)) {
                last = now;
                quietSince = t;
            }
            // With the defaults, a screen whose text list last changed more than 2000 ms ago ends
            // the wait with null, as does any screen after 15000 ms. The start.quietMs and
            // start.maxMs system properties change these limits.
            if (t - quietSince > TimeUnit.MILLISECONDS.toNanos(QUIET_MS) || t - start > TimeUnit.MILLISECONDS.toNanos(MAX_MS)) {
                return null;
            }
            Thread.sleep(50);
        }
    }

    static void snap(Activity a, File file) throws Exception {
        View root = a.getWindow().getDecorView();
        int w = root.getResources().getDisplayMetrics().widthPixels;
        int h = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getOwnerActivity() != null && d.getOwnerActivity() != a) {
                continue;
            }
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            View dv = d.getWindow().getDecorView();
            int dw = lp.width > 0 ? lp.width : (lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? w : w * 9 / 10);
            dv.measure(View.MeasureSpec.makeMeasureSpec(dw, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            android.graphics.Rect out = new android.graphics.Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, dv.getMeasuredWidth(), dv.getMeasuredHeight(),
                    new android.graphics.Rect(0, 0, w, h), out);
            canvas.save();
            canvas.translate(out.left, out.top);
            dv.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    static List<String> screenTexts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), "", out);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                collect(d.getWindow().getDecorView(), "[dialog] ", out);
            }
        }
        return out;
    }

    private static void collect(View v, String prefix, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() > 0 ? "#" + safeName(v) : "";
            String text = ((TextView) v).getText().toString().replace('\n', ' ');
            out.add(prefix + v.getClass().getSimpleName() + id + ": " + (text.length() > 80 ? text.substring(0, 80) + "…" : text));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), prefix, out);
            }
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }
}
