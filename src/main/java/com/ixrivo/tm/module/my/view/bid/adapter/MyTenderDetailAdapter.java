/*
 * Binds each MyTenderDetailBean to an item_my_tender_detail row showing the breed, a 1-based
 * sequence number, the quoted count and price with units, the price level and the bid parameters.
 * The check and win flags decide whether the status frame shows and what it says. The second-quote
 * flag shows a section whose button runs three steps in order: a deposit check, then an
 * explanatory dialog, then BidQuoteActivity on confirm. Each step starts only from the previous
 * step's success or confirm callback.
 */
package com.ixrivo.tm.module.my.view.bid.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.FirstQuoteBean;
import com.ixrivo.hmmylib.bean.bidding.MyTenderDetailBean;
import com.ixrivo.hmmylib.bean.bidding.TransBidDetailBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.bidding.view.BidQuoteActivity;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.List;

public class MyTenderDetailAdapter extends BaseQuickAdapter<MyTenderDetailBean, BaseViewHolder> {

    /**
     * Held as an Activity because it is passed to the deposit check, the hint dialog and
     * BidQuoteActivity.start.
     */
    private Activity mContext;

    public MyTenderDetailAdapter(List<MyTenderDetailBean> data, Activity context) {
        super(R.layout.item_my_tender_detail, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTenderDetailBean item) {
        helper.setText(R.id.tv_title, item.getBreedName());
        // Adapter positions are 0-based, so the first row shows 1 and the fifth shows 5.
        int mPosition = helper.getAdapterPosition() + 1;
        helper.setText(R.id.tv_sequence, mPosition + "");
        helper.setText(R.id.tv_number, item.getQuoteCountT() + "");
        helper.setText(R.id.tv_quote_price, StringUtil.big2(item.getUnitPrice()));
        helper.setText(R.id.tv_price_type, StringUtil.getPriceTypeDesc(item.getQuoteLvl()));
        helper.setText(R.id.tv_count_unit, StringUtil.getFormatUnitName(item.getUnitName()));
        helper.setText(R.id.tv_price_unit, "元/" + StringUtil.getFormatUnitName(item.getUnitName()));
        helper.getView(R.id.second_quote_linear).setVisibility(item.isSecondQuote() ? View.VISIBLE : View.GONE);
        // The frame shows when either flag is set, which is exactly when state gets a value below.
        boolean isShowCheck = item.isIfCheckBid() || item.isIfWinBid();
        helper.getView(R.id.check_frame).setVisibility(isShowCheck ? View.VISIBLE : View.GONE);

        String state = "";
        // Winning is tested first, so an item that is both checked and won shows the won message.
        if (item.isIfWinBid()) {
            state = "对方已经选中了您的报价";
        } else if (item.isIfCheckBid()) {
            state = "对方对您的报价有意向";
        }

        // state is empty only for rows whose check_frame was just set to GONE, so only visible
        // frames have their text updated.
        if (StringUtil.isNotEmpty(state)) {
            helper.setText(R.id.tv_check_state, state);
        }

        // 是否需要二次报价
        if (item.isSecondQuote()) {
            // Attached only when second_quote_linear was made visible above.
            helper.getView(R.id.tv_second_quote).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserUtil.checkDepositStatus(mContext, new UserUtil.CheckCallBack() {
                        @Override
                        public void onSuccess() {
                            // Hyphens in the note become commas, so a note "a-b" reads "a,b". An
                            // empty note falls back to a fixed placeholder.
                            String msg = "需二次报价原因:" + (StringUtil.isNotEmpty(item.getQuoteStatusNote()) ?
                                    item.getQuoteStatusNote().replaceAll("-", ",") :
                                    "暂无");
                            DialogUtil.showCommonHintDialog(mContext, "需要您二次报价", msg,
                                    new DialogUtil.HintCallback() {
                                        @Override
                                        public void onClickCancel() {

                                        }

                                        @Override
                                        public void onClickConfirm() {
                                            // Copies the user's earlier quote (address, position,
                                            // photo, count, price, level, address code) so the
                                            // quote screen can start from it.
                                            FirstQuoteBean firstQuoteBean = new FirstQuoteBean();
                                            firstQuoteBean.setAddr(item.getNurseryAddr());
                                            firstQuoteBean.setPosition(item.getNurseryPosition());
                                            firstQuoteBean.setPhotoUrl(item.getPhotoUrl());
                                            firstQuoteBean.setCount(item.getQuoteCountT());
                                            firstQuoteBean.setPrice(item.getUnitPrice());
                                            firstQuoteBean.setQuoteLvl(item.getQuoteLvl());
                                            firstQuoteBean.setAddCode(item.getAddrCode());

                                            // The tender's own details (title, purchase and quote
                                            // counts, unit, formatted parameters) travel
                                            // separately from the earlier quote.
                                            TransBidDetailBean transBidDetailBean = new TransBidDetailBean();
                                            transBidDetailBean.setTitle(item.getBreedName());
                                            transBidDetailBean.setNumber(item.getPurchaseCount());
                                            transBidDetailBean.setQuoteNumber(item.getQuoteCount());
                                            transBidDetailBean.setUnitName(item.getUnitName());
                                            transBidDetailBean.setParam(StringUtil.getBidParamStringParamBean(item.getParam()));

                                            // The third argument is true on this second-quote
                                            // path.
                                            BidQuoteActivity.start(mContext, item.getInviteBidsOrderId(),
                                                    item.getInviteBidsDetailId(),
                                                    true,
                                                    firstQuoteBean,
                                                    transBidDetailBean);
                                        }
                                    });
                        }
                    });
                }
            });
        }

        // Uses the same formatter that the click chain uses for the quote screen, so both show the
        // parameters identically.
        helper.setText(R.id.tv_param, StringUtil.getBidParamStringParamBean(item.getParam()));
    }
}
