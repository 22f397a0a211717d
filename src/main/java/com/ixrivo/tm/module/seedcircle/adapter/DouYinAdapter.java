/*
 * Binds a full-screen video feed to a RecyclerView and keeps the shared AliDiyPlayer singleton's
 * source list in step with the adapter's data. The constructor, addData and setNewData each
 * register items with the player as (videoId, uid) pairs, and setNewData clears the player's list
 * first. convert wires each row's TextureView so that, when its surface appears, the player
 * renders into it only if the row's uid equals the player's current uid. The latest surface is
 * also kept in tempSurface for doPlay. The first bind of position 0 after new data starts playback
 * once, and convertPayloads refreshes only the praise, follow, comment or share views named by a
 * SeedCirclePayLoad type.
 */
package com.ixrivo.tm.module.seedcircle.adapter;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.source.StsInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePayLoad;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.player.VodUtil;
import com.ixrivo.tm.module.seedcircle.util.VideoSourceUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.StringUtil;

import java.util.Collection;
import java.util.List;

public class DouYinAdapter extends BaseQuickAdapter<SeedCircleResult, BaseViewHolder> {

    /**
     * Last SurfaceTexture reported by any row's TextureView, overwritten on each
     * onSurfaceTextureAvailable; doPlay wraps it in a new Surface, and it is null until some row's
     * surface has become available.
     */
    private SurfaceTexture tempSurface;

    /**
     * Guards the one-time autoplay of position 0; setNewData resets it so a fresh list autoplays
     * its new first item.
     */
    private boolean autoPlayed;

    public DouYinAdapter(List<SeedCircleResult> list, StsInfo sts) {
        super(R.layout.view_video_item, list);
        // Runs before add2VideoSource so the player is set up before the initial list is
        // registered.
        AliDiyPlayer.get().init();
        add2VideoSource(list, false);
    }


    /**
     * Registers each item with the player under the uid from VideoSourceUtil.genUid, in list
     * order. With isClear true the player's existing list is emptied first so a replaced feed
     * keeps no old entries; a null collection adds nothing, but the clear still happens.
     */
    private void add2VideoSource(Collection<? extends SeedCircleResult> newData, boolean isClear) {
        if (isClear)
            AliDiyPlayer.get().getPlayer().clear();
        if (newData != null)
            for (SeedCircleResult seedCircleResult : newData) {
                AliDiyPlayer.get().addSource(seedCircleResult.getVideoId(), VideoSourceUtil.genUid(seedCircleResult));
            }
    }

    @Override
    public void addData(Collection<? extends SeedCircleResult> newData) {
        // Appends to the adapter first, then to the player without clearing, so both lists grow by
        // the same items.
        super.addData(newData);
        add2VideoSource(newData, false);
    }

    @Override
    public void setNewData(List<SeedCircleResult> data) {
        // Reset before the data swap so the next bind of position 0 starts the new first video.
        autoPlayed = false;
        super.setNewData(data);
        // Clears the player's sources before registering the new data, so the player's list
        // matches the replaced adapter data.
        add2VideoSource(data, true);
    }

    /**
     * Points the player at the surface saved in tempSurface, the last one any row reported, and
     * forces a redraw.
     */
    public void doPlay() {
        AliDiyPlayer.get().getPlayer().setSurface(new Surface(tempSurface));
        AliDiyPlayer.get().getPlayer().redraw();
    }

    @Override
    protected void convert(BaseViewHolder helper, SeedCircleResult item) {

        TextureView mSufView = helper.getView(R.id.suf);
        // A new listener replaces the earlier one each time the holder is rebound, so the closure
        // refers to the item now shown in this row.
        mSufView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                HLog.d("onSurfaceTextureAvailable(:)-->>");
                tempSurface = surface;
                // Only the row whose uid matches the player's current uid takes the player's
                // output; every row still updates tempSurface.
                if (AliDiyPlayer.get().getCurrentUid().equals(VideoSourceUtil.genUid(item))) {
                    AliDiyPlayer.get().getPlayer().setSurface(new Surface(surface));
                    AliDiyPlayer.get().getPlayer().redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                // Redraws on a size change so the frame is re-rendered at the texture's new
                // dimensions.
                AliDiyPlayer.get().getPlayer().redraw();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the view release the texture when it is detached.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // Redraws on every frame update of the texture.
                AliDiyPlayer.get().getPlayer().redraw();
            }
        });
        helper.addOnClickListener(R.id.container);
        helper.addOnClickListener(R.id.video_retry);
        helper.addOnLongClickListener(R.id.container);
        // Binding the first row starts playback, which autoplays the top video. Rebinding position
        // 0 does not call play again until new data is set.
        if (helper.getAdapterPosition() == 0 && !autoPlayed) {
            autoPlayed = true;
            // Plays position 0 by its uid, using the STS credentials obtained from VodUtil.
            AliDiyPlayer.get().play(VideoSourceUtil.genUid(item), VodUtil.get().getVideoSts());
        }

        TextView mAddressText = helper.getView(R.id.tv_address);
        LinearLayout llAddressContainer = helper.getView(R.id.address_linear);
        // The address and breed rows collapse with GONE when their text is empty, so no blank
        // label keeps space.
        llAddressContainer.setVisibility(StringUtil.isNotEmpty(item.getMapAddress()) ? View.VISIBLE : View.GONE);
        mAddressText.setText(item.getMapAddress());
        TextView mSupplyText = helper.getView(R.id.tv_supply);
        LinearLayout mSupplyContainer = helper.getView(R.id.supply_linear);
        mSupplyContainer.setVisibility(StringUtil.isNotEmpty(item.getBreedName()) ? View.VISIBLE : View.GONE);
        mSupplyText.setText(item.getBreedName());
        TextView mAttentionText = helper.getView(R.id.tv_attention);
        // The attention label is shown only for items whose isIsConcern flag is true.
        mAttentionText.setVisibility(item.isIsConcern() ? View.VISIBLE : View.GONE);

        //add OnClickListener
        helper.addOnClickListener(R.id.supply_linear, R.id.praise_linear, R.id.comment_linear, R.id.share_linear, R.id.publish_linear, R.id.iv_user_avatar, R.id.follow_frame);


        // Counts of zero show a text label in place of the number; for example favCount 0 shows
        // the like label, while 12 shows "12".
        helper.setText(R.id.tv_praise_count, item.getFavCount() == 0 ? "点赞" : String.valueOf(item.getFavCount()));
        helper.setText(R.id.tv_comment_count, item.getCommentCount() == 0 ? "评论" : String.valueOf(item.getCommentCount()));
        helper.setText(R.id.tv_share_count, item.getSharedCount() == 0 ? "分享" : String.valueOf(item.getSharedCount()));

        ImageView iv_cover = helper.getView(R.id.cover_img);
        Glide.with(mContext).load(item.getVideoCoverUrl()).into(iv_cover);

        ImageView imgUser = helper.getView(R.id.iv_user_avatar);
        PicLoader.get().with(imgUser.getContext()).loadCircleImage(imgUser, item.getPhotolUrl(), true);
        helper.setText(R.id.tv_video_title, item.getDynamicContent());// 内容
        helper.setText(R.id.tv_username, item.getNickName());
        boolean isFav = item.isFav();
        helper.setText(R.id.tv_praise_count, item.getFavCount() != 0 ? String.valueOf(item.getFavCount()) : "点赞");
        // The praise icon follows isFav: red when the item is liked, white otherwise.
        if (isFav) {
            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.img_praise), R.drawable.praise_red);
        } else {
            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.img_praise), R.drawable.praise_white);
        }
        ImageView imgFollow = helper.getView(R.id.img_follow);
        // The follow icon is chosen from isConcern: the checked icon when followed, the plain
        // attention icon otherwise.
        if (item.isConcern()) {
            imgFollow.setImageResource(R.drawable.icon_attention_check);
        } else {
            imgFollow.setImageResource(R.drawable.icon_video_attention);
        }

    }

    @Override
    protected void convertPayloads(final BaseViewHolder helper, final SeedCircleResult item, final List<Object> payloads) {
        // Only the first payload is read; later payloads in the same batch are not applied here.
        if (payloads.size() > 0) { // 有刷新
            Object object = payloads.get(0);// 有局部刷新
            if (object instanceof SeedCirclePayLoad) {
                SeedCirclePayLoad commonPayLoad = (SeedCirclePayLoad) object;
                // The type picks one view group: 0 praise count and icon, 1 follow icon, 2 comment
                // count, 3 share count; any other type changes nothing.
                switch (commonPayLoad.getType()) {
                    case 0:
                        boolean isPraise = commonPayLoad.isPraise();
                        // The count is read from the item itself, so the caller must update
                        // favCount before notifying; the icon state comes from the payload's
                        // isPraise.
                        helper.setText(R.id.tv_praise_count, item.getFavCount() != 0 ? String.valueOf(item.getFavCount()) : "点赞");
                        if (isPraise) {
                            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.img_praise), R.drawable.praise_red);
                        } else {
                            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.img_praise), R.drawable.praise_white);
                        }
                        break;
                    case 1:
                        int attention = commonPayLoad.getAttention();
                        ImageView imgFollow = helper.getView(R.id.img_follow); // 默认未关注
                        // Attention 1 shows the checked follow icon; any other value shows the
                        // unfollowed icon.
                        if (attention == 1) {
                            imgFollow.setImageResource(R.drawable.icon_attention_check);
                        } else {
                            imgFollow.setImageResource(R.drawable.icon_video_attention);
                        }
                        break;
                    case 2:
                        helper.setText(R.id.tv_comment_count, item.getCommentCount() == 0 ? "评论" : String.valueOf(item.getCommentCount()));
                        break;
                    case 3:
                        helper.setText(R.id.tv_share_count, item.getSharedCount() == 0 ? "分享" : String.valueOf(item.getSharedCount()));

                        break;

                }
            }
        }
        super.convertPayloads(helper, item, payloads);
    }

}
