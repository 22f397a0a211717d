/*
 * Fills each row of the item_my_attention layout from one ShopCommonBean, putting the store's
 * name, address and main business into text views. The creation time is formatted first, and if
 * the formatter returns null it is converted to a string. The store logo is loaded as a circular
 * image, using the Context kept at construction.
 */
package com.ixrivo.tm.module.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.shop.ShopCommonBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<ShopCommonBean, BaseViewHolder> {

    private Context mContext;

    public AttentionAdapter(List<ShopCommonBean> data, Context context) {
        super(R.layout.item_my_attention, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCommonBean item) {
        helper.setText(R.id.tv_name, item.getStoreName());
        helper.setText(R.id.tv_address, item.getStoreAddr());
        helper.setText(R.id.tv_major, item.getMainBusiness());
        helper.setText(R.id.tv_time, StringUtil.nullToString(TimeUtil.getFormatDate(item.getCreateTime(), true)));
        ImageView imageView = helper.getView(R.id.img_icon);
        PicLoader.get().with(mContext).loadCircleImage(imageView, item.getStoreLogo(), true);
    }

}
