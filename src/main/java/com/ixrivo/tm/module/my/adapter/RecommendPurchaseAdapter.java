/*
 * Binds purchase requests into item_home_buy rows showing the breed title, publish date, quantity
 * and unit, quote count and a parameter summary. Taps on the quote button go to the adapter's
 * child-click listener.
 */
package com.ixrivo.tm.module.my.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class RecommendPurchaseAdapter extends BaseQuickAdapter<PurchaseBean, BaseViewHolder> {

    public RecommendPurchaseAdapter(List<PurchaseBean> data) {
        super(R.layout.item_home_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {
        // The quote-count row is always hidden here, even though tv_quote_number is still filled
        // further down.
        helper.getView(R.id.quote_number_linear).setVisibility(View.GONE);
        // A positive sort number, for example 1, shows the up marker; zero or a negative value
        // hides it.
        helper.getView(R.id.img_up).setVisibility(item.getSortNumber()>0?View.VISIBLE:View.GONE);
        helper.addOnClickListener(R.id.tv_quote);
        String breedName = item.getBreedName();
        // An empty breed name clears the title, so a recycled row does not keep the previous
        // item's title.
        if (StringUtil.isNotEmpty(breedName)) {
            helper.setText(R.id.tv_title, breedName.trim());
        } else {
            helper.setText(R.id.tv_title, "");
        }
        helper.setText(R.id.tv_time, TimeUtil.getFormatDate(item.getPublishTime()));
        // Appending an empty string turns the count into text, so a count of 40 is set as "40".
        String countValue = item.getPurchaseCount()+"";
        helper.setText(R.id.tv_number, countValue);
        String quoteString = item.getQuoteCount()+"";
        helper.setText(R.id.tv_quote_number, quoteString);
        // The raw unit name goes through StringUtil.getPurchaseFormatUnit before it is displayed.
        String unit = StringUtil.getPurchaseFormatUnit(item.getUnitName());
        helper.setText(R.id.tv_unit, unit);

        helper.setText(R.id.tv_param, StringUtil.getProjectParamStringParamBean((item.getPurchaseDetailParameterDtos())));

    }
}
