/*
 * Binds each shop entry to a card showing its circular logo, name, main varieties, business text
 * and up to four photos. The photos sit in a nested four-column grid fed by ShopPhotoAdapter.
 * Tapping tv_store opens ShopHomeActivity for the entry's store id.
 */
package com.ixrivo.tm.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.home.HomeShopBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.decoration.GridItemDecoration;

import java.util.List;

/**
 * 首页商店适配器
 */

public class HomeShopAdapter extends BaseQuickAdapter<HomeShopBean.DataBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Defaults to true and is read and written only through the accessors below.
     */
    private boolean homeLoadMore = true;

    public HomeShopAdapter(List<HomeShopBean.DataBean> data, Context context) {
        super(R.layout.item_home_shop, data);
        this.mContext = context;
    }

    public boolean isHomeLoadMore() {
        return homeLoadMore;
    }

    public void setHomeLoadMore(boolean homeLoadMore) {
        this.homeLoadMore = homeLoadMore;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopBean.DataBean item) {

        // 设置数据
        ImageView mImgIcon = helper.getView(R.id.img_icon);
        String logo = item.getStoreLogo();
        PicLoader.get().with(mContext)
                .loadCircleImage(mImgIcon, logo, true);

        helper.setText(R.id.shop_name, item.getStoreName());
        helper.setText(R.id.shop_address, "主营品种:" + item.getMajorBusiness());

        List<HomeShopBean.DataBean.SLstBean> sLst = item.getSLst();

        if (sLst != null && sLst.size() > 0) {
            // subList returns a view of the first four entries, so six photos become four. That
            // view is what the photo adapter and its image viewer receive.
            if (sLst.size() > 4) {
                sLst = sLst.subList(0, 4);
            }

            RecyclerView photoRecycler = helper.getView(R.id.shop_photo_rv);
            // A new layout manager and a new photo adapter are installed on each bind, replacing
            // whatever a recycled row held.
            photoRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));

            // 每个列表只添加一次分隔装饰
            if (photoRecycler.getItemDecorationCount() == 0) {
                // Spacing is 10dp converted to pixels, spread across the 4 columns.
                photoRecycler.addItemDecoration(new GridItemDecoration(UnitUtils.dp2px(mContext, 10), 4));
            }
            photoRecycler.setAdapter(new ShopPhotoAdapter(sLst, mContext));
        } else {
            RecyclerView emptyRecycler = helper.getView(R.id.shop_photo_rv);
            // Clearing the adapter drops photos that a recycled row may still show from an earlier
            // shop.
            emptyRecycler.setAdapter(null);
        }

        helper.setText(R.id.tv_major, item.getMainBusiness());

        helper.getView(R.id.tv_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind and captures that bind's item, so a tap
                // opens the store the row currently shows.
                ShopHomeActivity.start(mContext, 0, item.getStoreID());
            }
        });
    }
}
