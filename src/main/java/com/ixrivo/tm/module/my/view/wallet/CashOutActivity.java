/*
 * Runs a withdrawal screen that first requests a verification code and then submits a cash-out
 * request through the presenter. initView reads the maximum amount from the intent extra and shows
 * it in the amount field. It also creates one order id, which both the code request and the
 * cash-out request carry. The presenter reports back through getVerifySuccess, getVerifyFail and
 * cashOutSuccess. These drive the code button's countdown and close the screen after a successful
 * request, and the countdown subscription is kept in mdDisposable so that a failure or onDestroy
 * can stop it.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.my.contract.CashOutContract;
import com.ixrivo.tm.module.my.presenter.CashOutPresenter;
import com.ixrivo.tm.util.AmountUtils;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.widget.view.LCardView;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CashOutActivity extends BaseMvpActivity<CashOutPresenter> implements CashOutContract.View {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.alipay_account)
    EditText alipayAccount;
    @BindView(R.id.alipay_name)
    EditText alipayName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.et_out_price)
    TextView etOutPrice;
    @BindView(R.id.tv_verify_code)
    TextView btnGetCode;
    @BindView(R.id.company_base_info_card)
    LCardView companyBaseInfoCard;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Created and attached in initView, and every network call on this screen goes through it, so
     * initView must run before any click handler can use it.
     */
    private CashOutPresenter cashOutPresenter;

    /**
     * Intent extra key that start writes and initView reads.
     */
    private static final String KEY_MAX_PRICE = "keyAmt";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    /**
     * Countdown subscription for the code button; null until the first successful code request.
     */
    private Disposable mdDisposable;
    /**
     * Value passed to start and formatted for display by AmountUtils.changeF2Y; it is 0 when the
     * extra is missing.
     */
    private long maxPrice;//最大金额
    /**
     * Fixed for the life of this screen, so the code request and the cash-out request share the
     * same id.
     */
    private String orderId;

    public static void start(Context context, long price) {
        Intent intent = new Intent(context, CashOutActivity.class);
        intent.putExtra(KEY_MAX_PRICE, price);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // A UUID string has 36 characters including four hyphens; keeping the first 32 keeps the
        // hyphens and drops the last four characters.
        orderId = UUID.randomUUID().toString().substring(0, 32);
        maxPrice = getIntent().getLongExtra(KEY_MAX_PRICE, 0);

        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(CashOutActivity.this, Color.parseColor("#ffffff"), 0);
        tvHeadTitle.setText("提现");
        cashOutPresenter = new CashOutPresenter();
        cashOutPresenter.attachView(this);
        // Shows the logged-in user's phone number, formatted by StringUtil, as the number the code
        // goes to.
        tvPhone.setText(StringUtil.getFormatPhoneNumber(UserInfo.get().getTel()));
        etOutPrice.setText(AmountUtils.changeF2Y(maxPrice));
    }

    @OnClick({R.id.img_back, R.id.auth_issue, R.id.tv_verify_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify_code:
                fetchVerifyCode();
                break;
            case R.id.tv_confirm:
                confirmCashOut();
                break;
        }
    }

    private void fetchVerifyCode() {
        // The amount is read back from the text field that initView filled; an empty or unparsable
        // value shows a toast and returns before the button is disabled.
        String price = etOutPrice.getText().toString().trim();
        if (StringUtil.isEmpty(price)) {
            ToastUtils.show("请输入正确的提现金额");
            return;
        }

        double tempPrice;
        try {
            tempPrice = Double.valueOf(price);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("请输入正确的提现金额");
            return;
        }

        // Disabled before sending so repeated taps cannot request more codes while one is pending;
        // either the countdown's completion or getVerifyFail enables it again.
        btnGetCode.setEnabled(false);
        // Converts to hundredths with rounding, for example "12.34" gives 1234.0 and then 1234.
        cashOutPresenter.sendVerifyCode(orderId, (int) Math.round(tempPrice * 100));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer writes to the button after the screen is destroyed.
        if (mdDisposable != null) mdDisposable.dispose();
    }

    /**
     * Checks run in order (amount, account, name, code); the first failure shows a toast and
     * returns, and nothing is sent.
     */
    private void confirmCashOut() {
        String price = etOutPrice.getText().toString().trim();
        if (StringUtil.isEmpty(price)) {
            ToastUtils.show("请输入正确的提现金额");
            return;
        }

        double tempPrice;
        try {
            tempPrice = Double.valueOf(price);
        } catch (Exception e) {
            e.printStackTrace();
            HLog.d("confirmCashOut(:)-->>" + e.getMessage());
            ToastUtils.show("请输入正确的提现金额");
            return;
        }
        // Rounding matters here: "0.29" times 100 is 28.999999999999996, which rounds to 29,
        // whereas a plain int cast would give 28.
        final int totalAmt = (int) Math.round(tempPrice * 100);

        String account = alipayAccount.getText().toString().trim();
        if (StringUtil.isEmpty(account)) {
            ToastUtils.show("请输入支付宝账号");
            return;
        }

        String name = alipayName.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtils.show("请输入支付宝真实姓名");
            return;
        }

        String verifyCode = etVerify.getText().toString().trim();
        if (StringUtil.isEmpty(verifyCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }

        // Request body for the presenter; orderId is the same value that was sent with the code
        // request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("account", account);
        params.put("accountName", name);
        params.put("amtTotal", totalAmt);
        params.put("code", verifyCode);
        cashOutPresenter.cashOut(params);
    }

    @Override
    public void getVerifySuccess() {
        etVerify.requestFocus();
        ToastUtils.show("获取验证码成功");

        // Emits 0 through 60, one per second starting at once, so the button shows 60 down to 0
        // and is re-enabled on completion; observeOn puts each update on the main thread.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> btnGetCode.setText("" + (60 - aLong)))
                .doOnComplete(() -> {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("获取验证码");
                })
                .subscribe();
    }

    @Override
    public void getVerifyFail(String message) {
        hideLoading();
        ToastUtils.show("获取验证码失败");
        // Stops any running countdown before resetting the button, so a late tick cannot overwrite
        // the reset text.
        if (mdDisposable != null) mdDisposable.dispose();
        btnGetCode.setEnabled(true);
        btnGetCode.setText("获取验证码");
    }

    @Override
    public void cashOutSuccess() {
        ToastUtils.showCustomSuccess("申请提现成功");
        // Shows a success toast, then finishes the screen only after the delay observable emits;
        // bindAutoDispose ties the subscription to the activity's lifecycle.
        RxUtil.getInstance().getDelayObservable()
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        finish();
                    }
                });
    }

    /**
     * Shows a confirm dialog with the given message; confirming closes the screen, and the cancel
     * callback does nothing.
     */
    private void showErrorDialog(String message) {
        DialogUtil.showConfirmDialog(CashOutActivity.this, "查询用户提现资格失败"
                , message
                , new DialogUtil.HintCallback() {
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
