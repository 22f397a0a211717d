// Stand-in for Matisse's SelectionCreator (not served): builds the system picker request; options the system picker lacks are accepted and left out.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

/**
 * Unlike Matisse, most options here change nothing, since the system picker has no capture tile,
 * counting or thumbnail setting; maxSelectable only turns EXTRA_ALLOW_MULTIPLE on, so the picker
 * does not cap the count.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    /** More than one lets the picker return several items. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator isCrop(boolean isCrop) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    /** Starts the picker; the result comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        mMatisse.startForResult(pickIntent(false), requestCode);
    }

    private Intent pickIntent(boolean withVideo) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mMimeTypes.size() + (withVideo ? 1 : 0)];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            types[i++] = type.mimeType;
        }
        if (withVideo) {
            types[i] = "video/*";
        }
        intent.setType(types.length == 1 ? types[0] : withVideo ? "*/*" : "image/*");
        if (types.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        return intent;
    }

    /** The fork's photo-or-video pick: the result is posted as an OnSelectBothEvent, not returned. */
    public void fotBothResult(int requestCode) {
        mMatisse.startBoth(pickIntent(true), requestCode);
    }
}
