/*
 * Binds each seed-circle post to a card showing its text, address, author, publish time, like
 * state, follow button, media and a nested comment list. A post with a videoId shows a cover that
 * opens SinglePlayerActivity; any other post shows a three-column image grid through a nested
 * SeedCircleBrowsePhotoAdapter. The more button opens an attach popup whose items start a chat,
 * share the post with a bitmap read from the cover or first grid image, or open a report popup.
 * Taps on nested comment rows go out through CommentClickListener with the outer adapter position.
 * convertPayloads updates just the praise, follow or comment views when a SeedCirclePayLoad names
 * them.
 */
package com.ixrivo.tm.module.seedcircle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePayLoad;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.WebShareBean;
import com.ixrivo.tm.module.seedcircle.video.SinglePlayerActivity;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.ShareUtil2;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.decoration.HeightDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.CustomAttachPop;
import com.ixrivo.tm.widget.dialog.DyReportPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class SeedCircleAdapter extends BaseQuickAdapter<SeedCircleResult, BaseViewHolder> {

    /**
     * Holds the constructor's context when it is an AppCompatActivity, otherwise it stays null;
     * inside this class it hides BaseQuickAdapter's own mContext.
     */
    private AppCompatActivity mContext;
    /**
     * Receives comment taps from every row's nested comment list; while null, those taps are
     * ignored.
     */
    private CommentClickListener listener;

    public interface CommentClickListener {
        void onClick(int pos, SeedCircleResult.CommentListBean bean);
    }

    /**
     * The field is read when a tap happens, not at bind time, so the listener can be set before or
     * after rows are bound.
     */
    public void seCommentListener(CommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * @desc 构造
     */
    public SeedCircleAdapter(Context context, List<SeedCircleResult> list) {
        super(R.layout.item_seed_circle, list);
        if (context instanceof AppCompatActivity) {
            mContext = (AppCompatActivity) context;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SeedCircleResult item) {
        // An empty post text hides the content view instead of leaving a blank line.
        if (StringUtil.isEmpty(item.getDynamicContent())) {
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.getDynamicContent());
        }
        helper.setText(R.id.tv_address, item.getMapAddress());

        boolean isAttention;
        // When the shared ConfigConstant.seedCircleAttenList has entries, the follow state comes
        // from StringUtil.judgeAttention on the member id and the item's own isIsConcern flag is
        // ignored; with an empty list the item flag is used.
        if (ConfigConstant.seedCircleAttenList.size() > 0) {
            isAttention = StringUtil.judgeAttention(item.getMemberId());
        } else {
            isAttention = item.isIsConcern();
        }

        helper.setText(R.id.tv_attention, isAttention ? "已关注" : "关注");
        View view = helper.getView(R.id.tv_attention);
        // The follow button is hidden on the logged-in user's own posts, matched by member id
        // against UserInfo's wyId; logged-out users always see it.
        if (UserUtil.checkLogin() && item.getMemberId() == UserInfo.get().getWyId()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (isAttention) {
                view.setBackgroundResource(R.drawable.corner_dp21_e6e6e6);
            } else {
                view.setBackgroundResource(R.drawable.corner_dp15_main_color);
            }
        }


        helper.setText(R.id.tv_publish_time, TimeUtil.utc2Local(item.getCreateTime()));
        helper.setText(R.id.tv_nickname, item.getNickName());
        // The like count shows its number after a fixed prefix, including when it is 0.
        helper.setText(R.id.tv_praise_count, "赞" + item.getFavCount());
        PicLoader.get().with(mContext).loadCircleImage((ImageView) helper.getView(R.id.img_icon), item.getPhotolUrl(), R.drawable.default_icon, R.drawable.default_icon);
        if (item.isIsFav()) {
            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.img_praise), R.drawable.icon_praise_check);
        } else {
            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.img_praise), R.drawable.icon_praise);
        }

        //add OnClickListener
        helper.addOnClickListener(R.id.praise_linear);
        helper.addOnClickListener(R.id.img_icon);
        helper.addOnClickListener(R.id.comment_linear);
        helper.addOnClickListener(R.id.tv_attention);


        //init rv
        RecyclerView recyclerView = helper.getView(R.id.photo_rv);
        //视频ID是否可用，可用就是视频，否则是图片
        String videoId = item.getVideoId();
        //视频
        if (StringUtil.isNotEmpty(videoId)) {
            // A non-empty videoId marks a video post, so the image grid is hidden and the cover
            // frame shown; the click listener is set again on each bind so it captures this item's
            // id, text and cover.
            recyclerView.setVisibility(View.GONE);
            helper.getView(R.id.video_frame).setVisibility(View.VISIBLE);
            helper.getView(R.id.video_frame).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SinglePlayerActivity.start(mContext, videoId, item.getDynamicContent(), item.getVideoCoverUrl());
                }
            });
            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.video_img), item.getVideoCoverUrl());

        } else {
            helper.getView(R.id.video_frame).setVisibility(View.GONE);
            List<SeedCircleResult.ImgListBean> imgList = item.getImgList();
            // Without a video, the grid appears only for a non-empty image list; a null or empty
            // list leaves both media views hidden.
            if (imgList != null && imgList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // A new layout manager and photo adapter are set on every bind, so a recycled row
                // does not keep the previous post's images.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                recyclerView.setLayoutManager(layoutManager);
                // Collects just the image URLs, in list order, because the nested adapter takes
                // strings, not beans.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    list.add(imgList.get(i).getDynamicImgUrl());
                }
                SeedCircleBrowsePhotoAdapter adapter = new SeedCircleBrowsePhotoAdapter(mContext, list, false);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }

        // A new CustomAttachPop is created on each tap and shown next to the tapped view, shifted
        // 10dp left, with no shadow behind it.
        helper.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAttachPop customAttachPop = new CustomAttachPop(mContext);
                new XPopup.Builder(mContext)
                        .offsetX(-UnitUtils.dp2px(10))
                        .hasShadowBg(false)
                        .atView(v)
                        .asCustom(customAttachPop)
                        .show();
                customAttachPop.setOnItemClickListener(new CustomAttachPop.onItemClickListener() {
                    @Override
                    public void onCollect() {
                        // Despite the callback name, this opens a one-to-one chat with the post's
                        // author through ChatUtil.
                        ChatUtil.chatP2p(mContext, item.getMemberId());
                    }

                    @Override
                    public void onShare() {
                        // The share thumbnail is read from what is already drawn: the video cover
                        // for video posts, else the first grid cell's layer_iv image. It stays
                        // null if the grid has no layout manager or position 0 is not laid out.
                        Bitmap image = null;
                        if (StringUtil.isNotEmpty(videoId)) {
                            image = ShareUtil2.getImageBitmap((ImageView) helper.getView(R.id.video_img));
                        } else {
                            //获取RecyclerView第一个Item 的 view
                            if (recyclerView.getLayoutManager() != null) {
                                View view = recyclerView.getLayoutManager().findViewByPosition(0);
                                if (view != null) {
                                    image = ShareUtil2.getImageBitmap((ImageView) view.findViewById(R.id.layer_iv));
                                }
                            }
                        }
                        // Builds the share payload from the detail type, the post id, the post
                        // text as title, a fixed description and the thumbnail.
                        WebShareBean shareBean = WebShareBean.get().type("type_personal_dynamic_detail").id(item.getDynamicId()).title(item.getDynamicContent()).desc("这个苗木头条很有意思！快来看看吧").bitmap(image).build();
                        ShareUtil2 share = ShareUtil2.get(shareBean);
                        share.showShareDialog(mContext);
                    }

                    @Override
                    public void onReport() {
                        // The report popup is given the post id before it is shown.
                        DyReportPopup reportPopup = new DyReportPopup(mContext);
                        reportPopup.setDyId(item.getDynamicId());
                        new XPopup.Builder(mContext).asCustom(reportPopup).show();
                    }
                });
            }
        });

        List<SeedCircleResult.CommentListBean> commentList = item.getCommentList();
        // A null or empty comment list hides the whole comment frame.
        if (commentList != null && commentList.size() > 0) {
            helper.getView(R.id.comment_frame).setVisibility(View.VISIBLE);
            RecyclerView commentRv = helper.getView(R.id.comment_rv);
            // The divider is added only once per RecyclerView, because the same view is reused
            // across binds and each add would stack another 8dp gap.
            if (commentRv.getItemDecorationCount() < 1) {
                commentRv.addItemDecoration(new HeightDividerItemDecoration(UnitUtils.dp2px(8)));
            }
            // The layout manager and comment adapter are replaced on every bind so the list
            // matches this item.
            commentRv.setLayoutManager(new LinearLayoutManager(mContext));
            SeedCircleCommentAdapter commentAdapter = new SeedCircleCommentAdapter(commentList);
            commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (SeedCircleAdapter.this.listener != null) {
                        // helper.getAdapterPosition is read at tap time, not bind time, so the
                        // outer position stays current after rows above are inserted or removed.
                        listener.onClick(helper.getAdapterPosition(), commentAdapter.getItem(position));
                    }

                }
            });
            commentRv.setAdapter(commentAdapter);
        } else {
            helper.getView(R.id.comment_frame).setVisibility(View.GONE);
        }
    }

    @Override
    protected void convertPayloads(final BaseViewHolder helper, final SeedCircleResult item, final List<Object> payloads) {
        // Only the first payload is handled.
        if (payloads.size() > 0) {// 有刷新
            Object object = payloads.get(0);// 有局部刷新
            if (object instanceof SeedCirclePayLoad) {
                SeedCirclePayLoad commonPayLoad = (SeedCirclePayLoad) object;
                // Type 0 updates the like count and icon, 1 the follow text and background, 2 the
                // comment list; other types change nothing.
                switch (commonPayLoad.getType()) {
                    case 0:
                        boolean isPraise = commonPayLoad.isPraise();
                        // The count is read from the item and the icon state from the payload's
                        // isPraise.
                        helper.setText(R.id.tv_praise_count, "赞" + item.getFavCount());
                        if (isPraise) {
                            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.img_praise), R.drawable.icon_praise_check);
                        } else {
                            PicLoader.get().with(mContext).loadImage((ImageView) helper.getView(R.id.img_praise), R.drawable.icon_praise);
                        }
                        break;
                    case 1:
                        int attention = commonPayLoad.getAttention();
                        // Attention 1 means followed; any other value shows the unfollowed text
                        // and style.
                        helper.setText(R.id.tv_attention, attention == 1 ? "已关注" : "关注");
                        View view = helper.getView(R.id.tv_attention);
                        if (attention == 1) {
                            view.setBackgroundResource(R.drawable.corner_dp21_e6e6e6);
                        } else {
                            view.setBackgroundResource(R.drawable.corner_dp15_main_color);
                        }
                        break;
                    case 2:
                        RecyclerView recyclerView = helper.getView(R.id.comment_rv);
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        // The existing nested adapter is kept only when it holds exactly one
                        // comment fewer than the item's list, for example 3 shown and 4 in the
                        // item. Any other case, including no adapter yet, builds a new one. Type 2
                        // needs item.getCommentList() to be non-null.
                        boolean noSamePosComment = !(adapter != null && adapter instanceof SeedCircleCommentAdapter
                                && ((SeedCircleCommentAdapter) adapter).getData().size() == item.getCommentList().size() - 1);
                        if (noSamePosComment) {
                            // The frame is made visible in both branches because a post bound with
                            // no comments had it hidden.
                            helper.getView(R.id.comment_frame).setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            SeedCircleCommentAdapter seedCircleCommentAdapter = new SeedCircleCommentAdapter(item.getCommentList());
                            seedCircleCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (listener != null) {
                                        listener.onClick(helper.getAdapterPosition(), seedCircleCommentAdapter.getItem(position));
                                    }

                                }
                            });
                            // As in convert, the divider is added only if the RecyclerView has
                            // none yet.
                            if (recyclerView.getItemDecorationCount() < 1) {
                                recyclerView.addItemDecoration(new HeightDividerItemDecoration(UnitUtils.dp2px(8)));
                            }
                            recyclerView.setAdapter(seedCircleCommentAdapter);

                        } else {
                            helper.getView(R.id.comment_frame).setVisibility(View.VISIBLE);
                            // The kept adapter is only told to rebind and shows whatever its own
                            // data list now holds.
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
        super.convertPayloads(helper, item, payloads);
    }

}
