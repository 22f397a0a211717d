package com.ixrivo.tm.module.my;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.module.home.HomeFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.CustomLoadingDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Test aid for the "my" tab's own screens (supplies, purchases, quotes, projects, shop, wallet). */
public final class MyScreens {

    /**
     * Only static helpers; nothing creates an instance.
     */
    private MyScreens() {
    }

    /** Member 1 logged in with the profile the app loads at start (nickname, phone, company 11). */
    public static void signIn(AppRule app) throws Exception {
        app.login("token-member-1", 1);
        UserUtil.fetchUserInfo(UserSp.getDeviceid(), false);
        // The profile fetch answers later, so the wait on company 11 is what shows the seeded
        // profile has arrived before any screen reads it.
        UiWait.until(() -> UserInfo.get().getCompanyId() == 11, 5000);
    }

    /** The screen an entry of the "my" tab (tab 4 of MainActivity) opens, started as the app asks. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T fromMyTab(AppRule app, int entry) throws Exception {
        // Both keys are written before MainActivity launches, so the screen finds them from its
        // first start.
        UserSp.putInt(HomeFragment.class.getName(), 1);
        UserSp.putInt(MyFragment.class.getName(), 1);
        MainActivity main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Drains every start already queued, so the nextStarted() after the entry tap returns that
        // tap's intent and not one the home tab opened.
        while (app.nextStarted() != null) {
            // what the home tab opened by itself
        }
        // Child 4 is the fifth child of the tab bar, counting from 0.
        click(((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(4));
        click(main.findViewById(entry));
        return (T) app.launch(app.nextStarted());
    }

    /** The intent a screen's own starter builds when another screen calls it. */
    public static Intent startedBy(Consumer<Context> starter) {
        // A plain activity acts as the caller, so the starter's startActivity is recorded on its
        // shadow; the result is null if the starter started nothing.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Taps the view and runs what the tap posted. */
    public static void click(View v) {
        v.performClick();
        // Runs everything queued on the main looper, so work the tap posted is done when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row of the list that shows the text, once it is there. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        // A one-slot array, because the lambda may only capture effectively final locals; it keeps
        // the row the last poll found.
        View[] found = new View[1];
        UiWait.until(() -> (found[0] = rowNow(list, text)) != null, 5000);
        return found[0];
    }

    /** The row of the list that shows the text (scrolled to when off screen), or null. */
    public static View rowNow(RecyclerView list, String text) {
        // With no adapter the count is 0, so only the rows already on screen are checked.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // Pass -1 checks the shown rows without scrolling. Each later pass scrolls to position p
        // first. For 3 items that is passes -1, 0, 1 and 2.
        for (int p = -1; p < count; p++) {
            if (p >= 0) {
                list.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row matches only when one of its texts equals the given text in full. Ui.row
                // matches part of a text.
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The list of the shown fragment of that class in a tabbed screen. */
    public static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Tabs of the same class can coexist; only the one that is not hidden counts.
            if (tab.isInstance(f) && !f.isHidden()) {
                return f.getView().findViewById(R.id.list_rv);
            }
        }
        // No shown fragment of that class fails the test.
        throw new AssertionError(tab.getSimpleName() + " is not shown");
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE adds nothing, and its children are skipped even when they are
        // visible.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Any TextView subclass counts. Its text comes before its children's, giving layout
        // (pre-)order.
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

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The dialog on top, once one shows. */
    public static Dialog dialog() throws InterruptedException {
        // The latest dialog may already be dismissed, so it must also be showing.
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog on top, once one with that view shows (a loading popup may come first). */
    public static Dialog dialogWith(int id) throws InterruptedException {
        // Each poll reads the latest dialog anew, so a loading popup later replaced by the wanted
        // dialog still passes.
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 5000);
        return ShadowDialog.getLatestDialog();
    }

    /** The text of a view of the dialog on top. */
    public static String dialogText(int id) throws InterruptedException {
        return ((TextView) dialogWith(id).findViewById(id)).getText().toString();
    }

    /** Taps the confirm button of the dialog on top. */
    public static void confirm() throws InterruptedException {
        click(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
    }

    /** Picks a row of the list the dialog on top shows (a bottom sheet). */
    public static void pick(String item) throws InterruptedException {
        // A ListView anywhere under the dialog's decor view counts as the sheet.
        UiWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class) != null, 5000);
        ListView list = Ui.find(dialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convert view builds a fresh row for each position, so rows off
            // screen are tested too.
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(item)) {
                // The row's position is also passed as its id.
                list.performItemClick(v, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No row with that exact text fails the test.
        throw new AssertionError("no " + item + " in the sheet");
    }

    /**
     * Picks pictures in the picker the view opens (Matisse asks for content): new gallery files
     * of the given colours, handed back as the picker does.
     */
    public static void pickPhotos(Activity screen, View opener, int... colors) throws Exception {
        // Granted before the tap, so a permission check made on the tap finds both permissions
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(opener);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ArrayList<Uri> picked = new ArrayList<>();
        for (int color : colors) {
            // The file is named by the colour value, e.g. Color.RED gives gallery/-65536.png. The
            // same colour twice writes the same file.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery/" + color + ".png");
            file.getParentFile().mkdirs();
            // 400 by 300 pixels, filled with the single colour below.
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(Uri.fromFile(file));
        }
        // receiveResult hands the list back under the request code the picker was started with, in
        // the extra the picker fills.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the screen the view opens (a picker started for a result) with these extras. */
    public static Intent answer(Activity screen, View opener, Intent result) {
        click(opener);
        Intent asked = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    /** Is a loading popup showing? */
    public static boolean loading() {
        // getShownDialogs also lists dismissed dialogs, hence the isShowing check. A loading popup
        // is recognised by the CustomLoadingDialog view inside it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Ui.find(d.getWindow().getDecorView(), CustomLoadingDialog.class) != null) {
                return true;
            }
        }
        return false;
    }
}
