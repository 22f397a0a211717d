/*
 * Binds each bid quote row for one of three tabs, chosen by index at construction. Tab 0 offers
 * add-to-backup and select buttons, tab 1 offers remove and select, and tab 2 handles second-round
 * bidding with contact details and a supply checkbox. convert runs in a fixed order: first the tab
 * branch, then bid-status visibility, then the common name, address, image, price and quantity,
 * and last the nested second-round quote, so later steps can overwrite labels set earlier. Buttons
 * registered with addOnClickListener send their taps to the host's item-child click listener,
 * while image taps open a viewer dialog directly. convert reads bidStatus and filterParam on every
 * bind, so callers set them before rows are drawn.
 */
package com.ixrivo.tm.module.my.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.BidDetailQuoteBean;
import com.ixrivo.hmmylib.bean.bidding.QueryBidQuoteDto;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBidQuoteAdapter extends BaseQuickAdapter<BidDetailQuoteBean, BaseViewHolder> {

    /**
     * Only the values 1, 2 and 3 change button visibility in convert. Any other value, including
     * the default 0, leaves tv_select and tv_add_pre as the tab branch and layout left them, apart
     * from the add_pre_linear rule.
     */
    private int bidStatus;
    /**
     * Fixed by the constructor. Values 0, 1 and 2 have their own branches; any other value skips
     * all tab-specific labels and listeners but still hides the tab-2 rows.
     */
    private int index = 0;

    private Context mContext;
    /**
     * Read on each bind. When it is null, or its distance order is 0, tab 0 hides the distance
     * label.
     */
    private QueryBidQuoteDto filterParam;

    /**
     * Only stores the filter; rows already on screen change only after the adapter rebinds them.
     */
    public void setFilterParam(QueryBidQuoteDto param){
        filterParam = param;
    }

    public MyBidQuoteAdapter(List<BidDetailQuoteBean> data, Context context, int index) {
        super(R.layout.item_my_bid_quote, data);
        mContext = context;
        this.index = index;
    }

    /**
     * Only stores the status; convert reads it at bind time, so visible rows need a refresh to
     * pick up a change.
     */
    public void setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, BidDetailQuoteBean item) {
        final TextView selectView = helper.getView(R.id.tv_select);
        final TextView addPreView = helper.getView(R.id.tv_add_pre);
        TextView addressView = helper.getView(R.id.tv_address);
        // In tab 0 each button shows either a done state with no click listener, or an actionable
        // state that registers a child click.
        if (index == 0) {

            addressView.setTextColor(mContext.getResources().getColor(R.color.hmmy_head_color));

            //添加备选
            if (item.isHasAuction()) {
                helper.setText(R.id.tv_add_pre, "已添加备选");
                changeBg(addPreView, true);
            } else {
                helper.setText(R.id.tv_add_pre, "添加备选");
                changeBg(addPreView, false);
                // The listener is registered only while the quote is not yet a backup, so an added
                // quote cannot be added again from this row.
                helper.addOnClickListener(R.id.tv_add_pre);
            }

            //选中竞价
            if (item.isHasCheckBid()) {
                helper.setText(R.id.tv_select, "已选中竞价");
                changeBg(selectView, true);
            } else {
                helper.setText(R.id.tv_select, "选中竞价");
                changeBg(selectView, false);
                helper.addOnClickListener(R.id.tv_select);
            }

            // The distance label appears only when a filter with a nonzero distance order is set,
            // and it shows the raw distance value after the "距离:" prefix.
            if (    filterParam != null
                    &&  filterParam.getDistanceOrder() != 0) {
                helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_distance, "距离:" + item.getDistance());
            }else{
                helper.getView(R.id.tv_distance).setVisibility(View.GONE);
            }


        }else if(index == 1){

            addressView.setTextColor(mContext.getResources().getColor(R.color.hmmy_head_color));
            // Tab 1 always offers removal, so the remove button is clickable on every row.
            helper.setText(R.id.tv_add_pre, "移出备选");
            helper.addOnClickListener(R.id.tv_add_pre);
            if (item.isHasCheckBid()) {
                helper.setText(R.id.tv_select, "已选中竞价");
                changeBg(selectView, true);
            } else {
                helper.setText(R.id.tv_select, "选中竞价");
                helper.addOnClickListener(R.id.tv_select);
            }
        }else if (index == 2){

            // Tab 2 shows the address in the assist color and exposes chat, shop and phone actions
            // along with the contact name and phone.
            addressView.setTextColor(mContext.getResources().getColor(R.color.hmmy_assist_color));
            helper.setText(R.id.tv_select, "二次竞价");
            helper.addOnClickListener(R.id.tv_chat);
            helper.addOnClickListener(R.id.tv_go_shop);
            helper.addOnClickListener(R.id.phone_linear);
            helper.setText(R.id.tv_contract, item.getRealName());
            helper.setText(R.id.tv_phone, item.getMemberPhone());

            // Label precedence: a sent invitation (flag) wins over a local preselection
            // (localFlag), and only the plain "二次竞价" state uses the actionable style.
            if (item.isFlag()){
                helper.setText(R.id.tv_select, "已邀请二次竞价");
                changeBg(selectView, true);
            }else {
                if (item.isLocalFlag()){
                    helper.setText(R.id.tv_select, "预选二次竞价");
                    changeBg(selectView, true);
                }else {
                    helper.setText(R.id.tv_select, "二次竞价");
                    changeBg(selectView, false);
                }
            }

            // A checked supply oval stays checked here; the chooser row is clickable only while it
            // is unchecked.
            if (item.isIfSupply()){
                helper.getView(R.id.img_choose).setBackground(mContext.getResources().getDrawable(R.drawable.oval_check));
            }else {
                helper.getView(R.id.img_choose).setBackground(mContext.getResources().getDrawable(R.drawable.oval_uncheck));
                helper.addOnClickListener(R.id.choose_supply_linear);
            }

            // Once the invitation is sent, tv_select gets no click listener, so the invited state
            // cannot be changed from this row.
            if (! item.isFlag()){
                helper.addOnClickListener(R.id.tv_select);
            }

        }
        // The use-address row is clickable in every tab.
        helper.addOnClickListener(R.id.use_addr_linear);

        // The contact, phone and select rows show only in tab 2.
        helper.getView(R.id.contract_linear).setVisibility(index == 2 ? View.VISIBLE : View.GONE );
        helper.getView(R.id.phone_linear).setVisibility(index == 2 ? View.VISIBLE : View.GONE );
        helper.getView(R.id.select_linear).setVisibility(index == 2 ? View.VISIBLE : View.GONE );
        //待二次竞价状态不显示添加备选按钮
        helper.getView(R.id.add_pre_linear).setVisibility((bidStatus == 3 || index == 2 )? View.GONE : View.VISIBLE );

        // bidStatus runs after the tab branches: while quoting (1) the button selects off the
        // selected tab (a selected quote keeps its label), and status 3 hides both buttons.
        if (bidStatus == 1){
            selectView.setVisibility(View.VISIBLE);
            addPreView.setVisibility(View.VISIBLE);
            if (index != 2) helper.setText(R.id.tv_select, item.isHasCheckBid() ? "已选中竞价" : "选中竞价");
        }else if (bidStatus == 2){
            selectView.setVisibility(View.VISIBLE);
            addPreView.setVisibility(View.VISIBLE);
        }else if (bidStatus == 3){
            addPreView.setVisibility(View.GONE);
            selectView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, item.getBreedName());

        //设置苗木所在地
        String addrCode = item.getAddrCode();
        // The district text from the address code is preferred. When the lookup gives an empty
        // result, the free-text nursery address is shown instead.
        String addrDesc = LocateUtil.get().getDescByAdCode(addrCode);

        if (StringUtil.isNotEmpty(addrDesc)) {
            helper.setText(R.id.tv_address, addrDesc);
        }else {
            helper.setText(R.id.tv_address, item.getNurseryAddr());
        }

        ImageView icon = helper.getView(R.id.quote_img);
        List<BidDetailQuoteBean.ImgsDtoListBean> imgsDtoList = item.getImgsDtoList();
        // With no images imgUrl stays empty, yet the scaled URL is still built and loaded; the
        // image count label and click listeners are cleared in that case.
        String imgUrl = "";
        if(imgsDtoList != null && imgsDtoList.size() > 0){
            // The label always counts from the first image, matching the thumbnail, which is image
            // 0. For example, three images give "1/3".
            helper.setText(R.id.tv_img_size, "1/" + imgsDtoList.size());
            imgUrl = imgsDtoList.get(0).getQuoteImgUrl();

            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL list is built at tap time from the bound image list, and the viewer
                    // opens at position 0, anchored on the thumbnail view.
                    List<Object> list = new ArrayList<>(imgsDtoList.size());
                    for (int i = 0; i < imgsDtoList.size(); i++) {
                        list.add(imgsDtoList.get(i).getQuoteImgUrl());
                    }
                    DialogUtil.showImageViewerDialog(mContext, icon, 0, list);
                }
            });
            // Tapping the whole quote row opens the same viewer as tapping the thumbnail.
            helper.getView(R.id.quote_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>(imgsDtoList.size());
                    for (int i = 0; i < imgsDtoList.size(); i++) {
                        list.add(imgsDtoList.get(i).getQuoteImgUrl());
                    }
                    DialogUtil.showImageViewerDialog(mContext, icon, 0, list);
                }
            });
        } else {
            helper.setText(R.id.tv_img_size, "");
            icon.setOnClickListener(null);
            helper.getView(R.id.quote_linear).setOnClickListener(null);
        }

        // The thumbnail is requested at 87x112 dp converted to pixels and drawn with corner radius
        // 10.
        String imgThumbUrl = OssUtil.getScaleUrl(imgUrl, UnitUtils.dp2px(87f), UnitUtils.dp2px(112f));
        PicLoader.get().with(mContext).loadRoundImage(icon, imgThumbUrl, 10);

        String imgInfo;
        // The quote level picks the price label: levels 2 and 1 have their own labels, and any
        // other level falls back to "入库价".
        if (item.getQuoteLvl() == 2) {
            imgInfo = "上车价:  " + StringUtil.big2(item.getUnitPrice()) + "元 / " + StringUtil.getQuoteUnitName(item.getUnitName());
        }else if (item.getQuoteLvl() == 1){
            imgInfo = "到货价:  " + StringUtil.big2(item.getUnitPrice()) + "元 / " + StringUtil.getQuoteUnitName(item.getUnitName());
        }else {
            imgInfo = "入库价:  " + StringUtil.big2(item.getUnitPrice()) + "元 / " + StringUtil.getQuoteUnitName(item.getUnitName());
        }
        SpannableString imgInfoStr = new SpannableString(imgInfo);
        // "上车价:  " and both alternatives are 6 characters each (three characters, a colon and two
        // spaces), so the 16 dp span starting at index 6 enlarges exactly the price and unit.
        imgInfoStr.setSpan(new AbsoluteSizeSpan(16, true), 6, imgInfoStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_quote_info, imgInfoStr);

        // The span starts at index 4, just after "数量:" and one space, so the count and unit render
        // at 16 dp.
        String selectCountInfo = "数量:    " + item.getQuoteCount() + StringUtil.getQuoteUnitName(item.getUnitName());
        SpannableString countInfoStr = new SpannableString(selectCountInfo);
        countInfoStr.setSpan(new AbsoluteSizeSpan(16, true), 4, countInfoStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        helper.setText(R.id.tv_quote_info, imgInfoStr);
        helper.setText(R.id.tv_count_info, countInfoStr);

        //二次竞价
        BidDetailQuoteBean mainQuote = item.getDetailQuoteDto();
        // The second-round block and its divider show only when a nested quote exists.
        helper.getView(R.id.quote_linear2).setVisibility(mainQuote != null ? View.VISIBLE:View.GONE);
        helper.getView(R.id.second_quote_line).setVisibility(mainQuote != null ? View.VISIBLE:View.GONE);

        if (mainQuote != null){

            // A nested quote overwrites tv_select with a grey "已二次竞价", whatever the tab branch or
            // bid status set earlier.
            helper.setText(R.id.tv_select, "已二次竞价");
            selectView.setBackground(mContext.getResources().getDrawable(R.drawable.corner_dp18_f2f2f2));
            selectView.setTextColor(mContext.getResources().getColor(R.color.hmmy_head_color));

            helper.setText(R.id.tv_name2, mainQuote.getBreedName());

            // Unlike the main row, the nested quote shows its nursery address directly, with no
            // address-code lookup.
            helper.setText(R.id.tv_address2, mainQuote.getNurseryAddr());

            ImageView icon2 = helper.getView(R.id.quote_img2);
            List<BidDetailQuoteBean.ImgsDtoListBean> imgsDtoList2 = mainQuote.getImgsDtoList();
            String imgUrl2 = "";
            if(imgsDtoList2 != null && imgsDtoList2.size() > 0){
                // This uses the same "1/N" label, viewer listeners and empty-list clearing as the
                // main image, bound to the second image view.
                helper.setText(R.id.tv_img_size2, "1/" + imgsDtoList2.size());
                imgUrl2 = imgsDtoList2.get(0).getQuoteImgUrl();

                icon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        List<Object> list = new ArrayList<>(imgsDtoList2.size());
                        for (int i = 0; i < imgsDtoList2.size(); i++) {
                            list.add(imgsDtoList2.get(i).getQuoteImgUrl());
                        }
                        DialogUtil.showImageViewerDialog(mContext, icon2, 0, list);
                    }
                });

                helper.getView(R.id.quote_linear2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>(imgsDtoList2.size());
                        for (int i = 0; i < imgsDtoList2.size(); i++) {
                            list.add(imgsDtoList2.get(i).getQuoteImgUrl());
                        }
                        DialogUtil.showImageViewerDialog(mContext, icon2, 0, list);
                    }
                });
            } else {
                helper.setText(R.id.tv_img_size2, "");
                icon2.setOnClickListener(null);
                helper.getView(R.id.quote_linear2).setOnClickListener(null);
            }

            // Same 87x112 dp thumbnail and radius 10 as the main quote.
            String imgThumbUrl2 = OssUtil.getScaleUrl(imgUrl2, UnitUtils.dp2px(87f), UnitUtils.dp2px(112f));
            PicLoader.get().with(mContext).loadRoundImage(icon2, imgThumbUrl2, 10);

            String imgInfo2;
            if (mainQuote.getQuoteLvl() == 2) {
                // Every level shows price and unit only.
                imgInfo2 = "上车价:  " + StringUtil.big2(mainQuote.getUnitPrice()) + "元 / " + StringUtil.getQuoteUnitName(mainQuote.getUnitName());
            }else if (mainQuote.getQuoteLvl() == 1){
                imgInfo2 = "到货价:  " + StringUtil.big2(mainQuote.getUnitPrice()) + "元 / " + StringUtil.getQuoteUnitName(mainQuote.getUnitName());
            }else {
                imgInfo2 = "入库价:  " + StringUtil.big2(mainQuote.getUnitPrice()) + "元 / " + StringUtil.getQuoteUnitName(mainQuote.getUnitName());
            }
            SpannableString imgInfoStr2 = new SpannableString(imgInfo2);
            // Index 6 again skips the 6-character price label.
            imgInfoStr2.setSpan(new AbsoluteSizeSpan(16, true), 6, imgInfoStr2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            helper.setText(R.id.tv_quote_info2, imgInfoStr2);

            // This prefix has three spaces instead of four, but the span still starts at index 4,
            // after the colon and one space.
            String selectCountInfo2 = "数量:   " + mainQuote.getQuoteCount() + StringUtil.getQuoteUnitName(mainQuote.getUnitName());
            SpannableString countInfoStr2 = new SpannableString(selectCountInfo2);
            countInfoStr2.setSpan(new AbsoluteSizeSpan(16, true), 4, countInfoStr2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            helper.setText(R.id.tv_quote_info2, imgInfoStr2);
            helper.setText(R.id.tv_count_info2, countInfoStr2);

        }

        // The first quote block is hidden only when the status is 3 and no second-round quote
        // exists; otherwise it stays visible.
        helper.getView(R.id.first_quote_line).setVisibility(bidStatus == 3 && mainQuote == null ? View.GONE : View.VISIBLE);
        helper.getView(R.id.second_quote_line).setVisibility(mainQuote == null ? View.GONE : View.VISIBLE);

    }

    /**
     * true gives the done look (grey rounded background, head-color text) and false the actionable
     * look (main-color background, white text). It changes appearance only, not clickability.
     */
    private void changeBg(TextView textView, boolean check){
        if (check){
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.corner_dp18_f2f2f2));
            textView.setTextColor(mContext.getResources().getColor(R.color.hmmy_head_color));
        }else {
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.corner_dp15_main_color));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

}
