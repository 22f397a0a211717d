/*
 * Binds the user's own supply listings, with isObtain fixed at construction choosing between the
 * listing view and the delisted view. Each row shows the audit reason, name, refresh age, address,
 * price and a thumbnail. Refresh, obtain and edit taps go to the host through the adapter's
 * child-click listener, while a tap on the address row opens navigation directly. In the delisted
 * view the two action buttons read "删除" and "上架".
 */
package com.ixrivo.tm.module.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;

import java.util.List;

public class MySupplyAdapter extends BaseQuickAdapter<SupplyItemBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Fixed for each adapter instance. It switches the button labels, the obtain-text color and
     * the visibility of the two certification icons.
     */
    private boolean isObtain = false;

    public MySupplyAdapter(List<SupplyItemBean> data, Context context, boolean isObtain) {
        super(R.layout.item_my_supply, data);
        mContext = context;
        this.isObtain = isObtain;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SupplyItemBean item) {

        // An empty reason clears the text, so a recycled row does not keep another item's reason.
        if (StringUtil.isNotEmpty(item.getAuditingReason())) {
            helper.setText(R.id.tv_refuse_reason, String.format("下架原因:%s", item.getAuditingReason()));
        }else {
            helper.setText(R.id.tv_refuse_reason,"");
        }

        TextView offline = helper.getView(R.id.tv_obtain);
        // The obtain text is grey (#999999) only in the delisted view when modificationend is 1;
        // otherwise it is dark (#333333).
        if (isObtain && item.getModificationend() == 1) {
            offline.setTextColor(Color.parseColor("#999999"));
        }else {
            offline.setTextColor(Color.parseColor("#333333"));
        }

        List<SupplyItemBean.IcoBean> icoBeanList = item.getIco();
        // Only the first icon entry is read; its two flags decide the personal and company badges.
        if (icoBeanList != null && icoBeanList.size() > 0){
            SupplyItemBean.IcoBean icoBean = icoBeanList.get(0);
            helper.getView(R.id.img_person_auth).setVisibility(icoBean.isIsExistContactNumber() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.img_company_auth).setVisibility(icoBean.isIsExistLegalPersonIdCard() ? View.VISIBLE : View.GONE);
        }

        helper.getView(R.id.img_person_auth).setVisibility(isObtain ?View.GONE: View.VISIBLE);
        helper.getView(R.id.img_company_auth).setVisibility(isObtain ?View.GONE: View.VISIBLE);

        helper.setText(R.id.item_supply_name, item.getBreedName());

        String lastFreshTime = item.getRefurbishTime();
        helper.setText(R.id.tv_refresh_time, "上次刷新时间: " + lastFreshTime);
        // Counts the days between the last refresh and now, as computed by TimeUtil. More than 20
        // shows the warning: 21 days prints "您的供应超过21天没有刷新，排名将会下降!", while exactly 20 hides it.
        int diffFreshDays = TimeUtil.calcDifferentDaysByMillisecond(lastFreshTime, TimeUtil.getNowDatetime());
        if (diffFreshDays > 20) {
            //提示刷新
            helper.setText(R.id.tv_refresh_info, "您的供应超过" + diffFreshDays + "天没有刷新，排名将会下降!");
            helper.getView(R.id.tv_refresh_info).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_refresh_info).setVisibility(View.GONE);
        }
        // All three actions are registered on every row, and the host tells them apart by view id.
        // In the delisted view tv_refresh and tv_obtain carry the delete and relist labels set
        // below.
        helper.addOnClickListener(R.id.tv_refresh);
        helper.addOnClickListener(R.id.tv_obtain);
        helper.addOnClickListener(R.id.img_edit);

        if (isObtain) {
            helper.setText(R.id.tv_refresh, "删除");
            helper.setText(R.id.tv_obtain, "上架");
        }

        String seedlingAddr = item.getSeedlingAddr();
        // The listener reads the address and position from the item at tap time and gets longitude
        // and latitude from the position string through LocateUtil before opening navigation. It
        // is attached even when the row is hidden below.
        helper.getView(R.id.address_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addr = item.getSeedlingAddr();
                String seedlingPostion = item.getSeedlingPosition();
                double longitude = LocateUtil.get().getLongitude(seedlingPostion);
                double latitude = LocateUtil.get().getLatitude(seedlingPostion);
                NimNavigationActivity.start(mContext, longitude, latitude, addr);

            }
        });

        // An empty seedling address hides the whole address row; otherwise the row shows the
        // address text.
        if (StringUtil.isEmpty(seedlingAddr)) {
            helper.getView(R.id.address_linear).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.address_linear).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_supply_address, seedlingAddr);
        }

        double price = item.getPrice();
        // A price of exactly 0 shows "面议" in place of a number and hides the unit label.
        if (price == 0) {
            helper.setText(R.id.item_supply_price, "面议");
            helper.getView(R.id.price_unit).setVisibility(View.GONE);
        }else {
            helper.setText(R.id.item_supply_price, StringUtil.big2(price));
            helper.getView(R.id.price_unit).setVisibility(View.VISIBLE);
        }

        ImageView imgView = helper.getView(R.id.item_supply_img);
        // The thumbnail is requested at 70x96 dp, converted to pixels with this context, and drawn
        // with corner radius 10.
        String thumbnailPhoto = OssUtil.getScaleUrl(item.getPhotoUrl(), UnitUtils.dp2px(mContext, 70f), UnitUtils.dp2px(mContext, 96f));
        PicLoader.get().with(mContext).loadRoundImage(imgView, thumbnailPhoto, 10);



    }

}
