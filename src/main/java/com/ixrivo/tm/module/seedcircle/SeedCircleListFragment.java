/*
 * Shows a paged list of circle posts inside a BaseListFragment and handles the actions a user
 * takes on each row: following or unfollowing the author, commenting, replying, liking and opening
 * the author's profile. The factory stores a title, a type and a search flag in the arguments, and
 * initBeforeFetchData reads them back before any fetch runs. fetchData then chooses between a
 * search query, a followed-users feed and a per-type feed, using the title as the selector. Before
 * page 1 of the "关注" and "推荐" tabs, fetchData refreshes the shared followed-user list in
 * ConfigConstant. Each write action calls the server first and changes the local row only after a
 * result code of 1, then redraws that row with a SeedCirclePayLoad.
 */
package com.ixrivo.tm.module.seedcircle;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.seedcircle.AttentionUserResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleCommentBean;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleCommentDto;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleListResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePayLoad;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePraiseBean;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCirclePraiseDto;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.seedcircle.adapter.SeedCircleAdapter;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.EditTextBottomPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A single fragment class serves both the tabbed feed and the search results, and isFromSearch
 * decides which branch getCircleList takes. The generic type is the row model held by the
 * adapter's data list.
 */
public class SeedCircleListFragment extends BaseListFragment<SeedCircleResult> {

    /**
     * Set from the arguments. When true, lazy loading is off and getCircleList sends title as the
     * search text.
     */
    private boolean isFromSearch;
    private static final String TITLE_KEY = "title";
    private static final String TYPE_SEARCH = "search";
    private static final String TYPE_KEY = "type";
    /**
     * title does two jobs. It selects the fetch path when it equals "关注" or "推荐", and it holds the
     * search query when isFromSearch is true, which is why refreshSearchString overwrites it.
     */
    private String title = "生活";
    /**
     * Sent as dynamicType only on the per-type feed path. The search and followed paths ignore it.
     */
    private int type;

    /**
     * Values travel in the fragment arguments rather than in constructor fields because Android
     * restores arguments when it recreates a fragment. The boolean is stored under the TYPE_SEARCH
     * key.
     */
    public static SeedCircleListFragment newInstance(String title, int type, boolean isFromSearch){
        SeedCircleListFragment seedCircleListFragment = new SeedCircleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY,title);
        bundle.putInt(TYPE_KEY, type);
        bundle.putBoolean(TYPE_SEARCH, isFromSearch);
        seedCircleListFragment.setArguments(bundle);
        return seedCircleListFragment;
    }

    @Override
    protected void initBeforeFetchData() {
        // title, type and isFromSearch must be set here because fetchData and getCircleList branch
        // on them. If the arguments are null, the defaults stay in place: title "生活", type 0 and
        // no search.
        Bundle bundle = getArguments();
        if (bundle!=null){
            isFromSearch = bundle.getBoolean(TYPE_SEARCH);
            title = bundle.getString(TITLE_KEY);
            type = bundle.getInt(TYPE_KEY);
        }

        // Lazy loading delays the first fetch until the fragment is shown, so tabs that are never
        // opened send no requests. Search results sit in no pager, which alone reports "shown".
        setLazyLoad(!isFromSearch);
        setSwipeDelete(false);
        // Adds a divider between rows. The false argument is passed straight to
        // ColorDividerItemDecoration.
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext,false));
        // getAdapter always builds a SeedCircleAdapter, so this cast succeeds here. The check only
        // matters if getAdapter is changed to return something else.
        if (adapter instanceof SeedCircleAdapter){
            SeedCircleAdapter seedCircleAdapter = (SeedCircleAdapter) adapter;
            // Tapping an existing comment opens a reply box tied to that comment. The listener
            // gets the row position and the comment bean, and both are captured for replyComment.
            seedCircleAdapter.seCommentListener(new SeedCircleAdapter.CommentClickListener() {
                @Override
                public void onClick(final int adapterPosition, final SeedCircleResult.CommentListBean bean) {
                    // A guest is sent to LoginActivity instead of seeing the reply box.
                    if (UserUtil.checkLogin()){
                        // Tapping your own comment does nothing, so no popup opens to reply to
                        // yourself.
                        if (bean.getMemberId() == UserInfo.get().getWyId()){
                            return;
                        }
                        final EditTextBottomPopup editTextBottomPopup = new EditTextBottomPopup(mContext);
                        // The hint is built from the target comment's author name, so the box
                        // shows whom the reply addresses.
                        editTextBottomPopup.setHint("回复"+bean.getMemberName()+":");
                        editTextBottomPopup.setListener(new EditTextBottomPopup.ClickListener() {
                            @Override
                            public void onClick(String content) {
                                replyComment(adapterPosition,content,bean);
                            }
                        });
                        // autoOpenSoftInput raises the keyboard as soon as the popup shows. The
                        // popup is shown through XPopup.asCustom rather than on its own.
                        new XPopup.Builder(mContext)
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
                                        // Back closes the input popup directly. Returning false
                                        // leaves any further back handling to XPopup's default.
                                        editTextBottomPopup.dismiss();
                                        return false;
                                    }
                                })
                                .autoOpenSoftInput(true)
                                .asCustom(editTextBottomPopup).show();
                    }else {
                        LoginActivity.start(mContext);
                    }

                }
            });
        }
        // One listener covers every clickable child view of a row and routes on the view id. Every
        // branch checks login first and opens LoginActivity for a guest.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                //关注一个用户
                case R.id.tv_attention:
                    if (UserUtil.checkLogin()) {
                        followUser(position);
                    }else {
                        LoginActivity.start(mContext);
                    }
                    break;
                //评论
                case R.id.comment_linear:
                    if (UserUtil.checkLogin()) {
                        // Same popup and keyboard setup as the reply box, but with no hint. The
                        // entered text goes to addComment as a new top-level comment on the row at
                        // position.
                        final EditTextBottomPopup editTextBottomPopup = new EditTextBottomPopup(mContext);
                        editTextBottomPopup.setListener(new EditTextBottomPopup.ClickListener() {
                            @Override
                            public void onClick(String content) {
                                //发起评论
                                addComment(position, content);
                            }
                        });
                        new XPopup.Builder(mContext)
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
                                .asCustom(editTextBottomPopup).show();
                    }else {
                        LoginActivity.start(mContext);
                    }
                    break;
                //赞一下
                case R.id.praise_linear:
                    if (UserUtil.checkLogin()) {
                        praiseHttp(position);
                    }else {
                        LoginActivity.start(mContext);
                    }
                    break;
                //用户头像
                case R.id.img_icon:
                    if (UserUtil.checkLogin()) {
                        // The profile opened belongs to the post's author, read from the adapter
                        // data at the clicked position.
                        PersonalCentreActivity.start(mContext,
                                ((SeedCircleResult) SeedCircleListFragment.this.adapter.getData().get(position)).getMemberId());
                    }else {
                        LoginActivity.start(mContext);
                    }
                    break;
                default:
                    break;
            }

            }
        });
    }

    /**
     * A vertical LinearLayoutManager is needed here, because followUser reads the visible range
     * only when the layout manager is a LinearLayoutManager.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<SeedCircleResult, BaseViewHolder> getAdapter() {
        // The adapter starts with an empty list. BaseListFragment fills it through handleListData
        // once a page arrives.
        return new SeedCircleAdapter(mContext,new ArrayList<SeedCircleResult>());
    }


    /**
     * Posts a reply to an existing comment. After success it appends a matching local comment to
     * the row, so the list updates without reloading.
     */
    private void replyComment(final int position, final String content, final SeedCircleResult.CommentListBean commentListBean){
        // showLoading is paired with hideLoading in both onSuccess and onFail, so the spinner
        // clears on every outcome.
        showLoading();
        // The row is read once, before the request, so its dynamicId can be used both in the body
        // and in the local copy.
        final SeedCircleResult seedCircleResult = adapter.getData().get(position);
        SeedCircleCommentBean commentBean = new SeedCircleCommentBean();
        commentBean.setCommentContent(content);
        commentBean.setMemberId(UserInfo.get().getWyId());
        commentBean.setMemberIcon(UserInfo.get().getHeadIcon());
        commentBean.setMemberName(UserInfo.get().getNickName());
        commentBean.setDynamicId(seedCircleResult.getDynamicId());
        // The reply is tied to the target comment by its id, and to that comment's author by name.
        commentBean.setParentCommentId(commentListBean.getDynamicCommentId());
        commentBean.setBackMemberName(commentListBean.getMemberName());

        // The bean is wrapped in SeedCircleCommentDto and sent as a JSON body. addComment uses the
        // same endpoint for top-level comments, and only these two reply fields differ.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(new SeedCircleCommentDto(commentBean)));
        HttpClient.get().getSeedCircleApi().addComment(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(this.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult response) {
                        hideLoading();
                        // Only result code 1 counts as success. Any other code shows the server's
                        // message and leaves the row unchanged.
                        if (response.getResultCode() == 1) {
                            // The local copy carries the same content, author, post id, parent id
                            // and target name as the request. That lets the adapter show it as a
                            // reply without fetching the comments again.
                            SeedCircleResult.CommentListBean commentBean = new SeedCircleResult.CommentListBean();
                            commentBean.setCommentContent(content);
                            commentBean.setMemberId(UserInfo.get().getWyId());
                            commentBean.setMemberName(UserInfo.get().getNickName());
                            commentBean.setDynamicId(seedCircleResult.getDynamicId());
                            commentBean.setParentCommentId(commentListBean.getDynamicCommentId());
                            commentBean.setBackMemberName(commentListBean.getMemberName());
                            adapter.getData().get(position).getCommentList().add(commentBean);
                            // Payload kind 2 is the same one addComment sends after adding a
                            // comment. With a payload, notifyItemChanged lets the adapter rebind
                            // only the changed part of the row.
                            SeedCirclePayLoad seedCirclePayLoad = new SeedCirclePayLoad(2);
                            adapter.notifyItemChanged(position,seedCirclePayLoad);
                            ToastUtils.show("回复成功");
                        }else {
                            ToastUtils.show(response.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        // On a network failure no comment is added locally, so the list matches
                        // the server.
                        hideLoading();
                        ToastUtils.show(ex.getMessage());
                    }
                });

    }

    //添加评论
    private void addComment(final int position, final String string) {
        // Posts a new top-level comment on the post at position, using the current user's id,
        // nickname and avatar from UserInfo.
        showLoading();
        final SeedCircleResult seedCircleResult = adapter.getData().get(position);
        SeedCircleCommentBean commentBean = new SeedCircleCommentBean();
        commentBean.setCommentContent(string);
        commentBean.setMemberId(UserInfo.get().getWyId());
        commentBean.setMemberName(UserInfo.get().getNickName());
        commentBean.setMemberIcon(UserInfo.get().getHeadIcon());
        commentBean.setDynamicId(seedCircleResult.getDynamicId());
        // No parent comment id or target name is set, and that is what separates a top-level
        // comment from a reply on the same addComment endpoint.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),GsonUtils.toJson(new SeedCircleCommentDto(commentBean)));
        HttpClient.get().getSeedCircleApi().addComment(requestBody)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(this.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult response) {
                        hideLoading();
                        // On code 1 a local comment is appended to the row's comment list before
                        // the payload-2 refresh, so the new comment shows right away.
                        if (response.getResultCode() == 1){
                            ToastUtils.show("评论成功");
                            SeedCircleResult.CommentListBean commentListBean = new SeedCircleResult.CommentListBean();
                            commentListBean.setCommentContent(string);
                            commentListBean.setMemberId(UserInfo.get().getWyId());
                            commentListBean.setMemberName(UserInfo.get().getNickName());
                            commentListBean.setDynamicId(seedCircleResult.getDynamicId());
                            adapter.getData().get(position).getCommentList().add(commentListBean);
                            SeedCirclePayLoad seedCirclePayLoad = new SeedCirclePayLoad(2);
                            adapter.notifyItemChanged(position,seedCirclePayLoad);
                        }else {
                            ToastUtils.show(response.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        hideLoading();
                        ToastUtils.show(ex.getMessage());
                    }
                });

    }



    //关注或取消关注一个用户
    private void followUser(final int position) {
        // Toggles following for the post's author. StringUtil.judgeAttention picks the direction:
        // true calls unAttenUser, false calls attenUser.
        final SeedCircleResult seedCircleResult = (SeedCircleResult) adapter.getData().get(position);
        // The request map has only collectMemberId, the author of the clicked post.
        HashMap hashMap = new HashMap();
        final Integer memberId = seedCircleResult.getMemberId();
        hashMap.put("collectMemberId",memberId);
        if (StringUtil.judgeAttention(memberId)) {
            ((ObservableSubscribeProxy)HttpClient.get().getSeedCircleApi().unAttenUser(hashMap)
                    .compose(RxScheduler.Obs_io_main()).as(this.bindAutoDispose()))
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult response) {
                            // After a successful unfollow, the id is removed from the local
                            // followed set through UserUtil, and the clicked row is redrawn with
                            // attention 0 using payload kind 1.
                            if (response.getResultCode() == 1) {
                                //取消关注这个用户
                                UserUtil.removeAttenUser(memberId);

                                SeedCirclePayLoad payLoad = new SeedCirclePayLoad(1);
                                payLoad.setAttention(0);
                                adapter.notifyItemChanged(position,payLoad);

                                //同步更新可见范围附近同一用户的条目
                                RecyclerView.LayoutManager layoutManager = listRv.getLayoutManager();
                                // Other posts by the same author may be on screen too, so rows in
                                // the visible range plus one row on each side get the same
                                // payload. Rows outside that range are not notified here.
                                if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                    // Widens the range by one row above when possible. For
                                    // example, a first visible position of 3 becomes 2.
                                    firstPosition = firstPosition-1>0?firstPosition-1:firstPosition;
                                    // Widens the range by one row below when the list is long
                                    // enough. For example, last visible 7 in a 20-item list
                                    // becomes 8, while last visible 19 stays 19.
                                    lastPosition = lastPosition+1<adapter.getData().size()?lastPosition+1:lastPosition;
                                    // The clicked row was already notified, so the loop skips
                                    // position.
                                    for (int i=firstPosition;i<=lastPosition;i++) {
                                        if (position != i) {
                                            SeedCircleResult seedCircleResult1 = (SeedCircleResult) adapter.getData().get(i);
                                            if (seedCircleResult1.getMemberId() == memberId) {
                                                SeedCirclePayLoad payLoad1 = new SeedCirclePayLoad(1);
                                                payLoad1.setAttention(0);
                                                adapter.notifyItemChanged(i,payLoad1);
                                            }
                                        }

                                    }
                                }
                            }else {
                                ToastUtils.show(response.getResultMsg());
                            }

                        }

                        @Override
                        public void onFail(Throwable ex) {
                            ToastUtils.show(ex.getMessage());
                        }
                    });
        }else {
            ((ObservableSubscribeProxy)HttpClient.get().getSeedCircleApi().attenUser(hashMap)
                    .compose(RxScheduler.Obs_io_main()).as(this.bindAutoDispose()))
                    .subscribe(new BaseObserver<BaseHintResult>() {
                        @Override
                        public void onSuccess(BaseHintResult response) {
                            // The follow branch mirrors the unfollow branch. It adds the id
                            // through UserUtil and redraws with attention 1.
                            if (response.getResultCode() == 1) {
                                //关注这个用户
                                UserUtil.addAttenUser(memberId);
                                SeedCirclePayLoad payLoad = new SeedCirclePayLoad(1);
                                payLoad.setAttention(1);
                                adapter.notifyItemChanged(position,payLoad);

                                //同步更新可见范围附近同一用户的条目
                                RecyclerView.LayoutManager layoutManager = listRv.getLayoutManager();
                                // Same widened visible-range sweep as the unfollow branch, so
                                // every nearby post by this author shows the followed state.
                                if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                    firstPosition = firstPosition-1>0?firstPosition-1:firstPosition;
                                    lastPosition = lastPosition+1<adapter.getData().size()?lastPosition+1:lastPosition;
                                    for (int i=firstPosition;i<=lastPosition;i++) {
                                        if (position != i) {
                                            SeedCircleResult seedCircleResult1 = (SeedCircleResult) adapter.getData().get(i);
                                            if (seedCircleResult1.getMemberId() == memberId) {
                                                SeedCirclePayLoad payLoad1 = new SeedCirclePayLoad(1);
                                                payLoad1.setAttention(1);
                                                adapter.notifyItemChanged(i,payLoad1);
                                            }
                                        }
                                    }
                                }
                            }else {
                                ToastUtils.show(response.getResultMsg());
                            }

                        }

                        @Override
                        public void onFail(Throwable ex) {
                            ToastUtils.show(ex.getMessage());
                        }
                    });
        }
    }



    /**
     * 点赞或取消点赞
     */
    private void praiseHttp(final int position) {
        // The request carries only the post id and the current user's id. It has no like or unlike
        // flag.
        final SeedCircleResult seedCircleResult = adapter.getData().get(position);
        SeedCirclePraiseDto seedCirclePraiseDto = new SeedCirclePraiseDto();
        SeedCirclePraiseBean praiseBean = new SeedCirclePraiseBean();
        praiseBean.setDynamicId(seedCircleResult.getDynamicId());
        praiseBean.setMemberId(UserInfo.get().getWyId());
        seedCirclePraiseDto.setDto(praiseBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),GsonUtils.toJson(seedCirclePraiseDto));
        HttpClient.get().getSeedCircleApi().CirclePraise(requestBody)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(this.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult response) {
                        // Local state changes only after result code 1, so a failed call leaves
                        // the like icon and count as they were.
                        if (response.getResultCode() == 1) {
                            // Flips the row's like state and moves the count with it. For example,
                            // isFav false with favCount 5 becomes isFav true with 6, and a second
                            // successful tap brings it back to false with 5.
                            boolean isFav = !seedCircleResult.isIsFav();
                            int favCount = seedCircleResult.getFavCount();
                            if (isFav) {
                                favCount++;
                            }else {
                                favCount--;
                            }
                            seedCircleResult.setIsFav(isFav);
                            seedCircleResult.setFavCount(favCount);
                            // Payload kind 0 carries the new like state so the adapter can redraw
                            // just the like area. The model already holds the updated count.
                            SeedCirclePayLoad payLoad = new SeedCirclePayLoad(0);
                            payLoad.setPraise(isFav);
                            adapter.notifyItemChanged(position,payLoad);
                        }else {
                            ToastUtils.show(response.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        ToastUtils.show(ex.getMessage());
                    }
                });


    }


    //更新搜索词并刷新列表
    public void refreshSearchString(String queryString){
        // title is the search text that getCircleList sends when isFromSearch is true.
        // refreshOperate from the base class then reloads the list with the new query.
        title = queryString;
        refreshOperate();
    }

    /**
     * Chooses how to load page. Only page 1 of the "关注" and "推荐" tabs, with a logged-in user,
     * first reloads the followed-user list. Every other case goes straight to getCircleList.
     */
    @Override
    protected void fetchData(final int page) {
        //关注的，需要先更新关注列表
        if (page==1&&(title.equals("关注") || title.equals("推荐"))){
            if (UserUtil.checkLogin()){
                // The lookup is keyed by the current user's id from UserInfo.
                HashMap hashMap = new HashMap();
                hashMap.put("memberId",UserInfo.get().getWyId());
                ((ObservableSubscribeProxy)HttpClient.get().getSeedCircleApi()
                        .getAttenUserList(hashMap)
                        .compose(RxScheduler.<AttentionUserResult>Obs_io_main())
                        .as(this.<AttentionUserResult>bindAutoDispose()))
                        .subscribe(new BaseObserver<AttentionUserResult>() {
                            @Override
                            public void onSuccess(AttentionUserResult response) {
                                // The shared list is cleared and refilled only when the call
                                // returns code 1 with non-null data. Otherwise the previous
                                // contents are kept.
                                if (response.getResultCode() == 1){
                                    List<AttentionUserResult.DataBean> data = response.getData();
                                    if (data!=null){
                                        // Clearing first stops ids of users who are no longer
                                        // followed from staying in
                                        // ConfigConstant.seedCircleAttenList. Each returned id is
                                        // then added through UserUtil.addAttenUser.
                                        ConfigConstant.seedCircleAttenList.clear();
                                        for (int i=0;i<data.size();i++) {
                                            UserUtil.addAttenUser(data.get(i).getCollectMemberId());
                                        }
                                    }
                                }
                                // The "关注" tab loads posts only when at least one followed id is
                                // known, because getCircleList builds its memberIds filter from
                                // that list. An empty list shows the base-class error state
                                // instead.
                                if (title.equals("关注")) {
                                    if (ConfigConstant.seedCircleAttenList.size() > 0) {
                                        getCircleList(page);
                                    } else {
                                        handleError("还没有关注哦");
                                    }
                                }else {
                                    getCircleList(page);
                                }

                            }

                            @Override
                            public void onFail(Throwable ex) {
                                // If the followed-list call fails, the "关注" tab shows the error,
                                // since its feed depends on that list. The "推荐" tab still loads
                                // its posts.
                                if (title.equals("关注")) {
                                    handleError(ex.getMessage());
                                }else {
                                    getCircleList(page);
                                }
                            }
                        });
            }else {
                // A guest goes straight to getCircleList. There, the "关注" path reports not logged
                // in, and "推荐" loads as a normal feed.
                getCircleList(page);
            }

        }else {
            //获取信息
            getCircleList(page);
        }

    }


    //获取动态列表
    private void getCircleList(final int page){
        //搜索结果
        if (isFromSearch){
            // The search request reuses the general list endpoint with page size 20. The page
            // index comes from the base class.
            HashMap<String,Object> hashMap = new HashMap<>();
            PageDto pageDto = new PageDto();
            pageDto.setPageIndex(page);
            pageDto.setPageSize(20);
            hashMap.put("page",pageDto);
            hashMap.put("startTime","");
            hashMap.put("endTime","");
            // The same query text is sent both as post content and as member name, so the search
            // can match either field.
            hashMap.put("dynamicContent",title);
            hashMap.put("memberName",title);
            // Zero and empty values are sent for the id and time filters. dynamicType is fixed at
            // 0 here and does not use the fragment's type.
            hashMap.put("memberId",0);
            hashMap.put("companyId",0);
            hashMap.put("isTree",0);
            hashMap.put("dynamicStatus",1);
            hashMap.put("dynamicType",0);
            hashMap.put("dynamicId","");
            HttpClient.get().getSeedCircleApi().getCircleList(hashMap)
                    .compose(RxScheduler.<SeedCircleListResult>Obs_io_main())
                    .as(this.<SeedCircleListResult>bindAutoDispose())
                    .subscribe(new BaseObserver<SeedCircleListResult>() {
                        @Override
                        public void onSuccess(SeedCircleListResult response) {
                            if (response.getResultCode() == 1){
                                handleListData(response.getData());
                            }else {
                                handleError(response.getResultMsg());
                            }
                        }

                        @Override
                        public void onFail(Throwable ex) {
                            handleError(ex.getMessage());
                        }
                    });
        }else {
            if (title.equals("关注")){
                // This login check also covers later pages, which fetchData sends here without
                // refreshing the followed list.
                if (!UserUtil.checkLogin()){
                    handleError("未登录");
                    return;
                }
                HashMap<String,Object> hashMap = new HashMap<>();
                PageDto pageDto = new PageDto();
                pageDto.setPageIndex(page);
                pageDto.setPageSize(20);
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the followed ids with commas and no trailing separator. For example, the
                // ids 12, 7 and 30 become "12,7,30".
                for (int i = 0;i<ConfigConstant.seedCircleAttenList.size();i++) {
                    if (i==0) {
                        stringBuilder.append(ConfigConstant.seedCircleAttenList.get(i));
                    }else {
                        stringBuilder.append(",");
                        stringBuilder.append(ConfigConstant.seedCircleAttenList.get(i));
                    }
                }
                hashMap.put("page",pageDto);
                hashMap.put("memberIds",stringBuilder.toString());
                hashMap.put("dynamicStatus",1);
                hashMap.put("dynamicType",0);
                hashMap.put("isTree",0);
                hashMap.put("dynamicId","");
                // A separate endpoint serves the followed-users feed and filters by memberIds
                // instead of dynamicType.
                HttpClient.get().getSeedCircleApi().getAttenCircleList(hashMap)
                        .compose(RxScheduler.<SeedCircleListResult>Obs_io_main())
                        .as(this.<SeedCircleListResult>bindAutoDispose())
                        .subscribe(new BaseObserver<SeedCircleListResult>() {
                            @Override
                            public void onSuccess(SeedCircleListResult response) {
                                handleListData(response.getData());
                            }

                            @Override
                            public void onFail(Throwable ex) {
                                handleError(ex.getMessage());
                            }
                        });
            }else {
                // Any title other than "关注", including "推荐" and the default "生活", loads the
                // general feed and filters only by this fragment's type.
                HashMap<String,Object> hashMap = new HashMap<>();
                PageDto pageDto = new PageDto();
                pageDto.setPageIndex(page);
                pageDto.setPageSize(20);
                hashMap.put("page",pageDto);
                hashMap.put("startTime","");
                hashMap.put("endTime","");
                hashMap.put("dynamicContent","");
                hashMap.put("memberName","");
                hashMap.put("memberId",0);
                hashMap.put("companyId",0);
                hashMap.put("isTree",0);
                hashMap.put("dynamicStatus",1);
                hashMap.put("dynamicType",type);
                hashMap.put("dynamicId","");
                HttpClient.get().getSeedCircleApi().getCircleList(hashMap)
                        .compose(RxScheduler.<SeedCircleListResult>Obs_io_main())
                        .as(this.<SeedCircleListResult>bindAutoDispose())
                        .subscribe(new BaseObserver<SeedCircleListResult>() {
                            @Override
                            public void onSuccess(SeedCircleListResult response) {
                                // handleListData gets the page only on code 1. Any other code, or
                                // a network failure, goes to handleError with the message.
                                if (response.getResultCode() == 1){
                                    handleListData(response.getData());
                                }else {
                                    handleError(response.getResultMsg());
                                }

                            }

                            @Override
                            public void onFail(Throwable ex) {
                                handleError(ex.getMessage());
                            }
                        });
            }
        }
    }

}
