/*
 * Fills each item_my_insert_supply row from a BreedResult. A row shows a rounded thumbnail loaded
 * from a scaled image URL, the name, the add time, the category and the alias, plus a review label
 * whose visibility follows breedStatus.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.BreedResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;

import java.util.List;

public class InsertBreedAdapter extends BaseQuickAdapter<BreedResult, BaseViewHolder> {

    private Context mContext;

    public InsertBreedAdapter(List<BreedResult> data, Context context) {
        super(R.layout.item_my_insert_supply, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BreedResult item) {
        ImageView imageView = helper.getView(R.id.item_supply_img);
        // The image URL is scaled to the 60 by 82 dp view size, converted to pixels for this
        // device.
        String url = OssUtil.getScaleUrl(item.getiConSrc(), UnitUtils.dp2px(mContext, 60), UnitUtils.dp2px(mContext, 82));
        PicLoader.get().with(mContext).loadRoundImage(imageView, url, 10);
        helper.setText(R.id.tv_name, item.getBreedName());
        helper.setText(R.id.tv_add_time, item.getAddTime());

        helper.setText(R.id.tv_category, "类别:" + StringUtil.nullToString(item.getCategoryName()));
        helper.setText(R.id.tv_another_name, "别名:" + StringUtil.nullToString(item.getBreedAnotherName()));

        // Status 0 shows the not-approved text and status 2 shows the under-review text; any other
        // value hides the label. Visibility is set in every branch because a recycled row would
        // otherwise keep the previous item's label.
        if (item.getBreedStatus() == 0) {
            helper.getView(R.id.tv_review).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_review, "审核不通过");
        } else if (item.getBreedStatus() == 2) {
            helper.getView(R.id.tv_review).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_review, "审核中");
        } else {
            helper.getView(R.id.tv_review).setVisibility(View.GONE);
        }
    }
}
