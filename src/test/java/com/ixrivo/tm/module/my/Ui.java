package com.ixrivo.tm.module.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/** Test aid for the "my" screens: a tap as a user makes it, and text typed into a field. */
public final class Ui {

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
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The intent a screen's own starter builds when called from another screen. */
    public static Intent startedBy(Consumer<Context> starter) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }
}
