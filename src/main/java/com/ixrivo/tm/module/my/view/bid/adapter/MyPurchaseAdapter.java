/*
 * Shows purchase rows in the bid-detail layout, in a mode picked by the constructor's index. Index
 * 2 shows the refusal area with the remark, labels the button "重新上架" and hides the delete icon.
 * Any other index shows the delete icon and a "详情" button. Button taps are reported as child
 * clicks to the adapter's owner.
 */
package com.ixrivo.tm.module.my.view.bid.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class MyPurchaseAdapter extends BaseQuickAdapter<PurchaseBean, BaseViewHolder> {
    /**
     * Mode value. Only 2 changes the layout and the clicks.
     */
    private int index;

    public MyPurchaseAdapter(List<PurchaseBean> data, int index) {
        super(R.layout.item_my_bid_detail, data);
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {
        helper.setText(R.id.tv_title, item.getPurchaseTitle());
        helper.setText(R.id.tv_sequence, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.tv_number, item.getDetailQuoteCount() + "");
        helper.setText(R.id.tv_quote_number, item.getQuoteCount() + "");
        List<PurchaseDetailBean> purchaseDetailDtos = item.getPurchaseDetailDtos();
        String replace = "";
        // The unit comes from the first detail only, and is an empty string when there are no
        // details.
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
        // Visibility is set both ways on every bind because recycled views keep their earlier
        // state.
        helper.getView(R.id.refuse_title).setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.refuse_desc).setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_reason, item.getRemark());
        if (index == 2) {
            helper.setText(R.id.tv_edit, "重新上架");
            // In this mode only the button reports clicks, and the delete icon is hidden.
            helper.addOnClickListener(R.id.tv_edit);
            helper.getView(R.id.img_delete).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.img_delete).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_edit, "详情");
            // Otherwise the delete icon and the "详情" button report clicks.
            helper.addOnClickListener(R.id.img_delete);
            helper.addOnClickListener(R.id.tv_edit);
        }
    }
}
