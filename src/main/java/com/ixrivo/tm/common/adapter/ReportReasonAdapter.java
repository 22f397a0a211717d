/*
 * Binds each reason string to an item_report_reason row and lets a tap anywhere on the row toggle
 * that row's checkbox, with the checked state held only by the checkbox widget.
 */
package com.ixrivo.tm.common.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.tm.R;

import java.util.List;

public class ReportReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportReasonAdapter(List<String> data) {
        super(R.layout.item_report_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_desc,item);
        AppCompatCheckBox cb = helper.getView(R.id.cb);
        // A fresh listener replaces the old one on each bind, so a recycled row toggles its own
        // current checkbox.
        helper.getView(R.id.report_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb.setChecked(!cb.isChecked());
            }
        });

    }
}
