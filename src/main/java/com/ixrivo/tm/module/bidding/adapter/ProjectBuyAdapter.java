/*
 * Renders one row per PurchaseDetailBean. Each row shows the sequence, counts, unit and
 * parameters, plus a quote button whose label and style come from three adapter-wide flags and the
 * item's quote status. The owner sets showQuoteBtn, canQuote and isSelf. Because convert reads
 * them at bind time, a change shows only on rows bound afterwards. isSelf takes priority, then
 * canQuote combined with whether the item is already quoted.
 */
package com.ixrivo.tm.module.bidding.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class ProjectBuyAdapter extends BaseQuickAdapter<PurchaseDetailBean, BaseViewHolder> {


    /**
     * Defaults: button shown, quoting allowed, rows not the user's own.
     */
    private boolean showQuoteBtn = true;
    private boolean canQuote = true;
    private boolean isSelf = false;

    public ProjectBuyAdapter(List<PurchaseDetailBean> data) {
        super(R.layout.item_project_item, data);
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setShowQuoteBtn(boolean show) {
        this.showQuoteBtn = show;
    }

    public void setCanQuote(boolean canQuote) {
        this.canQuote = canQuote;
    }

    public boolean isShowQuoteBtn() {
        return showQuoteBtn;
    }

    public boolean isCanQuote() {
        return canQuote;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseDetailBean item) {
        // tv_quote is registered for child clicks even when it is hidden or only labelled for
        // viewing or details.
        helper.addOnClickListener(R.id.tv_quote);

        helper.getView(R.id.tv_quote).setVisibility(showQuoteBtn ? View.VISIBLE : View.GONE);

        helper.setText(R.id.tv_title, item.getBreedName());//品种
        int position = helper.getAdapterPosition();
        // One-based sequence; for example, adapter position 2 shows "3".
        helper.setText(R.id.tv_sequence, "" + (position + 1));//序号
        helper.setText(R.id.tv_number, "" + item.getPurchaseCount());//采购量
        helper.setText(R.id.tv_quote_number, "" + item.getQuoteCount());//报价量
        helper.setText(R.id.tv_unit, StringUtil.getFormatUnitName(item.getUnitName()));//单位

        TextView btnTextView = helper.getView(R.id.tv_quote);
        // Only a status of exactly "1" counts as already quoted; null, empty or any other value
        // counts as not quoted.
        boolean iQuoteStatus = false;
        if (StringUtil.isNotEmpty(item.getQuoteStatus())) {
            iQuoteStatus = (item.getQuoteStatus().equals("1"));
        }
        // For the user's own rows, the button always reads as view quotes in the enabled style,
        // whatever canQuote and the status are.
        if (isSelf) {
            helper.setText(R.id.tv_quote, "查看报价");
            btnTextView.setTextColor(Color.parseColor("#ffffff"));
            btnTextView.setBackgroundResource(R.drawable.corner_dp18_main_color);

        } else {
            // Quoting is offered only when canQuote is true and the item is not yet quoted.
            if (canQuote && !iQuoteStatus) {
                helper.setText(R.id.tv_quote, "报价");
                btnTextView.setTextColor(Color.parseColor("#ffffff"));
                btnTextView.setBackgroundResource(R.drawable.corner_dp18_main_color);
            } else {
                // Examples: with canQuote true and status "1", the label is already quoted. With
                // canQuote false and status "0", the label is details. Both use the grey style.
                helper.setText(R.id.tv_quote, iQuoteStatus ? "已报价" : "详情");
                btnTextView.setTextColor(Color.parseColor("#000000"));
                btnTextView.setBackgroundResource(R.drawable.corner_dp18_f2f2f2);
            }
        }

        //规格
        String param = StringUtil.getProjectParamStringParamBean(item.getPurchaseDetailParameterDtos());
        // The specification text is built from the item's list of purchase detail parameters.
        helper.setText(R.id.tv_param, param);
    }

}
