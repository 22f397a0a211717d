/*
 * Binds each PurchaseBean to one of two row layouts in a multi-item list. The multi-item adapter
 * picks the layout from each bean's item type, using the two layouts registered in the
 * constructor. convert fills the shared sequence and title fields, then branches on that type.
 * Purchase rows show figures from the first detail entry only and open PurchaseQuoteActivity from
 * their quote button, while project rows summarise the whole detail list.
 */
package com.ixrivo.tm.module.my.view.recommend;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.PurchaseQuoteActivity;

import java.util.List;

public class MyRecommendPurchaseAdapter extends BaseMultiItemQuickAdapter<PurchaseBean, BaseViewHolder> {
    private static final int TYPE_PURCHASE = 0;
    private static final int TYPE_PROJECT = 1;

    /**
     * Type 0 rows use the recommend-purchase layout and type 1 rows the project-quote layout; the
     * context goes into the inherited mContext so the quote click can start an activity.
     */
    public MyRecommendPurchaseAdapter(Context mContext, List<PurchaseBean> data) {
        super(data);
        addItemType(TYPE_PURCHASE, R.layout.item_my_recommend_purchase);
        addItemType(TYPE_PROJECT, R.layout.item_my_project_quote);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {
        // Adapter positions start at 0, so the first row reads "1", the second "2", and so on.
        int pos = helper.getAdapterPosition() + 1;
        helper.setText(R.id.tv_sequence, pos + "");
        helper.setText(R.id.tv_title, item.getPurchaseTitle());

        // Read once here and captured by the click listener below, so the listener works on the
        // list this row was bound with.
        List<PurchaseDetailBean> details = item.getPurchaseDetailDtos();
        switch (helper.getItemViewType()) {
            case TYPE_PURCHASE:
                String units = "";
                // A null or empty list leaves the quote count, quantity and parameter text unset,
                // and the unit is formatted from the empty string above.
                if (details != null && details.size() > 0) {
                    PurchaseDetailBean bean = details.get(0);
                    units = bean.getUnitName();
                    helper.setText(R.id.tv_quote_number, String.valueOf(bean.getQuoteCount()));
                    helper.setText(R.id.tv_number, String.valueOf(bean.getPurchaseCount()));
                    helper.setText(R.id.tv_param, StringUtil.getProjectParamStringParamBean(bean.getPurchaseDetailParameterDtos()));
                }

                helper.setText(R.id.tv_unit, StringUtil.getFormatUnitName(units));
                helper.setText(R.id.tv_time, TimeUtil.getFormatDate(item.getPublishTime()));

                helper.getView(R.id.tv_quote).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again because the tap comes later; with no details it does
                        // nothing. The last argument is true only when getEngineeringProject()
                        // returns 1.
                        if (details != null && details.size() > 0) {
                            PurchaseDetailBean detailBean = details.get(0);
                            PurchaseQuoteActivity.start(mContext,
                                    detailBean.getPurchaseId(),
                                    detailBean.getPurchaseDetailId(),
                                    detailBean.getPurchaseCount(),
                                    item.getEngineeringProject() == 1);
                        }
                    }
                });
                break;
            case TYPE_PROJECT:
                // The count is wrapped in a red font tag and rendered with Html.fromHtml; null or
                // empty details show 0, three details show 3.
                helper.setText(R.id.quote_hint, Html.fromHtml("共有<font color=\"#ff0000\">" +
                        (details != null && details.size() > 0 ? details.size() : 0) +
                        "</font>  条苗木"));
                helper.setText(R.id.tv_detail, "工程单详情");
                // Unlike the purchase branch, this text is built from the whole detail list rather
                // than its first entry.
                helper.setText(R.id.tv_param, StringUtil.getProjectBreedStringParamBean(details));
                break;
        }
    }
}
