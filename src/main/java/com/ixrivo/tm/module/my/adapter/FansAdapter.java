/*
 * Fills each item_my_fans row from a FansBean with a nickname, a circular avatar and a formatted
 * creation time. Clicks on the tv_attention view are passed up to the adapter's child-click
 * listener, so the host screen handles the follow action.
 */
package com.ixrivo.tm.module.my.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.user.FansBean;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

    private Context mContext;

    public FansAdapter(List<FansBean> data, Context context) {
        super(R.layout.item_my_fans, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        helper.setText(R.id.tv_name, item.getNickName());
        ImageView imageView = helper.getView(R.id.img_icon);
        // hmmy_logo is passed as both fallback drawables, so the logo also appears while the
        // avatar loads and when the photo URL cannot be shown.
        PicLoader.get().with(mContext).loadCircleImage(imageView, item.getPhotoUrl(), R.drawable.hmmy_logo,
                R.drawable.hmmy_logo);
        helper.setText(R.id.tv_time, TimeUtil.getFormatDate(item.getCreateTime()));
        TextView focus = helper.getView(R.id.tv_attention);
        helper.addOnClickListener(R.id.tv_attention);
    }

}
