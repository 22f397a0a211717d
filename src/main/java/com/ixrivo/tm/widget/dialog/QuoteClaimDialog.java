/*
 * Read-only dialog that summarises a bid's quote request from a BidDetailResult: location,
 * deadline, price type, vehicle limit, invoice demand, use time and notes. setData stores the
 * result, and setUiBeforShow copies it into ButterKnife-bound views on every show. Views are bound
 * in onCreateView, unbound in dismiss and bound again on the next show, so they must not be
 * touched between dismiss and show.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.widget.base.BaseDialog;
import com.ixrivo.hmmylib.bean.bidding.BidDetailResult;
import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.LocateUtil;

import java.util.List;

public class QuoteClaimDialog extends BaseDialog<QuoteClaimDialog> {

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
    @BindView(R.id.tv_invoice_request)
    TextView tvInvoiceRequest;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private Unbinder bind;
    private BidDetailResult detailResult;
    private String usePosition;
    private String useAddress;

    public QuoteClaimDialog(Context context) {
        super(context);
    }

    public void setData(BidDetailResult detailResult) {
        this.detailResult = detailResult;
    }

    @Override
    public View onCreateView() {

        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_quote_claim, null);
        bind = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void dismiss() {
        // Unbinds before the base dismiss, so the views are bound again in setUiBeforShow
        // before the next show.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.dismiss();
    }

    @Override
    public void setUiBeforShow() {
        // Uses ButterKnife's dialog overload to rebind after a dismiss has nulled the fields.
        if (bind == null) bind = ButterKnife.bind(this);
        if (detailResult != null) {
            BidDetailResult.DataBean data = detailResult.getData();
            if (data != null) {

                // useAddress also serves as the address fallback below.
                usePosition = data.getUseSeedlingPosition();
                useAddress = data.getUseSeedlingAddr();

                String addrCode = data.getAddrCode();
                // A non-empty region name from the area code wins; otherwise the raw address
                // string is shown.
                String cityName = LocateUtil.get().getDescByAdCode(addrCode);
                if (StringUtil.isNotEmpty(cityName)) {
                    tvUseAddress.setText(cityName);
                } else {
                    tvUseAddress.setText(useAddress);
                }
                tvEndTime.setText(data.getQuoteEndTime());
                tvQuoteType.setText(StringUtil.getPriceTypeDesc(data.getQuoteLvl()));
                // A missing vehicle limit or invoice demand shows the same fixed placeholder text
                // rather than an empty label.
                tvCarMode.setText(StringUtil.isEmpty(data.getCarLimit()) ? "无" : data.getCarLimit());
                tvOther.setText(data.getDemandNote());
                tvInvoiceRequest.setText(!StringUtil.isEmpty(data.getInvoiceDemand()) ? data.getInvoiceDemand() : "无");
                // Use time is taken from the first bid detail, falling back to the quote end time
                // when the list is null or empty.
                List<BidDetailsBean> details = data.getDetails();
                if (details != null && details.size() > 0) {
                    tvUseSeedTime.setText(details.get(0).getUseSeedlingTime());
                } else {
                    tvUseSeedTime.setText(data.getQuoteEndTime());
                }
            }
        }

        // Confirm only closes the dialog, and closing also releases the bound views.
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
