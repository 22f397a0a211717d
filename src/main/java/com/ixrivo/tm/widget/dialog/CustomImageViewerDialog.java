/*
 * Image viewer based on XPopup's ImageViewerPopupView. The setImageUrls override passes the list
 * straight to the base class and returns its result.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;

import com.lxj.xpopup.core.ImageViewerPopupView;

import java.util.List;

public class CustomImageViewerDialog extends ImageViewerPopupView {

    public CustomImageViewerDialog(Context context) {
        super(context);

    }

    @Override
    public ImageViewerPopupView setImageUrls(List<Object> imageUrls) {
        return super.setImageUrls(imageUrls);
    }
}
