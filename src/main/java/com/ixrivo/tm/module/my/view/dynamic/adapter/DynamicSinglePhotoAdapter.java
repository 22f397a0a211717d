/*
 * Shows a list of photo URLs as rounded thumbnails of 83dp, and on a tap opens the image viewer
 * dialog at the tapped photo with the whole list.
 */
package com.ixrivo.tm.module.my.view.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicSinglePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public DynamicSinglePhotoAdapter(List<String> data, Context context) {
        super(R.layout.item_dynamic_photo, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String url) {
        // A null entry gets no image load and no click listener, so its view keeps whatever a
        // recycled holder last showed.
        if (null == url) {
            return;
        }
        final ImageView targetImg = helper.getView(R.id.dynamic_layer_iv);
        String imgUrl = OssUtil.getScaleUrl(url
                , UnitUtils.dp2px(mContext, 83.0F)
                , UnitUtils.dp2px(mContext, 83.0F));
        PicLoader.get()
                .with(mContext)
                .loadRoundImage(targetImg, imgUrl, 10, true);

        targetImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so it matches the current
                // list; tapping the third photo passes 2. The viewer gets a fresh ArrayList copy
                // of the adapter data.
                DialogUtil.showImageViewerDialog(mContext,
                        targetImg,
                        helper.getAdapterPosition(),
                        new ArrayList<>(getData()));
            }
        });
    }
}
