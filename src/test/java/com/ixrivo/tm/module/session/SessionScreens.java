package com.ixrivo.tm.module.session;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.ixrivo.tm.util.UserUtil;
import com.netease.nimlib.sdk.NimStandIn;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test aid for the messages tests: member 1 logged in, the messages screen opened from "my", and the texts it shows. */
final class SessionScreens {

    private SessionScreens() {
    }

    /** Member 1's login as the app keeps it, then the user refresh the app makes, which logs into IM. */
    static void login(AppRule app) throws Exception {
        // The stored login alone leaves IM logged out; the refresh logs in, and the wait lasts up
        // to 5 s.
        app.login("token-member-1", 1);
        UserUtil.fetchUserInfo(UserSp.getDeviceid(), false);
        UiWait.until(NimStandIn::isLoggedIn, 5000);
    }

    /** The main screen, without the tabs' first-launch guides. */
    static MainActivity openMain(AppRule app) throws Exception {
        // A 1 under each fragment's class name marks its guide as seen, so no guide covers the
        // screen.
        UserSp.putInt(com.ixrivo.tm.module.home.HomeFragment.class.getName(), 1);
        UserSp.putInt(com.ixrivo.tm.module.my.MyFragment.class.getName(), 1);
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Main screen, "my" tab, its messages entry. */
    static SessionActivity openFromMy(AppRule app, MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(4).performClick();
        // Child 4 of the tab bar is "my", whose fragment is tagged "mainTab4".
        main.getSupportFragmentManager().findFragmentByTag("mainTab4").getView().findViewById(R.id.session_frame).performClick();
        // Other screens may be started before the messages screen, and the loop skips them.
        // Started intents are only recorded, which is why the last line launches the one found.
        Intent next = app.nextStarted();
        while (!SessionActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = app.nextStarted();
        }
        return app.launch(next);
    }

    /** Chooses the messages tab (0 system messages, 1 chats) and returns its view. */
    static View showTab(SessionActivity session, int index) {
        ((ViewGroup) session.findViewById(R.id.custom_tab)).getChildAt(index).performClick();
        Fragment host = session.getSupportFragmentManager().findFragmentByTag("sessionFragment");
        // This runs the tab switch now, so the child fragment and its view exist for the lookup.
        host.getChildFragmentManager().executePendingTransactions();
        return host.getChildFragmentManager().findFragmentByTag(index == 0 ? "SysMessageFragment" : "RecentContactsFragment").getView();
    }

    /** The shown text view under root whose text contains the text, once there is one. */
    static TextView shown(View root, String text) throws InterruptedException {
        // A one-slot array is used because the lambda cannot assign a local variable.
        TextView[] found = new TextView[1];
        UiWait.until(() -> (found[0] = find(root, text)) != null, 5000);
        return found[0];
    }

    /** The shown text view under root whose text contains the text, or null. */
    static TextView find(View root, String text) {
        // Hidden subtrees count as absent, which the assertNull checks rely on.
        if (!root.isShown()) {
            return null;
        }
        // This is a partial match, and the first hit in depth-first order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (a direct child of the list) that holds the view. */
    static View rowOf(View view, ViewGroup list) {
        // The view must lie under list; otherwise the climb passes the root.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Swipes the row's menu open and returns its item "删除". */
    static View menuOf(View row) {
        ((SwipeMenuLayout) row).smoothOpenRightMenu(0);
        // The row must be a SwipeMenuLayout, and the menu opens with no animation time. The parent
        // of the text is what gets clicked.
        return (View) findText(row, "删除").getParent();
    }

    private static View findText(View root, String text) {
        // Unlike find, this needs an exact match and skips the visibility check, since the opening
        // menu's text may not count as shown.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The number wheels of a picker. */
    static List<NumberPicker> wheels(View root) {
        // Wheels are collected in depth-first order; in the month picker, index 0 is the year and
        // 1 the month.
        List<NumberPicker> found = new ArrayList<>();
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }
}
