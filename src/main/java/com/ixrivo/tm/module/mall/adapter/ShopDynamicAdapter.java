/*
 * Binds posts into rows with a date, a thumbnail and text content. A post with a video id shows
 * its cover image and a play marker. Otherwise the first image is loaded scaled and rounded, along
 * with a count of all images. A post without images gets an empty load and a blank count.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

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

public class ShopDynamicAdapter extends BaseQuickAdapter<SeedCircleResult, BaseViewHolder> {

    private Context mContext;

    public ShopDynamicAdapter(@Nullable List<SeedCircleResult> data,Context context) {
        super(R.layout.item_shop_dynamic, data);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeedCircleResult item) {
        // The formatted date is split at index 2: the first two characters are wrapped in big bold
        // HTML and the rest is appended as plain text. The string therefore needs at least two
        // characters, or substring throws.
        final String utcDate = TimeUtil.utcddMM(item.getCreateTime());
        helper.setText(R.id.dynamic_date, Html.fromHtml(String.format("<big size='23sp'><strong>%s</strong></big>%s", utcDate.substring(0, 2), utcDate.substring(2, utcDate.length()))));
        // Video is decided only by a non-empty video id, not by whether a cover URL exists.
        boolean isVideo = StringUtil.isNotEmpty(item.getVideoId());
        helper.getView(R.id.img_play).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.dynamic_img), item.getVideoCoverUrl(), true);
        } else {
            List<SeedCircleResult.ImgListBean> imgList = item.getImgList();
            if (imgList != null && imgList.size() > 0) {
                SeedCircleResult.ImgListBean img = imgList.get(0);
                // Requests a version scaled to 83dp square, converted to pixels, so the loaded
                // bitmap fits the thumbnail size instead of the full upload.
                String imgSizeUrl = OssUtil.getScaleUrl(img.getDynamicImgUrl(), UnitUtils.dp2px(83), UnitUtils.dp2px(83));
                PicLoader.get().with(mContext).loadRoundImage((ImageView) helper.getView(R.id.dynamic_img), imgSizeUrl, 5, true);
                helper.setText(R.id.tv_photo_size, String.format("共%s张", imgList.size()));
            } else {
                // The count is set to empty rather than skipped, so a recycled row does not keep
                // the previous post's count text.
                PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.dynamic_img), "", true);
                helper.setText(R.id.tv_photo_size, "");
            }
        }
        helper.setText(R.id.dynamic_describle, item.getDynamicContent());
    }
}
