/*
 * Binds purchase project rows, with the constructor's selectIndex choosing between two modes. In
 * mode 0 the row counts the project's detail entries and registers delete and release taps as
 * child clicks for the host. Any other value hides delete and edit, labels the release view "详情"
 * and shows the counts of successful and still-unquoted entries. Red figures are written as HTML
 * font tags and rendered through Html.fromHtml.
 */
package com.ixrivo.tm.module.my.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.LocateUtil;

import java.util.List;

public class MyProjectAdapter extends BaseQuickAdapter<PurchaseBean, BaseViewHolder> {

    private Context mContext;
    private int selectIndex;

    public MyProjectAdapter(List<PurchaseBean> data, Context context, int selectIndex) {
        super(R.layout.item_my_bid, data);
        mContext = context;
        this.selectIndex = selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {
        TextView checkView = helper.getView(R.id.tv_check);
        helper.setText(R.id.bidding_title, item.getPurchaseTitle());
        // With no end time the date is cleared; the title keeps its layout text.
        if (StringUtil.isNotEmpty(item.getQuoteEndTime())) {
            helper.setText(R.id.tv_end_time, item.getQuoteEndTime());
            helper.setText(R.id.end_title,"截止日期");
        } else {
            helper.setText(R.id.tv_end_time, "");
        }
        String addrCode = item.getAddrCode();
        String addrDesc = LocateUtil.get().getDescByAdCode(addrCode);

        // The district text from the address code is preferred; when it is empty, the free-text
        // seedling address is shown instead.
        if (StringUtil.isNotEmpty(addrDesc)) {
            helper.setText(R.id.tv_address, addrDesc);
        }else {
            helper.setText(R.id.tv_address, item.getUseSeedlingAddr());
        }

        helper.setText(R.id.tv_phoneNumber, item.getLinkTel());

        TextView editView = helper.getView(R.id.tv_edit);
        TextView loadingFlag = helper.getView(R.id.tv_release);
        ImageView deleteView = helper.getView(R.id.img_delete);
        if (selectIndex != 0) {
            deleteView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            loadingFlag.setText("详情");
            // For example, 5 successful quotes and 2 waiting give "已有5条苗木报价,还有2个品种无人报价", with both
            // numbers in red.
            String bidFlag = "已有<font color=\"#ff0000\">" + item.getQuoteSuccessCount() + "</font>  条苗木报价,还有<font color=\"#ff0000\">"
                    + item.getQuoteWaitCount() + "</font> 个品种无人报价";
            helper.setText(R.id.tv_bid_info, Html.fromHtml(bidFlag));

        }else {
            List itemList = item.getPurchaseDetailDtos();
            // A null detail list counts as 0, so the row shows "已经添加 0 苗木信息" instead of failing.
            int size = 0;
            if (itemList != null){
                size = itemList.size();
            }
            String bidFlag = "已经添加 <font color=\"#ff0000\">" + size + "</font> 苗木信息";
            helper.setText(R.id.tv_bid_info, Html.fromHtml(bidFlag));

            // Only this mode makes delete and release clickable. In the other mode tv_release
            // reads "详情" but is not registered as a child click here.
            helper.addOnClickListener(R.id.img_delete);
            helper.addOnClickListener(R.id.tv_release);
        }

    }
}
