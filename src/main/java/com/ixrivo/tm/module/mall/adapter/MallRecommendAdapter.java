/*
 * Fills each item_seed_recommend row from a RecommendBean: breed name, seedling address, formatted
 * price, price unit and a rounded photo.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.RecommendBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;

import java.util.List;

public class MallRecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

    private Context mContext;

    public MallRecommendAdapter(List<RecommendBean> data, Context context) {
        super(R.layout.item_seed_recommend, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        helper.setText(R.id.re_name, item.getBreedName());
        helper.setText(R.id.re_address, item.getSeedlingAddr());
        helper.setText(R.id.re_price, StringUtil.getFormatPrice(item.getPrice()));
        // A price of exactly 0 hides the unit label. Any other price, negatives included, shows
        // the unit built from unitName. Visibility is set in both branches so recycled rows are
        // reset.
        if (item.getPrice() == 0) {
            helper.getView(R.id.tv_price_unit).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_price_unit).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_price_unit, StringUtil.getFormatPriceUnit(item.getUnitName()));
        }

        ImageView imageView = helper.getView(R.id.re_img);
        // The photo URL is scaled to the 103 by 124 dp image size, in device pixels, before it is
        // loaded rounded.
        String url = OssUtil.getScaleUrl(item.getPhotoUrl(), UnitUtils.dp2px(mContext, 103), UnitUtils.dp2px(mContext, 124));
        PicLoader.get().with(mContext).loadRoundImage(imageView, url, 10);
    }
}
