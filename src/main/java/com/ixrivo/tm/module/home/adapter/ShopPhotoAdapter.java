/*
 * Shows a shop's photos as rounded thumbnails, and tapping one opens an image viewer over all of
 * them.
 */
package com.ixrivo.tm.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.home.HomeShopBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopPhotoAdapter extends BaseQuickAdapter<HomeShopBean.DataBean.SLstBean, BaseViewHolder> {

    private Context mContext;

    public ShopPhotoAdapter(List<HomeShopBean.DataBean.SLstBean> data, Context mContext) {
        super(R.layout.item_shop_photo, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopBean.DataBean.SLstBean item) {
        ImageView imgPhoto = helper.getView(R.id.img_photo);

        // Requests an OSS-scaled image of 80dp by 82dp in pixels for the thumbnail, drawn with
        // radius 10.
        String url = OssUtil.getScaleUrl(item.getPhotoUrl(), UnitUtils.dp2px(mContext, 80), UnitUtils.dp2px(mContext, 82));
        PicLoader.get().with(mContext).loadRoundImage(imgPhoto, url, 10, false);

        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer list holds each item's unscaled photo URL in adapter order. It is
                // rebuilt at tap time, so it reflects the current data.
                List<Object> photo = new ArrayList<>(getData().size());
                for(int i=0; i<getData().size();i++) {
                    photo.add(getData().get(i).getPhotoUrl());
                }
                // getAdapterPosition is read on tap, so the viewer opens at the tapped photo's
                // current index.
                DialogUtil.showImageViewerDialog(mContext,imgPhoto,helper.getAdapterPosition(),photo);
            }
        });
    }

}
