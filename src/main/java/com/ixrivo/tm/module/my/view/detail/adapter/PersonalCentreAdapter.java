/*
 * Shows a list of picture URL strings as rounded thumbnails in the item_person_pic layout. Each
 * URL is first passed to OssUtil.getScaleUrl with a 120 by 95 dp size converted to pixels, so the
 * loader requests an image scaled to the thumbnail rather than the full picture.
 */
package com.ixrivo.tm.module.my.view.detail.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;

import java.util.List;

public class PersonalCentreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public PersonalCentreAdapter(List<String> data, Context mContext) {
        super(R.layout.item_person_pic, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // dp2px scales by screen density; at density 2 this passes 240 and 190 pixels, at density
        // 3 it passes 360 and 285.
        String url = OssUtil.getScaleUrl(item,UnitUtils.dp2px(mContext, 120), UnitUtils.dp2px(mContext, 95));
        // 10 is the corner rounding passed to the loader, and detail_default_pic is the drawable
        // passed alongside the URL.
        PicLoader.get().with(mContext).loadRoundImage((ImageView) helper.getView(R.id.my_pic),
                url,
                10, R.drawable.detail_default_pic
        );

    }
}
