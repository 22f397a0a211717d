package com.ixrivo.tm.module.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/** Test aid: finds a shown text in a view tree, and taps a list row (dialogs, dropdowns) by its text. */
public final class Views {

    private Views() {
    }

    /**
     * Depth-first in child order, the root included. Returns the first TextView whose whole text
     * equals text, or null when none matches. Styled text matches by its characters only.
     */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row showing text in the first AdapterView under root that has one. */
    public static boolean pickRow(View root, String text) {
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Builds a fresh row from the adapter with no recycled view instead of reading
                // laid-out children, so rows not on screen yet are found too.
                View row = list.getAdapter().getView(i, null, list);
                if (withText(row, text) != null) {
                    // Only the first matching row is tried. If no listener takes the click this
                    // returns false, and a parent call goes on to later siblings.
                    return list.performItemClick(row, i, list.getAdapter().getItemId(i));
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (pickRow(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
