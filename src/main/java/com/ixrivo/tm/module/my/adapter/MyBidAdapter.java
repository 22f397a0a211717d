/*
 * Fills each item_my_bid row from a MyBidBean with the title, a deadline or day count, an address,
 * the contact phone and a quote summary. The selectIndex fixed at construction decides which extra
 * views each row shows: the finish time, the status label, the edit and delete controls, and which
 * summary text is used. The status label comes from the bean's status code and remark.
 */
package com.ixrivo.tm.module.my.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.MyBidBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.LocateUtil;

import java.util.List;

public class MyBidAdapter extends BaseQuickAdapter<MyBidBean, BaseViewHolder> {
    private Context mContext;

    /**
     * This is set only in the constructor, so every row of one adapter instance goes through the
     * same selectIndex branches below.
     */
    private int selectIndex;

    public MyBidAdapter(List<MyBidBean> data, Context context, int selectIndex) {
        super(R.layout.item_my_bid, data);
        mContext = context;
        this.selectIndex = selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBidBean item) {

        TextView checkTv = helper.getView(R.id.tv_check);
        helper.setText(R.id.bidding_title, item.getInviteBidsTitle());
        // If there is a quote end time, it is shown under one caption. Otherwise the bid day count
        // is shown with a day suffix under a different caption.
        if (StringUtil.isNotEmpty(item.getQuoteEndTime())) {
            helper.setText(R.id.tv_end_time, item.getQuoteEndTime());
            helper.setText(R.id.end_title, "截止日期");
        } else {
            helper.setText(R.id.end_title, "竞价天数");
            helper.setText(R.id.tv_end_time, item.getInviteBidsDay() + "天");
        }

        String addCode = item.getAddrCode();
        // The area code is resolved through LocateUtil first. If that returns an empty
        // description, the raw address string stored on the bean is used instead.
        String address = LocateUtil.get().getDescByAdCode(addCode);
        if (StringUtil.isNotEmpty(address)) {
            helper.setText(R.id.tv_address, address);
        } else {
            helper.setText(R.id.tv_address, item.getUseSeedlingAddr());
        }

        helper.setText(R.id.tv_phoneNumber, item.getLinkTel());
        TextView tv_edit = helper.getView(R.id.tv_edit);
        TextView tv_release = helper.getView(R.id.tv_release);
        ImageView img_delete = helper.getView(R.id.img_delete);

        // The finish row and its selected-quote time appear only when selectIndex is 2 or 3.
        if (selectIndex != 2 && selectIndex != 3) {
            helper.getView(R.id.finish_linear).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.finish_linear).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_finish_time, item.getSelectQuoteTime());
        }

        // With selectIndex 1, the status label is always visible. Code 7 shows the assist colour,
        // and codes 8 and 9 show red, with 8 appending the bean's remark. Any other code falls
        // back to the assist-coloured default label.
        if (selectIndex == 1) {
            checkTv.setVisibility(View.VISIBLE);
            String text;
            if (item.getInviteBidsStatus() == 7) {
                checkTv.setTextColor(mContext.getResources().getColor(R.color.hmmy_assist_color));
                text = "审核中";
            } else if (item.getInviteBidsStatus() == 8) {
                text = "审核不通过:" + item.getRemark();
                checkTv.setTextColor(mContext.getResources().getColor(R.color.red));

            } else if (item.getInviteBidsStatus() == 9) {
                checkTv.setTextColor(mContext.getResources().getColor(R.color.red));
                text = "下架冻结";
            } else {
                checkTv.setTextColor(mContext.getResources().getColor(R.color.hmmy_assist_color));
                text = "成功发布";
            }
            helper.setText(R.id.tv_check, text);
        } else {
            checkTv.setVisibility(View.GONE);
        }

        // With selectIndex 0, the status label is shown, in red with the remark, only for status
        // 8. For every other status it stays hidden, which keeps recycled rows from showing a
        // stale label.
        if (selectIndex == 0) {
            if (item.getInviteBidsStatus() == 8) {
                helper.setText(R.id.tv_check, "审核不通过:" + item.getRemark());
                checkTv.setVisibility(View.VISIBLE);
                checkTv.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                checkTv.setVisibility(View.GONE);
            }
        }

        // Outside index 0, delete and edit are hidden and the release button is relabelled. The
        // summary shows quote counts, with the numbers coloured red through Html.fromHtml.
        if (selectIndex != 0) {

            img_delete.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);

            tv_release.setText("详情");

            helper.setText(R.id.tv_bid_info, Html.fromHtml("已有<font color=\"#ff0000\">" + item.getNurseryStockQuoteCount()
                    + "</font>  条苗木报价," + "还有<font color=\"#ff0000\">" + item.getBreedQuoteCount() + "</font> 个品种无人报价"));
        } else {
            // With index 0, the summary shows how many nursery stock entries have been added. Only
            // the delete and release views forward clicks to the adapter's child-click listener.
            helper.setText(R.id.tv_bid_info, Html.fromHtml("已经添加 <font color=\"#ff0000\">" + item.getNurseryStockCount()
                    + "</font> 苗木信息"));

            helper.addOnClickListener(R.id.img_delete);
            helper.addOnClickListener(R.id.tv_release);
        }
    }
}
