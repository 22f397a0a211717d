/*
 * Shows a popup anchored horizontally beside a view through the XPopup attach popup, offering
 * collect, share and report rows from the popup_collect_and_share layout. The click handlers are
 * attached in onShow, so they are set again on each show. Each handler calls the matching method
 * of the optional listener and then dismisses the popup. No animator is supplied and the animation
 * duration is zero.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrivo.tm.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

public class CustomAttachPop extends HorizontalAttachPopupView {


    public CustomAttachPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_collect_and_share;
    }

    @Override
    protected void onShow() {
        super.onShow();

        // The layout must contain all three ids. findViewById returns null for a missing id, and
        // the setOnClickListener call below would then fail.
        LinearLayout collectLayout = findViewById(R.id.collect_linear);
        LinearLayout shareLayout = findViewById(R.id.share_linear);
        LinearLayout reprotLayout = findViewById(R.id.report_linear);


        reprotLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReport();
                }
                dismiss();
            }
        });

        collectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCollect();
                }
                dismiss();
            }
        });
        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
                dismiss();
            }
        });
    }

    @Override
    protected Drawable getPopupBackground() {
        return getResources().getDrawable(R.drawable.corner_dp10_444);
    }

    @Override
    public int getAnimationDuration() {
        return 0;
    }

    /**
     * Read at click time, so it may be set before or after the popup is shown.
     */
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public interface onItemClickListener {
        void onCollect();

        void onShare();

        void onReport();
    }
}
