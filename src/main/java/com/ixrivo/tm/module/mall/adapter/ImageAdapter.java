/*
 * Banner adapter for image URL strings, which Glide loads into each page's ImageHolder. The type
 * field picks the page layout: type 0, which is also the value when the one-argument constructor
 * is used, inflates nursery_banner as an LCardView.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.LCardView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageHolder> {

    private int type;

    public ImageAdapter(List<String> datas) {
        super(datas);
    }

    public ImageAdapter(List<String> datas, int type) {
        super(datas);
        this.type = type;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {

        LCardView view = null;
        switch (type) {
            case 0:
                view = (LCardView) BannerUtils.getView(parent, R.layout.nursery_banner);
                break;
            default:
                break;
        }
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // Passing the page's itemView to Glide ties the load to the lifecycle of the fragment or
        // activity that holds the page.
        Glide.with(holder.itemView).load(data).into(holder.imageView);
    }
}
