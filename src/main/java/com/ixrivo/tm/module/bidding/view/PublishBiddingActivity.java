/*
 * Publishes a bid. The user fills in a title, picks an address through a location screen and
 * enters a bid duration in days. They may also pick a vehicle limit and an invoice requirement
 * from config lists, then choose a usage date and submit. initView creates its own presenter and
 * asks it for the maximum day count, and the presenter reports back through getQuoteDaySuccess,
 * getConfigSuccess and publishSuccess. The vehicle and invoice options live in static lists in
 * ConfigConstant, fetched on first use and reused after. confirm validates the fields in order and
 * sends a PublishBidDto; on success the screen opens BiddingAddSeedActivity with the new order id
 * and closes.
 */
package com.ixrivo.tm.module.bidding.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.bidding.BidOrderBean;
import com.ixrivo.hmmylib.bean.bidding.CreateBidOrderResult;
import com.ixrivo.hmmylib.bean.bidding.PublishBidDto;
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.home.ConfigResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.pick.picker.DatePicker;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.module.bidding.contract.PublishBiddingContract;
import com.ixrivo.tm.module.bidding.presenter.PublishBiddingPresenter;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;

import java.util.List;

/**
 * 发布竞价
 */
public class PublishBiddingActivity extends BaseMvpActivity<PublishBiddingPresenter> implements PublishBiddingContract.View {


    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;

    @BindView(R.id.et_bid_title)
    EditText etBidTitle;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_end_time)
    EditText tvEndTime;

    @BindView(R.id.tv_car_mode)
    TextView tvCarMode;

    @BindView(R.id.tv_usage_time)
    TextView tvUsageTime;

    @BindView(R.id.tv_invoice_request)
    TextView tvInvoiceRequest;

    @BindView(R.id.et_other)
    EditText etOther;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.priceTypeLinear)
    PriceTypeLinearLayout priceTypeLinear;

    /**
     * Filled only by onActivityResult after an address is picked; they stay null until then and
     * are sent with the order as they are.
     */
    private String adCode, longitude, latitude;
    /**
     * Request code passed to the location screen and matched again in onActivityResult.
     */
    public static final int REQUEST_ADDRESS = 25;

    /**
     * Created and attached in initView; every network request on this screen goes through this
     * instance.
     */
    private PublishBiddingPresenter publishBiddingPresenter;

    //最大竞价天数
    private int maxQuoteDay = 15;

    /**
     * Plain launcher with no extras, since every field starts empty.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PublishBiddingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_bidding;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("发布竞价");
        // Attached before the quote-day request so the callback has a view to report to.
        publishBiddingPresenter = new PublishBiddingPresenter();
        publishBiddingPresenter.attachView(this);
        //获取最大竞价天数
        publishBiddingPresenter.getQuoteDay();
    }

    @OnClick({R.id.img_back, R.id.tv_address, R.id.tv_invoice_request,
              R.id.tv_next, R.id.tv_usage_time, R.id.tv_car_mode})
    public void onViewClicked(View view) {
        // img_back follows the same rule as onBackPressed: with input present a save dialog opens
        // instead of closing.
        switch (view.getId()) {
            case R.id.img_back:
                if(finishNow()){
                    DialogUtil.showSaveDialog(this);
                }else {
                    finish();
                }
                break;
            case R.id.tv_address:
                // 跳转到地址选择界面
                NimLocationActivity.startForResult(this, longitude, latitude, REQUEST_ADDRESS);
                break;
            case R.id.tv_invoice_request:
                // The option lists are static and shared. When one is empty, getConfigData fetches
                // it and getConfigSuccess opens the dialog once the data arrives; 1 asks for the
                // invoice dialog and 0 for the vehicle limit.
                if (ConfigConstant.LIST_BID_RECEIPT.size() > 0) {
                    showInvoiceRequest();
                } else {
                    publishBiddingPresenter.getConfigData(1);
                }
                break;
            case R.id.tv_car_mode:
                if (ConfigConstant.LIST_BID_CARLIMIT.size() > 0) {
                    showCarLimit();
                } else {
                    publishBiddingPresenter.getConfigData(0);
                }
                break;
            case R.id.tv_next:
                confirm();
                break;
            case R.id.tv_usage_time:
                onYearMonthPicker();
                break;
        }
    }

    /**
     * Checks title, address, day count and usage date in that order, showing a toast and stopping
     * at the first gap; vehicle limit, invoice and the other-notes field may be left empty.
     */
    private void confirm() {
        String bidTitile = etBidTitle.getText().toString().trim();
        if (StringUtil.isEmpty(bidTitile)) {
            ToastUtils.show("请输入竞价交易标题");
            return;
        }
        String address = tvAddress.getText().toString();
        if (StringUtil.isEmpty(address)) {
            ToastUtils.show("请选择用苗地址");
            return;
        }

//        竞价天数
        String endTime = tvEndTime.getText().toString();
        if (StringUtil.isEmpty(endTime)) {
            ToastUtils.show("请输入竞价天数");
            return;
        }

        // A non-numeric entry leaves endDay at 0, so it gets the same toast as an empty field; for
        // example, with maxQuoteDay at 15 an entry of 20 fails the range check while 15 passes.
        int endDay=0;
        try {
            endDay = Integer.valueOf(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(endDay==0){
            ToastUtils.show("请输入竞价天数");
            return;
        }

        if(endDay>maxQuoteDay){
            ToastUtils.show("竞价天数最多为"+maxQuoteDay+"天");
            return;
        }


        String carMode = tvCarMode.getText().toString();

        String usageTime = tvUsageTime.getText().toString();
        if (StringUtil.isEmpty(usageTime)) {
            ToastUtils.show("请选择用苗时间");
            return;
        }

        String invoiceRequest = tvInvoiceRequest.getText().toString();
        // adCode, longitude and latitude come from the last location result, while the address
        // itself is read from tvAddress; in the shown code that text is only set in the same
        // place.
        BidOrderBean bidOrderBean = new BidOrderBean();
        bidOrderBean.setAddrCode(adCode);
        bidOrderBean.setCarLimit(carMode);
        bidOrderBean.setCompanyId(UserInfo.get().getCompanyId());
        bidOrderBean.setCompleteOrderTime(usageTime);
        bidOrderBean.setInviteBidsTitle(bidTitile);
        bidOrderBean.setInvoiceDemand(invoiceRequest);
        // The quote level is the index currently selected in the price-type layout.
        bidOrderBean.setQuoteLvl(priceTypeLinear.getSelectIndex());
        bidOrderBean.setInviteBidsDay(endDay);
        bidOrderBean.setUseSeedlingAddr(address);
        // The invite type is always 1 on this screen.
        bidOrderBean.setInviteBidsType(1);
        bidOrderBean.setUseSeedlingPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        bidOrderBean.setDemandNote(etOther.getText().toString().trim());

        PublishBidDto publishBidDto = new PublishBidDto();
        publishBidDto.setRecord(bidOrderBean);

        publishBiddingPresenter.createBidOrder(publishBidDto);
    }

    /**
     * 年月日选择
     */
    public void onYearMonthPicker() {
        // The current date string is split on '-'; if it yields at least three parts they become
        // year, month and day, otherwise the fixed fallback values are used.
        String timeString = TimeUtil.getDateString(System.currentTimeMillis());
        String[] times = timeString.split("-");
        int selectedYear = 2019;
        int selectedMonth = 6;
        int selectedDay = 1;
        if (times.length >= 3) {
            selectedYear = Integer.parseInt(times[0]);
            selectedMonth = Integer.parseInt(times[1]);
            selectedDay = Integer.parseInt(times[2]);
        }
        DatePicker picker = new DatePicker(this, 0);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The selectable range runs from the current day to the same month and day three years
        // later, with the current day preselected.
        picker.setRangeStart(selectedYear, selectedMonth, selectedDay);
        picker.setRangeEnd(selectedYear + 3, selectedMonth, selectedDay);
        picker.setSelectedItem(selectedYear, selectedMonth, selectedDay);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with '-' and later sent unchanged as the completion
                // time.
                tvUsageTime.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the address request is applied: coordinates and area code
        // are stored for confirm, and the address text is shown.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADDRESS) {
                //处理选择地址返回之后的操作
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                String address = data.getStringExtra("address");
                adCode = data.getStringExtra("adCode");
                tvAddress.setText(address);
            }
        }
    }

    //车辆限制 弹窗
    private void showCarLimit() {
        // Labels come from each config entry's parmValue in list order, so the clicked position
        // maps back to the same index in the array.
        final String[] stringItems = new String[ConfigConstant.LIST_BID_CARLIMIT.size()];
        for (int i = 0; i < ConfigConstant.LIST_BID_CARLIMIT.size(); i++) {
            stringItems[i] = ConfigConstant.LIST_BID_CARLIMIT.get(i).getParmValue();
        }
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int position) {
                tvCarMode.setText(stringItems[position]);
            }
        });
    }

    /**
     * 发票要求弹窗
     */
    private void showInvoiceRequest() {
        final String[] stringItems = new String[ConfigConstant.LIST_BID_RECEIPT.size()];
        for (int i = 0; i < ConfigConstant.LIST_BID_RECEIPT.size(); i++) {
            stringItems[i] = ConfigConstant.LIST_BID_RECEIPT.get(i).getParmValue();
        }
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int position) {
                tvInvoiceRequest.setText(stringItems[position]);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(finishNow()){
            DialogUtil.showSaveDialog(this);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when the address or title already holds text, which both callers treat as input
     * worth the save dialog.
     */
    private boolean finishNow() {
        return (StringUtil.TextViewHasValue(tvAddress) ||StringUtil.TextViewHasValue(etBidTitle));
    }

    @Override
    public void publishSuccess(CreateBidOrderResult result) {
        // Disabling the button first blocks a second submit while the delay runs.
        tvNext.setClickable(false);
        ToastUtils.showCustomSuccess("创建竞价交易成功");
        // When the delay emits, the next screen opens with the created order id and this one
        // finishes.
        RxUtil.getInstance().getDelayObservable()
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        BiddingAddSeedActivity.start(PublishBiddingActivity.this, result.getData().getInviteBidsOrderId());
                        finish();
                    }
                });
    }


    @Override
    public void getConfigSuccess(ConfigResult result, int type) {
        // Index 0 holds vehicle limits and index 1 invoice options; both caches are replaced on
        // any valid response, so one fetch serves both buttons afterward.
        List<List<ConfigBean>> lists = result.getData();
        if (lists != null && lists.size() >= 2) {
            ConfigConstant.LIST_BID_CARLIMIT.clear();
            ConfigConstant.LIST_BID_CARLIMIT.addAll(lists.get(0));
            ConfigConstant.LIST_BID_RECEIPT.clear();
            ConfigConstant.LIST_BID_RECEIPT.addAll(lists.get(1));
            // type echoes the argument given to getConfigData and chooses which dialog to open
            // now.
            if (type == 0) {
                showCarLimit();
            } else {
                showInvoiceRequest();
            }
        } else {
            ToastUtils.show("获取配置信息失败");
        }
    }

    @Override
    public void getQuoteDaySuccess(ConfigResult configResult) {
        List<List<ConfigBean>> lists = configResult.getData();
        try {
            // Reads the first value of the first list; a null list, a missing entry or a
            // non-number lands in the catch and keeps the previous limit and hint, which start at
            // 15.
            maxQuoteDay = Integer.valueOf(lists.get(0).get(0).getParmValue());
            tvEndTime.setHint("请输入竞价天数（最多为"+maxQuoteDay+"天)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean resetDialog() {
        return true;
    }
}
