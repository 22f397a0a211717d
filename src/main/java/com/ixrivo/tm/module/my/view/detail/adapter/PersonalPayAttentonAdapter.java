/*
 * Renders each followed-account record as a row of the item_personal_payattention layout: a round
 * avatar, the nickname, a time text and a follow button. The button's label and colours show
 * whether the signed-in user follows that account. It is hidden on the user's own row. Taps on the
 * button are registered as child clicks, so the list's owner handles follow and unfollow through
 * the adapter's child-click listener.
 */
package com.ixrivo.tm.module.my.view.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentrePayAttenBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class PersonalPayAttentonAdapter extends BaseQuickAdapter<PersonalCentrePayAttenBean, BaseViewHolder> {


    /**
     * Context used for the avatar loader and for resolving the button's text colours.
     */
    private Context mContext;

    public PersonalPayAttentonAdapter(List<PersonalCentrePayAttenBean> data, Context mContext) {
        super(R.layout.item_personal_payattention);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCentrePayAttenBean item) {

        PicLoader.get().with(mContext).loadCircleImage((ImageView) helper.getView(R.id.personalf_img_icon),
                item.getPhotoUrl(), true);
        helper.setText(R.id.personalf_tv_name, item.getNickName());
        helper.setText(R.id.personalf_tv_time, item.getCreateTime());
        TextView tvFocus = helper.getView(R.id.personalf_tv_attention);
        // The row whose member id equals the signed-in user's id gets no button, because a user
        // cannot follow themselves.
        if (UserInfo.get().getWyId() == item.getMemberId()) {
            tvFocus.setVisibility(View.INVISIBLE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
            // A true follow flag shows the grey "已关注" (followed) style; false shows the
            // main-colour "关注" (follow) style with white text.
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

        // Makes taps on the follow button reach the adapter's item-child-click listener instead of
        // the row's item-click listener.
        helper.addOnClickListener(R.id.personalf_tv_attention);

    }
}
