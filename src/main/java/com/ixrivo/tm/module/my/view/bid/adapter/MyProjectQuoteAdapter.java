/*
 * Shows each purchase detail of a project quote: the breed, the counts, the unit, and the
 * parameter text built by StringUtil. The quote button is registered as a child click, so the
 * adapter's owner handles it. The refusal views appear only when the quote status is "4".
 */
package com.ixrivo.tm.module.my.view.bid.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class MyProjectQuoteAdapter extends BaseQuickAdapter<PurchaseDetailBean, BaseViewHolder> {

    private Context mContext;

    public MyProjectQuoteAdapter(List<PurchaseDetailBean> data, Context context) {
        super(R.layout.item_my_project_detail_quote, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseDetailBean item) {
        helper.setText(R.id.tv_title, item.getBreedName());
        // The position is 0-based, so 1 is added for display.
        helper.setText(R.id.tv_sequence, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.tv_number, item.getPurchaseCount() + "");
        helper.setText(R.id.tv_quote_number, item.getQuoteCount() + "");
        helper.setText(R.id.tv_unit, StringUtil.getFormatUnitName(item.getUnitName()));
        String string = StringUtil.getProjectParamStringParamBean(item.getPurchaseDetailParameterDtos());
        helper.setText(R.id.tv_param, string);
        // Registered as a child click instead of a direct listener, so the owner's child-click
        // listener receives the position.
        helper.addOnClickListener(R.id.tv_quote);
        String quoteStatus = item.getQuoteStatus();
        // An empty status becomes "0", which hides the refusal views. An empty note becomes "无".
        if (StringUtil.isEmpty(quoteStatus)) quoteStatus = "0";
        String quoteStatusNote = item.getQuoteStatusNote();
        if (StringUtil.isEmpty(quoteStatusNote)) quoteStatusNote = "无";
        helper.getView(R.id.refuse_title).setVisibility(quoteStatus.equals("4") ? View.VISIBLE : View.GONE);
        helper.getView(R.id.refuse_desc).setVisibility(quoteStatus.equals("4") ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_reason, quoteStatusNote);

    }

}
