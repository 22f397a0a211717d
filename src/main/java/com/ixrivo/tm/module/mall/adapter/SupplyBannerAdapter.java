/*
 * Feeds a banner carousel. Each page inflates the banner card layout into an ImageHolder, and
 * Glide loads that page's data object into the holder's image view. Items are typed Object, so
 * anything Glide's load accepts, such as a URL string or a resource id, can be passed.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.LCardView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class SupplyBannerAdapter extends BannerAdapter<Object, ImageHolder> {

    private int type;

    public SupplyBannerAdapter(List<Object> list) {
        super(list);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        LCardView cardView = (LCardView) BannerUtils.getView(parent, R.layout.home_banner);
        ImageHolder imageHolder = new ImageHolder(cardView);
        return imageHolder;
    }

    @Override
    public void onBindView(ImageHolder holder, Object data, int position, int size) {
        // dontAnimate makes each page show its image without Glide's fade-in transition.
        RequestBuilder builder = Glide.with(holder.itemView).load(data).dontAnimate();
        builder.into(holder.imageView);

    }

}
