/*
 * Binds user entries into item_video_attention rows showing an avatar, the nickname, a formatted
 * time and a follow button whose taps go to the adapter's child-click listener.
 */
package com.ixrivo.tm.module.my.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.AttentionUserResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class VideoAttentionAdapter extends BaseQuickAdapter<AttentionUserResult.DataBean, BaseViewHolder> {

    public VideoAttentionAdapter(List<AttentionUserResult.DataBean> data) {
        super(R.layout.item_video_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionUserResult.DataBean item) {

        // The follow state drives both the button label and its background, so both are set
        // together on every bind and a recycled row never mixes them.
        String value = item.isAttention() ? "已关注" : "关注";
        helper.setText(R.id.tv_attention, value);
        helper.addOnClickListener(R.id.tv_attention);
        View attentionBtn = helper.getView(R.id.tv_attention);
        if (item.isAttention()) {
            attentionBtn.setBackgroundResource(R.drawable.corner_dp21_e6e6e6);
        } else {
            attentionBtn.setBackgroundResource(R.drawable.corner_dp15_main_color);
        }

        helper.setText(R.id.tv_name, item.getNickName());
        // The creation time is formatted with its flag set to true and then passed through
        // StringUtil.nullToString before it is shown.
        helper.setText(R.id.tv_time, StringUtil.nullToString(TimeUtil.getFormatDate(item.getCreateTime(),true)));
        ImageView imgView = helper.getView(R.id.img_icon);
        // The avatar is loaded as a circle using the ImageView's own context, because this adapter
        // keeps no context of its own.
        PicLoader.get().with(imgView.getContext()).loadCircleImage(imgView,item.getPhotoUrl(),true);

    }

}
