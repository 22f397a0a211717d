/*
 * Looks up the row's ImageView once, at construction, so binding code can set images on it without
 * searching again; the instanceof check decides between using the row view itself and finding
 * R.id.image inside it.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;

/**
 * 轮播图的一页：本身就是 ImageView，或是包着 id 为 image 的 ImageView 的卡片
 */
public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        imageView = view instanceof ImageView ? (ImageView) view : (ImageView) view.findViewById(R.id.image);
    }
}
