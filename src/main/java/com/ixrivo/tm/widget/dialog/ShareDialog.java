/*
 * Shows a bottom sheet built from view_custom_share with a cancel item and two share items. All
 * three items close the sheet when tapped. The two share items also report a numeric code to the
 * optional listener. If no listener is set, taps only dismiss.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.view.View;

import com.ixrivo.tm.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ShareDialog extends BottomPopupView {

    private onItemClickListener listener;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_custom_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Cancel only dismisses and never reaches the listener, so callers cannot tell cancelling
        // apart from dismissing outside the sheet.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.wx_circle_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss starts before the callback, so the listener runs while the sheet is
                // already closing. wx_circle_linear reports 1.
                dismiss();
                if(listener != null){
                    listener.onConfirm(1);
                }
            }
        });
        findViewById(R.id.wx_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener != null){
                    // wx_linear reports 0.
                    listener.onConfirm(0);
                }
            }
        });

    }
    /**
     * The click handlers read this field at tap time, so it can be set before or after the sheet
     * is shown.
     */
    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }
    public interface onItemClickListener{
        /**
         * 确定回调
         * @param type 0:微信好友 1：朋友圈
         */
        void onConfirm(int type);
    }
}
