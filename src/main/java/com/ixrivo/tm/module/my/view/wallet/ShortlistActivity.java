/*
 * Shows whether the company has paid its shortlist deposit and lets the user pay it or withdraw
 * it. Each onResume asks the presenter for the status, and onQueryStatusSuccess stores
 * depositStatus and amtTotal, copies the status into UserInfo and redraws through initUi. The
 * single action button branches on depositStatus. A paid deposit can be returned to the balance
 * after confirmation. An unpaid or refunded one starts an order lookup whose result either pays
 * from the balance or opens PayActivity for a top-up. Because the status is reloaded on every
 * resume, returning from PayActivity shows the new state.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.pay.OrderResult;
import com.ixrivo.hmmylib.bean.pay.OrdersBean;
import com.ixrivo.hmmylib.bean.user.QueryCompanyInfoResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.contract.ShortListContract;
import com.ixrivo.tm.module.my.presenter.ShortListPresenter;
import com.ixrivo.tm.util.AmountUtils;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

/**
 * 入围认证
 */
public class ShortlistActivity extends BaseMvpActivity<ShortListPresenter> implements ShortListContract.View {


    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.tv_exit_finalist)
    TextView tvExitFinalist;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_please)
    TextView tvPlease;
    @BindView(R.id.tv_deposit_time)
    TextView tvDepositTime;


    /**
     * Created in initView; getDepositStatus checks it for null before use.
     */
    private ShortListPresenter shortListPresenter;

    /**
     * 入围金额
     */
    private int amtTotal;


    /**
     * 入围保证金状态 0:未缴纳 1:已缴纳 2:缴纳中 3:已退缴
     */
    private int depositStatus;


    /**
     * Launched without extras; everything shown comes from the status query.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShortlistActivity.class));
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.hmmy_assist_color), 0);


        shortListPresenter = new ShortListPresenter();
        shortListPresenter.attachView(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the page after returning from PayActivity or the web page.
        getDepositStatus();
    }

    @OnClick({R.id.img_back, R.id.img_issue, R.id.tv_exit_finalist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:

                finish();
                break;

            case R.id.tv_exit_finalist:

                // A status outside 0 to 3 makes this button do nothing.
                if (depositStatus == 1) {
                    //退出入围
                    depositBackBalance();
                } else if (depositStatus == 0 || depositStatus == 3) {
                    shortListPresenter.getOrderInfo(UserUtil.getCompanyId());
                } else if (depositStatus == 2) {
                    ToastUtils.show("入围金缴纳中,请稍等");
                }
                break;

            case R.id.img_issue:

                WebViewActivity.start(ShortlistActivity.this, UrlConstant.FINALIST_INTRODUCE , "入围认证");

                break;

        }
    }


    /**
     * A data status of 1 leads to the balance-sufficient dialog, and the order list is read only
     * when the user confirms, paying the first order through purchaseDeposit. Any other status
     * offers a top-up in PayActivity with amtTotal; if no status query has succeeded yet that is
     * still 0, so PayActivity receives 0 rather than falling back to its 5000 default.
     */
    @Override
    public void getOrderSuccess(OrderResult result) {
        hideLoading();
        OrderResult.DataBean data = result.getData();
        if (data != null) {
            if (data.getStatus() == 1) {
                DialogUtil.showCommonHintDialog(ShortlistActivity.this, "余额充足", "余额充足,是否立入围?", new DialogUtil.HintCallback() {
                    @Override
                    public void onClickConfirm() {
                        List<OrdersBean> orders = data.getOrders();
                        if (orders != null && orders.size() > 0) {
                            OrdersBean ordersBean = orders.get(0);
                            shortListPresenter.purchaseDeposit(ordersBean);
                        } else {
                            ToastUtils.show("获取订单信息失败");
                        }
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });


            } else {
                //余额不足
                DialogUtil.showCommonHintDialog(ShortlistActivity.this, "余额不足", "入围金额不足,是否立即充值?", new DialogUtil.HintCallback() {
                    @Override
                    public void onClickConfirm() {
                        PayActivity.start(ShortlistActivity.this, amtTotal);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
            }
        } else {
            // Without data, the server's result message is shown as it is.
            ToastUtils.show(result.getResultMsg());
        }


    }

    @Override
    public void onQueryStatusSuccess(QueryCompanyInfoResult result) {

        QueryCompanyInfoResult.DataBean data = result.getData();

        if (data != null) {

            // Both values are kept so the button handler and a later PayActivity launch use the
            // last known state.
            depositStatus = data.getDepositStatus();
            amtTotal = data.getAmtTotal();

            // The same status is also stored through UserInfo.get().
            UserInfo.get().setDepositStatus(depositStatus);
            initUi(data.getDepositTime());

        } else {

            // Without a status the page cannot decide what the button does, so the dialog's
            // confirm button closes it.
            DialogUtil.showConfirmDialog(ShortlistActivity.this, "入围认证", "获取入围认证状态失败", new DialogUtil.HintCallback() {
                @Override
                public void onClickConfirm() {
                    finish();
                }

                @Override
                public void onClickCancel() {

                }
            });


        }


    }

    @Override
    public void onFail(String msg) {

        ToastUtils.show(msg);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shortlist;
    }

    @Override
    public void purchaseSuccess() {
        ToastUtils.show("购买成功");
        // Re-queries instead of setting the status locally, so the page shows whatever state the
        // server now reports.
        getDepositStatus();
    }


    @Override
    public void callBackDepositSuccess() {
        hideLoading();
        // Here the state is set to 0 locally rather than re-queried; initUi hides the time view
        // for status 0, so the current time passed below is never shown.
        depositStatus = 0;
        UserInfo.get().setDepositStatus(depositStatus);
        initUi(TimeUtil.getNowDatetime());
        DialogUtil.showCommonHintDialog(ShortlistActivity.this, "退出入围成功", "入围金已退到余额中,请到钱包中继续提现", null);
    }


    /**
     * Redraws the button, check icon, prompt, price and time for the current depositStatus, with
     * the price always taken from amtTotal. Statuses 1 and 2 show the time, 0 and 3 hide it, and
     * any other value leaves every view as it was.
     */
    private void initUi(String depositTime) {

        if (depositStatus == 1) {
            tvExitFinalist.setText("退出入围金");
            tvExitFinalist.setBackgroundResource(R.drawable.corner_dp21_e6e6e6);
            imgCheck.setVisibility(View.VISIBLE);
            tvPlease.setText("已缴纳入围金");
            tvPrice.setText(AmountUtils.changeF2Y(Long.valueOf(amtTotal)));
            tvDepositTime.setVisibility(View.VISIBLE);
            tvDepositTime.setText("入围时间:" + depositTime);
        } else if (depositStatus == 0 || depositStatus == 3) {

            tvExitFinalist.setText("缴纳入围金");
            tvPrice.setText(AmountUtils.changeF2Y(Long.valueOf(amtTotal)));
            tvExitFinalist.setBackgroundResource(R.drawable.corner_dp21_main_color);
            imgCheck.setVisibility(View.GONE);
            tvPlease.setText("请缴纳入围金");
            tvDepositTime.setVisibility(View.GONE);
        } else if (depositStatus == 2) {
            tvExitFinalist.setText("入围金缴纳中");
            tvPrice.setText(AmountUtils.changeF2Y(Long.valueOf(amtTotal)));
            tvExitFinalist.setBackgroundResource(R.drawable.corner_dp21_e6e6e6);
            tvPlease.setText("已缴纳入围金");
            imgCheck.setVisibility(View.GONE);
            tvDepositTime.setVisibility(View.VISIBLE);
            tvDepositTime.setText("入围时间:" + depositTime);
        }


    }

    private void getDepositStatus() {

        // Skips the query while the presenter has not been created yet.
        if (shortListPresenter != null) {
            int companyId = UserUtil.getCompanyId();
            shortListPresenter.getShortListStatus(companyId);
        }

    }


    /**
     * 退出入围 就是冻结金额打到余额中
     */
    private void depositBackBalance() {

        // Only the confirm button calls the presenter; callBackDepositSuccess then updates the
        // page.
        DialogUtil.showCommonHintDialog(ShortlistActivity.this, "退出入围", "确认退出入围吗?您将不能在进行竞价交易。", new DialogUtil.HintCallback() {
            @Override
            public void onClickConfirm() {
                shortListPresenter.depositBackBalance();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }
}
