/*
 * Shows a message with a title, a hint and a single confirm button, 0.75 of the screen wide on a
 * white rounded background. title and hint store their values for chaining, and setUiBeforShow
 * copies them into the views; empty values leave the layout's text. The dialog cannot be closed
 * with the back key or an outside touch, so confirm is the only way to close it.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;

/**
 * description: 自定义提示框
 */
public class CustomConfirmDialog extends BaseDialog<CustomConfirmDialog> {


    private TextView tv_confirm,tv_title,tv_hint;

    private String title;
    private CharSequence hint;
    private onItemClickListener listener;

    public CustomConfirmDialog(Context context) {
        super(context);
    }


    public CustomConfirmDialog title(String title){
        this.title = title;
        return this;
    }

    public CustomConfirmDialog hint(CharSequence hint){
        this.hint = hint;
        return this;
    }


    @Override
    public View onCreateView() {
        widthScale(0.75f);
        View view = View.inflate(mContext,R.layout.dialog_confirm,null);

        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_title = view.findViewById(R.id.tv_title);
        tv_hint = view.findViewById(R.id.tv_hint);

        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),dp2px(8)));
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Together, these two flags block both the back key and taps outside the window.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if(StringUtil.isNotEmpty(title)) tv_title.setText(title);
        if(hint != null && StringUtil.isNotEmpty(hint.toString())) tv_hint.setText(hint);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The listener runs before dismiss, so it can still read the dialog's state.
                 if(listener != null) listener.onConfirm();
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener l){
        this.listener = l;
    }

    public interface onItemClickListener{
        void onConfirm();
    }
}
