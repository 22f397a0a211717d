/*
 * Draws the category column with one highlighted row. selectPosition is compared with each row's
 * layout position to choose a checked or unchecked background and text color.
 */
package com.ixrivo.tm.module.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.tm.R;

import java.util.List;

// seed分类标题栏适配器
public class SeedMallLeftAdapter extends BaseQuickAdapter<AllCategory, BaseViewHolder> {
    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted until the caller picks another. Setting it does
     * not rebind any rows.
     */
    private int selectPosition;

    public SeedMallLeftAdapter(List<AllCategory> data, Context mContext) {
        super(R.layout.seed_mall_left_rv_item, data);
        this.mContext = mContext;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCategory item) {
        helper.setText(R.id.left_tv_item, item.getCategoryName());
        TextView viewById = helper.getView(R.id.left_tv_item);
        // For example, with selectPosition 2, row 2 gets the checked drawable and main color, and
        // every other row gets the unchecked drawable and gray.
        if (selectPosition == helper.getLayoutPosition()) {
            viewById.setBackgroundResource(R.drawable.layer_filter_checked);
            viewById.setTextColor(mContext.getResources().getColor(R.color.hmmy_main_color));
        } else {
            viewById.setBackgroundResource(R.drawable.shape_filter_unchecked);
            viewById.setTextColor(mContext.getResources().getColor(R.color.hmmy_gray_color));
        }
    }
}
