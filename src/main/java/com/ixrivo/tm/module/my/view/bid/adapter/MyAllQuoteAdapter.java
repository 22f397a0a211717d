/*
 * Shows quote entries in two layouts, chosen by each PurchaseBean's item type (0 for a purchase
 * quote, 1 for a project quote). Purchase rows take the unit, status note and quote status from
 * the first purchase detail. They show the refusal views for status "4", join the parameters with
 * spaces, and open PurchaseDetailActivity from the quote button. Project rows count the details
 * whose quote status string equals the stateId given to the constructor. They list those details'
 * breed names and show a hint sentence chosen by stateId, with the count in red.
 */
package com.ixrivo.tm.module.my.view.bid.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;

import java.util.List;

public class MyAllQuoteAdapter extends BaseMultiItemQuickAdapter<PurchaseBean, BaseViewHolder> {

    /**
     * These values must match the item types that PurchaseBean reports. The constructor maps each
     * one to a layout.
     */
    private static final int TYPE_PURCHASE = 0;
    private static final int TYPE_PROJECT = 1;
    /**
     * Filter for project rows: it is compared as a string with each detail's quote status, and it
     * also picks the hint sentence (1, 4 or 6).
     */
    private int stateId;

    public MyAllQuoteAdapter(Context context, List<PurchaseBean> data, int status) {
        super(data);
        addItemType(TYPE_PURCHASE, R.layout.item_my_quote);
        addItemType(TYPE_PROJECT, R.layout.item_my_project_quote);
        // Sets the base adapter's context so that the click handlers can start activities.
        mContext = context;
        stateId = status;

    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseBean item) {
        String replace = "";
        String Status = "";
        String quoteStatus = "";
        // The adapter position is 0-based, so 1 is added to give the displayed sequence number.
        int index = holder.getAdapterPosition() + 1;
        holder.setText(R.id.tv_sequence, index + "");
        holder.setText(R.id.tv_title, item.getPurchaseTitle());
        List<PurchaseDetailBean> purchaseDetailDtos = item.getPurchaseDetailDtos();
        switch (holder.getItemViewType()) {
            case TYPE_PURCHASE:
                holder.setText(R.id.tv_number, item.getDetailQuoteCount() + "");
                holder.setText(R.id.tv_quote_number, item.getQuoteCount() + "");
                // Only the first detail is read. With no details, the status becomes "0" and the
                // note becomes "无", so the refusal views stay hidden.
                if (purchaseDetailDtos != null && purchaseDetailDtos.size() > 0) {
                    replace = purchaseDetailDtos.get(0).getUnitName();
                    Status = purchaseDetailDtos.get(0).getQuoteStatusNote();
                    quoteStatus = purchaseDetailDtos.get(0).getQuoteStatus();
                } else {

                    quoteStatus = "0";
                    Status = "无";
                }


                holder.getView(R.id.refuse_title).setVisibility("4".equals(quoteStatus) ? View.VISIBLE : View.GONE);
                holder.getView(R.id.refuse_desc).setVisibility("4".equals(quoteStatus) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_reason, Status);
                holder.setText(R.id.tv_unit, StringUtil.getFormatUnitName(replace));
                StringBuilder builder = new StringBuilder();
                List<String> detailParameterDtos = item.getDetailParameterDtos();
                // Each parameter is followed by a space, so ["A","B"] becomes "A B ".
                if (detailParameterDtos != null && detailParameterDtos.size() > 0) {
                    for (int i = 0; i < detailParameterDtos.size(); i++) {
                        builder.append(detailParameterDtos.get(i));
                        builder.append(" ");
                    }
                }
                holder.setText(R.id.tv_param, builder.toString());

                // The listener is set again on every bind, which replaces the one left by a
                // recycled row, so a click always uses this row's item.
                holder.getView(R.id.tv_quote).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PurchaseDetailActivity.start(mContext, item.getPurchaseId(), item.getPurchaseDetailId());
                    }
                });
                break;
            case TYPE_PROJECT:
                StringBuilder builder_project = new StringBuilder();
                int number = 0;
                boolean first = true;
                if (purchaseDetailDtos != null && purchaseDetailDtos.size() > 0) {
                    for (int i = 0; i < purchaseDetailDtos.size(); i++) {
                        // Empty statuses are skipped before equals is called. Example: with
                        // stateId 4 and details of status "4", "1", "4" and breeds X, Y, Z, number
                        // is 2 and the text is "X,Z".
                        if (StringUtil.isNotEmpty(purchaseDetailDtos.get(i).getQuoteStatus()))

                            if (purchaseDetailDtos.get(i).getQuoteStatus().equals(stateId + "")) {

                                number++;
                                // The first flag puts a comma only between names, never before the
                                // first one.
                                if (first) {
                                    first = false;
                                    builder_project.append(purchaseDetailDtos.get(i).getBreedName());
                                } else {
                                    builder_project.append(",").append(purchaseDetailDtos.get(i).getBreedName());
                                }


                            }
                    }
                }
                // For any stateId other than 1, 4 or 6, replace stays "" and the hint shows empty.
                switch (stateId) {
                    case 1:
                        replace = "您参与了<font color=\"#ff0000\">" + number + "</font>  条苗木报价";
                        break;
                    case 4:
                        replace = "您有<font color=\"#ff0000\">" + number + "</font>  条苗木报价被拒绝";
                        break;
                    case 6:
                        replace = "您有<font color=\"#ff0000\">" + number + "</font>  条苗木报价被选中";
                        break;
                }
                // Html.fromHtml reads the font tag, so the count is drawn in red.
                holder.setText(R.id.quote_hint, Html.fromHtml(replace));
                holder.setText(R.id.tv_param, builder_project);
                break;

        }
    }

}
