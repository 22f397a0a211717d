/*
 * Displays video thumbnails held as in-memory bitmaps, and marks each checked entry with a
 * selector frame background.
 */
package com.ixrivo.tm.module.seedcircle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.seedcircle.model.ThumbInfo;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class VideoThumbAdapter extends BaseQuickAdapter<ThumbInfo, BaseViewHolder> {

    public VideoThumbAdapter(List<ThumbInfo> data) {
        super(R.layout.item_video_thumb, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ThumbInfo item) {
        View rootView = helper.getView(R.id.root_relative);
        // A resource id of 0 clears the background, so unchecked cells lose the frame when a
        // recycled view is bound again.
        rootView.setBackgroundResource(item.isCheck() ? R.drawable.cover_selector_slider : 0);
        ImageView img = helper.getView(R.id.img);
        // Loads from the item's Bitmap rather than a URL, using the image view's own context.
        PicLoader.get().with(img.getContext()).loadBitmap(img, item.getBitmap());
    }

    public void clearAllBitmap() {

    }
}
