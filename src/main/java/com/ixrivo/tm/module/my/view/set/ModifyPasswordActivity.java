/*
 * Password reset screen keyed to the phone number stored in UserInfo, which is shown but cannot be
 * edited. The code button asks the presenter for a code and stays disabled until the send fails or
 * a 60-second countdown started by getVerifySuccess runs out. Confirm checks that both boxes are
 * filled, then sends the phone, code and new password; success closes the screen. The countdown
 * subscription is held in a field so onDestroy can dispose it.
 */
package com.ixrivo.tm.module.my.view.set;

import android.widget.EditText;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.my.contract.ModifyPasswordContract;
import com.ixrivo.tm.module.my.presenter.ModifyPasswordPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 修改（重设）登录密码：向绑定的手机号发验证码，凭验证码设新密码
 */
public class ModifyPasswordActivity extends BaseMvpActivity<ModifyPasswordPresenter> implements ModifyPasswordContract.View {

    private TextView btnGetCode;
    private EditText etVerifyCode;
    private EditText etPassword;
    /**
     * Live countdown started by a successful code send; null until the first success.
     */
    private Disposable countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_head_title)).setText("修改密码");
        ((TextView) findViewById(R.id.tv_phone)).setText(UserInfo.get().getTel());
        btnGetCode = findViewById(R.id.tv_get_verify_code);
        etVerifyCode = findViewById(R.id.et_verify_code);
        etPassword = findViewById(R.id.et_password);
        mPresenter = new ModifyPasswordPresenter();
        mPresenter.attachView(this);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        btnGetCode.setOnClickListener(v -> {
            // Disabling before the request stops repeated taps from sending several codes;
            // getVerifyFail or the end of the countdown re-enables it.
            btnGetCode.setEnabled(false);
            mPresenter.sendVerifyCode(UserInfo.get().getTel());
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String code = etVerifyCode.getText().toString().trim();
            // The code is trimmed but the password is not, so leading and trailing spaces stay
            // part of the new password.
            String password = etPassword.getText().toString();
            if (StringUtil.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (StringUtil.isEmpty(password)) {
                ToastUtils.show("请输入新密码");
                return;
            }
            // The phone number comes from UserInfo, not from an input field.
            mPresenter.modifyPassword(UserInfo.get().getTel(), code, password);
        });
    }

    @Override
    public void getVerifySuccess() {
        hideLoading();
        ToastUtils.show("获取验证码成功");
        // intervalRange(0, 61, 0, 1s) emits 0 through 60 at once and then once a second, so the
        // label shows 60, 59 … 0; completion arrives after the last value, about 60 s later, and
        // restores the button.
        countdown = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> btnGetCode.setText(60 - l + ""))
                .doOnComplete(() -> {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("获取验证码");
                }).subscribe();
    }

    @Override
    public void getVerifyFail(String msg) {
        hideLoading();
        ToastUtils.show(msg);
        // A failed send gives the button back at once, with no countdown.
        btnGetCode.setEnabled(true);
    }

    @Override
    public void modifyPassSuccess() {
        ToastUtils.showCustomSuccess("修改密码成功");
        finish();
    }

    @Override
    public void modifyPassFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            // Stops the countdown so its callbacks do not touch views after the activity is gone.
            countdown.dispose();
        }
    }
}
