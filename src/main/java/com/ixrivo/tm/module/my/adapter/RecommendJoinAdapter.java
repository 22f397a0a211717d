/*
 * Fills item_recommend_join rows for recommended users, showing a circular avatar, the nickname, a
 * formatted phone number and the registration time. Each entry's status fields decide the
 * visibility of three badges.
 */
package com.ixrivo.tm.module.my.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.user.RecommendResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class RecommendJoinAdapter extends BaseQuickAdapter<RecommendResult.DataBean.ListBean,BaseViewHolder> {

    public RecommendJoinAdapter(List<RecommendResult.DataBean.ListBean> data) {
        super(R.layout.item_recommend_join,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendResult.DataBean.ListBean item) {

        ImageView imgView = helper.getView(R.id.img_icon);
        // The image loader uses the ImageView's own context, because this adapter keeps no context
        // of its own.
        PicLoader.get().with(imgView.getContext()).loadCircleImage(imgView,item.getPhotoUrl(),true);
        helper.setText(R.id.tv_name,item.getNickName());
        helper.setText(R.id.tv_tel, StringUtil.formatTel(item.getTel()));
        helper.setText(R.id.tv_time, StringUtil.formatRegisterTime(item.getRegisterDate()));
        //是否实名认证(1：通过)
        helper.getView(R.id.tv_person_auth).setVisibility(item.getRealNameStatus() ==1?View.VISIBLE:View.GONE);
        // 是否是企业认证   1  是
        helper.getView(R.id.tv_company_auth).setVisibility(item.getCheckRealName() ==1?View.VISIBLE:View.GONE);
        // A store id of 0 hides the shop badge; any other id, such as 7, shows it.
        helper.getView(R.id.tv_shop_auth).setVisibility(item.getStoreId()==0?View.GONE:View.VISIBLE);


    }
}
