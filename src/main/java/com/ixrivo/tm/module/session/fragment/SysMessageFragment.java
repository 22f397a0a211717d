/*
 * Lists the member's system push messages for one month, fetched from the common HTTP API, with
 * swipe-to-delete and tap-to-open. fetchData picks the path: while selectMonth is empty it first
 * requests a single message, derives a month key from its send time, stores it and loads page 1 of
 * that month. Once selectMonth is set, every page request goes straight to getList. Tapping a
 * row's child view marks the message read, locally and on the server, and opens the link intent
 * built from its extra content. The swipe menu deletes the message on the server and removes the
 * row only after the server confirms.
 */
package com.ixrivo.tm.module.session.fragment;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.push.PushExtraMapBean;
import com.ixrivo.hmmylib.bean.push.PushHistoryBean;
import com.ixrivo.hmmylib.bean.push.PushHistoryDto;
import com.ixrivo.hmmylib.bean.push.PushHistoryResult;
import com.ixrivo.hmmylib.bean.push.ReadSysMessageBean;
import com.ixrivo.hmmylib.bean.push.ReadSysMessageDto;
import com.ixrivo.hmmylib.bean.push.SysMessageBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.event.OnReadNewsMessageEvent;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.push.PushUtil;
import com.ixrivo.tm.module.session.adapter.SysMessageAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 系统消息
 */
public class SysMessageFragment extends BaseListFragment<SysMessageBean> {

    /**
     * Month key sent as dateFormatTime in list requests. While it is null or empty, fetchData
     * first looks up the latest message's month, and setSelectMonth lets a caller choose a month
     * so that lookup is skipped.
     */
    private String selectMonth;

    public static SysMessageFragment newInstance() {
        return new SysMessageFragment();
    }

    public void setSelectMonth(String selectMonth) {
        this.selectMonth = selectMonth;
    }

    public String getSelectMonth() {
        return selectMonth;
    }

    @Override
    protected void initBeforeFetchData() {

        // Enables the swipe menu; the click handler registered next is what performs the delete.
        setSwipeDelete(true);
        setItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                // adapterPosition indexes the adapter's data directly and is passed on to
                // delMessage, which later uses it to remove the row.
                SysMessageBean bean = adapter.getData().get(adapterPosition);
                delMessage(bean.getSiteMsgId(), adapterPosition);
            }
        });
        // Any child-view click on a row both marks the message read and tries to open its link.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SysMessageBean bean = SysMessageFragment.this.adapter.getData().get(position);
                //更改未读状态
                readMessage(bean.getSiteMsgId(), position);

                // Parsing the ext content or building the intent may throw; the exception is only
                // logged, and the read update above has already been sent by then.
                try {
                    PushExtraMapBean data = GsonUtils.convertObj(bean.getExtContent(), PushExtraMapBean.class);
                    Intent intent = PushUtil.get().getLinkIntent(mContext, data);
                    // When getLinkIntent returns null, nothing is started and only a debug line is
                    // logged.
                    if (intent != null) {
                        mContext.startActivity(intent);
                    } else {
                        HLog.d("SysMessageActivity onItemClick(:) ext content is empty-->>");
                    }
                } catch (Exception e) {
                    HLog.d("SysMessageActivity(:)-->>" + e.getMessage());
                }
            }
        });
    }

    /**
     * Marks one message read. It updates the local bean and row first, then reports the change to
     * the server as a one-item batch. A message whose readStatus is already 1 returns at once, so
     * repeated taps send no further requests.
     */
    private void readMessage(String id, int position) {
        if (adapter.getData().get(position).getReadStatus() == 1) return;
        adapter.getData().get(position).setReadStatus(1);
        adapter.notifyItemChanged(position);
        // Only reading the top row (position 0) posts OnReadNewsMessageEvent; reading any other
        // row posts nothing.
        if (position == 0) EventManager.post(new OnReadNewsMessageEvent());
        // The body wraps a list with one ReadSysMessageBean holding member id, status 1, the
        // current time and the message id, serialized with GsonUtils.
        List<ReadSysMessageBean> unReadList = new ArrayList<>();
        ReadSysMessageBean changeBean = new ReadSysMessageBean();
        changeBean.setMemberId(UserInfo.get().getWyId());
        changeBean.setReadStatus(1);
        changeBean.setReadTime(TimeUtil.getNowDatetime());
        changeBean.setSiteMsgId(id);
        unReadList.add(changeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(new ReadSysMessageDto(unReadList)));
        // The success handler is empty, so the response changes nothing, and the local read state
        // set above stays in place whatever the outcome.
        HttpClient.get().getCommonApi()
                .changeMessageReadState(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new SuccessObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult data) {
                    }
                });
    }

    /**
     * Deletes a message on the server by reusing the read-state DTO with only the member id and
     * message id set.
     */
    private void delMessage(String siteMsgId, int position) {
        // The loading indicator is hidden in both onSuccess and onFail, so either outcome clears
        // it.
        showLoading();
        List<ReadSysMessageBean> unReadList = new ArrayList<>();
        ReadSysMessageBean changeBean = new ReadSysMessageBean();
        changeBean.setMemberId(UserInfo.get().getWyId());
        changeBean.setSiteMsgId(siteMsgId);
        unReadList.add(changeBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(new ReadSysMessageDto(unReadList)));
        HttpClient.get().getCommonApi()
                .delMessage(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult data) {
                        hideLoading();
                        // A resultCode of 1 is the success value checked throughout this class.
                        // Any other code keeps the row and toasts the server's resultMsg.
                        if (data.getResultCode() == 1) {
                            adapter.remove(position);
                        } else {
                            ToastUtils.show(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<SysMessageBean, BaseViewHolder> getAdapter() {
        return new SysMessageAdapter(new ArrayList<>());
    }

    /**
     * 初始时间获取最近的消息的时间
     */
    private void getLastMessage() {
        // Requests page 1 with page size 1 and no month filter, so the response carries a single
        // message, taken as the most recent, whose send time seeds the month.
        PushHistoryBean pushHistoryBean = new PushHistoryBean();
        PushHistoryBean.ParamBean param = new PushHistoryBean.ParamBean();
        param.setMemberId(UserInfo.get().getWyId());
        // readStatus is explicitly null, and WriteMapNullValue below makes fastjson write it as
        // null instead of omitting the field.
        param.setReadStatus(null);
        pushHistoryBean.setPageNum(1);
        pushHistoryBean.setPageSize(1);
        pushHistoryBean.setParam(param);

        // The subscription is disposed at ON_DESTROY, so a response that arrives after the
        // fragment is destroyed is dropped.
        AutoDisposeConverter<PushHistoryResult> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));

        String json = JSON.toJSONString(new PushHistoryDto(pushHistoryBean), SerializerFeature.WriteMapNullValue);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        HttpClient.get().getCommonApi()
                .getPushHistory(body)
                .compose(RxScheduler.Obs_io_main())
                .as(converter)
                .subscribe(new BaseObserver<PushHistoryResult>() {
                    @Override
                    public void onSuccess(PushHistoryResult data) {
                        if (data.getResultCode() == 1) {
                            List<SysMessageBean> dataList = data.getData();
                            // An empty or null list, a null first item or an unparseable send time
                            // each end the load with an empty list instead of an error.
                            if (dataList != null && dataList.size() > 0) {
                                SysMessageBean bean = dataList.get(0);
                                if (bean != null) {
                                    try {
                                        // sendTime must match yyyy-MM-dd HH:mm:ss; the parsed Date
                                        // is turned by TimeUtil.getPushHistoryFormat into the
                                        // month key kept in selectMonth.
                                        Date pushTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(bean.getSendTime());
                                        selectMonth = TimeUtil.getPushHistoryFormat(pushTime);
                                        // Now that selectMonth is set, this loads the first page
                                        // of that month, and later paging through fetchData goes
                                        // straight to getList.
                                        getList(1);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        handleListData(new ArrayList<>());
                                    }
                                } else {
                                    handleListData(new ArrayList<>());
                                }
                            } else {
                                handleListData(new ArrayList<>());
                            }
                        } else {
                            // A non-1 result code or a network failure goes to handleError.
                            // selectMonth stays empty in that case, so the next fetch repeats the
                            // lookup.
                            handleError(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }

    /**
     * Loads one page of up to 20 messages for selectMonth, with readStatus null like the lookup,
     * and passes the returned list unchanged to handleListData.
     */
    private void getList(int pageNum) {
        //此时selectMonth 一定不为null
        PushHistoryBean pushHistoryBean = new PushHistoryBean();
        PushHistoryBean.ParamBean param = new PushHistoryBean.ParamBean();
        param.setMemberId(UserInfo.get().getWyId());
        param.setDateFormatTime(selectMonth);
        param.setReadStatus(null);
        pushHistoryBean.setPageNum(pageNum);
        pushHistoryBean.setPageSize(20);
        pushHistoryBean.setParam(param);

        AutoDisposeConverter<PushHistoryResult> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));

        String json = JSON.toJSONString(new PushHistoryDto(pushHistoryBean), SerializerFeature.WriteMapNullValue);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        HttpClient.get().getCommonApi()
                .getPushHistory(body)
                .compose(RxScheduler.Obs_io_main())
                .as(converter)
                .subscribe(new BaseObserver<PushHistoryResult>() {
                    @Override
                    public void onSuccess(PushHistoryResult data) {
                        // Errors are reported through handleError with either the server's
                        // resultMsg or the exception message, matching getLastMessage.
                        if (data.getResultCode() == 1) {
                            handleListData(data.getData());
                        } else {
                            handleError(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }

    @Override
    protected void fetchData(int pageNum) {
        // An empty selectMonth means no month is known yet. On that path the lookup calls
        // getList(1) itself, so the pageNum passed here is not used.
        if (StringUtil.isEmpty(selectMonth)) {
            getLastMessage();
        } else {
            getList(pageNum);
        }
    }

}
