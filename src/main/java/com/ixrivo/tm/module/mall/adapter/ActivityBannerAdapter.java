/*
 * Banner adapter whose items are Integer values passed straight to Glide, which treats an Integer
 * as a drawable resource id. Each page is an ImageView inflated from item_activity_banner and
 * wrapped in an ImageHolder.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrivo.tm.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ActivityBannerAdapter extends BannerAdapter<Integer, ImageHolder> {

    public ActivityBannerAdapter(List<Integer> datas) {
        super(datas);
    }


    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {

        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.item_activity_banner);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Integer data, int position, int size) {
        Glide.with(holder.itemView).load(data).into(holder.imageView);
    }
}
