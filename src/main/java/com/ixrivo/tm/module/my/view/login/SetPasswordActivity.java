/*
 * Lets a user set a login password, using one field whose masking can be toggled and a submit
 * action that sends the password's MD5 hash to the user API's newUserSetPwd call. A result code of
 * 1 closes the screen with a success toast, any other code shows the server's message, and a
 * failed request shows the exception message. The back frame and the tv_tuned view both close the
 * screen without saving.
 */
package com.ixrivo.tm.module.my.view.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.util.StringUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.HashMap;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BaseMvpActivity {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_pwd)
    ImageView imgPassword;

    /**
     * True means the text is masked. It is flipped before each switchType call, and initView never
     * applies it, so the layout decides the first look.
     */
    private boolean isHide = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initView() {

    }

    /**
     * Only opens the screen and passes no extras, since the screen needs no input.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPasswordActivity.class));
    }

    private void switchType(boolean isHide) {
        if (isHide) {
            imgPassword.setImageResource(R.drawable.ic_eye_open);
            //设置EditText文本为隐藏的
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // 让光标总处于文本末尾
            etPassword.setSelection(etPassword.getText().length());
        } else {
            imgPassword.setImageResource(R.drawable.ic_eye_close);
            //设置EditText文本为可见的
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // 让光标总处于文本末尾
            etPassword.setSelection(etPassword.getText().length());
        }
    }

    @OnClick({R.id.back_frame, R.id.switch_frame, R.id.tv_login, R.id.tv_tuned})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_frame:
            case R.id.tv_tuned:
                finish();
                break;
            case R.id.switch_frame:
                // Starting from true, the first tap makes the flag false and shows the text with
                // the closed-eye icon. The next tap masks it again with the open-eye icon.
                isHide = !isHide;
                switchType(isHide);
                break;
            case R.id.tv_login:
                doHttp();
                break;
        }
    }


    private void doHttp() {
        // Unlike the registration form, this password is not trimmed, so leading or trailing
        // spaces are part of what gets hashed.
        String password = etPassword.getText().toString();
        if (StringUtil.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        // Every showLoading here is matched by hideLoading in both onSuccess and onFail, so either
        // outcome clears it.
        showLoading();
        HashMap map = new HashMap<>();
        // The request map holds only the hash, under the key "password"; the plain text is not put
        // into it.
        map.put("password", MD5.getStringMD5(password));
        ((ObservableSubscribeProxy) HttpClient.get().getUserApi().newUserSetPwd(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose()))
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        SetPasswordActivity.this.hideLoading();
                        // Only code 1 counts as success and closes the screen; for any other code
                        // the user stays on the form and can try again.
                        if (result.getResultCode() == 1) {
                            ToastUtils.show("设置密码成功");
                            SetPasswordActivity.this.finish();
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        SetPasswordActivity.this.hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


}
