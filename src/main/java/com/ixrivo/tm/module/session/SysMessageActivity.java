/*
 * Shows a paged, swipe-deletable list of system messages for one month, loaded by fetchData using
 * the current selectMonth. The month first comes from the launch extra and can be changed with a
 * year-month picker, which overwrites it and refreshes the list. Tapping an item marks it read
 * locally and on the server, then opens whatever screen PushUtil builds from the item's extra
 * content. Swiping an item's menu deletes it on the server, and the row is removed from the
 * adapter only when the server reports success.
 */
package com.ixrivo.tm.module.session;

import android.content.Context;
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
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.pick.picker.DatePicker;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.push.PushUtil;
import com.ixrivo.tm.module.session.adapter.SysMessageAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SysMessageActivity extends BaseListActivity<SysMessageBean> {

	/**
	 * Intent extra key for the launch time text, which initBeforeFetchData parses with the
	 * yyyy-MM-dd HH:mm:ss pattern.
	 */
	private static final String KEY_TIME = "keyTime";

	/**
	 * Month filter sent as dateFormatTime. onYearMonthPicker reads its first four characters as
	 * the year and the rest as the month, and the picker writes it back as year followed by month.
	 * It starts from TimeUtil's value and keeps that value if the launch time cannot be parsed.
	 */
	private String selectMonth = TimeUtil.getPushHistoryFormat();

	public static void start(Context context, String s) {
		Intent intent = new Intent(context, SysMessageActivity.class);
		intent.putExtra(KEY_TIME, s);
		context.startActivity(intent);
	}

	@Override
	protected void initBeforeFetchData() {
		setSwipeDelete(true);
		String time = getIntent().getStringExtra(KEY_TIME);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		try {
			selectMonth = TimeUtil.getPushHistoryFormat(sdf.parse(time));
			HLog.d("initBeforeFetchData(:)-->>" + selectMonth);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The swipe menu deletes by the item's siteMsgId and passes the position on, so the same
		// row can be removed once the server confirms.
		setItemMenuClickListener((menuBridge, position) -> {
			menuBridge.closeMenu();
			SysMessageBean bean = adapter.getData().get(position);
			delMessage(bean.getSiteMsgId(), position);
		});

		setTvHeadTitle("消息");
		setTvHeadRight("筛选");

		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				SysMessageBean bean = (SysMessageBean) SysMessageActivity.this.adapter.getData().get(position);
				// Read status is updated before navigating, so the row shows as read even when no
				// link can be opened.
				readMessage(bean.getSiteMsgId(), position);
				try {
					PushExtraMapBean extraBean = GsonUtils.convertObj(bean.getExtContent(), PushExtraMapBean.class);


					Intent intent = PushUtil.get().getLinkIntent(SysMessageActivity.this, extraBean);
					if (intent != null) {
						startActivity(intent);
					}else{
						HLog.d("SysMessageActivity onItemClick(:) ext content is empty-->>");
					}
				} catch (Exception e) {
					HLog.d("SysMessageActivity(:)-->>" + e.getMessage());
				}
			}
		});
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		onYearMonthPicker();
	}


	//消息已读
	private void readMessage(String siteMsgId, int position) {
		// Messages that are already read return early, so repeated taps send no further requests.
		if (adapter.getData().get(position).getReadStatus() == 1) {
			return;
		}
		// The local state changes before the request and is never rolled back, because the success
		// handler is empty and failures are not handled here.
		adapter.getData().get(position).setReadStatus(1);
		adapter.notifyItemChanged(position);

		// Only a tap on the first row posts the read event to other listeners.
		if (position == 0) {
			EventManager.post(new OnReadNewsMessageEvent());
		}

		// The body is a one-element list, the same DTO shape delMessage sends, with read status
		// and read time filled in.
		List<ReadSysMessageBean> list = new ArrayList<>();
		ReadSysMessageBean bean = new ReadSysMessageBean();
		bean.setMemberId(UserInfo.get().getWyId());
		bean.setReadStatus(1);
		bean.setReadTime(TimeUtil.getNowDatetime());
		bean.setSiteMsgId(siteMsgId);
		list.add(bean);
		ReadSysMessageDto dto = new ReadSysMessageDto(list);
		String json = GsonUtils.toJson(dto);
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		HttpClient.get().getCommonApi()
				.changeMessageReadState(body)
				.compose(RxScheduler.Obs_io_main())
				.as(bindAutoDispose())
				.subscribe(new SuccessObserver<BaseHintResult>() {
					@Override
					public void onSuccess(BaseHintResult result) {


					}
				});
	}


	//删除消息
	private void delMessage(String siteMsgId, int position) {
		// Both the success and the failure callbacks hide the loading view, so it closes on every
		// path.
		showLoading();
		List<ReadSysMessageBean> list = new ArrayList<>();
		ReadSysMessageBean bean = new ReadSysMessageBean();
		bean.setMemberId(UserInfo.get().getWyId());
		bean.setSiteMsgId(siteMsgId);
		list.add(bean);
		ReadSysMessageDto dto = new ReadSysMessageDto(list);
		String json = GsonUtils.toJson(dto);
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		HttpClient.get().getCommonApi()
				.delMessage(body)
				.compose(RxScheduler.Obs_io_main())
				.as(bindAutoDispose())
				.subscribe(new BaseObserver<BaseHintResult>() {
					@Override
					public void onSuccess(BaseHintResult result) {
						hideLoading();
						if (result.getResultCode() == 1) {
							// Removal uses the position captured when the menu was clicked.
							adapter.remove(position);
						} else {
							ToastUtils.show(result.getResultMsg());
						}
					}

					@Override
					public void onFail(Throwable e) {
						hideLoading();
						ToastUtils.show(e.getMessage());
					}
				});
	}


	public void onYearMonthPicker() {

		// Splits selectMonth by position: for a six-character value, characters 0 to 3 are the
		// year and 4 to 5 are the month.
		String year = selectMonth.substring(0, 4);
		String month = selectMonth.substring(4, selectMonth.length());
		String[] split = TimeUtil.getDateString(System.currentTimeMillis()).split("-");
		// Fallback values for when the current date or selectMonth cannot be parsed. Parsing stops
		// at the first failure, so every value after it keeps its fallback.
		int currentYear = 2019;
		int currentMonth = 8;
		int yearInt = 2019;
		int monthInt = 8;
		try {
			currentYear = Integer.parseInt(split[0]);
			currentMonth = Integer.parseInt(split[1]);
			yearInt = Integer.parseInt(year);
			monthInt = Integer.parseInt(month);
		} catch (Exception e) {
			HLog.d("onYearMonthPicker(:)-->>" + e.getMessage());
		}
		DatePicker picker = new DatePicker(this, 1);
		picker.setGravity(81);
		picker.setRangeStart(2018, 1, 1);
		// The range ends at the current year and month, so months after it cannot be chosen.
		picker.setRangeEnd(currentYear, currentMonth);
		picker.setSelectedItem(yearInt, monthInt);
		picker.setResetWhileWheel(false);

		picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
			@Override
			public void onDatePicked(String year, String month) {
				// Picking a month replaces the filter and then calls refreshOperate from the base
				// class to reload the list.
				selectMonth = year + month;
				refreshOperate();
			}
		});
		picker.show();
	}

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(this);
	}

	@Override
	protected BaseQuickAdapter<SysMessageBean, BaseViewHolder> getAdapter() {
		return new SysMessageAdapter(new ArrayList<>());
	}

	@Override
	protected void fetchData(int pageNum) {
		PushHistoryBean bean = new PushHistoryBean();
		PushHistoryBean.ParamBean p = new PushHistoryBean.ParamBean();
		p.setMemberId(UserInfo.get().getWyId());
		p.setDateFormatTime(selectMonth);
		// The read status is left null, and WriteMapNullValue keeps its key in the JSON with a
		// null value instead of dropping it.
		p.setReadStatus(null);
		bean.setPageNum(pageNum);
		// Pages hold 20 items, and pageNum is supplied by the base list activity.
		bean.setPageSize(20);
		bean.setParam(p);
		// This request is disposed at ON_DESTROY through its own converter, while the read and
		// delete requests use bindAutoDispose.
		AutoDisposeConverter<PushHistoryResult> converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
		String json = JSON.toJSONString(
				new PushHistoryDto(bean),
				SerializerFeature.WriteMapNullValue
		);
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		HttpClient.get().getCommonApi()
				.getPushHistory(body)
				.compose(RxScheduler.Obs_io_main())
				.as(converter)
				.subscribe(new BaseObserver<PushHistoryResult>() {
					@Override
					public void onSuccess(PushHistoryResult result) {
						// Result code 1 counts as success here, as in delMessage. Any other code
						// sends the server message to handleError.
						if (result.getResultCode() == 1) {
							handleListData(result.getData());
						} else {
							handleError(result.getResultMsg());
						}
					}

					@Override
					public void onFail(Throwable e) {
						handleError(e.getMessage());
					}
				});
	}

}
