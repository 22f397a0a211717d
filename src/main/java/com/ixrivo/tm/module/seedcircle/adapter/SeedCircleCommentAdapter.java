/*
 * Renders each comment as one HTML-styled line: the author name in green, then for a reply the
 * word 回复 and the replied-to member name in green, then a full-width colon and the comment text.
 */
package com.ixrivo.tm.module.seedcircle.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class SeedCircleCommentAdapter extends BaseQuickAdapter<SeedCircleResult.CommentListBean, BaseViewHolder> {

    public SeedCircleCommentAdapter(List<SeedCircleResult.CommentListBean> data) {
        super(R.layout.item_seed_circle_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeedCircleResult.CommentListBean item) {
        String content;
        // A non-empty parent comment id marks a reply; for example names A and B with text hi give
        // "A 回复B：hi" with both names coloured.
        if (StringUtil.isNotEmpty(item.getParentCommentId())) {
            content = " <font color=\"#84c500\">" + item.getMemberName() + "</font> 回复"
                    + "<font color=\"#84c500\">" + item.getBackMemberName() + "</font>"
                    + "：" + item.getCommentContent();
        } else {
            content = " <font color=\"#84c500\">" + item.getMemberName() + "</font>"
                    + "：" + item.getCommentContent();
        }
        helper.setText(R.id.tv_content, Html.fromHtml(content));
    }

}
