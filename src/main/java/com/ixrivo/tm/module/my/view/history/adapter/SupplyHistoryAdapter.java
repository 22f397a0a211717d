/*
 * Binds stored supply-history records to item_home_supply rows: breed, refresh time, address,
 * price with unit, and a rounded thumbnail requested at a scaled size. Tapping the address block
 * opens a navigation screen at coordinates taken from the record's position string. The Context
 * passed to the constructor is kept for that listener, for dp conversion and for image loading.
 */
package com.ixrivo.tm.module.my.view.history.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.SupplyHistory;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;

import java.util.List;

public class SupplyHistoryAdapter extends BaseQuickAdapter<SupplyHistory, BaseViewHolder> {
    /**
     * Supplied by the owning fragment and used to start navigation, convert dp sizes to pixels and
     * load images.
     */
    private Context mContext;
    public SupplyHistoryAdapter(List<SupplyHistory> data, Context context) {
        super(R.layout.item_home_supply, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SupplyHistory item) {
        helper.setText(R.id.item_supply_name, item.getBreedName());
        helper.setText(R.id.item_supply_time, item.getRefurbishTime());
        String address = item.getSeedlingAddr();
        // The listener captures the item bound at this moment and is set again on every bind, so a
        // recycled row always navigates to its current record.
        helper.getView(R.id.address_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = item.getSeedlingAddr();
                String position = item.getSeedlingPosition();
                // LocateUtil turns the one stored position string into separate longitude and
                // latitude values for the navigation screen.
                double longitude = LocateUtil.get().getLongitude(position);
                double latitude = LocateUtil.get().getLatitude(position);

                NimNavigationActivity.start(mContext, longitude, latitude, address);
            }
        });
        // Visibility is set in both branches because rows are recycled; a row hidden for an empty
        // address must be shown again when it binds a record that has one.
        if (StringUtil.isEmpty(address)) {
            helper.getView(R.id.address_linear).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.address_linear).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_supply_address, address);
        }

        double price = item.getPrice();
        // A price of exactly zero is shown as a fixed text label instead of a number, and the unit
        // is hidden because it would have no amount to qualify.
        if (price == 0) {
            helper.setText(R.id.item_supply_price, "面议");
            helper.getView(R.id.price_unit).setVisibility(View.GONE);
        } else {
            // Nonzero prices are formatted by StringUtil.big2, and the unit is made visible again
            // in case this recycled row last held a zero-price record.
            helper.setText(R.id.item_supply_price, StringUtil.big2(price));
            helper.getView(R.id.price_unit).setVisibility(View.VISIBLE);
            helper.setText(R.id.price_unit, item.getUnitName());
        }
        ImageView imageView = (ImageView) helper.getView(R.id.item_supply_img);
        // The thumbnail's 60 by 82 dp size is converted to pixels so OssUtil can ask for an image
        // of that size; on a screen of density 3 that is about 180 by 246 pixels.
        int width = UnitUtils.dp2px(mContext, 60.0F);
        int height = UnitUtils.dp2px(mContext, 82.0F);
        String imgUrl = OssUtil.getScaleUrl(item.getPhotoUrl(), width, height);
        PicLoader.get().with(mContext).loadRoundImage(imageView, imgUrl, 10);
    }
}
