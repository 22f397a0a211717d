/*
 * Drives a phone-number registration screen. initView attaches a RegisterPresenter and styles the
 * input hints, and taps on the three bound views are routed through onViewClicked. fetchVerifyCode
 * and register check the form locally, toasting and stopping at the first problem, before handing
 * phone, password and code to the presenter. The presenter reports back through getVerifySuccess
 * or getVerifyFail, which start or cancel a 60-second countdown on the code button. The countdown
 * subscription is held in mdDisposable and disposed on failure and in onDestroy.
 */
package com.ixrivo.tm.module.my.view.login;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.my.contract.RegisterContract;
import com.ixrivo.tm.module.my.presenter.RegisterPresenter;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView btnGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_layout)
    LinearLayout etLayout;
    @BindView(R.id.btn_register)
    FrameLayout btnRegister;

    /**
     * Created and attached in initView, so register and fetchVerifyCode rely on initView having
     * run before any click arrives.
     */
    private RegisterPresenter mPresenter;

    /**
     * Holds the countdown started in getVerifySuccess and stays null until the first successful
     * code request.
     */
    private Disposable mdDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
        StatusBarUtil.setTransparent(this);
        tvHeadTitle.setText("注册");
        // One span instance is shared by all four hints below; the true flag makes 12 a size in
        // dip rather than in pixels.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        SpannableString etPhoneHint = new SpannableString("请输入手机号");
        etPhoneHint.setSpan(ass, 0, etPhoneHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPhone.setHint(new SpannedString(etPhoneHint));

        SpannableString etCodeHint = new SpannableString("请输入验证码");
        etCodeHint.setSpan(ass, 0, etCodeHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etVerifyCode.setHint(new SpannedString(etCodeHint));

        SpannableString etPasswordHint = new SpannableString("请输入登录密码");
        etPasswordHint.setSpan(ass, 0, etPasswordHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPassword.setHint(new SpannedString(etPasswordHint));

        SpannableString etConfirmPasswordHint = new SpannableString("确认登录密码");
        etConfirmPasswordHint.setSpan(ass, 0, etConfirmPasswordHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etConfirmPassword.setHint(new SpannedString(etConfirmPasswordHint));
    }

    @OnClick({R.id.btn_register, R.id.img_back, R.id.tv_get_verify_code})
    public void onViewClicked(View view) {
        // Any other view id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_get_verify_code:
                fetchVerifyCode();
                break;
        }
    }

    /**
     * Checks run in a fixed order: phone present, phone length, code present, both passwords
     * present, passwords equal. Only when all of them pass does the presenter get the request,
     * with the password passed before the code.
     */
    private void register() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String confirmPwd = etConfirmPassword.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        // Only the trimmed length is checked, not the characters. A 10-character entry is
        // rejected, while any 11 characters pass, digits or not.
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // Both password fields were trimmed above, so a password made only of spaces counts as
        // empty here.
        if (StringUtil.isEmpty(password) || com.ixrivo.hmmylib.util.StringUtil.isEmpty(confirmPwd)) {
            ToastUtils.show("请输入密码");
            return;
        }
        // The comparison is case-sensitive and made on the trimmed values, so "abc " and "abc"
        // count as equal.
        if (!password.equals(confirmPwd)) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }
        mPresenter.register(phone, password, code);
    }

    private void fetchVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        // Disabled before the request so that repeated taps cannot send a second code request. It
        // is enabled again when the countdown completes or in getVerifyFail.
        btnGetCode.setEnabled(false);
        mPresenter.getVerifyCode(phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer writes to the button after the screen is gone.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }

    @Override
    public void onSuccess(BaseHintResult baseHintResult) {
    }

    @Override
    public void getVerifySuccess() {
        hideLoading();
        ToastUtils.show("获取验证码成功");
        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60 once a second, starting at once.
        // The button therefore reads 60, 59, and so on down to 0; after the last value the
        // completion handler restores the label and re-enables the button.
        mdDisposable = Flowable.intervalRange(0,61,0,1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> btnGetCode.setText(60-aLong+""))
                .doOnComplete(() -> {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("获取验证码");
                }).subscribe();
    }

    @Override
    public void getVerifyFail(String error) {
        hideLoading();
        ToastUtils.show("获取验证码失败");
        // Cancels any countdown still running from an earlier success before the button is reset.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        btnGetCode.setEnabled(true);
        btnGetCode.setText("获取验证码");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
