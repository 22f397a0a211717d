// Stand-in for NIM UIKit's MsgViewHolderBase: one message bubble whose content layout and binding come from the subclass.
package com.netease.nim.uikit.business.session.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    /** The inflated content. */
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    /**
     * Inflates the content under parent the first time, then binds the message: a received one on
     * leftBackground, a sent one on rightBackground. A tap on the bubble calls onItemClick.
     */
    public View convert(ViewGroup parent, IMMessage message) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(getContentResId(), parent, false);
            view.setOnClickListener(v -> onItemClick());
            inflateContentView();
        }
        this.message = message;
        int background = message.getDirect() == MsgDirectionEnum.In ? leftBackground() : rightBackground();
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        bindContentView();
        return view;
    }
}
