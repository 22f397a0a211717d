/*
 * Binds one comment per row of a comment list, filling in the comment text, the time converted by
 * TimeUtil.utc2Local, a circular avatar and the commenter's name.
 */
package com.ixrivo.tm.module.seedcircle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class DyCommentAdapter extends BaseQuickAdapter<SeedCircleResult.CommentListBean, BaseViewHolder> {

    public DyCommentAdapter(List<SeedCircleResult.CommentListBean> data) {
        super(R.layout.item_dy_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeedCircleResult.CommentListBean item) {
        helper.setText(R.id.comment, item.getCommentContent());
        // The stored comment time passes through TimeUtil.utc2Local before it is shown.
        helper.setText(R.id.tv_time, TimeUtil.utc2Local(item.getCommentTime()));

        ImageView avatar = helper.getView(R.id.avatar);
        // The avatar is loaded with the ImageView's own context and drawn as a circle.
        PicLoader.get().with(avatar.getContext()).loadCircleImage(avatar, item.getMemberIcon(), true);
        helper.setText(R.id.name, item.getMemberName());
    }
}
