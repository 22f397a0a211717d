/*
 * Shows company details from a CompanyResult in a dialog 0.85 of the screen wide, with a confirm
 * button. onCreateView inflates the layout and binds the annotated TextView fields through
 * ButterKnife. setUiBeforShow then fills those fields from the data set earlier and wires the
 * buttons. dismiss releases the binding before closing, so the view fields are null afterwards.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.widget.base.BaseDialog;
import com.ixrivo.hmmylib.bean.user.CompanyResult;
import com.ixrivo.tm.R;

public class CompanyInfoDialog extends BaseDialog<CompanyInfoDialog> {


    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_auth_time)
    TextView tvAuthTime;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    private Unbinder bind;
    private CompanyResult data;
    private onItemClick clickListener;

    public CompanyInfoDialog(Context context) {
        super(context);
    }

    /**
     * Must be called before the dialog is shown, because the text is copied into the views only in
     * setUiBeforShow.
     */
    public void setData(CompanyResult data) {
        this.data = data;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(mContext, R.layout.dialog_company_info, null);
        bind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void dismiss() {
        // Clears bind after unbinding so that a second dismiss does not unbind again, which the
        // binding rejects with an IllegalStateException.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        super.dismiss();
    }

    public void setClickListener(onItemClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setUiBeforShow() {

        // With no data, the text views keep whatever text the layout gives them.
        if (data != null) {
            tvName.setText(data.getCompanyName());
            tvAuthTime.setText(data.getCheckRealNameTime());
            tvMajor.setText(data.getMainBusiness());
            tvManage.setText(data.getManagementNature());
            tvAddress.setText(data.getCompanyAddress());
            tvTel.setText(data.getContactNumber());
            tvIntroduce.setText(data.getDetailHTML());
        }


        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the bound views are still set.
                if (clickListener != null) clickListener.onConfirm();
                dismiss();
            }
        });

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public interface onItemClick {
        void onConfirm();
    }
}
