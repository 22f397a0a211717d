/*
 * Binds recent contacts into rows that show the contact id, the last message content, a formatted
 * time and a fixed contact icon. Tapping a row sends logged-out users to the login screen.
 * Otherwise it opens a one-to-one chat with that contact id through NimUIKit.
 */
package com.ixrivo.tm.module.session.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UserUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class RecentContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    /**
     * Needed both for image loading and for starting LoginActivity or the chat session from the
     * click handler.
     */
    private Context mContext;

    public RecentContactAdapter(List<RecentContact> data, Context context) {
        super(R.layout.item_recent_contract, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        helper.setText(R.id.recent_tv_nickname, item.getContactId());
        helper.setText(R.id.tv_message, item.getContent());
        ImageView imgHead = helper.getView(R.id.recent_img_head);
        PicLoader.get().with(mContext).loadCircleImage(imgHead, R.drawable.icon_contact);
        helper.setText(R.id.tv_date_time, TimeUtil.getTimeShowString(item.getTime(), true));
        // A new listener is attached on each bind, so a recycled row always acts on the item it
        // currently shows.
        helper.getView(R.id.session_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time rather than bind time, so a row bound before login
                // opens the chat once the user has signed in.
                if (!UserUtil.checkLogin()) {
                    LoginActivity.start(mContext);
                } else {
                    NimUIKit.startP2PSession(mContext, item.getContactId());
                }
            }
        });
    }
}
