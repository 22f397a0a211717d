/*
 * Shows a prompt with a title, a hint, and cancel and confirm buttons, 0.85 of the screen wide on
 * a white rounded background. title and hint only store their values and return the dialog for
 * chaining. setUiBeforShow copies them into the views and wires both buttons. Each button calls
 * its own optional listener and then dismisses the dialog.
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
public class CustomAlertDialog extends BaseDialog<CustomAlertDialog> {


    private TextView tv_cancel,tv_confirm,tv_title,tv_hint;

    private String title;
    private CharSequence hint;
    private onItemClickListener listener;
    private onCancelClickListener cancelListener;

    public CustomAlertDialog(Context context) {
        super(context);
    }


    /**
     * Takes effect only if set before showing, since the text is applied in setUiBeforShow.
     */
    public CustomAlertDialog title( String title){
        this.title = title;
        return this;
    }

    public CustomAlertDialog hint( CharSequence hint){
        this.hint = hint;
        return this;
    }

    /**
     * Needs the views from onCreateView, because tv_title is null until then. INVISIBLE keeps the
     * title's space in the layout.
     */
    public void hiddenTitle(){
        tv_title.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(mContext,R.layout.dialog_alert,null);

        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_title = view.findViewById(R.id.tv_title);
        tv_hint = view.findViewById(R.id.tv_hint);

        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),dp2px(8)));
        return view;
    }

    @Override
    public void setUiBeforShow() {

        // A null or empty title or hint leaves the layout's text in place. hint is a CharSequence,
        // so styled text is kept when it is set.
        if(StringUtil.isNotEmpty(title)) tv_title.setText(title);
        if(hint != null && StringUtil.isNotEmpty(hint.toString())) tv_hint.setText(hint);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener != null) cancelListener.onCancel();
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onConfirm();
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener l){
        this.listener = l;
    }
    public void setOnCancelClick(onCancelClickListener cancelListener){
        this.cancelListener = cancelListener;
    }

    public interface onItemClickListener{
        void onConfirm();
    }

    public interface onCancelClickListener{
        void onCancel();
    }
}
