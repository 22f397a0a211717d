/*
 * Shows a supply listing's photos as large rounded images; tapping one opens an image viewer over
 * the whole set.
 */
package com.ixrivo.tm.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.SupplyDetailResult;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SupplyDetailPhotoAdapter extends BaseQuickAdapter<SupplyDetailResult.DataBean.PhotoListBean, BaseViewHolder> {

    private Context mContext;

    public SupplyDetailPhotoAdapter(List<SupplyDetailResult.DataBean.PhotoListBean> data, Context mContext) {
        super(R.layout.item_supply_detail_photo, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyDetailResult.DataBean.PhotoListBean item) {
        ImageView imgPhoto = helper.getView(R.id.img_photo);

        // The scaled OSS URL targets 330dp wide by 400dp high. The width is converted with the
        // context overload and the height without it.
        String url = OssUtil.getScaleUrl(item.getPhotoUrl(), UnitUtils.dp2px(mContext, 330), UnitUtils.dp2px(400));
        PicLoader.get().with(mContext).loadRoundImage(imgPhoto, url, 10, false);

        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the viewer list at tap time from every item's unscaled photo URL, so
                // photos added or removed since binding are included.
                List<Object> photo = new ArrayList<>(getData().size());
                for(int i=0; i<getData().size();i++) {
                    photo.add(getData().get(i).getPhotoUrl());
                }
                // The start index is the tapped holder's current adapter position, which matches
                // its slot in the list just built.
                DialogUtil.showImageViewerDialog(mContext,imgPhoto,helper.getAdapterPosition(),photo);
            }
        });
    }

}
