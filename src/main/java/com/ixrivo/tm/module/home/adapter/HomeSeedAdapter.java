/*
 * Binds rows of item_home_seed. Each bind registers a child click on address_linear for the
 * caller's listener, wires img_more to open a CollectAndSharePop, and loads a rounded image with
 * radius 5 into seed_img.
 */
package com.ixrivo.tm.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.widget.dialog.CollectAndSharePop;

import java.util.List;

public class HomeSeedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public HomeSeedAdapter(List<String> data, Context mContext) {
        super(R.layout.item_home_seed, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.addOnClickListener(R.id.address_linear);

        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectAndSharePop collectAndSharePop = new CollectAndSharePop(mContext);
                // A new popup is built on every tap, anchored to the tapped view and shifted 65 to
                // the left.
                collectAndSharePop.anchorView(v).offset(-65, 0).show();
                collectAndSharePop.setOnItemClickListener(new CollectAndSharePop.onItemClickListener() {
                    @Override
                    public void onCollect() {

                    }

                    @Override
                    public void onShare() {

                    }
                });
            }
        });

        ImageView seedImg = helper.getView(R.id.seed_img);
        PicLoader.get().with(mContext).loadRoundImage(seedImg, "", 5);
    }

}
