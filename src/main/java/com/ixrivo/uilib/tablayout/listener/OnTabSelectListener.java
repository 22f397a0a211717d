/*
 * Two callbacks that take a tab position, one for selection and one for reselection.
 */
package com.ixrivo.uilib.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
