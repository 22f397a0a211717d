/*
 * Centered dialog that collects a report reason of at most 50 characters for the item set through
 * setDyId. Confirm rejects empty input with a toast; otherwise it passes the text and the id to
 * UserUtil.addReport, shows a success toast and closes. setDyId has to be called before confirm is
 * tapped, or the id passed is null.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.UserUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class DyReportPopup extends CenterPopupView {

    private String dyId;
    private static final int ET_MAX_LENGTH=50;
    public DyReportPopup(Context context) {
        super(context);
    }

    public void setDyId(String dyId) {
        this.dyId = dyId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText et_content = findViewById(R.id.et_content);
        TextView tv_content_length = findViewById(R.id.tv_content_length);
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_content.getText().toString();
                if (StringUtil.isEmpty(content)){
                    ToastUtils.show("请输入举报原因");
                    return;
                }
                UserUtil.addReport(content,dyId);
                ToastUtils.show("举报成功");
                dismiss();
            }
        });
        // The length filter stops input at ET_MAX_LENGTH characters, so the counter never goes
        // past 50/50.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ET_MAX_LENGTH)});
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter uses the trimmed length, so "ab " shows "2/50"; when the trimmed
                // text is empty the counter is not updated and keeps its previous value.
                String s = editable.toString().trim();
                if (StringUtil.isNotEmpty(s)){
                    tv_content_length.setText(s.length()+"/"+ET_MAX_LENGTH);
                }
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dy_report_pop;
    }
}
