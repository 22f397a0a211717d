/*
 * Renders a goods message as a chat bubble. bindContentView fills an image and two text views from
 * the message's GoodsAttachment and colours the text by message direction. A tap posts an
 * OnGoodsClickEvent built from the attachment that was stored during binding, so clicks depend on
 * a bind having run first.
 */
package com.netease.nim.uikit.session.viewholder;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.recent.event.OnGoodsClickEvent;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.extension.GoodsAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

//商品消息气泡
public class MsgViewHolderGoods extends MsgViewHolderBase {
    private TextView tvTitle;
    private ImageView imageView;
    private TextView tvDesc;

    public MsgViewHolderGoods(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Written by bindContentView and read by onItemClick; it stays null until a message with an
     * attachment has been bound.
     */
    private GoodsAttachment goodsAttachment;

    @Override
    protected int getContentResId() {
        return R.layout.msg_goods_item;
    }

    @Override
    protected void inflateContentView() {
        // The image view uses the layout id rock_paper_scissors_text from msg_goods_item.
        imageView = view.findViewById(R.id.rock_paper_scissors_text);
        tvTitle = view.findViewById(R.id.title);
        tvDesc = view.findViewById(R.id.desc);
    }


    @Override
    protected void bindContentView() {
        // This returns before the cast, so a message with no attachment binds nothing and leaves
        // the stored attachment unchanged.
        if (message.getAttachment() == null) {
            return;
        }

        // The cast assumes the attachment is a GoodsAttachment; any other type throws
        // ClassCastException.
        goodsAttachment = (GoodsAttachment) message.getAttachment();
        //加载商品图片
        Glide.with(imageView)
                .load(goodsAttachment.getImg())
                .centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading)
                .dontAnimate()
                .into(imageView);

        tvTitle.setText(goodsAttachment.getTitle());
        tvDesc.setText(goodsAttachment.getDesc());
        // Only MsgDirectionEnum.In gets black text; every other direction gets white.
        if (message.getDirect() == MsgDirectionEnum.In) {
            tvTitle.setTextColor(Color.parseColor("#000000"));
            tvDesc.setTextColor(Color.parseColor("#000000"));
        } else {
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            tvDesc.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    protected void onItemClick() {
        if(goodsAttachment == null){
            return;
        }
        // The event carries the URL and goods type, and EventManager subscribers decide what the
        // click does.
        EventManager.post(new OnGoodsClickEvent(goodsAttachment.getUrl(), goodsAttachment.getGoodsType()));
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

}
