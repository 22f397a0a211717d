// Stand-in helper for NIM UIKit's location list adapters: rows of title, detail and a tick on the selected row, built in code.
package com.netease.nim.uikit.location.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

abstract class PositionListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> data;
    int selectIndex;

    PositionListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    abstract String title(T item);

    abstract String detail(T item);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView[] views;
        if (convertView == null) {
            views = new TextView[]{text(16, Color.BLACK), text(13, Color.GRAY), text(18, Color.parseColor("#3CB371"))};
            views[2].setText("✓");
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(views[0]);
            texts.addView(views[1]);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(12);
            row.setPadding(dp(15), pad, dp(15), pad);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(views[2]);
            row.setTag(views);
            convertView = row;
        } else {
            views = (TextView[]) convertView.getTag();
        }
        T item = data.get(position);
        views[0].setText(title(item));
        views[1].setText(detail(item));
        views[2].setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private TextView text(int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setSingleLine(true);
        return tv;
    }

    private int dp(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
