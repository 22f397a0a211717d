/*
 * Binds recent contacts into the recent-contact row layout, showing the contact id as the name and
 * a fixed contact icon as the avatar. Tapping a row only shows a toast.
 */
package com.ixrivo.tm.module.session.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class ContactAttentionAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    /**
     * Kept so PicLoader can load the avatar into each bound row.
     */
    private Context mContext;

    public ContactAttentionAdapter(List<RecentContact> data, Context context) {
        super(R.layout.item_recent_contract, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
    	helper.setText(R.id.recent_tv_nickname, item.getContactId());
        ImageView imgHead = helper.getView(R.id.recent_img_head);
        PicLoader.get().with(mContext).loadCircleImage(imgHead, R.drawable.icon_contact);
        // The listener is set on every bind and replaces the previous item's listener when the
        // view is recycled.
        helper.getView(R.id.session_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("个人信息");
            }
        });
    }
}
