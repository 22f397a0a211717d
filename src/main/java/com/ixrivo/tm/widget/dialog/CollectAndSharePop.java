/*
 * Shows a small popup with collect and share entries, built on the flyco BasePopup.
 * onCreatePopupView inflates the layout and keeps the two rows, and setUiBeforShow then attaches
 * their click handlers, so the fields are set before any listener is attached. Each click calls
 * the matching method on the registered listener, if one is set, and then dismisses the popup.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.ixrivo.tm.R;

public class CollectAndSharePop extends BasePopup<CollectAndSharePop> {


    private LinearLayout collect;
    private LinearLayout share;
    private onItemClickListener listener;

    public CollectAndSharePop(Context context) {
        super(context);
    }

    @Override
    public View onCreatePopupView() {
        View view = View.inflate(mContext,R.layout.popup_collect_and_share,null);
        collect = view.findViewById(R.id.collect_linear);
        share = view.findViewById(R.id.share_linear);
        // Gives the root view a rounded background in the parsed colour, with a 5 dp corner radius
        // that dp2px converts to pixels.
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#666666"),dp2px(5)));

        return view;
    }

    @Override
    public void setUiBeforShow() {
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCollect();
                }
                dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onShare();
                }
                dismiss();
            }
        });
    }

    /**
     * May be null. The click handlers read this field at click time, so it can be set before or
     * after the popup is shown.
     */
    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    public interface onItemClickListener{
        void onCollect();
        void onShare();
    }
}
