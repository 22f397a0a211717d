/*
 * Builds each marquee item for ComplexItemEntity in code: a vertical pair of rows, the title with
 * its publish time and then the second title with its time, centred vertically in a
 * RelativeLayout. Text is 13sp, with titles darker than times.
 */
package com.ixrivo.tm.widget.marqueen.entity;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivo.tm.widget.marqueen.MarqueeFactory;

/**
 * 资讯跑马灯的一项：两行，每行标题在左、时间在右
 */
public class ComplexViewMF extends MarqueeFactory<RelativeLayout, ComplexItemEntity> {

    public ComplexViewMF(Context mContext) {
        super(mContext);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(ComplexItemEntity data) {
        RelativeLayout item = new RelativeLayout(mContext);
        LinearLayout rows = new LinearLayout(mContext);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.addView(row(data.getTitle(), data.getPublishTime()));
        rows.addView(row(data.getSecondTitle(), data.getSubPublishTime()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centring keeps the two rows in the middle when the flipper is taller than they are.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        item.addView(rows, params);
        return item;
    }

    private LinearLayout row(String title, String time) {
        LinearLayout row = new LinearLayout(mContext);
        // A null title still shows the bullet prefix.
        TextView tvTitle = text("· " + (title == null ? "" : title), 0xFF333333);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the title all the space the time leaves, so a long title
        // ends in an ellipsis and the time stays whole.
        row.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(text(time, 0xFF999999));
        return row;
    }

    private TextView text(String text, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return tv;
    }
}
