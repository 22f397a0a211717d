/*
 * Renders one row per BiddingBean. Each row shows a pinned icon, a share button, the title, end
 * time, buyer, location, and a flow of breed tags. When a user is logged in, it also shows a
 * marker on rows whose member id matches that user. The activity given to the constructor is used
 * only to host the share dialog.
 */
package com.ixrivo.tm.module.bidding.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.bidding.BiddingBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.ShareUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;

import java.util.Arrays;
import java.util.List;

public class BiddingAdapter extends BaseQuickAdapter<BiddingBean, BaseViewHolder> {

    private AppCompatActivity activity;

    public BiddingAdapter(List<BiddingBean> data, AppCompatActivity activity) {
        super(R.layout.item_bidding, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BiddingBean item) {
        // Pinned rows are those with sortNumber greater than 0.
        helper.getView(R.id.img_up).setVisibility(item.getSortNumber() > 0 ? View.VISIBLE : View.GONE);//是否置顶
        // A new listener is set on every bind, so on a recycled view it captures the current row's
        // item.
        helper.getView(R.id.share_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares as type "type_bid", passing the order id converted to a string and the
                // bid title.
                ShareUtil.get().showShareDialog(activity, "type_bid", item.getInviteBidsOrderId() + "", item.getInviteBidsTitle());
            }
        });
        helper.setText(R.id.tv_name, item.getInviteBidsTitle());//招标标题
        helper.setText(R.id.tv_end_time, item.getQuoteEndTime());//时间
        helper.setText(R.id.tv_company_name, item.getBuyerName());//公司名称
        String cityCode = item.getAddrCode();
        // Prefers the region description looked up from the address code. If that lookup comes
        // back empty, it falls back to the item's own seedling address.
        String cityString = LocateUtil.get().getDescByAdCode(cityCode);
        if (StringUtil.isNotEmpty(cityString)) {
            helper.setText(R.id.tv_user_position, cityString);
        } else {
            helper.setText(R.id.tv_user_position, item.getUseSeedlingAddr());
        }

        String breedNameString = item.getBreedName();
        // When the breed string is empty the flow layout is hidden, so a recycled row shows no
        // tags from the previous item.
        helper.getView(R.id.flow_layout).setVisibility(StringUtil.isNotEmpty(breedNameString) ? View.VISIBLE : View.GONE);
        if (StringUtil.isNotEmpty(breedNameString)) {
            // The breed string is comma-separated, and newline characters are stripped from each
            // part. For example, "a,\nb" becomes the tags "a" and "b".
            String[] breeds = breedNameString.split(",");
            for (int i = 0; i < breeds.length; i++) {
                breeds[i] = breeds[i].replaceAll("\\n", "");//替换回车符
            }
            FlowLayout flowLayout = helper.getView(R.id.flow_layout);
            // A new tag adapter is built on every bind, from a fixed-size list backed by the
            // breeds array.
            FlowLayoutAdapter<String> adapter = new FlowLayoutAdapter<String>(Arrays.asList(breeds)) {
                @Override
                public int getItemLayoutID(int i, String s) {
                    return R.layout.item_flow;
                }

                @Override
                public void onItemClick(int i, String s, View view) {

                }

                @Override
                public void bindDataToView(ViewHolder viewHolder, int i, String s) {
                    viewHolder.setText(R.id.flow_tv, s);
                }

            };
            flowLayout.setAdapter(adapter);
        }
        // img_hint visibility changes only when a user is logged in. It is shown when the row's
        // member id equals the current user's id.
        if (UserUtil.checkLogin()) {
            helper.getView(R.id.img_hint).setVisibility(item.getMemberId() == UserInfo.get().getWyId() ? View.VISIBLE : View.GONE);
        }
    }
}
