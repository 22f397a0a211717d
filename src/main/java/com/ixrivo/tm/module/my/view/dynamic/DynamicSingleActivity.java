/*
 * Shows one seed-circle dynamic in detail and lets the user praise it, comment on it, reply to
 * comments, follow the author, delete it, share it, report it or open a chat with the author.
 * start() puts the member id and dynamic id into the intent. initView reads them, attaches a
 * DynamicSinglePresenter and requests the detail, and the presenter answers through the View
 * callbacks. refreshViewSuccess keeps the first result in seedCircleResult. Later actions read
 * that object, and the success callbacks change it in place before redrawing. Comments go straight
 * through HttpClient, and leaving by back hands the counts to the caller as an activity result.
 */
package com.ixrivo.tm.module.my.view.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleCommentBean;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleCommentDto;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.contract.DynamicSingleContract;
import com.ixrivo.tm.module.my.presenter.DynamicSinglePresenter;
import com.ixrivo.tm.module.my.view.dynamic.adapter.DynamicSingleCommentAdapter;
import com.ixrivo.tm.module.my.view.dynamic.adapter.DynamicSinglePhotoAdapter;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.seedcircle.video.SinglePlayerActivity;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.ShareUtil;
import com.ixrivo.tm.util.StringUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.CustomAttachPop;
import com.ixrivo.tm.widget.dialog.DyReportPopup;
import com.ixrivo.tm.widget.dialog.EditTextBottomPopup;
import com.ixrivo.uilib.rclayout.RCImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements DynamicSingleContract.View so the presenter can push the outcomes of detail, follow,
 * praise and delete requests back here. The ButterKnife fields below are bound from the layout
 * returned by getLayoutId, so their ids must exist in that layout.
 */
public class DynamicSingleActivity extends BaseMvpActivity<DynamicSinglePresenter> implements DynamicSingleContract.View {


    @BindView(R.id.img_back)
    FrameLayout imgBack;
    @BindView(R.id.praise_linear)
    LinearLayout praiseLinear;
    @BindView(R.id.img_icon)
    RCImageView imgIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.img_more)
    ImageView imgMore;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.comment_frame)
    FrameLayout commentFrame;
    @BindView(R.id.comment_linear)
    LinearLayout commentLinear;
    @BindView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.cover_frame)
    FrameLayout coverFrame;
    @BindView(R.id.photo_rv)
    RecyclerView photoRv;
    @BindView(R.id.img_video_cover)
    ImageView videoCover;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.head_linear)
    LinearLayout headLinear;
    @BindView(R.id.tv_delete)
    TextView tvDelete;


    /**
     * Intent extra keys shared by start() and initView(); both sides must use the same key or the
     * ids arrive as their defaults.
     */
    private static final String KEY_MEMBER_ID = "memberId";

    private static final String KRY_DYNAMIC_ID = "dynamicId";

    /**
     * Author id taken from the intent, or 0 when the extra is absent. It is compared with the
     * current user's WyId and sent to the follow and unfollow requests.
     */
    private int member_id;

    private String dynamic_id;

    /**
     * backAction sets this code together with the favCount, isConcern and commentCount extras.
     * RESULTCODE2 is set with no intent after a successful delete.
     */
    public static final Integer RESULTCODE1 = 273;

    public static final Integer RESULTCODE2 = 274;

    private DynamicSingleCommentAdapter dynamicSingleCommentAdapter;

    private DynamicSinglePresenter dynamicSinglePresenter;

    /**
     * Stays null until refreshViewSuccess gets a non-empty list, which is why the click handlers
     * and backAction check it first.
     */
    SeedCircleResult seedCircleResult;


    public static void start(Context context, int id, String dynamic_id) {
        Intent intent = new Intent(context, DynamicSingleActivity.class);
        intent.putExtra(KEY_MEMBER_ID, id);
        intent.putExtra(KRY_DYNAMIC_ID, dynamic_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personalcentre_single_dynamic;
    }

    @Override
    protected void initView() {
        member_id = getIntent().getIntExtra(KEY_MEMBER_ID, 0);
        dynamic_id = getIntent().getStringExtra(KRY_DYNAMIC_ID);
        tvHeadTitle.setText("详情");
        //判断是否是本人,如果是本人不需要关注键
        if (member_id != UserInfo.get().getWyId()) {
            tvAttention.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
        }
        dynamicSinglePresenter = new DynamicSinglePresenter();
        dynamicSinglePresenter.attachView(this);
        // The detail request is sent once here; it ends in refreshViewSuccess or refreshViewError.
        dynamicSinglePresenter.getDynamicDetailRequest(1, member_id, dynamic_id);
    }


    @OnClick({2131296575, 2131297843, 2131297744, 2131297771, 2131297279, 2131296529, 2131297316, 2131296937,
            2131297782, 2131296904})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; ids in the annotation that have no case here fall
        // through to default and do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                // Sets the result before finish so the caller still receives the counts.
                backAction();
                finish();
                break;
            case R.id.tv_attention:
                collectCompanyAction();
                break;
            case R.id.praise_linear:
                if (UserUtil.checkLogin()) {
                    // A tap before the detail loads does nothing, since seedCircleResult is
                    // still null.
                    if (seedCircleResult != null) {
                        dynamicSinglePresenter.praiseRequest(seedCircleResult.getDynamicId());
                    }
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.comment_linear:
                if (UserUtil.checkLogin()) {
                    EditTextBottomPopup editTextBottomPopup = new EditTextBottomPopup(this);
                    // Position -1 tells postCommentRequest that this is a top-level comment with
                    // no parent.
                    editTextBottomPopup.setListener(content -> postCommentRequest(content, -1));
                    new XPopup.Builder(this)
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onCreated() {

                                }

                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public boolean onBackPressed() {
                                    // Back closes the input popup itself.
                                    editTextBottomPopup.dismiss();
                                    return false;
                                }
                            })
                            .autoOpenSoftInput(true)
                            .asCustom(editTextBottomPopup)
                            .show();

                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.cover_frame:
                if (seedCircleResult != null) {
                    // Opens the player with the video id, the dynamic's text and its cover URL.
                    SinglePlayerActivity.start(this, seedCircleResult.getVideoId(), seedCircleResult.getDynamicContent(), seedCircleResult.getVideoCoverUrl());
                }
                break;
            case R.id.tv_delete:
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                // The delete request is sent only after the user confirms and only once the detail
                // has loaded; success comes back through deleteDynamicSuccess.
                dialog.hint("确定删除么?").show();
                dialog.hiddenTitle();
                dialog.setOnItemClickListener(() -> {
                    if (seedCircleResult != null) {
                        dynamicSinglePresenter.deleteDynamicRequest(seedCircleResult.getDynamicId());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshViewSuccess(List<SeedCircleResult> seedCircleResultList) {
        // A null or empty list is handled like a network error: toast, then close the screen.
        if (seedCircleResultList == null || seedCircleResultList.size() == 0) {
            showToast("通讯异常，请稍后重试！");
            finish();
        } else {
            // Only the first element is shown; any others are ignored.
            seedCircleResult = seedCircleResultList.get(0);
            PicLoader.get().with(this).loadCircleImage(imgIcon, seedCircleResult.getPhotolUrl(), true);
            tvNickname.setText(seedCircleResult.getNickName());
            tvPublishTime.setText(TimeUtil.utc2Local(seedCircleResult.getCreateTime()));
            tvAddress.setText(seedCircleResult.getMapAddress());
            tvContent.setText(seedCircleResult.getDynamicContent());
            priseStatusSet();
            collectStatusSet();
            // A non-empty videoId selects the video cover view; otherwise the image grid is shown,
            // or hidden when there are no images.
            if (StringUtil.isNotEmpty(seedCircleResult.getVideoId())) {
                //是视频动态
                photoRv.setVisibility(View.GONE);
                coverFrame.setVisibility(View.VISIBLE);
                PicLoader.get().with(this).loadImage(videoCover, seedCircleResult.getVideoCoverUrl());
            } else {
                //不是视频动态
                coverFrame.setVisibility(View.GONE);
                if (seedCircleResult.getImgList() != null && seedCircleResult.getImgList().size() > 0) {
                    photoRv.setVisibility(View.VISIBLE);
                    // Three columns, so five images fill one row of three and a second row of two.
                    photoRv.setLayoutManager(new GridLayoutManager(this, 3));
                    ArrayList<String> imgList = new ArrayList<>();
                    // Copies just the URL of each image entry into the list the photo adapter
                    // gets.
                    for (int i = 0; i < seedCircleResult.getImgList().size(); i++) {
                        imgList.add(seedCircleResult.getImgList().get(i).getDynamicImgUrl());
                    }
                    photoRv.setAdapter(new DynamicSinglePhotoAdapter(imgList, this));
                } else {
                    photoRv.setVisibility(View.GONE);
                }

            }
            // The adapter is created even with no comments so that postCommentRequest can notify
            // it after the first comment is posted.
            dynamicSingleCommentAdapter = new DynamicSingleCommentAdapter(seedCircleResult.getCommentList(), this);
            commentRv.setLayoutManager(new LinearLayoutManager(this));
            commentRv.setAdapter(dynamicSingleCommentAdapter);
            if (seedCircleResult.getCommentList() != null && seedCircleResult.getCommentList().size() > 0) {
                commentFrame.setVisibility(View.VISIBLE);
                dynamicSingleCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
                    //回复某条评论
                    if (UserUtil.checkLogin()) {
                        // A tap on one of the user's own comments is ignored, so nobody can reply
                        // to themselves.
                        if (seedCircleResult.getCommentList().get(position).getMemberId() == UserInfo.get().getWyId()) {
                            return;
                        }
                        EditTextBottomPopup editTextBottomPopup = new EditTextBottomPopup(this);
                        editTextBottomPopup.setHint("回复" + seedCircleResult.getCommentList().get(position).getMemberName() + ":");
                        // The tapped position is captured so postCommentRequest can index
                        // commentList for the parent id and the author name.
                        editTextBottomPopup.setListener(content -> postCommentRequest(content, position));
                        new XPopup.Builder(this)
                                .setPopupCallback(new XPopupCallback() {
                                    @Override
                                    public void onCreated() {

                                    }

                                    @Override
                                    public void onShow() {
                                    }

                                    @Override
                                    public void onDismiss() {
                                    }

                                    @Override
                                    public boolean onBackPressed() {
                                        editTextBottomPopup.dismiss();
                                        return false;
                                    }
                                })
                                .autoOpenSoftInput(true)
                                .asCustom(editTextBottomPopup)
                                .show();

                    } else {
                        LoginActivity.start(this);
                    }
                });
            } else {
                // INVISIBLE keeps the frame's space in the layout, unlike GONE.
                commentFrame.setVisibility(View.INVISIBLE);
            }

            // The listener is set again on every successful load and reads seedCircleResult at tap
            // time.
            imgMore.setOnClickListener(v -> {
                //下拉弹窗
                CustomAttachPop pop = new CustomAttachPop(this);
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .atView(v)
                        .asCustom(pop)
                        .show();
                // The item listener is attached after show(); every callback reads the loaded
                // result, so this menu exists only after a load.
                pop.setOnItemClickListener(new CustomAttachPop.onItemClickListener() {
                    @Override
                    public void onCollect() {
                        // onCollect opens a one-to-one chat with the author id from the loaded
                        // result.
                        ChatUtil.chatP2p(DynamicSingleActivity.this, seedCircleResult.getMemberId());
                    }

                    @Override
                    public void onShare() {
                        ShareUtil.get().showShareDialog(DynamicSingleActivity.this, "type_personal_dynamic_detail",
                                seedCircleResult.getDynamicId(),
                                seedCircleResult.getDynamicContent());
                    }

                    @Override
                    public void onReport() {
                        DyReportPopup dyReportPopup = new DyReportPopup(DynamicSingleActivity.this);
                        dyReportPopup.setDyId(seedCircleResult.getDynamicId());
                        new XPopup.Builder(DynamicSingleActivity.this)
                                .asCustom(dyReportPopup)
                                .show();
                    }
                });
            });
        }
    }

    @Override
    public void refreshViewError() {
        // A failed detail request closes the screen, because nothing can be shown without
        // seedCircleResult.
        showToast("通讯异常，请稍后重试！");
        finish();
    }

    @Override
    public void collectSuccess() {
        // Dereferences seedCircleResult, so this assumes the detail has already loaded.
        seedCircleResult.setIsConcern(true);
        collectStatusSet();
    }

    @Override
    public void unCollectSuccess() {
        seedCircleResult.setIsConcern(false);
        collectStatusSet();
    }

    @Override
    public void priseSuccess() {
        // The praise state is flipped locally instead of reloading: with isFav false and favCount
        // 5, the result is isFav true and 6; a second success gives false and 5 again.
        boolean isfav = !seedCircleResult.isIsFav();
        int favcount = seedCircleResult.getFavCount();
        if (isfav) {
            favcount = favcount + 1;
        } else {
            favcount = favcount - 1;
        }
        seedCircleResult.setIsFav(isfav);
        seedCircleResult.setFavCount(favcount);
        priseStatusSet();
    }

    @Override
    public void deleteDynamicSuccess() {
        // Sets the code with no data intent, so the caller gets RESULTCODE2 without any extras.
        setResult(RESULTCODE2);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Runs before super, which finishes the activity, so the result is in place first.
        backAction();
        super.onBackPressed();
    }

    private void backAction() {
        Intent intent = new Intent();
        // The extras are added only once the detail has loaded; before that the caller gets
        // RESULTCODE1 with an empty intent.
        if (seedCircleResult != null) {
            intent.putExtra("favCount", seedCircleResult.getFavCount());
            intent.putExtra("isConcern", seedCircleResult.isIsConcern());
            intent.putExtra("commentCount", seedCircleResult.getCommentCount());
        }
        setResult(RESULTCODE1, intent);
    }

    public void priseStatusSet() {
        // Chooses the checked or unchecked praise icon from isFav; like the label below, it
        // assumes seedCircleResult is set.
        if (seedCircleResult.isIsFav()) {
            PicLoader.get().with(this).loadImage(imgPraise, R.drawable.icon_praise_check);
        } else {
            PicLoader.get().with(this).loadImage(imgPraise, R.drawable.icon_praise);
        }

        // The label is the praise text followed by the current count, for example 6.
        tvPraiseCount.setText("赞 " + seedCircleResult.getFavCount());

    }

    public void collectStatusSet() {
        // isConcern switches the button's background, text and text colour between the followed
        // and not-followed styles.
        if (seedCircleResult.isIsConcern()) {
            tvAttention.setBackgroundResource(R.drawable.corner_dp15_e9e9e9);
            tvAttention.setText("已关注");
            tvAttention.setTextColor(getResources().getColor(android.R.color.darker_gray));
        } else {
            tvAttention.setBackgroundResource(R.drawable.corner_dp15_main_color);
            tvAttention.setText("关注");
            tvAttention.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * 评论动态
     *
     * @param content
     */
    private void postCommentRequest(final String content, final int position) {
        //先请求接口
        SeedCircleCommentBean seedCircleCommentBean = new SeedCircleCommentBean();
        // The request bean is filled from the current user's profile and the loaded dynamic's id.
        seedCircleCommentBean.setCommentContent(content);
        seedCircleCommentBean.setMemberId(UserInfo.get().getWyId());
        seedCircleCommentBean.setMemberName(UserInfo.get().getNickName());
        seedCircleCommentBean.setMemberIcon(UserInfo.get().getHeadIcon());
        seedCircleCommentBean.setDynamicId(seedCircleResult.getDynamicId());
        // For a reply, the parent is the tapped comment's id and the reply goes back to its author.
        if (position != -1) {
            seedCircleCommentBean.setParentCommentId(seedCircleResult.getCommentList().get(position).getDynamicCommentId());
            seedCircleCommentBean.setBackMemberName(seedCircleResult.getCommentList().get(position).getMemberName());
        }
        // The bean is wrapped in SeedCircleCommentDto and serialised to a JSON request body.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(new SeedCircleCommentDto(seedCircleCommentBean)));
        // The call runs on the io scheduler with results on the main thread, and is bound through
        // bindAutoDispose.
        HttpClient.get().getSeedCircleApi().addComment(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult commentResult) {
                        // A resultCode of 1 means the comment was accepted; any other code shows
                        // the server's message and leaves the list unchanged.
                        if (commentResult.getResultCode() == 1) {
                            //成功
                            SeedCircleResult.CommentListBean commentListBean = new SeedCircleResult.CommentListBean();
                            commentListBean.setCommentContent(content);
                            commentListBean.setMemberId(UserInfo.get().getWyId());
                            commentListBean.setMemberName(UserInfo.get().getNickName());
                            commentListBean.setDynamicId(seedCircleResult.getDynamicId());
                            if (position != -1) {
                                commentListBean.setParentCommentId(seedCircleResult.getCommentList().get(position).getDynamicCommentId());
                                commentListBean.setBackMemberName(seedCircleResult.getCommentList().get(position).getMemberName());
                            }
                            seedCircleResult.getCommentList().add(commentListBean);
                            seedCircleResult.setCommentCount(seedCircleResult.getCommentCount() + 1);
                            // Shows the frame again if it was INVISIBLE because the dynamic had no
                            // comments before this one.
                            commentFrame.setVisibility(View.VISIBLE);
                            dynamicSingleCommentAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(commentResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        // A network or parse failure shows the exception message as a toast.
                        ToastUtils.show(ex.getMessage());
                    }
                });
    }

    /**
     * 关注or取消关注
     */
    public void collectCompanyAction() {
        // Unfollows when already followed and follows otherwise; before the detail loads it always
        // sends a follow. Both requests use the member_id from the intent.
        if (seedCircleResult != null && seedCircleResult.isIsConcern()) {
            dynamicSinglePresenter.unCollectCompany(member_id);
        } else {
            dynamicSinglePresenter.collectCompany(member_id);
        }
    }
}
