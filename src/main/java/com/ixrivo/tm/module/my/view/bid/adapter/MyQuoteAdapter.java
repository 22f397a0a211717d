/*
 * Shows purchase quote rows in one layout: the title, the counts, the unit from the first detail
 * and the parameters joined with spaces. The quote button opens PurchaseDetailActivity with the
 * row's purchase id and purchase detail id.
 */
package com.ixrivo.tm.module.my.view.bid.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;

import java.util.List;

public class MyQuoteAdapter extends BaseQuickAdapter<PurchaseBean, BaseViewHolder> {

    /**
     * Used by the click handler to start the detail screen.
     */
    private Context mContext;

    public MyQuoteAdapter(List<PurchaseBean> data, Context context) {
        super(R.layout.item_my_quote, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {
        helper.setText(R.id.tv_title, item.getPurchaseTitle());
        // The position is 0-based, so 1 is added for display.
        helper.setText(R.id.tv_sequence, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.tv_number, item.getDetailQuoteCount() + "");
        helper.setText(R.id.tv_quote_number, item.getQuoteCount() + "");
        List<PurchaseDetailBean> purchaseDetailDtos = item.getPurchaseDetailDtos();
        String replace = "";
        // Only the first detail's unit is used. With no details, an empty string is formatted.
        if (purchaseDetailDtos != null && purchaseDetailDtos.size() > 0) {
            replace = purchaseDetailDtos.get(0).getUnitName();
        }
        helper.setText(R.id.tv_unit, StringUtil.getFormatUnitName(replace));

        List<String> detailParameterDtos = item.getDetailParameterDtos();
        StringBuilder builder = new StringBuilder();
        // Each parameter is followed by a space, so ["A","B"] becomes "A B ".
        if (detailParameterDtos != null && detailParameterDtos.size() > 0) {
            for (int i = 0; i < detailParameterDtos.size(); i++) {
                builder.append(detailParameterDtos.get(i));
                builder.append(" ");
            }
        }
        helper.setText(R.id.tv_param, builder.toString());

        // Set again on every bind, so a recycled view's listener always points to the row's
        // current item.
        helper.getView(R.id.tv_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseDetailActivity.start(mContext, item.getPurchaseId(), item.getPurchaseDetailId());
            }
        });
    }


}
