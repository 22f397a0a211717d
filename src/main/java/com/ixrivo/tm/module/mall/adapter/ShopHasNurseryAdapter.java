/*
 * Binds nursery entries into rows with a rounded photo, a name, an address and the main business.
 * Tapping the address opens a navigation screen. The tap handler splits the entry's position
 * string into longitude and latitude through LocateUtil, then starts NimNavigationActivity with
 * the address as its title.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.shop.ShopHasNurseryBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class ShopHasNurseryAdapter extends BaseQuickAdapter<ShopHasNurseryBean, BaseViewHolder> {

    private Context mContext;

    public ShopHasNurseryAdapter(List<ShopHasNurseryBean> list,Context context) {
        super(R.layout.item_shop_nursery,list);

        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ShopHasNurseryBean item) {

        ImageView imageView = helper.getView(R.id.nursery_img);
        PicLoader.get().with(mContext).loadRoundImage(imageView,item.getPhotoUrl(),10);

        helper.setText(R.id.nursery_name,item.getNurseryName());
        helper.setText(R.id.nursery_address,item.getNurseryAddr());
        helper.setText(R.id.nursery_main,item.getMajorBusiness());

        // setOnClickListener replaces any earlier listener on the view. A recycled row therefore
        // always navigates to the entry bound last, which the handler captures as item.
        helper.getView(R.id.nursery_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = item.getNurseryAddr();
                String latlng = item.getNurseryPosition();
                // Both coordinates come from the same position string, and LocateUtil decides how
                // to split it.
                double lng = LocateUtil.get().getLongitude(latlng);
                double lat = LocateUtil.get().getLatitude(latlng);

                NimNavigationActivity.start(mContext,lng,lat,title);
            }
        });
    }
}
