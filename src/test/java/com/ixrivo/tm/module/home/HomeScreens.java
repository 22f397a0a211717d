package com.ixrivo.tm.module.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test aid for the home tab's tests: the main screen with its home page loaded, its views, and clean-up. */
final class HomeScreens {

    private HomeScreens() {
    }

    /** Starts MainActivity and waits until the home page shows the stand-in's supplies. */
    static MainActivity openMain(AppRule app) throws Exception {
        MainActivity main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Tab 0 is the home fragment. Once its supply list has an adapter and at least one row,
        // the home page has loaded. Waits up to 5000 ms.
        RecyclerView supplies = tab(main, 0).findViewById(R.id.home_supply_rv);
        UiWait.until(() -> supplies.getAdapter() != null && supplies.getChildCount() > 0, 5000);
        return main;
    }

    /** The row of a list that shows the text, once it is there. */
    static View row(View screen, int list, String text) throws InterruptedException {
        RecyclerView rows = screen.findViewById(list);
        // A one-slot array, because the polled lambda can only capture effectively final locals
        // and must hand the row back.
        View[] found = new View[1];
        UiWait.until(() -> {
            // Only rows the RecyclerView has laid out are searched. A matching row scrolled out of
            // view is never found. The loop stops at the first match.
            for (int i = 0; i < rows.getChildCount() && found[0] == null; i++) {
                found[0] = texts(rows.getChildAt(i)).contains(text) ? rows.getChildAt(i) : null;
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    /** The view of the main screen's tab fragment at that index. */
    static View tab(MainActivity main, int index) {
        // Null when no fragment has that tag yet, or when its view has not been created.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("mainTab" + index);
        return fragment == null ? null : fragment.getView();
    }

    /** Every text shown under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // A view's own text comes before its children's, depth first. EditTexts and Buttons count
        // too, since they are TextViews.
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
