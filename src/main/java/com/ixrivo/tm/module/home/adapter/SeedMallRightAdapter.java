/*
 * Mixes header and content rows in one list. Each SeedSortBean's item type selects one of the two
 * registered layouts, and both kinds show the name of the bean's seed category.
 */
package com.ixrivo.tm.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.SeedSortBean;
import com.ixrivo.tm.R;

import java.util.List;

// seed分类的主体部分适配器
public class SeedMallRightAdapter extends BaseMultiItemQuickAdapter<SeedSortBean, BaseViewHolder> {
    private Context mContext;

    public SeedMallRightAdapter(Context mContext, List<SeedSortBean> data) {
        super(data);
        this.mContext = mContext;
        // 1: 标题, 2: 内容
        addItemType(1, R.layout.seed_mall_right_rv_head);
        addItemType(2, R.layout.seed_mall_right_rv_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, SeedSortBean item) {
        // The holder's view type matches the constants registered in the constructor; rows of any
        // other type are left unbound here.
        switch (helper.getItemViewType()) {
            case 1:
                ImageView viewById1 = helper.getView(R.id.item_head_img);
                helper.setText(R.id.item_head_tv, item.getSeedCategory().getCategoryName());
                break;
            case 2:
                ImageView viewById2 = helper.getView(R.id.right_rv_img);
                helper.setText(R.id.right_rv_tv, item.getSeedCategory().getCategoryName());
                break;
        }
    }

}
