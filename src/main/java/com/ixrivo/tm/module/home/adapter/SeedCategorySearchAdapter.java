/*
 * Binds each SeedCategory to an icon and a name. It reuses the seed_mall_right_rv_item layout that
 * SeedMallRightAdapter uses for its content rows, and loads the icon from the category's icon URL
 * through PicLoader.
 */
package com.ixrivo.tm.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.SeedCategory;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

// seed分类子分类适配器
public class SeedCategorySearchAdapter extends BaseQuickAdapter<SeedCategory, BaseViewHolder> {
    private Context mContext;
    public SeedCategorySearchAdapter(Context mContext,List<SeedCategory> data) {
        super(R.layout.seed_mall_right_rv_item, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeedCategory item) {
        ImageView img = helper.getView(R.id.right_rv_img);
        PicLoader.get().with(mContext).loadImage(img, item.getIconUrl(),true);
        helper.setText(R.id.right_rv_tv,item.getCategoryName());
    }
}
