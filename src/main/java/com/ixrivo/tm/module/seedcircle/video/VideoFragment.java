/*
 * Shows a full-screen, vertically paged feed of video items, one item per page, and plays the item
 * that is snapped into view. Pages of items come from the presenter, and the first page is held
 * back until the STS token request has also finished, because playback needs both. doOnComplete is
 * the point where those two requests meet. The shared AliDiyPlayer and event bus events drive the
 * play, buffering and error overlays of the current row. Pull-to-refresh and load-more are driven
 * from ReBoundLayout bounce callbacks, which share the page, currentPosition and status counters.
 */
package com.ixrivo.tm.module.seedcircle.video;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.entity.DialogMenuItem;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePayLoad;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.PermissionConstant;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.permission.PermissionInterceptor;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.rebound.OnBounceDistanceChangeListener;
import com.ixrivo.hmmylib.widget.rebound.ReBoundLayout;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.base.WebShareBean;
import com.ixrivo.tm.common.player.VodUtil;
import com.ixrivo.tm.home.model.OnMainActivityPauseEvent;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.seedcircle.DyFragment;
import com.ixrivo.tm.module.seedcircle.adapter.AliDiyPlayer;
import com.ixrivo.tm.module.seedcircle.adapter.DouYinAdapter;
import com.ixrivo.tm.module.seedcircle.contract.VideoPlayerContract;
import com.ixrivo.tm.module.seedcircle.event.OnPlayBufferEndEvent;
import com.ixrivo.tm.module.seedcircle.event.OnPlayBufferEvent;
import com.ixrivo.tm.module.seedcircle.event.OnPlayStartEvent;
import com.ixrivo.tm.module.seedcircle.event.OnPlayStopEvent;
import com.ixrivo.tm.module.seedcircle.presenter.VideoPlayerPresenter;
import com.ixrivo.tm.module.seedcircle.util.VideoSourceUtil;
import com.ixrivo.tm.util.ShareUtil;
import com.ixrivo.tm.util.ShareUtil2;
import com.ixrivo.tm.util.StringUtil;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.dialog.DyCommentPopup;
import com.ixrivo.tm.widget.dialog.DyReportPopup;
import com.ixrivo.tm.widget.view.DyLoadingView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter results through the VideoPlayerContract.View callbacks and bounce gestures
 * through OnBounceDistanceChangeListener. In those callbacks, direction 3 drives the load-more
 * footer and direction 4 drives the refresh header.
 */
public class VideoFragment extends BaseMvpFragment<VideoPlayerPresenter> implements VideoPlayerContract.View, OnBounceDistanceChangeListener {

    /**
     * Stays null until initRv first receives data, so the code that can run before the first list
     * arrives checks it for null.
     */
    private DouYinAdapter mDouYinAdapter;

    @BindView(R.id.rebound_layout)
    ReBoundLayout reBoundLayout;

    @BindView(R.id.refresh_layout)
    FrameLayout refreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.loading)
    DyLoadingView dyLoadingView;

    @BindView(R.id.refresh_loading)
    DyLoadingView refreshLoading;

    @BindView(R.id.load_more_loading)
    DyLoadingView loadMoreLoading;

    @BindView(R.id.bottom_loading_frame)
    FrameLayout bottomLoadingFrame;

    @BindView(R.id.load_more_finish_hint)
    TextView loadMoreFinishHint;

    @BindView(R.id.retry_layout)
    LinearLayout retryLayout;

    @BindView(R.id.bottom_pb)
    ProgressBar bottomPb;

    /**
     * The next page index to request. It becomes 2 after a refresh and goes up by one after every
     * other successful load. For example, the initial page 1 succeeds and page becomes 2; a
     * load-more of page 2 then succeeds and page becomes 3.
     */
    private int page = 1;

    /**
     * 0 means idle and 1 means a pull-to-refresh request is in flight. onFingerUp sets it to 1 and
     * resetRefreshView sets it back to 0, and while it is 1 further pull-downs are ignored.
     */
    private int refreshStatus = 0;

    // 1: loading, 2: failed, 4: no more data
    private int loadMoreStatus = 0;

    // 2: failed, 3: loaded
    private int firstListStatus = 0;

    /**
     * When a page returns fewer than this many items, loadMoreStatus is set to 4 and further
     * load-more calls stop.
     */
    private static final int pageSize = 10;

    /**
     * The cap, in pixels, on how far the refresh header follows a pull-down. Its alpha starts to
     * rise only once the pull passes half of this value.
     */
    public static final float MAX_REFRESH_DISTANCE = UnitUtils.dp2px(50);

    private LinearLayoutManager layoutManager;

    private PagerSnapHelper snapHelper;

    /**
     * Adapter position of the snapped item. It is updated only when scrolling comes to rest, and
     * the event handlers, the error listener and retryPlay all read it.
     */
    private int currentPosition;

    /**
     * The most recent comment popup. It is kept so that addCommentSuccess can add the new comment
     * into the popup that is still open.
     */
    private DyCommentPopup dyCommentPopup;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    /**
     * tempRefresh and tempList keep a first-page result until doOnComplete sees that the STS token
     * is also ready.
     */
    private boolean tempRefresh;

    private List<SeedCircleResult> tempList;

    /**
     * Pauses the shared player when the fragment is hidden. Becoming visible does not resume
     * playback here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onHide(isVisibleToUser);
    }

    /**
     * Sticky subscription: a pause event posted before this fragment registered is still delivered
     * when it registers, so the player is paused.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnMainActivityPauseEvent event) {
        onHide(false);
    }

    /**
     * The event carries no item, so it is matched by comparing the player's current uid with the
     * uid of the row at currentPosition. The holder is null when that row is not laid out, and in
     * that case nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPlayStartEvent event) {
        SeedCircleResult model = mDouYinAdapter.getData().get(currentPosition);
        String uid = VideoSourceUtil.genUid(model);
        if (AliDiyPlayer.get().getCurrentUid().equals(uid)) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                View ivStart = holder.itemView.findViewById(R.id.iv_start);
                View loading = holder.itemView.findViewById(R.id.loading);
                ivStart.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the play icon again on the current row, but only when the player is still playing that
     * row's uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPlayStopEvent event) {
        SeedCircleResult model = mDouYinAdapter.getData().get(currentPosition);
        String uid = VideoSourceUtil.genUid(model);
        if (AliDiyPlayer.get().getCurrentUid().equals(uid)) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                View ivStart = holder.itemView.findViewById(R.id.iv_start);
                ivStart.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Buffering started: shows the current row's spinner and hides its retry button, so the two
     * are never visible together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPlayBufferEvent event) {
        SeedCircleResult model = mDouYinAdapter.getData().get(currentPosition);
        String uid = VideoSourceUtil.genUid(model);
        if (AliDiyPlayer.get().getCurrentUid().equals(uid)) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                View loading = holder.itemView.findViewById(R.id.loading);
                loading.setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.video_retry).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Buffering ended: hides only the spinner. The play icon is handled by the start and stop
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPlayBufferEndEvent event) {
        SeedCircleResult model = mDouYinAdapter.getData().get(currentPosition);
        String uid = VideoSourceUtil.genUid(model);
        if (AliDiyPlayer.get().getCurrentUid().equals(uid)) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                View loading = holder.itemView.findViewById(R.id.loading);
                loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * The first-page fetch and the STS request start together. The STS callback shows the loading
     * view when it starts and calls doOnComplete when it ends, and the page result also reaches
     * doOnComplete, so whichever of the two finishes last builds the list. Event bus registration
     * comes first so that sticky events reach the handlers above.
     */
    @Override
    protected void initView(View view) {
        EventManager.register(this);
        reBoundLayout.setOnBounceDistanceChangeListener(this);
        mPresenter = new VideoPlayerPresenter();
        mPresenter.attachView(this);
        fetchData(page, true, false);
        VodUtil.get().setStsCallBack(new VodUtil.NetStsCallBack() {
            @Override
            public void onStart() {
                showDyLoading();
            }

            @Override
            public void onEnd() {
                doOnComplete();
            }
        });
        VodUtil.get().getVideoSts();
        AliDiyPlayer.get().setPbListener(new AliDiyPlayer.PbListener() {
            @Override
            public void onPositionChange(long position, long duration) {
                // Converts the play position into a 0–100 percentage. For example, position 30000
                // with duration 60000 gives 0.5 × 100 = 50.
                bottomPb.setProgress((int) (position * 1.0f / duration * 100.0f));
            }

            @Override
            public void onStart(long duration) {
                HLog.d("onStart(:)-->>" + duration);
            }

            @Override
            public void onError() {

            }
        });
        // On a player error, shows the retry button and hides the spinner on the current row, but
        // only if that row's uid is still the one playing. This lookup uses the layout position,
        // whereas the event handlers use the adapter position.
        AliDiyPlayer.get().setErrorListener(new AliDiyPlayer.PlayErrorListener() {
            @Override
            public void onError() {
                SeedCircleResult model = mDouYinAdapter.getData().get(currentPosition);
                String uid = VideoSourceUtil.genUid(model);
                if (AliDiyPlayer.get().getCurrentUid().equals(uid)) {
                    RecyclerView.ViewHolder holder = rv.findViewHolderForLayoutPosition(currentPosition);
                    if (holder != null) {
                        View retry = holder.itemView.findViewById(R.id.video_retry);
                        holder.itemView.findViewById(R.id.loading).setVisibility(View.GONE);
                        retry.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void showDyLoading() {
        dyLoadingView.setVisibility(View.VISIBLE);
        dyLoadingView.start();
    }

    @Override
    public void hideDyLoading() {
        dyLoadingView.stop();
        dyLoadingView.setVisibility(View.GONE);
    }

    /**
     * Writes the follow flag into the model and notifies the adapter with payload type 1, so that
     * only the follow part of the row is rebound. The failure callbacks use it to put back the
     * previous state: a failed follow leaves the row unfollowed, and a failed unfollow leaves it
     * followed.
     */
    private void followPartChange(int pos, boolean isFollow) {
        SeedCircleResult model = mDouYinAdapter.getData().get(pos);
        model.setConcern(isFollow);
        SeedCirclePayLoad seedCirclePayLoad = new SeedCirclePayLoad(1);
        seedCirclePayLoad.setAttention(isFollow ? 1 : 0);
        mDouYinAdapter.notifyItemChanged(pos, seedCirclePayLoad);
    }

    /**
     * Raises the local share count by one and rebinds only the share part of the row, using
     * payload type 3.
     */
    private void sharePartChange(int pos) {
        SeedCircleResult model = mDouYinAdapter.getData().get(pos);
        int shareCount = model.getSharedCount() + 1;
        model.setSharedCount(shareCount);
        model.setSharedCount(shareCount);
        SeedCirclePayLoad seedCirclePayLoad = new SeedCirclePayLoad(3);
        mDouYinAdapter.notifyItemChanged(pos, seedCirclePayLoad);
    }

    /**
     * Records the member in UserUtil's followed set before updating the row. unFollowSuccess
     * removes the member again.
     */
    @Override
    public void followSuccess(int memberId, int position) {
        UserUtil.addAttenUser(memberId);
        followPartChange(position, true);
    }

    @Override
    public void followFail(int memberId, int position) {
        followPartChange(position, false);
    }

    @Override
    public void unFollowSuccess(int memberId, int position) {
        UserUtil.removeAttenUser(memberId);
        followPartChange(position, false);
    }

    @Override
    public void unFollowFail(int memberId, int position) {
        followPartChange(position, true);
    }

    /**
     * Builds the new comment locally from the signed-in UserInfo and the current time instead of
     * reloading it. The comment is added to the open popup, if there is one, and the row's comment
     * count goes up with payload type 2.
     */
    @Override
    public void addCommentSuccess(int position, String comment, String dynamicId) {
        SeedCircleResult.CommentListBean model = new SeedCircleResult.CommentListBean();
        model.setCommentContent(comment);
        model.setMemberId(UserInfo.get().getWyId());
        model.setMemberName(UserInfo.get().getNickName());
        model.setMemberIcon(UserInfo.get().getHeadIcon());
        model.setDynamicId(dynamicId);
        model.setCommentTime(TimeUtil.getNowDatetime());
        if (dyCommentPopup != null) {
            dyCommentPopup.addData(model);
        }
        SeedCircleResult seedCircleResult = mDouYinAdapter.getData().get(position);
        seedCircleResult.setCommentCount(seedCircleResult.getCommentCount() + 1);
        SeedCirclePayLoad seedCirclePayLoad = new SeedCirclePayLoad(2);
        mDouYinAdapter.notifyItemChanged(position, seedCirclePayLoad);
    }

    /**
     * Only a successful like changes anything. It marks the item as liked and adds one to its like
     * count, then rebinds with payload type 0. On failure the model and the row stay as they were.
     */
    @Override
    public void addPraiseResult(int position, boolean isSuccess) {
        SeedCircleResult model = mDouYinAdapter.getData().get(position);
        int favCount = model.getFavCount();
        if (isSuccess) {
            model.setIsFav(true);
            model.setFavCount(favCount + 1);
            SeedCirclePayLoad seedCirclePayLoad = new SeedCirclePayLoad(0);
            seedCirclePayLoad.setPraise(true);
            mDouYinAdapter.notifyItemChanged(position, seedCirclePayLoad);
        }
    }

    /**
     * The mirror of addPraiseResult: on success it clears the liked flag and takes one off the
     * count, and on failure it does nothing.
     */
    @Override
    public void cancelPraiseResult(int position, boolean isSuccess) {
        SeedCircleResult model = mDouYinAdapter.getData().get(position);
        int favCount = model.getFavCount();
        if (isSuccess) {
            model.setIsFav(false);
            model.setFavCount(favCount - 1);
            SeedCirclePayLoad seedCirclePayLoad = new SeedCirclePayLoad(0);
            seedCirclePayLoad.setPraise(false);
            mDouYinAdapter.notifyItemChanged(position, seedCirclePayLoad);
        }
    }

    /**
     * Builds the request map from a PageDto and a fixed set of filter values, which are sent
     * unchanged on every call. The requested page and the isRefresh flag are passed to the
     * presenter and come back in getVideoListSuccess or getVideoListFail, which use them to choose
     * their branch.
     */
    private void fetchData(int page, boolean showLoading, boolean isRefresh) {
        if (showLoading) {
            showDyLoading();
        }
        HashMap<String, Object> data = new HashMap<>();
        PageDto pageDto = new PageDto();
        pageDto.setPageIndex(page);
        pageDto.setPageSize(pageSize);
        data.put("page", pageDto);
        data.put("startTime", "");
        data.put("endTime", "");
        data.put("dynamicContent", "");
        data.put("memberName", "");
        data.put("memberId", 0);
        data.put("companyId", 0);
        data.put("isTree", 0);
        data.put("dynamicStatus", 1);
        data.put("dynamicType", 7);
        data.put("dynamicId", "");
        mPresenter.getVideoList(data, page, isRefresh);
    }

    /**
     * Returns early until initRv has built the snap helper and layout manager. After that it plays
     * the item at currentPosition again with the STS value held at that moment.
     */
    private void retryPlay() {
        if (snapHelper == null || layoutManager == null) {
            return;
        }
        SeedCircleResult seedCircleResult = mDouYinAdapter.getData().get(currentPosition);
        AliDiyPlayer.get().play(VideoSourceUtil.genUid(seedCircleResult), VodUtil.get().getVideoSts());
    }

    /**
     * The first call sets up snapping, the layout manager, the adapter and all listeners, and uses
     * the list as the initial data whatever isRefresh is. Later calls replace the data on a
     * refresh and append it otherwise.
     */
    private void initRv(List<SeedCircleResult> list, boolean isRefresh) {
        if (mDouYinAdapter == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rv);
            layoutManager = new LinearLayoutManager(mContext);
            rv.setLayoutManager(layoutManager);
            mDouYinAdapter = new DouYinAdapter(list, VodUtil.get().getVideoSts());
            rv.setAdapter(mDouYinAdapter);
            addRvScrollListener();
            // A long press on a row's container opens a bottom menu with a single entry. Choosing
            // it opens the report popup for that row's dynamic id. The listener returns false.
            mDouYinAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.container:
                        ArrayList<DialogMenuItem> list1 = new ArrayList<>();
                        list1.add(new DialogMenuItem("举报", R.drawable.ic_report));
                        DialogUtil.showBottomDialog(mContext, list1, new DialogUtil.BottomCallback() {
                            @Override
                            public void onClickItem(int index) {
                                DyReportPopup dyReportPopup = new DyReportPopup(mContext);
                                dyReportPopup.setDyId(mDouYinAdapter.getData().get(position).getDynamicId());
                                new XPopup.Builder(mContext)
                                        .asCustom(dyReportPopup)
                                        .show();
                            }
                        });
                        break;
                }
                return false;
            });
            // Follow, like, comment and publish need a signed-in user; if no user is signed in,
            // these actions open the login screen and go no further. Avatar, share, supply and
            // retry actions work without signing in.
            mDouYinAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                SeedCircleResult model = mDouYinAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.container:
                        AliDiyPlayer.get().toggle();
                        break;
                    case R.id.follow_frame:
                        if (!UserUtil.checkLogin()) {
                            LoginActivity.start(mContext);
                            return;
                        }
                        // Passes the row position together with the member id and the current
                        // follow flag. The contract's follow result callbacks take a position,
                        // which they use to update the matching row.
                        mPresenter.followUser(position, model.getMemberId(), model.isConcern());
                        break;
                    case R.id.praise_linear:
                        if (!UserUtil.checkLogin()) {
                            LoginActivity.start(mContext);
                            return;
                        }
                        mPresenter.praise(position, model.getDynamicId(), model.isFav());
                        break;
                    case R.id.comment_linear:
                        if (!UserUtil.checkLogin()) {
                            LoginActivity.start(mContext);
                            return;
                        }
                        if (UserUtil.checkLogin()) {
                            // A new popup is created on each tap and stored in the field, so
                            // addCommentSuccess adds the comment to this popup. Its onComment
                            // callback keeps the position from the tap.
                            dyCommentPopup = new DyCommentPopup(mContext);
                            dyCommentPopup.setListener(new DyCommentPopup.onItemClickListener() {
                                @Override
                                public void onComment(String content) {
                                    mPresenter.addComment(position, model.getDynamicId(), content);
                                }
                            });
                            dyCommentPopup.setData(model.getCommentList());
                            new XPopup.Builder(mContext)
                                    .moveUpToKeyboard(false)
                                    .asCustom(dyCommentPopup)
                                    .show();
                        } else {
                            LoginActivity.start(mContext);
                        }
                        break;
                    case R.id.iv_user_avatar:
                        PersonalCentreActivity.start(mContext, model.getMemberId());
                        break;
                    case R.id.share_linear:
                        // The share link is built from the constant plus the dynamic id. A short
                        // URL is used instead whenever formatUrl returns a non-empty one.
                        String url = UrlConstant.VIDEO_CIRCLE + model.getDynamicId();
                        String shortUrl = ShareUtil.get().formatUrl(url);
                        if (StringUtil.isNotEmpty(shortUrl)) {
                            url = shortUrl;
                        }
                        // The cover bitmap is taken only if the row is currently laid out;
                        // otherwise the share uses a null bitmap.
                        View curView = layoutManager.findViewByPosition(position);
                        Bitmap bitmap = null;
                        if (curView != null) {
                            ImageView imageView = curView.findViewById(R.id.cover_img);
                            bitmap = ShareUtil2.getImageBitmap(imageView);
                        }
                        ShareUtil2 shareUtil2 = ShareUtil2.get(WebShareBean.get().type("type_personal_dynamic_detail").title(model.getDynamicContent()).desc("这个短视频很有意思！快来看看吧").bitmap(bitmap).url(url).build());
                        // The share count is bumped locally and reported to the presenter only
                        // when the user confirms the share dialog.
                        shareUtil2.setShareListener(new ShareUtil2.ShareListener() {
                            @Override
                            public void onConfirm(int type) {
                                sharePartChange(position);
                                mPresenter.addShareCount(model.getDynamicId());
                            }
                        });
                        shareUtil2.showDialog(mContext);
                        break;
                    case R.id.publish_linear:
                        if (UserUtil.checkLogin()) {
                            // The recording screen opens only when all three permissions are
                            // granted. If they are permanently denied, the user is sent to the
                            // permission settings page; a partial grant or an ordinary denial only
                            // shows a toast.
                            XXPermissions.with(mContext)
                                    .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
                                    .interceptor(new PermissionInterceptor(PermissionConstant.CAMERA_AND_PHOTO_HINT))
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                RecordVideoActivity.start(mContext);
                                            } else {
                                                ToastUtils.show("获取权限失败");
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            if (never) {
                                                ToastUtils.show("被永久拒绝授权，请手动授予权限");
                                                XXPermissions.startPermissionActivity(mContext, permissions);
                                            } else {
                                                ToastUtils.show("获取权限失败");
                                            }
                                        }
                                    });
                        } else {
                            LoginActivity.start(mContext);
                        }
                        break;
                    case R.id.supply_linear:
                        SupplyDetailActivity.start(mContext, model.getSeedlingId());
                        break;
                    // Hides the retry button first, so the buffering and error overlays that
                    // follow start from a clean state.
                    case R.id.video_retry:
                        view.setVisibility(View.GONE);
                        retryPlay();
                        break;
                }
            });
        } else {
            // A refresh replaces the data. A load-more appends the list and calls loadMoreComplete
            // on the adapter.
            if (isRefresh) {
                mDouYinAdapter.setNewData(list);
            } else {
                mDouYinAdapter.addData(list);
                mDouYinAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Acts only when scrolling comes to rest. It finds the snapped view, starts playback if the
     * position changed and an STS value exists, records the position, and asks for more items when
     * exactly two remain. For example, with 10 items, coming to rest at position 8 gives 10 − 8 =
     * 2, which loads more. Jumping straight to position 9 gives 1, which does not.
     */
    private void addRvScrollListener() {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    int pos = recyclerView.getChildAdapterPosition(snapView);
                    if (currentPosition != pos && VodUtil.get().getVideoSts() != null) {
                        doPlay(pos);
                    }
                    currentPosition = pos;
                }
                if (mDouYinAdapter.getData().size() - currentPosition == 2) {
                    loadMoreData();
                }
            }
        });
    }

    /**
     * Resets the bottom progress bar to 0 before playing the new item's uid, so the previous
     * item's progress is not shown. The adapter is also told that playback started.
     */
    private void doPlay(int pos) {
        bottomPb.setProgress(0);
        SeedCircleResult seedCircleResult = mDouYinAdapter.getData().get(pos);
        AliDiyPlayer.get().play(VideoSourceUtil.genUid(seedCircleResult), VodUtil.get().getVideoSts());
        mDouYinAdapter.doPlay();
    }

    public void onHide(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            AliDiyPlayer.get().pause();
        }
    }

    /**
     * Unregisters from the event bus and clears the STS and progress callbacks before releasing
     * the shared player. This stops later callbacks from reaching views that are being destroyed.
     */
    @Override
    public void onDestroyView() {
        EventManager.unregister(this);
        VodUtil.get().setStsCallBack(null);
        AliDiyPlayer.get().setPbListener(null);
        AliDiyPlayer.get().release();
        super.onDestroyView();
    }

    /**
     * A page-1 result, whether initial or from a refresh, is stored in tempList and marked as
     * loaded (3), and doOnComplete builds the list only once STS has also finished. Later pages go
     * straight into initRv. A short page sets loadMoreStatus to 4, but on a refresh the status is
     * cleared again afterwards, so it ends at 0. For example, initial page 1 with 10 items sets
     * page to 2; page 2 with 4 items sets status 4 and page 3.
     */
    @Override
    public void getVideoListSuccess(List<SeedCircleResult> list, int requestPage, boolean isRefresh) {
        tempRefresh = isRefresh;
        if (requestPage == 1) {
            tempList = list;
            firstListStatus = 3;
            resetRefreshView();
            doOnComplete();
        } else {
            loadMoreStatus = 0;
            resetLoadMoreView();
            initRv(list, isRefresh);
            hideDyLoading();
        }
        if (list != null && list.size() < pageSize) {
            loadMoreStatus = 4;
        }
        if (isRefresh) {
            page = 2;
            loadMoreStatus = 0;
        } else {
            page++;
        }
    }

    /**
     * A failed first page is marked 2, which still counts as finished, so doOnComplete can go on
     * to its failure branch. A failed refresh only shows a toast, while a failed initial load
     * shows the retry layout. A failed later page sets status 2, and loadMoreData treats that as
     * able to try again.
     */
    @Override
    public void getVideoListFail(String msg, int requestPage, boolean isRefresh) {
        if (requestPage == 1) {
            firstListStatus = 2;
            hideDyLoading();
            resetRefreshView();
            if (isRefresh) {
                ToastUtils.show("刷新内容失败");
            } else {
                retryLayout.setVisibility(View.VISIBLE);
            }
            doOnComplete();
        } else {
            loadMoreStatus = 2;
            resetLoadMoreView();
            ToastUtils.show("获取更多视频失败！");
        }
    }

    // Shows the list only once both the STS token and the first page have arrived.
    private void doOnComplete() {
        // Returns without doing anything until both requests have finished. Whichever of the two
        // finishes first passes through here with no effect.
        if (VodUtil.get().getStsFinish() && getFirstListFinish()) {
            hideDyLoading();
            // Failure of either request ends here. The retry layout appears when there is no
            // adapter yet, when the adapter is empty, or when page is still 1. An existing list
            // whose later pages loaded stays on screen without it.
            if (VodUtil.get().getStsStatus() == 2 || firstListStatus == 2) {
                HLog.d("doOnComplete(:)-->> fail");
                if (mDouYinAdapter != null) {
                    if (mDouYinAdapter.getData().size() <= 0) {
                        retryLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (page == 1) {
                            retryLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    retryLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-empty first page waiting in tempList is given to initRv and then cleared,
                // so it is used only once. Otherwise, for example when STS finishes again after a
                // retry and the list already exists, the current row is rebound and replayed with
                // the new token.
                if (tempList != null && tempList.size() > 0) {
                    HLog.d("doOnComplete(:)-->> success 1");
                    initRv(tempList, tempRefresh);
                    tempList = null;
                } else {
                    HLog.d("doOnComplete(:)-->> success 2");
                    if (mDouYinAdapter != null) {
                        mDouYinAdapter.notifyItemChanged(currentPosition);
                        retryPlay();
                    }
                }
            }
        }
    }

    /**
     * Status 2 (failed) and 3 (loaded) both count as finished. Status 0 means the first page is
     * still pending, which includes after a retry resets it.
     */
    private boolean getFirstListFinish() {
        return firstListStatus == 2 || firstListStatus == 3;
    }

    /**
     * firstUpDistanceChange and bottomLoadFrameH record the footer's height at the start of each
     * pull-up, so that its height during the pull is that base plus the distance.
     * resetLoadMoreView restores the base and re-arms the capture.
     */
    private boolean firstUpDistanceChange = true;

    private int bottomLoadFrameH = 0;

    @Override
    public void onDistanceChange(int distance, int direction) {
        // Pull-up: shows the footer with either the no-more-data hint (status 4) or a running
        // spinner, and grows the footer by the pull distance.
        if (3 == direction) {
            bottomLoadingFrame.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = bottomLoadingFrame.getLayoutParams();
            if (loadMoreStatus == 4) {
                loadMoreFinishHint.setVisibility(View.VISIBLE);
                loadMoreLoading.setVisibility(View.GONE);
            } else {
                loadMoreLoading.setVisibility(View.VISIBLE);
                loadMoreLoading.start();
            }
            if (firstUpDistanceChange) {
                bottomLoadFrameH = layoutParams.height;
                firstUpDistanceChange = false;
            }
            layoutParams.height = bottomLoadFrameH + distance;
            bottomLoadingFrame.setLayoutParams(layoutParams);
        } else if (4 == direction) {
            // Pull-down is handled only on the first item and only when no refresh is running. For
            // example, with MAX_REFRESH_DISTANCE at 150 px, a pull of 120 px moves the header 120
            // px with alpha (120 − 75) / 75 = 0.6. A pull of 200 px is capped at 150 px, which
            // gives alpha 1.
            if (currentPosition == 0 && refreshStatus == 0) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof DyFragment) {
                    ((DyFragment) fragment).transTabLayout(distance);
                }
                int d = distance >= MAX_REFRESH_DISTANCE ? (int) MAX_REFRESH_DISTANCE : distance;
                refreshLayout.setTranslationY(d);
                if (d >= MAX_REFRESH_DISTANCE / 2) {
                    refreshLayout.setAlpha((int) (d - MAX_REFRESH_DISTANCE / 2) / (MAX_REFRESH_DISTANCE / 2));
                } else {
                    refreshLayout.setAlpha(0.0f);
                }
            }
        }
    }

    /**
     * Requests the current page without the full-screen loader. It does nothing while a load is
     * running (1) or after the last page (4); status 0 or 2 lets it go ahead.
     */
    private void loadMoreData() {
        if (loadMoreStatus == 1 || loadMoreStatus == 4) {
            return;
        }
        loadMoreStatus = 1;
        fetchData(page, false, false);
    }


    /**
     * Releasing a pull-up collapses the footer and tries to load more. Releasing a pull-down
     * resets the header position and refreshes page 1 only if its alpha reached 0.8. With a 150 px
     * cap, (d − 75) / 75 ≥ 0.8 needs a pull of at least 135 px.
     */
    @Override
    public void onFingerUp(int distance, int direction) {
        if (3 == direction) {
            resetLoadMoreView();
            loadMoreData();
        } else if (4 == direction) {
            if (refreshStatus == 1) {
                return;
            }
            Fragment fragment = getParentFragment();
            if (fragment instanceof DyFragment) {
                ((DyFragment) fragment).resumeTabLayout();
            }
            refreshLayout.setTranslationY(0);
            if (refreshLayout.getAlpha() >= 0.8) {
                // refreshStatus is set to 1 before the fetch, so further pulls are ignored until
                // resetRefreshView runs from the success or failure callback.
                refreshStatus = 1;
                refreshLayout.setAlpha(0);
                showRightLoading();
                retryLayout.setVisibility(View.GONE);
                fetchData(1, false, true);
            } else {
                resetRefreshView();
            }
        }
    }

    private void showRightLoading() {
        refreshLoading.start();
        refreshLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the header spinner, this clears refreshStatus. That is what lets a new
     * pull-to-refresh begin.
     */
    private void resetRefreshView() {
        refreshLoading.stop();
        refreshLoading.setVisibility(View.GONE);
        refreshLayout.setAlpha(0f);
        refreshStatus = 0;
    }

    /**
     * Hides the footer and puts its height back to the base recorded by onDistanceChange, then
     * allows the next pull to record the base again.
     */
    private void resetLoadMoreView() {
        bottomLoadingFrame.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = bottomLoadingFrame.getLayoutParams();
        layoutParams.height = bottomLoadFrameH;
        bottomLoadingFrame.setLayoutParams(layoutParams);
        firstUpDistanceChange = true;
    }

    @OnClick(R.id.retry_layout)
    public void onViewClicked() {
        retryLayout.setVisibility(View.GONE);
        // Retry re-requests only the parts that failed, the first page and/or the STS token. Each
        // result goes back through doOnComplete, which waits again for a re-requested page.
        if (firstListStatus == 2) {
            // Setting the status back to 0 makes getFirstListFinish false again, so doOnComplete
            // cannot build the list from a stale status before the new page returns.
            firstListStatus = 0;
            fetchData(page, true, false);
        }
        // The token is requested again only when its status is 2; a token that did not fail is not
        // fetched again.
        if (VodUtil.get().getStsStatus() == 2) {
            VodUtil.get().getVideoSts();
        }
    }
}
