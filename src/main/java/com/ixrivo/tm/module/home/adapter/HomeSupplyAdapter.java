/*
 * Binds each supply listing to item_home_supply. The row shows the view count, the own-listing and
 * auth badges, an optional distance, the breed name and age text. It also shows an address with a
 * navigation tap, a price or a negotiable label, and a scaled rounded photo. Two caller-set flags
 * shape the row: showDistance toggles the distance text and narrows the address, and showSelf
 * enables the own-listing hint. The setters do not refresh rows, so a change shows on the next
 * bind unless the caller notifies the adapter.
 */
package com.ixrivo.tm.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;

import java.util.List;

/**
 * desc:   首页供应适配器
 */
public class HomeSupplyAdapter extends BaseQuickAdapter<SupplyItemBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Defaults to false, so the distance stays hidden unless the caller enables it.
     */
    private boolean showDistance;
    /**
     * Defaults to true; when it is false, this adapter never touches img_hint.
     */
    private boolean showSelf = true;

    public HomeSupplyAdapter(List<SupplyItemBean> data, Context mContext) {
        super(R.layout.item_home_supply, data);
        this.mContext = mContext;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setShowSelf(boolean showSelf) {
        this.showSelf = showSelf;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyItemBean item) {

        // Formats the count into the view label, so 12 gives "12人查看".
        helper.setText(R.id.tv_click_count, String.format("%s人查看", item.getClickCount()));

        //自己的供应供应直接显示自己的标识
        if (showSelf && UserInfo.get().getWyId() != 0) {
            helper.getView(R.id.img_hint).setVisibility(item.getMemberId() == UserInfo.get().getWyId() ? View.VISIBLE : View.GONE);
        }

        List<SupplyItemBean.IcoBean> ico = item.getIco();
        // Only the first icon entry decides the two auth badges; with no entries both badges are
        // hidden.
        if (ico != null && ico.size() > 0) {
            SupplyItemBean.IcoBean icoBean = ico.get(0);
            helper.getView(R.id.img_person_auth).setVisibility(icoBean.isIsExistContactNumber() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.img_company_auth).setVisibility(icoBean.isIsExistLegalPersonIdCard() ? View.VISIBLE : View.GONE);
        } else {
            helper.getView(R.id.img_person_auth).setVisibility(View.GONE);
            helper.getView(R.id.img_company_auth).setVisibility(View.GONE);
        }

        if (showDistance) {
            helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
            // The distance text is StringUtil's formatting of the item's raw distance.
            helper.setText(R.id.tv_distance, StringUtil.getFormatDistance(item.getDistance()));
        } else {
            helper.getView(R.id.tv_distance).setVisibility(View.GONE);
        }
        String supplyTitle = item.getBreedName();
        // Only non-empty names are trimmed; a null or empty value goes to setText unchanged.
        helper.setText(R.id.item_supply_name, StringUtil.isNotEmpty(supplyTitle)?supplyTitle.trim():supplyTitle);
        helper.setText(R.id.item_supply_time, item.getGapDate());
        String address = item.getSeedlingAddr();

        // The listener is set again on every bind and reads the address and position from the item
        // at tap time.
        helper.getView(R.id.address_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = item.getSeedlingAddr();
                String seedlingPosition = item.getSeedlingPosition();
                // LocateUtil parses both longitude and latitude from the single seedlingPosition
                // string before the navigation screen opens.
                double longitude = LocateUtil.get().getLongitude(seedlingPosition);
                double latitude = LocateUtil.get().getLatitude(seedlingPosition);
                NimNavigationActivity.start(mContext, longitude, latitude, address);
            }
        });

        // Visibility depends on the raw address even though the text shown may come from the area
        // code instead.
        if (StringUtil.isEmpty(address)) {
            helper.getView(R.id.address_linear).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.address_linear).setVisibility(View.VISIBLE);
            String addressById = LocateUtil.get().getDescByAdCode(item.getAddrCode());
            TextView viewById = helper.getView(R.id.item_supply_address);
            // The address is capped at 150dp when the distance text is shown beside it and at
            // 200dp otherwise.
            if (showDistance) {
                viewById.setMaxWidth(UnitUtils.dp2px(150));
            } else {
                viewById.setMaxWidth(UnitUtils.dp2px((200)));
            }
            // Prefers the description looked up from the area code and falls back to the raw
            // address when that lookup is empty.
            if (StringUtil.isNotEmpty(addressById)) {
                helper.setText(R.id.item_supply_address, addressById);
            } else {
                helper.setText(R.id.item_supply_address, address);
            }

        }
        double price = item.getPrice();
        // A price of exactly 0 shows 面议 (negotiable) and hides the unit. A price such as 12.5
        // instead goes through big2, with its unit shown.
        if (price == 0) {
            helper.setText(R.id.item_supply_price, "面议");
            helper.getView(R.id.price_unit).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.item_supply_price, StringUtil.big2(price));
            helper.getView(R.id.price_unit).setVisibility(View.VISIBLE);
            helper.setText(R.id.price_unit, StringUtil.getFormatPriceUnit(item.getUnitName()));
        }

        ImageView mImgIcon = helper.getView(R.id.item_supply_img);
        // Asks OSS for the image at 70dp by 96dp converted to pixels, and draws it with corner
        // radius 10.
        String url = OssUtil.getScaleUrl(item.getPhotoUrl(), UnitUtils.dp2px(mContext, 70), UnitUtils.dp2px(mContext, 96));

        PicLoader.get().with(mContext).loadRoundImage(mImgIcon, url, 10);

    }
}
