// Stand-in for XPopup's PopupInfo (not served): the settings an XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public View atView;
    public int offsetX;
    public boolean autoOpenSoftInput;
    public boolean moveUpToKeyboard = true;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}
