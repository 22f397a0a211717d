// Stand-in for XPopup's XPopupCallback (not served): popup lifecycle callbacks.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void onShow();

    void onDismiss();

    /** True when the back press is handled here, so the popup does not dismiss. */
    boolean onBackPressed();
}
