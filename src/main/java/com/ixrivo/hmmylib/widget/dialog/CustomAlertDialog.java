/*
 * Builds a system alert with a title, a message and two buttons, and relays the button taps to
 * optional listeners. The button lambdas read the listener fields only when tapped, so listeners
 * may be set at any point before the tap, even after show.
 */
package com.ixrivo.hmmylib.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 提示框：标题、说明，取消/确定
 */
public class CustomAlertDialog {

    private final AlertDialog.Builder builder;
    private onItemClickListener listener;
    private onCancelClickListener cancelListener;

    public CustomAlertDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setNegativeButton("取消", (d, w) -> {
                    if (cancelListener != null) cancelListener.onCancel();
                })
                .setPositiveButton("确定", (d, w) -> {
                    if (listener != null) listener.onConfirm();
                });
    }

    public CustomAlertDialog title(String title) {
        builder.setTitle(title);
        return this;
    }

    public CustomAlertDialog hint(String hint) {
        builder.setMessage(hint);
        return this;
    }

    /**
     * Each call builds and shows a new dialog from the same builder.
     */
    public void show() {
        builder.show();
    }

    public void setOnItemClickListener(onItemClickListener l) {
        this.listener = l;
    }

    public void setOnCancelClick(onCancelClickListener l) {
        this.cancelListener = l;
    }

    public interface onItemClickListener {
        void onConfirm();
    }

    public interface onCancelClickListener {
        void onCancel();
    }
}
