/*
 * Turns a data list into item views once, in setData, and keeps them for MarqueeView to take;
 * calling setData again replaces every view.
 */
package com.ixrivo.tm.widget.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 把数据逐条生成跑马灯里的一项
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> mViews = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mViews.clear();
        // A null list leaves the factory with no views.
        if (datas != null) {
            for (E data : datas) {
                mViews.add(generateMarqueeItemView(data));
            }
        }
    }

    List<T> getMarqueeViews() {
        return mViews;
    }
}
