/*
 * Shows contact entries as key/value rows, with the entry's name in one text view and its value in
 * the other. The list comes only through the constructor, which is annotated as accepting null.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.mall.model.ShopContactBean;

import java.util.List;

public class ShopContactAdapter extends BaseQuickAdapter<ShopContactBean, BaseViewHolder> {

    private Context mContext;

    public ShopContactAdapter(@Nullable List<ShopContactBean> data) {
        super(R.layout.item_shop_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopContactBean item) {
        helper.setText(R.id.tv_key, item.getName());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
