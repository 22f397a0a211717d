/*
 * Shows image URLs as photo cells with an optional delete button, and opens an image viewer when a
 * photo is tapped.
 */
package com.ixrivo.tm.module.seedcircle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SeedCircleBrowsePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * Fixed at construction; sets the delete button's visibility in every cell, and that button's
     * clicks go to the base adapter's child-click listener.
     */
    private boolean showDelBtn;

    public SeedCircleBrowsePhotoAdapter(Context context, List<String> data, boolean showDelBtn) {
        super(R.layout.item_seed_circle_browse_photo, data);
        this.mContext = context;
        this.showDelBtn = showDelBtn;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.layer_iv);
        PicLoader.get().with(mContext).loadImage(imageView, item);
        helper.addOnClickListener(R.id.img_delete);
        helper.getView(R.id.img_delete).setVisibility(showDelBtn ? View.VISIBLE : View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it stays current
                // after inserts or removals; the viewer gets a copy of the list.
                DialogUtil.showImageViewerDialog(mContext, imageView, helper.getAdapterPosition(), new ArrayList<>(getData()));
            }
        });
    }
}
