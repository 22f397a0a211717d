/*
 * Runs the phone-binding screen: it reads a weChatTempCode from its launch intent, validates the
 * typed phone and code, and asks WxPresenter for a verify code or a login. A recommend id from
 * PageShareUtil prefills the recommend field, and non-empty text there switches the login to
 * recommendLogin. The presenter answers through the View callbacks here. A sent code starts a
 * 60-second button countdown, and a successful login saves the user, may open password setup and
 * closes the screen.
 */
package com.ixrivo.tm.wxapi.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.bean.user.MemberInfoResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.my.view.login.SetPasswordActivity;
import com.ixrivo.tm.util.PageShareUtil;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.wxapi.OnWxLoginSuccessEvent;
import com.ixrivo.tm.wxapi.contract.WxContract;
import com.ixrivo.tm.wxapi.presenter.WxPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WeChatBandPhoneActivity extends BaseMvpActivity<WxPresenter> implements WxContract.View {
    /**
     * Intent extra key shared by start() and initView for the weChatTempCode.
     */
    private static final String KEY_CODE = "keyCode";
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_verify_code)
    TextView btnGetCode;

    @BindView(R.id.tv_recommend)
    EditText tvRecommend;
    @BindView(R.id.recommend_linear)
    LinearLayout recommendLinear;
    @BindView(R.id.recommend_line)
    View recommendLine;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Countdown subscription, kept so getVerifyFail can stop a running countdown.
     */
    private Disposable mdDisposable;
    /**
     * Shown in the recommend field when the member lookup fails.
     */
    private static final String RECOMMEND_FAIL = "获取推荐人信息失败,点击重试";

    private String weChatTempCode;

    /**
     * Launch entry point; the code passed here is read back in initView and sent with each request
     * this screen makes.
     */
    public static void start(Context context, String weChatTempCode) {
        Intent intent = new Intent(context, WeChatBandPhoneActivity.class);
        intent.putExtra(KEY_CODE, weChatTempCode);
        context.startActivity(intent);
    }

    @Override
    public void getMemberInfoSuccess(MemberInfoResult userInfo) {
    }

    @Override
    public void showPb() {
        pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePb() {
        pb.setVisibility(View.GONE);
    }

    @Override
    public void getMemberInfoFail(String msg) {
        tvRecommend.setText(RECOMMEND_FAIL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_band_phone;
    }


    @Override
    protected void initView() {
        tvHeadTitle.setText("绑定手机");

        // Every request in this class goes through this presenter, so it must be attached before
        // the first click is handled.
        mPresenter = new WxPresenter();
        mPresenter.attachView(this);

        String recommendId = PageShareUtil.get().getRecommendId();
        weChatTempCode = getIntent().getStringExtra(KEY_CODE);
        if (!StringUtil.isEmpty(recommendId)) {
            tvRecommend.setText(recommendId);
        }
    }

    @Override
    public void getVerifySuccess() {
        hideLoading();

        ToastUtils.show("获取验证码成功");
        etVerify.requestFocus();
        // intervalRange emits 0 through 60, the first at once and then one per second, so the
        // label shows 60, 59, ... 0 over 60 seconds. The button, disabled by fetchVerifyCode, is
        // enabled again only on completion.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(l -> btnGetCode.setText("" + (60 - l)))
                .doOnComplete(() -> {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("获取验证码");
                })
                .subscribe();
    }

    @Override
    public void getVerifyFail(String msg) {
        hideLoading();

        ToastUtils.show(msg);
        // Stops any running countdown so it cannot overwrite the restored label or re-enable the
        // button later.
        if (mdDisposable != null)
            mdDisposable.dispose();
        btnGetCode.setEnabled(true);
        btnGetCode.setText("获取验证码");
    }

    @Override
    public void loginSuccess(LoginResult result) {
        // Saves the result before isNewUser inspects it; both branches then close this screen, and
        // a new user first goes to SetPasswordActivity.
        EventManager.post(new OnWxLoginSuccessEvent());
        ToastUtils.showCustomSuccess("登录成功");
        UserUtil.saveUserInfo(result, true);
        if (UserUtil.isNewUser(result)) {
            //新注册用户设置密码
            SetPasswordActivity.start(this);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Dispatches clicks from the views listed in the annotation by their id.
     */
    @OnClick({R.id.img_back, R.id.tv_recommend, R.id.tv_verify_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify_code:
                fetchVerifyCode();
                break;
            case R.id.btn_bind:
                bind();
                break;
        }
    }

    /**
     * Validation stops at the first problem with one toast: empty phone, then a phone that is not
     * 11 characters, then an empty code.
     */
    private void bind() {
        String phone = etNumber.getText().toString().trim();
        String verifyCode = etVerify.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        // Only the length is checked after trimming, e.g. "1380013800a" passes.
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        if (StringUtil.isEmpty(verifyCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // Any non-empty recommend text, not trimmed, selects recommendLogin; an empty field falls
        // back to a plain bind.
        String recommendPhone = tvRecommend.getText().toString();
        if (StringUtil.isNotEmpty(recommendPhone)) {
            mPresenter.recommendLogin(phone, verifyCode, weChatTempCode, recommendPhone);
        } else {
            mPresenter.bandWeChatPhone(phone, verifyCode, weChatTempCode);
        }
    }

    private void fetchVerifyCode() {
        String phone = etNumber.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        // The button is disabled before the request and stays so until the countdown completes or
        // getVerifyFail re-enables it.
        btnGetCode.setEnabled(false);
        mPresenter.getVerify(phone, weChatTempCode);
    }

}
