/*
 * Binds locally stored bid-history records to rows of the item_bidding layout. The title, quote
 * end time, buyer name and seedling address go into text views. The comma-separated breed string
 * is split into tags and shown in a FlowLayout inside the row.
 */
package com.ixrivo.tm.module.my.view.history.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.BidHistory;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;

import java.util.Arrays;
import java.util.List;

public class BidHistoryAdapter extends BaseQuickAdapter<BidHistory, BaseViewHolder> {
    public BidHistoryAdapter(List<BidHistory> data) {
        super(R.layout.item_bidding, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BidHistory item) {
        helper.setText(R.id.tv_name, item.getInviteBidsTitle());
        helper.setText(R.id.tv_end_time, item.getQuoteEndTime());
        helper.setText(R.id.tv_company_name, item.getBuyerName());
        helper.setText(R.id.tv_user_position, item.getUseSeedlingAddr());
        String breed = item.getDetailBreeds();
        // The flow layout is only given a new adapter when breeds are present; on an empty breed
        // string it is hidden so a recycled row shows no tags from an earlier record.
        helper.getView(R.id.flow_layout).setVisibility(StringUtil.isNotEmpty(breed) ? View.VISIBLE : View.GONE);
        if (StringUtil.isNotEmpty(breed)) {
            // String.split drops trailing empty pieces but keeps inner ones: "pine,maple" gives
            // two tags, "pine,maple," also gives two, and "pine,,maple" gives three, the middle
            // one an empty tag.
            String[] flows = breed.split(",");
            FlowLayout flowLayout = helper.getView(R.id.flow_layout);
            // A new FlowLayoutAdapter is built on every bind, so the tags always come from the
            // record now bound to this row and never from the one a recycled view showed before.
            flowLayout.setAdapter(new FlowLayoutAdapter<String>(Arrays.asList(flows)) {
                @Override
                public void bindDataToView(ViewHolder holder, int position, String s) {
                    holder.setText(R.id.flow_tv, s);
                }

                @Override
                public int getItemLayoutID(int position, String s) {
                    return R.layout.item_flow;
                }

                @Override
                public void onItemClick(int position, String s, View view) {
                }
            });
        }
    }
}
