package com.ixrivo.tm.module.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.UserUtil;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/** Test aid for the "my" screens: a tap as a user makes it, and text typed into a field. */
public final class Ui {

    /**
     * Only static helpers; nothing creates an instance.
     */
    private Ui() {
    }

    /**
     * Taps the view, then runs the main looper, which also lets butterknife's debouncer take the
     * next tap (it re-enables clicks from a posted runnable).
     */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void click(android.view.View v) {
        // A user's taps are apart in time, so the debouncer is open again whatever an earlier test
        // left behind (a tap whose re-enabling runnable never ran keeps it shut for good).
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the whole text in one call. Text watchers see one change; no key events or editor
     * action are sent.
     */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The intent a screen's own starter builds when called from another screen. */
    public static Intent startedBy(Consumer<Context> starter) {
        // The bare activity records the starter's start; the result is null if the starter started
        // nothing.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Logs a seeded member in and loads its profile as the app's start does (user refresh). */
    public static void signIn(AppRule app, String token, int memberId) throws InterruptedException {
        app.login(token, memberId);
        UserUtil.fetchUserInfo(UserSp.getDeviceid(), false);
        // A non-empty nickname marks the profile as loaded, so a member seeded without one would
        // time out here.
        UiWait.until(() -> UserInfo.get().getNickName() != null && !UserInfo.get().getNickName().isEmpty(), 5000);
    }

    /** Is the URL the address of an object the OSS stand-in holds in that bucket? */
    public static boolean uploaded(AppRule app, String bucket, Object url) {
        return !app.server.store().where("ossObjects", o -> bucket.equals(o.get("bucket"))
                && String.valueOf(url).endsWith("/" + bucket + "/" + o.get("objectKey"))).isEmpty();
    }

    /** Picks a row of the list the latest dialog shows, once it shows one. */
    public static void pick(int position) throws InterruptedException {
        // Unlike MyScreens.pick, this does not require the dialog to be showing, only to contain a
        // ListView.
        UiWait.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null, 5000);
        ListView list = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Picks by position, with a freshly built row view and an id equal to the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown row of a list with a text containing the given one, or null. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        // Looks only at rows attached now, with no scrolling. A substring match: "a" finds a row
        // showing "ab".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The list of a fragment a screen shows (by the fragment's tag). */
    public static androidx.recyclerview.widget.RecyclerView listOf(androidx.fragment.app.FragmentActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(com.ixrivo.tm.R.id.list_rv);
    }

    /** Taps a list row; in a swipe-menu list the row's own view sits inside the menu layout. */
    public static void clickRow(View row) {
        // Inside a swipe-menu row the tappable view is the first child of swipe_content. Other
        // rows are tapped as they are.
        View content = row.findViewById(com.ixrivo.tm.R.id.swipe_content);
        click(content != null ? ((ViewGroup) content).getChildAt(0) : row);
    }

    /** Waits for the latest dialog to be one holding the view, and returns it. */
    public static Dialog dialogWith(int id) throws InterruptedException {
        UiWait.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id) != null, 5000);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }
}
