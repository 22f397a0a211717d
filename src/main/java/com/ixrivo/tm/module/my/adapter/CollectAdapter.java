/*
 * Fills each item_home_supply row from one collected entry: breed name, refresh time, an optional
 * address block, a price or a fixed text in place of it, and a rounded thumbnail. Views are
 * recycled, so every visibility is set on both branches rather than only when a row needs to hide
 * something.
 */
package com.ixrivo.tm.module.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.user.CollectListResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectListResult.DataBean, BaseViewHolder> {
    private Context mContext;

    public CollectAdapter(List<CollectListResult.DataBean> data, Context context) {
        super(R.layout.item_home_supply, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListResult.DataBean item) {
        helper.setText(R.id.item_supply_name, item.getBreedName());
        helper.setText(R.id.item_supply_time, item.getRefurbishTime());
        String address = item.getSeedlingAddr();
        // The click listener is registered whether or not the address block ends up shown, so the
        // host receives clicks on it only while it is visible.
        helper.addOnClickListener(R.id.address_linear);
        // Setting both GONE and VISIBLE here matters because a recycled row may still carry the
        // previous row's visibility.
        if (StringUtil.isEmpty(address)) {
            helper.getView(R.id.address_linear).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.address_linear).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_supply_address, address);
        }

        double price = item.getUnitPrice();
        // A price of exactly 0 shows fixed text and hides the unit label. Any other value is
        // printed from Java's double-to-string conversion, so 12 appears as "12.0" and 12.5 as
        // "12.5".
        if (price == 0) {
            helper.setText(R.id.item_supply_price, "面议");
            helper.getView(R.id.price_unit).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.item_supply_price, price + "");
            helper.getView(R.id.price_unit).setVisibility(View.VISIBLE);
        }

        ImageView imageView = helper.getView(R.id.item_supply_img);
        // The photo URL is rewritten by OssUtil to request an image scaled to 60 by 82 dp,
        // converted to pixels for this Context, before it is loaded with a corner radius of 10.
        String imgUrl = OssUtil.getScaleUrl(item.getPhotoUrl(), UnitUtils.dp2px(mContext, 60), UnitUtils.dp2px(mContext, 82));
        PicLoader.get().with(mContext).loadRoundImage(imageView, imgUrl, 10);
    }

}
