/*
 * Binds each SeedCircleResult into an item_dynamic row of a RecyclerView list: a date with its
 * first two characters emphasised, one thumbnail, a play badge when the item has a video, the text
 * content, and the like and comment counts. The thumbnail source is chosen per item: the video
 * cover when a video id is present, otherwise the first image scaled through OssUtil, otherwise an
 * empty URL.
 */
package com.ixrivo.tm.module.my.view.dynamic.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<SeedCircleResult, BaseViewHolder> {
    public DynamicAdapter(List<SeedCircleResult> data) {
        super(R.layout.item_dynamic, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SeedCircleResult item) {
        // The formatted time must be at least two characters long, because the next line splits
        // off its first two characters and renders them bold and enlarged while the rest stays
        // plain.
        String time =TimeUtil.utcddMM(item.getCreateTime());
        helper.setText(R.id.dynamic_date, Html.fromHtml(String.format("<big size='23sp'><strong>%s</strong></big>%s", time.substring(0, 2), time.substring(2, time.length()))));

        Context context = helper.getView(R.id.dynamic_img).getContext();

        boolean hasVideo = StringUtil.isNotEmpty(item.getVideoId());
        helper.getView(R.id.img_play).setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // Taps on the thumbnail go to the adapter's item-child click listener and are not handled
        // in this class.
        helper.addOnClickListener(R.id.dynamic_img);

        if (hasVideo) {
            //有视频时展示封面图
            PicLoader.get()
                    .with(context)
                    .loadImage((ImageView) helper.getView(R.id.dynamic_img),
                            item.getVideoCoverUrl(),
                            true);
        } else {
            List<SeedCircleResult.ImgListBean> imgList = item.getImgList();
            if (imgList != null && imgList.size() > 0) {
                // Only the first image is shown. It is requested at 63dp by 63dp, converted to
                // pixels for this device.
                String url = OssUtil.getScaleUrl(imgList.get(0).getDynamicImgUrl(),
                        UnitUtils.dp2px(context, 63.0F),
                        UnitUtils.dp2px(context, 63.0F));
                PicLoader.get()
                        .with(context)
                        .loadImage((ImageView) helper.getView(R.id.dynamic_img), url, true);
            } else {
                // Every branch issues a load into dynamic_img, so a recycled row always gets a new
                // request for its current item.
                PicLoader.get()
                        .with(context)
                        .loadImage((ImageView) helper.getView(R.id.dynamic_img), "", true);

            }
        }


        helper.setText(R.id.dynamic_describle, item.getDynamicContent());
        // The counts appear after fixed Chinese labels, and the number values are appended to them
        // as they are.
        helper.setText(R.id.dynamic_praise_count, "赞 " + item.getFavCount());
        helper.setText(R.id.dynamic_comment_count, "评论 " + item.getCommentCount());


    }
}
