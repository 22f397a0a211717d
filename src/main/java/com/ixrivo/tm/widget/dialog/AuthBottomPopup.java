/*
 * Bottom popup whose confirm and cancel buttons are wired in onCreate; either one closes the popup
 * and then reports its code to the listener.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixrivo.tm.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 扫网页端登录二维码后的确认：0 确认登录，1 取消
 */
public class AuthBottomPopup extends BottomPopupView {

    private ClickListener listener;

    public AuthBottomPopup(@NonNull Context context) {
        super(context);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain tv_auth_confirm and tv_auth_cancel, which onCreate looks up.
        return R.layout.pop_auth_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_auth_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click(0);
            }
        });
        findViewById(R.id.tv_auth_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click(1);
            }
        });
    }

    private void click(int pos) {
        // The popup is dismissed before the callback, and with no listener a tap only closes it.
        dismiss();
        if (listener != null) {
            listener.onClick(pos);
        }
    }

    public interface ClickListener {
        void onClick(int pos);
    }
}
