/*
 * Lets the library's image viewer load pictures and image files through Glide. get() builds a new
 * instance on every call, and no state is kept between calls.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixrivo.tm.R;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class XImageLoader implements XPopupImageLoader {

    public static XImageLoader get() {
        return new XImageLoader();
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        // Shows img_loading while loading. SIZE_ORIGINAL loads the full-size image instead of
        // scaling it down to the view.
        Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(R.drawable.img_loading).override(Target.SIZE_ORIGINAL)).into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        File file = null;
        try {
            // submit().get() blocks the calling thread until the download finishes. Any exception
            // is printed and null is returned.
            file = Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
