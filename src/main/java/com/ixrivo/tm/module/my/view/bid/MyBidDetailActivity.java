/*
 * Shows one order's seedling list, 20 rows per request, above a header of order details. While the
 * status is 0, the order can also be edited and published. The status from the intent picks the
 * mode: 0 enables swipe delete, the add-seedling head button and the publish button. Any other
 * value loads the header through getBidDetail and opens quote details on item click. The header is
 * shown only after both the header data and a non-empty first page have arrived, and publishing
 * posts OnPublishBidEvent with index 1, while an event with index 2 closes this screen.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.bidding.BidDetailResult;
import com.ixrivo.hmmylib.bean.bidding.BidDetailsBean;
import com.ixrivo.hmmylib.bean.bidding.DeleteBidDetailDto;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailBean;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailBeanParam;
import com.ixrivo.hmmylib.bean.bidding.GetMyBidDetailDto;
import com.ixrivo.hmmylib.bean.bidding.MyBidDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.BiddingAddSeedActivity;
import com.ixrivo.tm.module.bidding.view.BiddingDetailActivity;
import com.ixrivo.tm.module.my.view.bid.adapter.MyBidDetailAdapter;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单苗木 列表
 */
public class MyBidDetailActivity extends BaseListActivity<BidDetailsBean> {
    /**
     * Extra keys written by getStartIntent and read in initBeforeFetchData.
     */
    private static final String KEY_BID_ID = "keyId";
    private static final String KEY_BID_STATUS = "keyStatus";
    @BindView(R.id.bidding_title)
    TextView biddingTitle;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.finish_linear)
    LinearLayout finishLinear;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_end_time_title)
    TextView tvEndTimeTitle;
    @BindView(R.id.tv_confirm)
    TextView tvPublish;
    /**
     * Order id. It is 0 when the extra is missing, and onRightClick and onConfirmClick reject that
     * before any request.
     */
    private int mBidId;
    /**
     * Order status, where 0 means editable. initHeadLayout can replace a nonzero value with 2 or
     * 3, and the quote screen opened on item click then receives the new value. getBidDetail does
     * nothing for status 0, so an editable order never leaves that mode here.
     */
    private int mBidStatus;
    /**
     * Set once initHeadLayout has filled the header. fetchData's first page shows the header only
     * when this is true, so whichever of the two requests finishes second can reveal it.
     */
    private boolean getBidDetailSuccess;

    public static void start(Context context, int bidId, int status) {
        context.startActivity(getStartIntent(context, bidId, status));
    }

    public static Intent getStartIntent(Context context, int bidId, int status) {
        Intent starter = new Intent(context, MyBidDetailActivity.class);
        starter.putExtra(KEY_BID_ID, bidId);
        starter.putExtra(KEY_BID_STATUS, status);
        return starter;
    }

    @Override
    protected void initBeforeFetchData() {
        EventManager.register(this);
        setRefreshInitView(false);
        setTvHeadTitle("订单详情");
        // Missing extras default to 0, so an intent without a status opens in editable mode.
        mBidId = getIntent().getIntExtra(KEY_BID_ID, 0);
        mBidStatus = getIntent().getIntExtra(KEY_BID_STATUS, 0);
        listRv.addItemDecoration(new ColorDividerItemDecoration(this, false));
        // The swipe menu, the head button text and the delete handler are set up only for status
        // 0.
        setSwipeDelete(isEditAble());
        if (isEditAble()) {
            setTvHeadRight("添加苗木");
            setItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    // Sends the swiped row's detail id. The row is removed from the list only
                    // after the server confirms the delete.
                    deleteBidDetail(adapter.getData().get(position).getInviteBidsDetailId(), position);
                }
            });
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // For editable orders, a tap opens the seedling editor with the tapped row's bean.
                // For other orders it opens the quote screen with the row's detail id and the
                // current status.
                if (isEditAble()) {
                    BiddingAddSeedActivity.start(MyBidDetailActivity.this, mBidId, adapter.getItem(position));
                } else {
                    MyBidDetailQuoteActivity.start(MyBidDetailActivity.this, mBidId, adapter.getData().get(position).getInviteBidsDetailId(), mBidStatus);
                }
            }
        });
        // Editable orders hide per-row detail status in the adapter. For other orders,
        // initHeadLayout decides this once the header loads.
        if (isEditAble() && adapter != null) {
            if (adapter instanceof MyBidDetailAdapter) {
                ((MyBidDetailAdapter) adapter).setShowDetailStatus(false);
            }
        }
        if (adapter != null) {
            if (adapter instanceof MyBidDetailAdapter) {
                ((MyBidDetailAdapter) adapter).setBidStatus(mBidStatus);
            }
        }
        // The header request runs once during setup and returns at once for status 0.
        getBidDetail();
    }

    /**
     * Status 0 is the only editable state.
     */
    private boolean isEditAble() {
        return mBidStatus == 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPublishBidEvent event) {
        // Index 2 closes this screen. The publish call in this class posts index 1, so its own
        // event does not trigger this.
        if (event.getIndex() == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRightClick() {
        // Guards against a missing id, which defaults to 0, before opening the add-seedling
        // screen.
        if (mBidId <= 0) {
            ToastUtils.show("获取订单信息失败");
        } else {
            BiddingAddSeedActivity.start(MyBidDetailActivity.this, mBidId);
        }
        super.onRightClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so refreshOperate also runs on return from
        // the add, edit and quote screens opened here.
        refreshOperate();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<BidDetailsBean, BaseViewHolder> getAdapter() {
        return new MyBidDetailAdapter(new ArrayList<>(), this);
    }

    @Override
    protected void fetchData(int page) {
        GetMyBidDetailDto detailDto = new GetMyBidDetailDto();
        GetMyBidDetailBean bean = new GetMyBidDetailBean();
        bean.setPageNum(page);
        bean.setPageSize(20);
        bean.setParam(new GetMyBidDetailBeanParam(mBidId));
        detailDto.setPageBean(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(detailDto));
        HttpClient.get().getBiddingApi().getBidDetailPageList(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MyBidDetailResult>() {
                    @Override
                    public void onSuccess(MyBidDetailResult result) {
                        // Result code 1 means success. Any other code passes the server message to
                        // handleError.
                        if (result.getResultCode() == 1) {
                            List<BidDetailsBean> beans = result.getData();
                            handleListData(beans);
                            // For editable orders, the publish button is shown only when the first
                            // page has at least one row. Later pages leave the button as it is.
                            if (mBidStatus == 0) {
                                if (page == 1) {
                                    if (beans != null && beans.size() > 0) {
                                        tvPublish.setVisibility(View.VISIBLE);
                                    } else {
                                        tvPublish.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // For other orders, a non-empty first page shows the header only
                                // if the header data has already loaded, while an empty first page
                                // hides it. The publish button is always hidden in this mode.
                                if (page == 1) {
                                    if (beans != null && beans.size() > 0) {
                                        if (getBidDetailSuccess)
                                            headLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        headLayout.setVisibility(View.GONE);
                                    }
                                }
                                tvPublish.setVisibility(View.GONE);
                            }
                        } else {
                            handleError(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed first page hides the header. Failures on later pages leave it
                        // as it is.
                        if (page == 1) {
                            headLayout.setVisibility(View.GONE);
                        }
                        handleError(e.getMessage());
                    }
                });
    }

    @OnClick({R.id.tv_confirm})
    public void onConfirmClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Same missing-id guard as in onRightClick.
                if (mBidId <= 0) {
                    ToastUtils.show("获取订单信息失败");
                } else {
                    publish(mBidId);
                }
                break;
        }
    }

    /**
     * Sends a one-element id list. On success, adapter.remove uses the position captured when the
     * swipe menu was clicked.
     */
    private void deleteBidDetail(int bidDetailId, int position) {
        showLoading();
        DeleteBidDetailDto deleteBidDetailDto = new DeleteBidDetailDto();
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(bidDetailId);
        deleteBidDetailDto.setRecord(ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtils.toJson(deleteBidDetailDto));
        HttpClient.get().getBiddingApi().deleteBidDetail(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        // Loading is hidden first on both the success and failure paths.
                        hideLoading();
                        if (result.getResultCode() == 1) {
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

    private void getBidDetail() {
        // Editable orders make no header request.
        if (isEditAble()) {
            return;
        }
        // A raw map keyed by inviteBidsOrderId carries the order id.
        HashMap map = new HashMap();
        map.put("inviteBidsOrderId", mBidId);
        ((ObservableSubscribeProxy) HttpClient.get().getBiddingApi().getBidDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose()))
                .subscribe(new BaseObserver<BidDetailResult>() {
                    @Override
                    public void onSuccess(BidDetailResult result) {
                        if (result.getResultCode() == 1) {
                            initHeadLayout(result);
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    private void initHeadLayout(BidDetailResult result) {
        BidDetailResult.DataBean bean = result.getData();
        if (bean != null) {
            biddingTitle.setText(bean.getInviteBidsTitle());
            // Maps the server status to a local status: 2, 3, 4 or 5 become 2, 6 becomes 3, and
            // any other value keeps the current one. Example: a server status of 4 sets mBidStatus
            // to 2.
            int status = bean.getInviteBidsStatus();
            if (status == 2 || status == 4 || status == 5 || status == 3) {
                mBidStatus = 2;
            }
            if (status == 6) {
                mBidStatus = 3;
            }
            // Statuses 7, 8 and 9 show review text and hide per-row detail status. Every other
            // status shows "成功发布" and turns per-row detail status on. Status 8 appends the server
            // remark, and 8 and 9 color the text red.
            boolean showDetailStatus = false;
            String checkText = "成功发布";
            if (status == 7) {
                checkText = "审核中";
                showDetailStatus = false;
            } else if (status == 8) {
                checkText = "审核不通过:" + bean.getRemark();
                tvCheck.setTextColor(getResources().getColor(R.color.red));
                showDetailStatus = false;
            } else if (status == 9) {
                checkText = "下架冻结";
                tvCheck.setTextColor(getResources().getColor(R.color.red));
                showDetailStatus = false;
            } else {
                showDetailStatus = true;
            }
            if (adapter != null) {
                if (adapter instanceof MyBidDetailAdapter) {
                    ((MyBidDetailAdapter) adapter).setShowDetailStatus(showDetailStatus);
                }
            }
            tvCheck.setText(checkText);
            // With no quote end time, the label switches to a day count built from
            // getInviteBidsDay plus "天".
            if (StringUtil.isNotEmpty(bean.getQuoteEndTime())) {
                tvEndTime.setText(bean.getQuoteEndTime());
            } else {
                tvEndTimeTitle.setText("竞价天数");
                tvEndTime.setText(bean.getInviteBidsDay() + "天");
            }
            if (StringUtil.isNotEmpty(bean.getSelectQuoteTime())) {
                tvFinishTime.setText(bean.getSelectQuoteTime());
                finishLinear.setVisibility(View.VISIBLE);
            } else {
                finishLinear.setVisibility(View.GONE);
            }
            // Prefers the area description looked up from the address code. It falls back to the
            // raw address when the lookup result is empty.
            String areaCode = bean.getAddrCode();
            String areaText = LocateUtil.get().getDescByAdCode(areaCode);
            if (StringUtil.isNotEmpty(areaText)) {
                tvAddress.setText(areaText);
            } else {
                tvAddress.setText(bean.getUseSeedlingAddr());
            }
            // The count comes from the header's details list, with null counted as 0, not from the
            // paged list. It is wrapped in a font tag and rendered by Html.fromHtml, so 3 rows
            // gives "共有 3 条苗木信息" with the 3 in green.
            int size = bean.getDetails() == null ? 0 : bean.getDetails().size();
            String descText = "共有 " +
                    "<font color=\"#84c500\">" +
                    size +
                    "</font> 条苗木信息";
            tvDesc.setText(Html.fromHtml(descText));
            // Marks the header as loaded so a later first page may show it. The header is shown
            // now only if the list is not in its empty state.
            getBidDetailSuccess = true;
            if (!isShowEmpty()) {
                headLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void publish(int bidId) {
        showLoading();
        HashMap map = new HashMap();
        map.put("inviteBidsOrderId", bidId);
        ((ObservableSubscribeProxy) HttpClient.get().getBiddingApi().publishBids(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose()))
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            // Other screens are told of the publish with index 1 before the dialog
                            // opens. Either dialog button closes this screen.
                            EventManager.post(new OnPublishBidEvent(1));
                            DialogUtil.showPublishBidDialog(MyBidDetailActivity.this, new DialogUtil.HintCallback() {
                                @Override
                                public void onClickConfirm() {
                                    finish();
                                }

                                @Override
                                public void onClickCancel() {
                                    finish();
                                }
                            });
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

    /**
     * Opens the order's full detail screen for the current id.
     */
    @OnClick(2131297785)
    public void onViewClicked() {
        BiddingDetailActivity.start(MyBidDetailActivity.this, mBidId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bid_detail;
    }
}
