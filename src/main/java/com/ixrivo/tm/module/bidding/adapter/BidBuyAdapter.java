/*
 * Renders one row per BidDetailsBean. Each row shows its 1-based sequence, purchase and quote
 * counts, unit, and formatted parameters. From the item's status code, convert decides whether the
 * quote button is enabled, styles the button to match, and writes the decision and a reason text
 * back into the bean. Other code holding that item can then read both without recomputing them.
 */
package com.ixrivo.tm.module.bidding.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class BidBuyAdapter extends BaseQuickAdapter<BidDetailsBean, BaseViewHolder> {
    public BidBuyAdapter(List<BidDetailsBean> data) {
        super(R.layout.item_bid_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BidDetailsBean item) {

        // Registers tv_quote as a child-click target, so taps reach the adapter's child-click
        // listener rather than the row click.
        helper.addOnClickListener(R.id.tv_quote);
        helper.setText(R.id.tv_title, item.getBreedName());
        int position = helper.getAdapterPosition();
        // Sequence is the adapter position plus one; for example, position 0 shows "1".
        helper.setText(R.id.tv_sequence, "" + (position + 1));
        helper.setText(R.id.tv_number, "" + item.getPurchaseCount());
        helper.setText(R.id.tv_quote_number, "" + item.getQuoteCount());
        helper.setText(R.id.tv_unit, StringUtil.getFormatUnitName(item.getUnitName()));
        // The quote-count row is always hidden here, although tv_quote_number is still filled.
        helper.getView(R.id.quote_number_linear).setVisibility(View.GONE);
        int iBidQuoteStatus = item.getInviteBidsDetailStatus();
        boolean isClick;
        int quoteStatus = iBidQuoteStatus;
        String reason = "";
        // Each listed status (-100, 3 through 7, 99, 100) disables quoting with its own reason.
        // Any other value, such as 0 or 1, enables quoting and leaves the reason empty.
        switch (quoteStatus) {
            case -100://删除
                isClick = false;
                reason = "招标单已删除,不能进行报价";
                break;
            case 3://选标中
                isClick = false;
                reason = "招标单选标中,不能进行报价";
                break;
            case 4://已撤标
                isClick = false;
                reason = "招标单已撤标,不能进行报价";
                break;
            case 5://已定标
                isClick = false;
                reason = "招标单已定标,不能进行报价";
                break;
            case 6://已完成
                isClick = false;
                reason = "招标单已完成,不能进行报价";
                break;
            case 7://二次选标中
                isClick = false;
                reason = "二次报价选标中,不能进行报价";
                break;
            case 99://自己的招标单
                isClick = false;
                reason = "不能对自己的招标单进行报价";
                break;
            case 100://已报价
                isClick = false;
                reason = "您已经对这种苗木报过价了!";
                break;
            default:
                isClick = true;
                break;
        }
        // Stored on the bean itself, so the flag and reason reflect the latest bind of that item.
        item.setQuoteFlag(isClick);
        item.setQuoteReason(reason);
        TextView btnTextView = (TextView) helper.getView(R.id.tv_quote);
        if (isClick) {
            helper.setText(R.id.tv_quote, "报价");
            btnTextView.setTextColor(Color.parseColor("#ffffff"));
            btnTextView.setBackgroundResource(R.drawable.corner_dp18_main_color);
        } else {
            // Among disabled rows, only status 100 relabels the button as already quoted. Every
            // other disabled status keeps the quote label in the grey style.
            if (iBidQuoteStatus == 100) {
                helper.setText(R.id.tv_quote, "已报价");
                btnTextView.setTextColor(Color.parseColor("#333333"));
                btnTextView.setBackgroundResource(R.drawable.corner_dp18_f2f2f2);
            } else {
                helper.setText(R.id.tv_quote, "报价");
                btnTextView.setTextColor(Color.parseColor("#333333"));
                btnTextView.setBackgroundResource(R.drawable.corner_dp18_f2f2f2);
            }
        }
        // The parameter text is built from the item's param data by StringUtil.
        String param = StringUtil.getBidParamStringParamBean(item.getParam());
        helper.setText(R.id.tv_param, param);
    }
}
