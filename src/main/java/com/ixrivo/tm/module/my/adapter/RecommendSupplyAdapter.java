/*
 * Binds supply listings into item_recommend_supply rows. Each row shows verification badges, a
 * view count, an age text, the breed name, an address strip that opens navigation, a price or a
 * negotiable label, and a scaled photo with rounded corners. Taps on the refresh and obtain
 * buttons go to the adapter's child-click listener, while the address strip handles its own click.
 * The context passed to the constructor is used for navigation, dp conversion and image loading.
 */
package com.ixrivo.tm.module.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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

public class RecommendSupplyAdapter extends BaseQuickAdapter<SupplyItemBean, BaseViewHolder> {

    private Context mContext;
    public RecommendSupplyAdapter(List<SupplyItemBean> data, Context context) {
        super(R.layout.item_recommend_supply, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SupplyItemBean item) {
        List<SupplyItemBean.IcoBean> ico = item.getIco();
        // Badges come from the first icon entry only; with no entries the badge views are hidden.
        if (ico != null && ico.size() > 0) {
            SupplyItemBean.IcoBean icoBean = ico.get(0);
            helper.getView(R.id.img_person_auth).setVisibility(icoBean.isIsExistContactNumber() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.img_company_auth).setVisibility(icoBean.isIsExistLegalPersonIdCard() ? View.VISIBLE : View.GONE);
        } else {
            helper.getView(R.id.img_person_auth).setVisibility(View.GONE);
            helper.getView(R.id.img_company_auth).setVisibility(View.GONE);
        }
        // The click count is inserted as a string, so a count of 25 gives "25人查看".
        String value = String.format("%s人查看", item.getClickCount());
        helper.setText(R.id.tv_click_count, value);
        helper.setText(R.id.item_supply_time, item.getGapDate());
        String name = item.getBreedName();
        helper.setText(R.id.item_supply_name, name);
        helper.addOnClickListener(R.id.tv_refresh);
        helper.addOnClickListener(R.id.tv_obtain);

        String address = item.getSeedlingAddr();
        // The listener reads the address and coordinates from the item when tapped, and it is set
        // again on every bind, so a recycled row navigates to its current item.
        helper.getView(R.id.address_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addr = item.getSeedlingAddr();
                String coord = item.getSeedlingPosition();
                double lng = LocateUtil.get().getLongitude(coord);
                double lat = LocateUtil.get().getLatitude(coord);
                NimNavigationActivity.start(mContext, lng, lat, addr);
            }
        });
        // An empty address hides the whole strip, so its listener cannot be tapped for that row.
        if (StringUtil.isEmpty(address)) {
            helper.getView(R.id.address_linear).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.address_linear).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_supply_address, address);
        }

        double price = item.getPrice();
        // Only an exact price of 0.0 counts as having no price: the row then shows the negotiable
        // label and hides the unit. Any other value, such as 12.5, is formatted by StringUtil.big2
        // and shown with the unit.
        if (price == 0.0) {
            helper.setText(R.id.item_supply_price, "面议");
            helper.getView(R.id.price_unit).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.item_supply_price, StringUtil.big2(price));
            helper.getView(R.id.price_unit).setVisibility(View.VISIBLE);
        }

        ImageView imgView = helper.getView(R.id.item_supply_img);
        String url = item.getPhotoUrl();
        // The photo URL is first scaled by OssUtil to 70 by 96 dp converted to pixels, and the
        // image is then loaded with a corner rounding value of 10.
        String scaleUrl = OssUtil.getScaleUrl(url,UnitUtils.dp2px(mContext,70),UnitUtils.dp2px(mContext,96));
        PicLoader.get().with(mContext).loadRoundImage(imgView,scaleUrl,10);

    }

}
