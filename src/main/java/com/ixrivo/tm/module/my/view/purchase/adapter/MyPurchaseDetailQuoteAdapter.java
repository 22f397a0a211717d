/*
 * Binds each PurchaseQuoteBean into a quote row. The row shows a rounded thumbnail of the first
 * image with a "1/n" counter that opens a full-image viewer, and a supplier address that starts
 * navigation when tapped. It also shows a price line labelled by quote level, the quantity, and
 * chat and call actions. Selection and refuse controls change with flag and quoteStatus. The
 * choose and refuse areas are registered through addOnClickListener, so their taps go to the
 * child-click listener the caller sets on the adapter rather than being handled here.
 */
package com.ixrivo.tm.module.my.view.purchase.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseQuoteBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPurchaseDetailQuoteAdapter extends BaseQuickAdapter<PurchaseQuoteBean, BaseViewHolder> {

    /**
     * An Activity is kept because the image dialog, navigation, chat and phone helpers all receive
     * it.
     */
    private Activity mContext;

    public MyPurchaseDetailQuoteAdapter(List<PurchaseQuoteBean> dataList, Activity context) {
        super(R.layout.item_purchase_detail_quote, dataList);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseQuoteBean item) {
        ImageView imageView = helper.getView(R.id.nursery_img);

        List<PurchaseQuoteBean.PurchaseDetailQuoteImgsDtoListBean> imgsDtoList = item.getPurchaseDetailQuoteImgsDtoList();

        // Stays empty when the image list is null or empty, and is still passed to the loader
        // below.
        String imgUrl = "";

        if (imgsDtoList != null && imgsDtoList.size() > 0) {

            imgUrl = imgsDtoList.get(0).getQuoteImgUrl();

            // For example, three images give the counter "1/3".
            helper.setText(R.id.tv_photo_size, "1/" + imgsDtoList.size());


            // Rows are recycled, so a row without images clears the click handler and counter text
            // below.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看大图
                    List<Object> urls = new ArrayList<>(imgsDtoList.size());
                    // Collects every image URL in list order. The viewer opens at position 0, the
                    // same image shown as the thumbnail.
                    for (int i = 0; i < imgsDtoList.size(); i++) {
                        urls.add(imgsDtoList.get(i).getQuoteImgUrl());
                    }

                    DialogUtil.showImageViewerDialog(mContext, imageView, 0, urls);
                }
            });


        } else {
            helper.setText(R.id.tv_photo_size, "");
            imageView.setOnClickListener(null);
            // Passing null does not reset clickability set by an earlier listener, so the row
            // turns it off explicitly.
            imageView.setClickable(false);
        }
        PicLoader.get().with(mContext)
                .loadRoundImage(imageView, imgUrl, 10);

        helper.setText(R.id.nursery_name, item.getSupplierName());
        helper.setText(R.id.nursery_address, item.getNurseryAddr());

        helper.getView(R.id.nursery_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String to = item.getNurseryAddr();

                // The position is read when the address is clicked, from the item bound to this
                // row.
                double toLongitude = LocateUtil.get().getLongitude(item.getNurseryPosition());
                double toLatitude = LocateUtil.get().getLatitude(item.getNurseryPosition());

                NimNavigationActivity.start(mContext, toLongitude, toLatitude, to);

            }
        });


        //报价方式: 2上车, 1到货, 其他入库

        String quoteInfo;
        // For example, quoteLvl 2 gives the 上车价 label, 1 gives 到货价, and 0 or any other value gives
        // 入库价. The price and unit formatting is the same in all three.
        if (item.getQuoteLvl() == 2) {
            quoteInfo = "上车价:  " + StringUtil.big2(item.getUnitPrice()) + "元/" + StringUtil.getFormatUnitName(item.getUnitName());

        } else if (item.getQuoteLvl() == 1) {
            quoteInfo = "到货价:  " + StringUtil.big2(item.getUnitPrice()) + "元/" + StringUtil.getFormatUnitName(item.getUnitName());
        } else {
            quoteInfo = "入库价:  " + StringUtil.big2(item.getUnitPrice()) + "元/" + StringUtil.getFormatUnitName(item.getUnitName());
        }

        // Uses the same formatted unit name as the price line, so price and quantity match.
        String countInfo = "数量:      " + item.getQuoteCount() + StringUtil.getFormatUnitName(item.getUnitName());

        helper.setText(R.id.tv_quote_info, quoteInfo);

        helper.setText(R.id.tv_count_info, countInfo);


        //聊天
        helper.getView(R.id.chat_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatUtil.chatP2p(mContext, item.getMemberId());
            }
        });

        //联系人
        helper.getView(R.id.line_contact).setVisibility(View.VISIBLE);
        // Both contact views are made visible on every bind, so a recycled row never keeps them
        // hidden.
        helper.getView(R.id.linear_contact).setVisibility(View.VISIBLE);
        helper.getView(R.id.linear_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtil.callPhone(mContext, item.getMemberPhone());
            }
        });

        //选择供应商
        ImageView imgChoose = (ImageView) helper.getView(R.id.img_choose);

        //报价状态 4 已拒绝
        boolean hideRefuse = item.isFlag() || item.getQuoteStatus() == 4;//已选中或已拒绝的不能再拒绝
        helper.getView(R.id.refuse_linear).setVisibility(hideRefuse ? View.GONE : View.VISIBLE);

        //报价状态
        if (item.getQuoteStatus() == 4) {
            imgChoose.setVisibility(View.GONE);

            TextView tvStatus = (TextView) helper.getView(R.id.tv_status);

            tvStatus.setText("已拒绝");
        } else {
            helper.addOnClickListener(R.id.choose_supply_linear);
            imgChoose.setVisibility(View.VISIBLE);

            TextView tvStatus = (TextView) helper.getView(R.id.tv_status);

            tvStatus.setText("有意向");
        }

        // The icon reflects flag on every bind, including rows whose icon is hidden, so recycled
        // rows never keep a stale check.
        if (item.isFlag()) {
            imgChoose.setImageResource(R.drawable.oval_check);
        } else {
            imgChoose.setImageResource(R.drawable.oval_uncheck);
        }
        //不通过
        helper.addOnClickListener(R.id.refuse_linear);
    }

}
