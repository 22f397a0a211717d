/*
 * Renders each follower record as a row of the item_personal_fans layout: a round avatar, the
 * nickname, a time text and a follow button. The button's text, background and colour come from
 * the record's follow flag. For the signed-in user's own row the button is hidden. Its taps are
 * registered as child clicks, so the list's owner does the actual follow request through the
 * adapter's child-click listener.
 */
package com.ixrivo.tm.module.my.view.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalFansBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<PersonalFansBean, BaseViewHolder> {


    /**
     * Context used to load avatars and to read colour resources inside convert.
     */
    private Context mContext;

    public FansAdapter(List<PersonalFansBean> data, Context mContext) {
        super(R.layout.item_personal_fans, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalFansBean item) {

        PicLoader.get().with(mContext).loadCircleImage((ImageView) helper.getView(R.id.personalf_img_icon),
                item.getPhotoUrl(), true);
        helper.setText(R.id.personalf_tv_name, item.getNickName());
        helper.setText(R.id.personalf_tv_time, item.getCreateTime());
        TextView tvFocus = helper.getView(R.id.personalf_tv_attention);
        // INVISIBLE rather than GONE keeps the button's space in the row, so the name and time
        // keep the same layout as on other rows.
        if (UserInfo.get().getWyId() == item.getMemberId()) {
            tvFocus.setVisibility(View.INVISIBLE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
            // A followed record gets the grey background, the "已关注" (followed) label and dark grey
            // text. Otherwise it gets the main-colour background, the "关注" (follow) label and
            // white text.
            if (item.isIfAttention()) {
                tvFocus.setBackgroundResource(R.drawable.corner_dp15_e9e9e9);
                tvFocus.setText("已关注");
                tvFocus.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
            } else {
                tvFocus.setBackgroundResource(R.drawable.corner_dp15_main_color);
                tvFocus.setText("关注");
                tvFocus.setTextColor(mContext.getResources().getColor(android.R.color.white));
            }
        }

        // Registered on every bind so that recycled rows also forward taps on the button to the
        // child-click listener.
        helper.addOnClickListener(R.id.personalf_tv_attention);

    }
}
