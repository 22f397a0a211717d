/*
 * Renders each CommentListBean as one HTML-styled line in item_dynamic_comment, with member names
 * coloured green (#84c500).
 */
package com.ixrivo.tm.module.my.view.dynamic.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class DynamicSingleCommentAdapter extends BaseQuickAdapter<SeedCircleResult.CommentListBean, BaseViewHolder> {
    private Context mContext;

    public DynamicSingleCommentAdapter(List<SeedCircleResult.CommentListBean> data, Context context) {
        super(R.layout.item_dynamic_comment, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeedCircleResult.CommentListBean item) {
        String content;
        // A non-empty parent comment id marks a reply, shown as "name 回复：other name：content".
        // Otherwise the line is just "name：content".
        if (StringUtil.isNotEmpty(item.getParentCommentId())) {
            content = " <font color=\"#84c500\">" + item.getMemberName()
                    + "</font> 回复：<font color=\"#84c500\">"
                    + item.getBackMemberName()
                    + "</font>："
                    + item.getCommentContent();
        } else {
            content = " <font color=\"#84c500\">" + item.getMemberName() + "</font>：" + item.getCommentContent();

        }
        // Html.fromHtml turns the font tags into coloured spans before the text is set on the row.
        helper.setText(R.id.dynamic_tv_content, Html.fromHtml(content));
    }
}
