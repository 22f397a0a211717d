/*
 * Renders one row per PurchaseBean. Each row shows a pinned icon, buyer name, an address title
 * derived from the quote level, title, end time, location, and one tag per purchase detail's breed
 * name. When a user is logged in, it also shows a marker on the user's own rows. Location
 * resolution and the own-row check work the same way as in BiddingAdapter.
 */
package com.ixrivo.tm.module.bidding.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.SimpleBreedBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;

import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<PurchaseBean, BaseViewHolder> {

    private AppCompatActivity activity;

    public ProjectAdapter(List<PurchaseBean> data, AppCompatActivity activity) {
        super(R.layout.item_project, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {
        helper.getView(R.id.img_up).setVisibility(item.getSortNumber() > 0 ? View.VISIBLE : View.GONE);
        // nullToString turns a missing buyer name into text, so setText is not given null.
        helper.setText(R.id.tv_company_name, StringUtil.nullToString(item.getBuyerName()));

        // The address label is chosen from the item's quote level, not from the address itself.
        helper.setText(R.id.tv_address_title, StringUtil.getAddressTitle(item.getQuoteLvl()));
        helper.setText(R.id.tv_name, item.getPurchaseTitle());
        helper.setText(R.id.tv_end_time, item.getQuoteEndTime());
        String cityCode = item.getAddrCode();
        // Uses the region looked up from the address code; when that is empty, it falls back to
        // the seedling address.
        String cityString = LocateUtil.get().getDescByAdCode(cityCode);
        if (StringUtil.isNotEmpty(cityString)) {
            helper.setText(R.id.tv_user_position, cityString);
        } else {
            helper.setText(R.id.tv_user_position, item.getUseSeedlingAddr());
        }
        List<SimpleBreedBean> breedBeans = item.getPurchaseDetails();
        // A null detail list hides the flow layout, so a recycled row keeps no old tags.
        helper.getView(R.id.flow_layout).setVisibility(breedBeans != null ? View.VISIBLE : View.GONE);
        if (breedBeans != null) {
            FlowLayout flowLayout = helper.getView(R.id.flow_layout);
            // Tags come straight from the detail list, and each tag shows that detail's breed
            // name. A new adapter is built on each bind.
            FlowLayoutAdapter<SimpleBreedBean> adapter = new FlowLayoutAdapter<SimpleBreedBean>(breedBeans) {
                @Override
                public int getItemLayoutID(int i, SimpleBreedBean s) {
                    return R.layout.item_flow;
                }

                @Override
                public void onItemClick(int i, SimpleBreedBean s, View view) {

                }

                @Override
                public void bindDataToView(ViewHolder viewHolder, int i, SimpleBreedBean bean) {
                    viewHolder.setText(R.id.flow_tv, bean.getBreedName());
                }
            };
            flowLayout.setAdapter(adapter);
        }
        // When no user is logged in, img_hint keeps whatever visibility it already had.
        if (UserUtil.checkLogin()) {
            helper.getView(R.id.img_hint).setVisibility(item.getMemberId() == UserInfo.get().getWyId() ? View.VISIBLE : View.GONE);
        }
    }
}
