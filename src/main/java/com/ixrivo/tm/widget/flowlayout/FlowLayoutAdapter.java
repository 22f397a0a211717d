/*
 * Builds a FlowLayout's children from a list: after attach, each change removes all child views,
 * then inflates, binds and wires one view per item again. Changes made straight to the list from
 * getData need an explicit notifyDataSetChanged.
 */
package com.ixrivo.tm.widget.flowlayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局的适配器：直接持有传入的列表，每项一个由 getItemLayoutID 指定的布局，点击回调 onItemClick
 */
public abstract class FlowLayoutAdapter<T> {

    private final List<T> data;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> data) {
        this.data = data;
    }

    public abstract int getItemLayoutID(int position, T item);

    public abstract void bindDataToView(ViewHolder holder, int position, T item);

    public abstract void onItemClick(int position, T item, View view);

    void attach(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
        notifyDataSetChanged();
    }

    /**
     * 按当前列表重建所有子项
     */
    public void notifyDataSetChanged() {
        if (flowLayout == null) {
            // Before setAdapter nothing is built; the first build happens in attach.
            return;
        }
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(flowLayout.getContext());
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final T item = data.get(i);
            View view = inflater.inflate(getItemLayoutID(i, item), flowLayout, false);
            bindDataToView(new ViewHolder(view), i, item);
            // Position and item are captured per build, which stays correct because every change
            // rebuilds.
            view.setOnClickListener(v -> onItemClick(position, item, v));
            flowLayout.addView(view);
        }
    }

    /**
     * 调用方传入的列表本身
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 从列表（即调用方传入的列表）中删除并刷新
     */
    public void remove(int position) {
        // Removes by index; an index outside the list throws before any rebuild.
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 用新内容替换列表内容并刷新
     */
    public void clearAddAll(List<T> list) {
        // Copying first lets the caller pass getData itself, which clear would otherwise empty
        // before addAll.
        List<T> copy = new ArrayList<>(list);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    public static class ViewHolder {

        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * id 为子项根布局自身的 id 时返回根布局
         */
        public View getView(int viewId) {
            return itemView.findViewById(viewId);
        }

        public void setText(int viewId, CharSequence text) {
            ((TextView) getView(viewId)).setText(text);
        }
    }
}
