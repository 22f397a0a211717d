/*
 * Binds stored purchase-history records to item_home_buy rows, filling title, publish time,
 * counts, unit and a parameter summary. The quote button is registered as a child-click target, so
 * the owning fragment decides what a tap on it does.
 */
package com.ixrivo.tm.module.my.view.history.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.PurchaseHistory;
import com.ixrivo.tm.R;

import java.util.List;

public class PurchaseHistoryAdapter extends BaseQuickAdapter<PurchaseHistory, BaseViewHolder> {
    public PurchaseHistoryAdapter(List<PurchaseHistory> data) {
        super(R.layout.item_home_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseHistory item) {
        // Taps on tv_quote go to the adapter's OnItemChildClickListener, which
        // PurchaseHistoryFragment sets, rather than to the row click listener.
        helper.addOnClickListener(R.id.tv_quote);
        helper.setText(R.id.tv_title, item.getPurchaseTitle());
        helper.setText(R.id.tv_time, item.getPublishTime());
        // Appending "" turns each numeric count into text, so the CharSequence form of setText is
        // used.
        helper.setText(R.id.tv_number, item.getPurchaseCount() + "");
        helper.setText(R.id.tv_quote_number, item.getQuoteCount() + "");
        helper.setText(R.id.tv_unit, item.getUnitName());
        // The parameter string is parsed as HTML, so markup in it is rendered as styled text
        // instead of being shown literally.
        helper.setText(R.id.tv_param, Html.fromHtml(item.getParamMap()));
    }
}
