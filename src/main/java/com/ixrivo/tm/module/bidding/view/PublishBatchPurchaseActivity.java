/*
 * Collects a batch purchase (project) order and submits it through PublishBatchPresenter. The user
 * fills in a title, an address, a quote end time, a car mode, a usage date, notes and
 * qualification tags. The address comes either from a region wheel (tvAddress plus the code in
 * codeTv) or from a map screen (tvAddress2 plus longitude, latitude and adCode); which one is used
 * follows the price-type selector. confirm() validates the form, packs it into a
 * PurchaseProjectBean wrapped in a PublishProjectDto and calls createBidOrder. When publishSuccess
 * is called back, it waits for a delay, opens ProjectAddSeedActivity with the new purchase id and
 * finishes.
 */
package com.ixrivo.tm.module.bidding.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.purchase.CreateProjectResult;
import com.ixrivo.hmmylib.bean.purchase.PublishProjectDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseProjectBean;
import com.ixrivo.hmmylib.bean.supply.CommonParamBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.pick.entity.City;
import com.ixrivo.hmmylib.widget.pick.entity.County;
import com.ixrivo.hmmylib.widget.pick.entity.Province;
import com.ixrivo.hmmylib.widget.pick.picker.DatePicker;
import com.ixrivo.hmmylib.widget.pick.picker.DateTimePicker;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.locate.NimLocationActivity;
import com.ixrivo.tm.module.bidding.contract.PublishBatchContract;
import com.ixrivo.tm.module.bidding.presenter.PublishBatchPresenter;
import com.ixrivo.tm.util.AddressWheelUtil;
import com.ixrivo.tm.util.ConfigUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;
import com.ixrivo.tm.widget.view.PriceTypeLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  主要功能：发布批量采购
 */

public class PublishBatchPurchaseActivity extends BaseMvpActivity<PublishBatchPresenter> implements PublishBatchContract.View {

    @BindView(R.id.tv_head_title) TextView tvHeadTitle;
    @BindView(R.id.tv_address_title) TextView tvAddressTitle;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.tv_address2) TextView tvAddress2;
    @BindView(R.id.priceTypeLinear) PriceTypeLinearLayout priceTypeLinear;
    @BindView(R.id.tv_end_time) TextView tvEndTime;
    @BindView(R.id.et_bid_title) EditText etBidTitle;
    @BindView(R.id.tv_car_mode) TextView tvCarMode;
    @BindView(R.id.tv_usage_time) TextView tvUsageTime;
    @BindView(R.id.et_other) EditText etOther;
    @BindView(R.id.code_tv) TextView codeTv;
    @BindView(R.id.tv_next) TextView tvNext;
    @BindView(R.id.flow_qualification) FlowLayout flowLayout;

    /**
     * Both start as empty strings, so connectLonglat in confirm() receives non-null values even
     * when the map screen was never used; onActivityResult overwrites them.
     */
    private String longitude = "", latitude = "";
    /**
     * Region code returned by the map screen; confirm() sends it as the address code for every
     * selector index except 2.
     */
    private String adCode;
    /**
     * Request code passed to NimLocationActivity and matched again in onActivityResult.
     */
    public static final int REQUEST_ADDRESS = 25;
    /**
     * 投标人资质标签
     */
    private List<CommonParamBean> mQualificationList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishBatchPurchaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_project;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("发布工程单");
        // The presenter is created and attached here, before any click can reach confirm(), which
        // calls mPresenter.
        mPresenter = new PublishBatchPresenter();
        mPresenter.attachView(this);
        priceTypeLinear.setSelectChangeListener(new PriceTypeLinearLayout.OnSelectChange() {
            @Override
            public void onSelect(int position) {
                // Selector position 0 shows the region-wheel field under the first title. Any
                // other position swaps in the map-picked field and the second title. Only one of
                // the two address views is visible at a time.
                if (position == 0) {
                    tvAddressTitle.setText("采苗地");
                    tvAddress2.setVisibility(View.GONE);
                    tvAddress.setVisibility(View.VISIBLE);
                } else {
                    tvAddressTitle.setText("用苗地");
                    tvAddress2.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.GONE);
                }
            }
        });
        initQu();
    }

    @OnClick({R.id.img_back, R.id.tv_address, R.id.tv_address2, R.id.tv_next, R.id.tv_end_time,
            R.id.tv_car_mode, R.id.tv_usage_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // finishNow() is true when the region address or the title already holds text, so
                // the save dialog replaces finishing; an empty form closes at once. onBackPressed
                // keeps the same rule.
                if (finishNow()) {
                    DialogUtil.showSaveDialog(this);
                } else {
                    finish();
                }
                break;
            case R.id.tv_address:
                // The loading indicator is cleared by addressCodeCallBack.shouldHideLoading once
                // the wheel is ready.
                showLoading();
                AddressWheelUtil.get().onAddressPicker(this, tvAddress, codeTv, addressCodeCallBack);
                break;
            case R.id.tv_address2:
                // The last picked coordinates are passed back in; the result arrives in
                // onActivityResult under REQUEST_ADDRESS.
                NimLocationActivity.startForResult(this, longitude, latitude, REQUEST_ADDRESS);
                break;
            case R.id.tv_next:
                confirm();
                break;
            case R.id.tv_end_time:
                onEndTimePick();
                break;
            case R.id.tv_car_mode:
                showCarLimit();
                break;
            case R.id.tv_usage_time:
                onYearMonthPicker();
                break;
        }
    }

    private void initQu() {
        // mQualificationList holds the same bean objects as ConfigConstant.mQualificationList,
        // because addAll copies references. Clearing the shared check flags first makes every tag
        // start unchecked, and toggles made here also change the shared beans.
        mQualificationList.clear();
        //重置状态
        for (int position = 0; position < ConfigConstant.mQualificationList.size(); position++) {
            ConfigConstant.mQualificationList.get(position).setCheck(false);
        }
        mQualificationList.addAll(ConfigConstant.mQualificationList);
        FlowLayoutAdapter<CommonParamBean> qualificationAdapter = new FlowLayoutAdapter<CommonParamBean>(mQualificationList) {
            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder viewHolder, int position, CommonParamBean bean) {
                TextView tv = (TextView) viewHolder.getView(R.id.flow_tv);
                tv.setText(bean.getName());
                if(bean.isCheck()) {
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setBackgroundResource(R.drawable.shape_flow_item);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                    tv.setBackgroundResource(R.drawable.history_flow_item);
                }
            }
            @Override
            public void onItemClick(int position, CommonParamBean bean, View decorView) {
                // The view is restyled at once and the bean flag is flipped after it, so the
                // colours are picked from the old state. Selected tags use white text on
                // shape_flow_item, matching bindDataToView.
                if(decorView instanceof TextView) {
                    TextView tv = (TextView) decorView;
                    if(bean.isCheck()) {
                        tv.setTextColor(getResources().getColor(R.color.hmmy_gray_color));
                        tv.setBackgroundResource(R.drawable.history_flow_item);
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.white));
                        tv.setBackgroundResource(R.drawable.shape_flow_item);
                    }
                    bean.setCheck(!bean.isCheck());
                }
            }

            @Override
            public int getItemLayoutID(int position, CommonParamBean bean) {
                return R.layout.item_common_param_flow;
            }
        };
        flowLayout.setAdapter(qualificationAdapter);
    }

    /**
     * Joins the names of checked tags with commas and no spaces, in list order. For example, tags
     * A, B and C with A and C checked give "A,C"; with none checked the result is an empty string.
     */
    private String getQualification() {
        StringBuilder qualification = new StringBuilder();
        boolean isFirst = true;
        for (int i = 0; i < mQualificationList.size(); i++) {
            if (mQualificationList.get(i).isCheck()) {
                if (isFirst) {
                    qualification.append(mQualificationList.get(i).getName());
                    isFirst = false;
                } else {
                    qualification.append(",").append(mQualificationList.get(i).getName());
                }
            }
        }
        return qualification.toString();
    }

    private void confirm() {
        // Checks run in order: title, then the address for the current mode, then the end time.
        // The first empty one shows a toast and stops. Car mode, usage time and notes are optional
        // and may be sent as empty strings.
        String bidTitle = etBidTitle.getText().toString().trim();
        if (StringUtil.isEmpty(bidTitle)) {
            ToastUtils.show("请输入工程单标题");
            return;
        }

        PurchaseProjectBean project = new PurchaseProjectBean();

        String address = null;
        // 采苗地
        if (priceTypeLinear.getSelectIndex() == 2) {
            address = tvAddress.getText().toString();
            if (StringUtil.isEmpty(address)) {
                ToastUtils.show("请选择采用苗地");
                return;
            }
            project.setAddrCode(codeTv.getText().toString());
        } else { // 用苗地
            address = tvAddress2.getText().toString();
            if (StringUtil.isEmpty(address)) {
                ToastUtils.show("请选择用苗地");
                return;
            }
            project.setAddrCode(adCode);
        }

        String endTime = tvEndTime.getText().toString();
        if (StringUtil.isEmpty(endTime)) {
            ToastUtils.show("请选择截止时间");
            return;
        }
        String customCarLimit = tvCarMode.getText().toString();
        String usageTime = tvUsageTime.getText().toString();
        project.setPurchaseTitle(bidTitle);
        project.setCarLimit(customCarLimit);
        project.setCompleteOrderTime(usageTime);
        project.setQuoteEndTime(endTime);
        // The same trimmed title fills both the purchase title and the project item name.
        project.setProjectItemName(bidTitle);
        // The selector index is sent directly as the quote level.
        project.setQuoteLvl(priceTypeLinear.getSelectIndex());
        project.setUseSeedlingAddr(address);
        // The coordinates are those from the last map pick, or the initial empty strings.
        project.setUseSeedlingPosition(LocateUtil.get().connectLonglat(longitude, latitude));
        project.setDemandNote(etOther.getText().toString().trim());
        project.setEligibiliRequire(getQualification());
        project.setMemberId(UserInfo.get().getWyId());

        PublishProjectDto publishProjectDto = new PublishProjectDto();
        publishProjectDto.setRecord(project);
        mPresenter.createBidOrder(publishProjectDto);
    }

    public void onEndTimePick() {
        // Builds a date-time picker whose range runs from today to 30 days ahead. It opens on
        // today plus 3 days at 00:00, with hours allowed from 00:00 to 23:59.
        DateTimePicker picker = new DateTimePicker(this, 3);
        String today = TimeUtil.getDateString(System.currentTimeMillis());
        // The long literal is needed because 30 days is 2,592,000,000 ms, which exceeds the int
        // maximum of 2,147,483,647. The 3-day offset below is 259,200,000 ms and fits in an int.
        String maxData = TimeUtil.getDateString(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000);
        String today_3 = TimeUtil.getDateString(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000);

        // These defaults are kept only when the matching parse below throws. Each date has its own
        // try block, so one failure leaves the other two dates parsed.
        int startY = 2019, startM = 6, startD = 1;
        int endY = 2019, endM = 6, endD = 16;
        int threeY = 2019, threeM = 6, threeD = 1;
        // Each date string is split on "-" and read as year, month and day, in that order.
        String[] todayDate = today.split("-");
        String[] maxDate = maxData.split("-");
        String[] today_3_Data = today_3.split("-");
        try {
            startY = Integer.parseInt(todayDate[0]);
            startM = Integer.parseInt(todayDate[1]);
            startD = Integer.parseInt(todayDate[2]);
        } catch (Exception e) {
            HLog.d("onYearMonthPicker(:)-->>" + e.getMessage());
        }
        try {
            threeY = Integer.parseInt(today_3_Data[0]);
            threeM = Integer.parseInt(today_3_Data[1]);
            threeD = Integer.parseInt(today_3_Data[2]);
        } catch (Exception e) {
            HLog.d("onYearMonthPicker(:)-->>" + e.getMessage());
        }
        try {
            endY = Integer.parseInt(maxDate[0]);
            endM = Integer.parseInt(maxDate[1]);
            endD = Integer.parseInt(maxDate[2]);
        } catch (Exception e) {
            HLog.d("onYearMonthPicker(:)-->>" + e.getMessage());
        }
        picker.setDateRangeStart(startY, startM, startD);
        picker.setDateRangeEnd(endY, endM, endD);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setSelectedItem(threeY, threeM, threeD, 0, 0);
        picker.setTopLineColor(0x991E87FF);
        picker.setLabelTextColor(0xFF1E87FF);
        picker.setDividerColor(0x991E87FF);
        picker.setResetWhileWheel(false);

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute, String second) {
                // The result is stored as "year-month-day  hour:minute:second", with two spaces
                // between the date and the time. confirm() sends this text unchanged as the quote
                // end time.
                tvEndTime.setText(year + "-" + month + "-" + day + "  " + hour + ":" + minute + ":" + second);
            }
        });
        picker.show();
    }

    /**
     * Lets the user pick a usage date from today up to the same month and day three years later,
     * starting on today. The result is written to tvUsageTime as year-month-day.
     */
    public void onYearMonthPicker() {
        String today = TimeUtil.getDateString(System.currentTimeMillis());
        String[] todayDate = today.split("-");
        int year = 2019, month = 6, day = 1;
        // Parsing is attempted only when the split gives at least three parts; otherwise the
        // defaults are kept.
        if (todayDate.length >= 3) {
            year = Integer.parseInt(todayDate[0]);
            month = Integer.parseInt(todayDate[1]);
            day = Integer.parseInt(todayDate[2]);
        }

        DatePicker picker = new DatePicker(this, 0);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setRangeStart(year, month, day);
        picker.setRangeEnd(year+3, month, day);
        picker.setSelectedItem(year, month, day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tvUsageTime.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADDRESS:
                    // The map screen returns longitude, latitude, address text and adCode. The
                    // coordinates and code are kept in fields for confirm(), while only the
                    // address text is shown.
                    longitude =  data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    String address = data.getStringExtra("address");
                    adCode = data.getStringExtra("adCode");
                    tvAddress2.setText(address);
                    break;
            }
        }
    }

    /**
     * Fetches the "inviteBids_carLimit" config, tied to this activity's lifecycle through
     * bindAutoDispose. Only the first group of the returned lists feeds the dialog, and the
     * loading indicator is hidden on both success and failure.
     */
    private void showCarLimit() {
        showLoading();
        ConfigUtil.getConfig(bindAutoDispose(), "inviteBids_carLimit", new ConfigUtil.Callback() {
            @Override
            public void onSuccess(List<List<ConfigBean>> datas) {
                hideLoading();
                showCarDialog(datas.get(0));
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                ToastUtils.show(error);
            }
        });
    }

    private void showCarDialog(List<ConfigBean> listBean) {
        // The parmValue strings are copied into an array so that the tapped position maps straight
        // back to the text placed in tvCarMode.
        String[] stringItems = new String[listBean.size()];
        for (int i = 0; i < listBean.size(); i++) {
            stringItems[i] = listBean.get(i).getParmValue();
        }
        //选择车型
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int position) {
                tvCarMode.setText(stringItems[position]);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (finishNow()) {
            DialogUtil.showSaveDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the region-wheel address and the title are checked; text typed into the other fields
     * alone does not trigger the save dialog.
     */
    private boolean finishNow() {
        boolean has = StringUtil.TextViewHasValue(tvAddress) ||
                StringUtil.TextViewHasValue(etBidTitle);
        return has;
    }

    /**
     * Builds the tvAddress text from the deepest level the wheel returned, joined by "-". A county
     * gives "province-city-county", and the county part is left out when its area id equals "0". A
     * city without a county gives "province-city", and the city part is left out when its id is
     * "0". A province alone gives just its name. If all three are null, the text is left
     * unchanged.
     */
    private AddressWheelUtil.PickInterface addressCodeCallBack = new AddressWheelUtil.PickInterface() {
        @Override
        public void onPick(Province province, City city, County county) {
            StringBuilder address = new StringBuilder();
            if (county != null) { // 省市区
                address.append(province.getAreaName());
                address.append("-");
                address.append(city.getAreaName());
                if (!county.getAreaId().equals("0")) {
                    address.append("-");
                    address.append(county.getAreaName());
                }
                tvAddress.setText(address.toString());
            } else {
                if (city != null) { // 省市
                    address.append(province.getAreaName());
                    if(!city.getAreaId().equals("0")) {
                        address.append("-");
                        address.append(city.getAreaName());
                    }
                    tvAddress.setText(address.toString());
                } else {
                    if (province != null) {
                        address.append(province.getAreaName());
                        tvAddress.setText(address.toString());
                    }
                }
            }
        }

        @Override
        public void shouldHideLoading() {
            hideLoading();
        }
    };

    @Override
    public void publishSuccess(CreateProjectResult result) {
        // Disabling the next button stops a second tap from submitting again while the delay runs
        // before this screen finishes.
        tvNext.setClickable(false);
        ToastUtils.showCustomSuccess("创建工程单成功");
        RxUtil.getInstance().getDelayObservable()
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        // The purchase id from the create result is handed to the next screen;
                        // finishing afterwards removes this form from the back stack.
                        ProjectAddSeedActivity.startWithProject(PublishBatchPurchaseActivity.this,
                                result.getData().getPurchaseId());
                        finish();
                    }
                });
    }

    @Override
    protected boolean resetDialog() {
        return true;
    }
}
