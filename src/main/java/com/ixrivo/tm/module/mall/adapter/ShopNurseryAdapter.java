/*
 * Binds NurseryBean entries into rows using the same item_shop_nursery layout as
 * ShopHasNurseryAdapter: a rounded photo, a name, an address and the main business. The address
 * view opens navigation: the position string is split into longitude and latitude through
 * LocateUtil, then passed to NimNavigationActivity with the address as its title.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.NurseryBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class ShopNurseryAdapter extends BaseQuickAdapter<NurseryBean, BaseViewHolder> {

    private Context mContext;

    public ShopNurseryAdapter(List<NurseryBean> list,Context context) {
        super(R.layout.item_shop_nursery,list);

        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,final NurseryBean item) {

        ImageView imageView = helper.getView(R.id.nursery_img);
        PicLoader.get().with(mContext).loadRoundImage(imageView,item.getPhotoUrl(),10);

        helper.setText(R.id.nursery_name,item.getNurseryName());
        helper.setText(R.id.nursery_address,item.getNurseryAddr());
        helper.setText(R.id.nursery_main,item.getMajorBusiness());

        // Set again on each bind, and it replaces the previous listener. A recycled row therefore
        // always targets the entry it currently shows.
        helper.getView(R.id.nursery_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = item.getNurseryAddr();
                String latlng = item.getNurseryPosition();
                double lng = LocateUtil.get().getLongitude(latlng);
                double lat = LocateUtil.get().getLatitude(latlng);

                NimNavigationActivity.start(mContext,lng,lat,title);
            }
        });
    }
}
