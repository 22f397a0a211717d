/*
 * Shows the detail rows of a bid in one layout. Two settings that callers change at run time
 * rebind every row: bidStatus picks the edit button label, and showDetailStatus shows or hides the
 * status line. The status text comes from the row's inviteBidsDetailStatus codes 1 to 7. Codes 1
 * and 2 add a formatted end time.
 */
package com.ixrivo.tm.module.my.view.bid.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class MyBidDetailAdapter extends BaseQuickAdapter<BidDetailsBean, BaseViewHolder> {
    private Activity mContext;
    private boolean showDetailStatus = true;
    private int bidStatus = 0;

    public MyBidDetailAdapter(List<BidDetailsBean> data, Activity context) {
        super(R.layout.item_my_bid_detail, data);
        mContext = context;
    }

    /**
     * Every row's button label depends on this value (0 gives "修改", anything else gives "报价详情"),
     * so all rows are rebound.
     */
    public void setBidStatus(int status) {
        bidStatus = status;
        notifyDataSetChanged();
    }

    public void setShowDetailStatus(boolean showDetailStatus) {
        // Returns early when the value is unchanged, which avoids a full rebind.
        if (this.showDetailStatus == showDetailStatus) return;
        this.showDetailStatus = showDetailStatus;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BidDetailsBean item) {
        helper.setText(R.id.tv_title, item.getBreedName());
        int index = helper.getAdapterPosition() + 1;
        helper.setText(R.id.tv_sequence, index + "");
        helper.setText(R.id.tv_number, item.getPurchaseCount() + "");
        helper.setText(R.id.tv_quote_number, item.getQuoteCount() + "");
        helper.setText(R.id.tv_unit, StringUtil.getFormatUnitName(item.getUnitName()));
        helper.setText(R.id.tv_param, StringUtil.getBidParamStringParamBean(item.getParam()));
        helper.setText(R.id.tv_edit, bidStatus == 0 ? "修改" : "报价详情");
        String Status = "";
        int inviteBidsDetailStatus = item.getInviteBidsDetailStatus();
        String quoteEndTime = item.getQuoteEndTime();
        String sndQuoteEndTime = item.getSndQuoteEndTime();
        // A code outside 1 to 7 leaves Status empty, and that hides the state row.
        switch (inviteBidsDetailStatus) {
            case 1:
                Status = "报价中";
                if (StringUtil.isNotEmpty(quoteEndTime)) {
                    // Example: code 1 with an end time shows "报价中(报价截止时间:" followed by the
                    // formatted time and ")".
                    quoteEndTime = TimeUtil.getQuoteEndTime(quoteEndTime);
                    Status += "(报价截止时间:" + quoteEndTime + ")";
                }
                break;
            case 2:
                Status = "二次报价中";
                // The check tests quoteEndTime but the text formats sndQuoteEndTime. When
                // quoteEndTime is empty, the plain label is kept.
                if (StringUtil.isNotEmpty(quoteEndTime)) {
                    Status = "二次报价中(二次报价截止时间:" + TimeUtil.getQuoteEndTime(sndQuoteEndTime) + ")";
                }
                break;
            case 3:
                Status = "选择供应中";
                break;
            case 4:
                Status = "已取消竞价交易";
                break;
            case 5:
                Status = "已选择供应";
                break;
            case 6:
                Status = "已完成";
                break;
            case 7:
                Status = "二次报价选标中";
                break;
        }
        // The state row is shown only when there is status text and showDetailStatus is true. The
        // visibility is set both ways because recycled views keep their earlier state.
        if (StringUtil.isNotEmpty(Status) && showDetailStatus) {
            helper.getView(R.id.state_linear).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_state, Status);
        } else helper.getView(R.id.state_linear).setVisibility(View.GONE);
    }
}
