/*
 * Binds each supply photo into an item_supply_photo row. It loads the image from the item's URL
 * and shows the cover frame only for the item marked as cover. It reports taps on the delete
 * button and on the image to whoever listens on the adapter.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.SupplyPhotoBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

/**
 * 供应照片
 */
public class SupplyPhotoAdapter extends BaseQuickAdapter<SupplyPhotoBean, BaseViewHolder> {

    private Context mContext;

    public SupplyPhotoAdapter(Context context,List<SupplyPhotoBean> list) {
        super(R.layout.item_supply_photo, list);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyPhotoBean item) {
        ImageView imageView = helper.getView(R.id.layer_iv);
        PicLoader.get().with(mContext).loadImage(imageView,item.getPhotoUrl());
        // Both views are registered as child-click targets, so the hosting screen's child-click
        // listener decides what each tap does; without registration those taps are not reported.
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.layer_iv);
        helper.getView(R.id.frame_choose_cover).setVisibility(item.isCover()?View.VISIBLE:View.GONE);
    }
}
