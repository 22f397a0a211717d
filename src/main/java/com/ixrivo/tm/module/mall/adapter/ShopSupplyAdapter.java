/*
 * Binds supply listings into cards showing a view count, two badges, a trimmed breed name, a
 * time-gap text, a location line, a price with unit, and a rounded photo scaled to 160dp. The
 * badges come only from the first icon entry. The location line prefers a region description
 * looked up from the area code and falls back to the raw address. It is hidden when there is no
 * address, and tapping it starts navigation to the listing's position.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;

import java.util.List;

public class ShopSupplyAdapter extends BaseQuickAdapter<SupplyItemBean, BaseViewHolder> {

    private Context mContext;

    public ShopSupplyAdapter(@Nullable List<SupplyItemBean> data, Context context) {
        super(R.layout.item_shop_supply, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SupplyItemBean item) {
        //设置浏览人数
        helper.setText(R.id.tv_click_count, String.format("%s人查看", item.getClickCount()));

        List<SupplyItemBean.IcoBean> icoBeanList=item.getIco();
        // The badges follow the first icon entry and are hidden when no entry exists.
        if(icoBeanList!=null && icoBeanList.size()>0){
            SupplyItemBean.IcoBean icoBean=icoBeanList.get(0);
            helper.getView(R.id.img_person_auth).setVisibility(icoBean.isIsExistContactNumber() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.img_company_auth).setVisibility(icoBean.isIsExistLegalPersonIdCard() ? View.VISIBLE : View.GONE);
        }else {
            helper.getView(R.id.img_person_auth).setVisibility(View.GONE);
            helper.getView(R.id.img_company_auth).setVisibility(View.GONE);
        }

        String breedName = item.getBreedName();
        // Only a non-empty name is trimmed, so a null name reaches setText unchanged.
        helper.setText(R.id.item_supply_name, StringUtil.isNotEmpty(breedName) ? breedName.trim() : breedName);
        helper.setText(R.id.item_supply_time, item.getGapDate());

        String address = item.getSeedlingAddr();
        // Attached on every bind, even when the line is hidden below, replacing the previous
        // listener. It reads the address and position from this listing when tapped.
        helper.getView(R.id.address_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = item.getSeedlingAddr();
                String latlng = item.getSeedlingPosition();
                double lng = LocateUtil.get().getLongitude(latlng);
                double lat = LocateUtil.get().getLatitude(latlng);

                NimNavigationActivity.start(mContext,lng,lat,title);
            }
        });
        if (StringUtil.isEmpty(address)){
            helper.getView(R.id.address_linear).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.address_linear).setVisibility(View.VISIBLE);
            //adcode设置区域
            String adcodeResult = LocateUtil.get().getDescByAdCode(item.getAddrCode());
            TextView tv = helper.getView(R.id.item_supply_address);
            if (StringUtil.isNotEmpty(adcodeResult)){
                helper.setText(R.id.item_supply_address, adcodeResult);
            }else {
                helper.setText(R.id.item_supply_address, address);
            }
        }

        double price = item.getPrice();
        // Exactly 0 counts as no price: a fixed text replaces the number and the unit view is
        // hidden. Any other value is formatted by big2 and shown with the formatted unit name.
        if (price==0){
            helper.setText(R.id.item_supply_price, "面议");
            helper.getView(R.id.price_unit).setVisibility(View.GONE);
        }else {
            helper.setText(R.id.item_supply_price, StringUtil.big2(price));
            helper.getView(R.id.price_unit).setVisibility(View.VISIBLE);
            helper.setText(R.id.price_unit, StringUtil.getFormatPriceUnit(item.getUnitName()));
        }

        ImageView imageView = helper.getView(R.id.item_supply_img);
        // The 160dp target is converted with this context's density, so the requested image size
        // matches the card's pixels on each screen.
        String imgUrl = OssUtil.getScaleUrl(item.getPhotoUrl(), UnitUtils.dp2px(mContext,160), UnitUtils.dp2px(mContext,160));
        PicLoader.get().with(mContext).loadRoundImage(imageView, imgUrl,20);
    }
}
