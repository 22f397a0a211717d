/*
 * Binds image URL strings to cells of the item_seed_circle_photo layout, shows or hides a delete
 * button per cell, and opens an image viewer on tap.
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

public class SeedCirclePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * When false the delete button is GONE and takes no layout space; when true its clicks reach
     * the host through the child-click listener.
     */
    private boolean showDelBtn;

    public SeedCirclePhotoAdapter(Context context, List<String> data , boolean showDelBtn) {
        super(R.layout.item_seed_circle_photo, data);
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
                // The adapter position is looked up at tap time, so the viewer starts on the
                // tapped image even if the list shifted after binding; it receives a copy of the
                // list.
                DialogUtil.showImageViewerDialog(mContext, imageView, helper.getAdapterPosition(), new ArrayList<>(getData()));
            }
        });
    }
}
