/*
 * Binds each purchase request to a row of item_home_buy. The checks on the tv_quote button run in
 * order, and the order matters. The isQuote flag picks a detail or quote style. An existing own
 * quote then overrides that style. Finally, a purchase posted by the current user hides the
 * button. Both later checks also clear isQuote on the bean itself, so the change persists on the
 * shared data item and not only on the view. Taps on tv_quote go to the child-click listener the
 * caller registers, and the remaining fields are plain text from the bean.
 */
package com.ixrivo.tm.module.home.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class HomeBuyAdapter extends BaseQuickAdapter<PurchaseBean, BaseViewHolder> {

    public HomeBuyAdapter(List<PurchaseBean> data) {
        super(R.layout.item_home_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {

        TextView mQuoteTv = helper.getView(R.id.tv_quote);

        if (item.getIsQuote() == 0) {
            helper.setText(R.id.tv_quote, "详情");
            mQuoteTv.setTextColor(Color.parseColor("#333333"));
            mQuoteTv.setBackgroundResource(R.drawable.corner_dp18_f2f2f2);
        } else {
            helper.setText(R.id.tv_quote, "报价");
            mQuoteTv.setTextColor(Color.parseColor("#ffffff"));
            mQuoteTv.setBackgroundResource(R.drawable.corner_dp18_main_color);
        }

        // Runs after the isQuote styling so it overwrites it. Because isQuote is cleared on the
        // bean, a later rebind of this item first enters the detail branch above and is then
        // overridden again here.
        if (item.getMyQuote() == 1) {
            helper.setText(R.id.tv_quote, "已报价");
            mQuoteTv.setTextColor(Color.parseColor("#333333"));
            mQuoteTv.setBackgroundResource(R.drawable.corner_dp18_f2f2f2);
            item.setIsQuote(0);
        }
        int memberId = item.getMemberId();
        // The own-purchase check is made only when the current user id is positive.
        if (UserInfo.get().getWyId() > 0) {
            if (UserInfo.get().getWyId() == memberId) {
                //自己的采购
                item.setIsQuote(0);
                // INVISIBLE rather than GONE keeps the button's space, so the row's layout does
                // not shift when the hint image appears.
                mQuoteTv.setVisibility(View.INVISIBLE);
                helper.getView(R.id.img_hint).setVisibility(View.VISIBLE);
            } else {
                mQuoteTv.setVisibility(View.VISIBLE);
                helper.getView(R.id.img_hint).setVisibility(View.GONE);
            }
        }
        helper.getView(R.id.quote_number_linear).setVisibility(View.GONE);

        // A positive sort number, for example 3, shows img_up; 0 or below hides it.
        helper.getView(R.id.img_up).setVisibility(item.getSortNumber() > 0 ? View.VISIBLE : View.GONE);


        helper.addOnClickListener(R.id.tv_quote);
        String title = item.getPurchaseTitle();
        if (StringUtil.isNotEmpty(title))
            helper.setText(R.id.tv_title, title.trim());
        helper.setText(R.id.tv_time, TimeUtil.getFormatDate(item.getPublishTime()));
        helper.setText(R.id.tv_number, item.getPurchaseCount() + "");
        helper.setText(R.id.tv_quote_number, item.getQuoteCount() + "");
        helper.setText(R.id.tv_unit, StringUtil.getPurchaseFormatUnit(item.getUnitName()));

        // The parameter text is built as HTML from the param map and rendered through
        // Html.fromHtml, so any markup in it styles the text.
        helper.setText(R.id.tv_param, Html.fromHtml(StringUtil.getParamByParamMap(item.getParamMap())));
    }
}
