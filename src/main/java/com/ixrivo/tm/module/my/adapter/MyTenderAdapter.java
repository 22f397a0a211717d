/*
 * Binds a user's tender entries into item_my_bid rows. Each row shows the title, the quote end
 * time, an address and a sentence with the number of quoted varieties in red, plus a quote-details
 * button whose taps go to the adapter's child-click listener. The status field, set through
 * setStatus, decides whether a row shows the quote-state badge and the contact button, and whether
 * its address opens navigation. convert reads it on every bind, so rows already on screen keep
 * their old layout until they are bound again.
 */
package com.ixrivo.tm.module.my.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.MyTenderBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;

import java.util.List;

public class MyTenderAdapter extends BaseQuickAdapter<MyTenderBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Only the values 2 and 3 change a row; any other value gives the plain layout.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public MyTenderAdapter(List<MyTenderBean> data, Context context) {
        super(R.layout.item_my_bid, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyTenderBean item) {

        helper.setText(R.id.bidding_title, item.getInviteBidsTitle());
        helper.setText(R.id.tv_end_time, item.getQuoteEndTime());
        final TextView tvAddress = helper.getView(R.id.tv_address);
        String addrCode = item.getAddrCode();
        // The region description looked up from the area code is used first; when it comes back
        // empty, the row shows the item's own address text instead.
        String desc = LocateUtil.get().getDescByAdCode(addrCode);
        if (StringUtil.isNotEmpty(desc)) {
            helper.setText(R.id.tv_address, desc);
        } else {
            helper.setText(R.id.tv_address, item.getUseSeedlingAddr());
        }

        TextView tvEdit = helper.getView(R.id.tv_edit);
        LinearLayout phoneLinear = helper.getView(R.id.phone_linear);
        TextView tvRelease = helper.getView(R.id.tv_release);

        // For statuses 2 and 3, the quote-state badge is visible only when the item is a second
        // quote.
        if (status == 3 || status == 2) {
            View tvQuoteState = helper.getView(R.id.tv_quote_state);
            int vis = item.isIfSecondQuote() ? View.VISIBLE : View.GONE;
            tvQuoteState.setVisibility(vis);
        }

        // Only status 3 makes the row actionable: the edit view becomes a contact button that
        // dials the member's phone, and the address is recoloured and opens navigation.
        if (status == 3) {
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setText("联系");
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtil.callPhone(mContext, item.getMemberPhone());
                }
            });
            tvAddress.setTextColor(mContext.getResources().getColor(R.color.hmmy_assist_color));
            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coordinate string is read when the address is tapped, and LocateUtil
                    // derives longitude and latitude from it.
                    String coord = item.getUseSeedlingPosition();
                    double lng = LocateUtil.get().getLongitude(coord);
                    double lat = LocateUtil.get().getLatitude(coord);
                    NimNavigationActivity.start(mContext, lng, lat, item.getUseSeedlingAddr());
                }
            });
        } else {
            tvAddress.setTextColor(mContext.getResources().getColor(R.color.hmmy_head_color));
            tvEdit.setVisibility(View.GONE);
        }

        helper.getView(R.id.img_delete).setVisibility(View.GONE);
        phoneLinear.setVisibility(View.GONE);
        tvRelease.setText("报价详情");
        helper.addOnClickListener(R.id.tv_release);

        // The count is placed inside HTML so that Html.fromHtml renders it in red within the
        // sentence.
        helper.setText(R.id.tv_bid_info, Html.fromHtml(
                "您已经参与了<font color=\"#ff0000\">" +
                        item.getDetailQuote() +
                        "</font>种苗木品种的报价"));

    }

}
