/*
 * Read-only dialog that summarises a purchase quote request: location, deadline, price type,
 * vehicle limit, use time, notes and a tag list of eligibility requirements. setData stores the
 * result, and setUiBeforShow copies its fields into ButterKnife-bound views on every show. The
 * binding is made in onCreateView, released in dismiss and made again against the window's decor
 * view on the next show, so the view fields are valid only between show and dismiss.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.widget.base.BaseDialog;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;

import java.util.Arrays;
import java.util.List;

public class ProjectQuoteClaimDialog extends BaseDialog<ProjectQuoteClaimDialog> {

    @BindView(R.id.tv_use_address)
    TextView tvUseAddress;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_quote_type)
    TextView tvQuoteType;
    @BindView(R.id.tv_car_mode)
    TextView tvCarMode;
    @BindView(R.id.tv_use_seed_time)
    TextView tvUseSeedTime;
    @BindView(R.id.tv_empty_require)
    TextView tvEmptyRequire;
    @BindView(R.id.flow_eligibiliRequire)
    FlowLayout flowRequire;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;


    private Unbinder bind;
    /**
     * Set by setData before show. If it or its data is null, the labels keep their earlier or
     * layout text, but the buttons are still wired.
     */
    private PurchaseDetailResult detailResult;
    private String usePosition;
    private String useAddress;

    public ProjectQuoteClaimDialog(Context context) {
        super(context);
    }

    public void setData(PurchaseDetailResult detailResult) {
        this.detailResult = detailResult;
    }

    @Override
    public View onCreateView() {

        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_project_quote_claim, null);
        bind = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void dismiss() {
        // Views are unbound before the base dismiss. The next show binds them again in
        // setUiBeforShow.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.dismiss();
    }

    @Override
    public void setUiBeforShow() {
        // Rebinds after a previous dismiss has cleared the fields; the decor view contains the
        // same inflated layout.
        if (bind == null) bind = ButterKnife.bind(this, getWindow().getDecorView());
        if (detailResult != null) {
            PurchaseDetailResult.DataBean data = detailResult.getData();
            if (data != null) {

                usePosition = data.getUseSeedlingPosition();
                useAddress = data.getUseSeedlingAddr();

                tvAddressTitle.setText(StringUtil.getAddressTitle(data.getQuoteLvl()));

                String addrCode = data.getAddrCode();
                // Prefers the region name looked up from the area code; an empty lookup falls back
                // to the raw address text.
                String cityName = LocateUtil.get().getDescByAdCode(addrCode);
                if (StringUtil.isNotEmpty(cityName)){
                    tvUseAddress.setText(cityName);
                }else {
                    tvUseAddress.setText(useAddress);
                }

                tvEndTime.setText(data.getQuoteEndTime());
                tvQuoteType.setText(StringUtil.getPriceTypeDesc(data.getQuoteLvl()));
                tvCarMode.setText(StringUtil.isEmpty(data.getCarLimit()) ? "无" : data.getCarLimit());
                tvOther.setText(data.getDemandNote());
                // Use time comes from the first detail entry; with a null or empty list, the quote
                // end time is shown in its place.
                List<PurchaseDetailBean> details = data.getPurchaseDetailDtos();
                if (details != null && details.size() > 0) {
                    tvUseSeedTime.setText(details.get(0).getUseSeedlingTime());
                } else {
                    tvUseSeedTime.setText(data.getQuoteEndTime());
                }
                String eligibiliRequire = data.getEligibiliRequire();
                // Requirements arrive as one comma-separated string. Newline characters are
                // stripped from each piece and each piece becomes one tag, so two pieces separated
                // by a comma give two tags. An empty string shows the placeholder view instead of
                // the flow layout.
                if (StringUtil.isNotEmpty(eligibiliRequire)) {
                    String[] split = eligibiliRequire.split(",");
                    for (int i = 0; i < split.length; i++) {
                        split[i] = split[i].replaceAll("\\n", "");

                    }
                    // Fixed-size list backed by the split array.
                    List<String> requires = Arrays.asList(split);
                    FlowLayoutAdapter<String> requimentAdpter = new FlowLayoutAdapter<String>(requires) {
                        @Override
                        public int getItemLayoutID(int position, String data) {
                            return R.layout.item_flow;
                        }

                        @Override
                        public void bindDataToView(ViewHolder holder, int position, String data) {
                            holder.setText(R.id.flow_tv, data);
                        }

                        @Override
                        public void onItemClick(int position, String data, View view) {

                        }
                    };
                    flowRequire.setVisibility(View.VISIBLE);
                    tvEmptyRequire.setVisibility(View.GONE);
                    flowRequire.setAdapter(requimentAdpter);
                } else {
                    tvEmptyRequire.setVisibility(View.VISIBLE);
                    flowRequire.setVisibility(View.GONE);
                }

            }
        }

        // Confirm only closes the dialog, and closing also unbinds the views.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvUseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }
}
