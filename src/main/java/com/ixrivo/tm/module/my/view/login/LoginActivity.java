/*
 * Runs the login screen: a phone field, one shared input that serves as password or SMS-code field
 * depending on the mode set by changeLoginType, a collapsible referral-phone row, an agreement
 * checkbox and a WeChat sign-in button. Every login path checks the phone first and is then gated
 * by checkUserService. When that flag is off, the wanted action is stored in nextOperation and
 * PrivacyHintPop is shown; its confirm ticks the box and replays the action. Network work goes
 * through LoginPresenter, which reports back through the LoginContract.View callbacks here, while
 * WeChat success arrives as an EventBus event.
 */
package com.ixrivo.tm.module.my.view.login;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.bean.user.MemberInfoResult;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.network.observer.SuccessObserver;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.contract.LoginContract;
import com.ixrivo.tm.module.my.presenter.LoginPresenter;
import com.ixrivo.tm.util.PageShareUtil;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.PrivacyHintPop;
import com.ixrivo.tm.wxapi.OnWxLoginSuccessEvent;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.et_number)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.verify_login)
    LinearLayout verifyLogin;
    @BindView(R.id.password_login)
    LinearLayout passwordLogin;
    @BindView(R.id.img_password)
    ImageView imgPassword;
    @BindView(R.id.verify_line)
    View verifyLine;
    @BindView(R.id.img_user_service)
    ImageView imgCheckUserService;
    @BindView(R.id.tv_verify_code)
    TextView btnGetCode;
    @BindView(R.id.recommend_linear)
    LinearLayout recommendLinear;
    @BindView(R.id.tv_recommend)
    EditText etRecommendPhone;

    /**
     * Starts true only so that the toggle in initView flips it to false and draws the unchecked
     * icon; true afterwards means the user agreed and login may proceed.
     */
    private boolean checkUserService = true;

    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_user_service)
    TextView tvUserService;
    private IWXAPI api;
    /**
     * Countdown subscription from getVerifySuccess, replaced on each success and disposed on a
     * failed code request and in onDestroy.
     */
    private Disposable mdDisposable;

    private final static String KEY_RECOMMEND = "keyRecommendId";

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Tags stored in nextOperation so the privacy dialog knows which action to replay once the
     * user agrees.
     */
    private static final int WECHAT_LOGIN = 1;
    private static final int COMMON_LOGIN = 2;
    private ValueAnimator expandAnimator;
    /**
     * Pixel height of the fully expanded referral row, converted from 40dp once when the activity
     * is constructed.
     */
    private final int RECOMMEND_H = UnitUtils.dp2px(40);


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Animates recommendLinear's height between 0 and RECOMMEND_H over 300 ms, opening when
     * isExpand is true and closing otherwise. Each frame scales the height by the animated
     * fraction, so a fraction of 0.5 gives half of RECOMMEND_H, truncated to int. The params are
     * passed back through setLayoutParams so the new height is laid out.
     */
    public void expand(boolean isExpand) {
        if (isExpand) expandAnimator = ValueAnimator.ofFloat(0f, 1f);
        else expandAnimator = ValueAnimator.ofFloat(1f, 0f);
        expandAnimator.setDuration(300);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float h = RECOMMEND_H * value;
                ViewGroup.LayoutParams layoutParams = recommendLinear.getLayoutParams();
                layoutParams.height = (int) h;
                recommendLinear.setLayoutParams(layoutParams);
            }
        });
        expandAnimator.start();
    }


    public static void start(Context context, int recommendId) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_RECOMMEND, recommendId);
        context.startActivity(intent);
    }


    /**
     * Creates the WeChat API handle with signature checking on and registers the app id;
     * sendWxAuth uses api, so this has to run in initView before any WeChat tap.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID,
                true);
        api.registerApp(WX_APP_ID);

        //将应用的appid注册到微信
    }


    /**
     * choiceUserService runs once here to turn the initial true into the unchecked state with its
     * matching icon.
     */
    @Override
    protected void initView() {
        EventManager.register(this);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        choiceUserService();
        setPrivacyClick();


        // Moves focus to the password/code field once the trimmed phone is exactly 11 characters
        // long.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                if (StringUtil.isNotEmpty(phone) && phone.length() == 11) {
                    etPassword.requestFocus();
                }
            }
        });


        // A saved phone is prefilled and the screen switches to password mode, which also
        // collapses the referral row.
        String phone = UserSp.getString("hmmy_phone");
        if (StringUtil.isNotEmpty(phone)) {

            etPhone.setText(phone);
            changeLoginType(false);
        }
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        StatusBarUtil.hideFakeStatusBarView(LoginActivity.this);

        regToWx();
        // Done on the keyboard submits the same way as the login button; returning false leaves
        // the event unconsumed.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                     go2login(btnGetCode.getVisibility()==View.GONE);
                }
                return false;
            }
        });


    }


    /**
     * The flag is true when the get-code button is hidden, which is password mode and calls login
     * with the password; false is code mode. Checks run in order: empty phone, length other than
     * 11, empty input, then agreement, each stopping early. In code mode a non-empty referral
     * phone selects recommendLogin instead of loginByVerify.
     */
    private void go2login(boolean verifyCode){
        String phone = etPhone.getText().toString().trim();
        String code = etPassword.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }


        if (verifyCode) {
            if (StringUtil.isEmpty(code)) {
                ToastUtils.show("请输入密码");
                return;
            }
            if (!checkUserService) {
                nextOperation = COMMON_LOGIN;
                showPrivacyDialog();
                return;
            }
            mPresenter.login(phone, code);

        } else {
            if (StringUtil.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            if (!checkUserService) {
                nextOperation = COMMON_LOGIN;
                showPrivacyDialog();
                return;
            }
            String recommendPhone = etRecommendPhone.getText().toString();
            if (StringUtil.isNotEmpty(recommendPhone)) {
                mPresenter.recommendLogin(phone, code, recommendPhone);
            } else {
                mPresenter.loginByVerify(phone, code);

            }
        }
    }

    /**
     * Uses the same agreement gate as go2login, stored as WECHAT_LOGIN. The referral text goes to
     * PageShareUtil before the snsapi_userinfo request is sent; this screen learns of success only
     * through OnWxLoginSuccessEvent.
     */
    private void sendWxAuth() {
        if (!checkUserService) {
            nextOperation = WECHAT_LOGIN;
            showPrivacyDialog();
            return;
        }
        PageShareUtil.get().setRecommendId(etRecommendPhone.getText().toString());
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnWxLoginSuccessEvent event) {

        finish();
    }


    @Override
    public void getMemberInfoSuccess(MemberInfoResult result) {

    }

    @Override
    public void getMemberInfoFail(String error) {

    }

    @Override
    public void showPb() {
        pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePb() {
        pb.setVisibility(View.GONE);

    }

    /**
     * New users, as judged by UserUtil.isNewUser, go straight to SetPasswordActivity and this
     * screen closes at once. Everyone else closes after RxUtil's delay observable emits, and
     * bindAutoDispose ties that subscription to this activity's lifecycle.
     */
    @Override
    public void onSuccess(LoginResult result) {
        ToastUtils.showCustomSuccess("登录成功");
        if (UserUtil.isNewUser(result)) {
            SetPasswordActivity.start(this);
            finish();
        } else {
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hmmy_login;
    }


    /**
     * Read only in the privacy dialog's confirm, and set just before each showPrivacyDialog call.
     */
    private int nextOperation = WECHAT_LOGIN;

    /**
     * The agreement text opens the user protocol page, the login button submits in the current
     * mode, and the checkbox icon toggles agreement.
     */
    @OnClick({R.id.img_back, R.id.login_btn, R.id.login_qq, R.id.login_weixin
            , R.id.login_weibo, R.id.img_user_service, R.id.tv_verify_code, R.id.tv_user_service, R.id.tv_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            //协议
            case R.id.tv_user_service:
                WebViewActivity.start(this, UrlConstant.USER_PROTOCOL_URL, "用户协议");
                break;
            case R.id.login_btn:
                go2login(btnGetCode.getVisibility()==View.GONE);
                break;
            //微信登录
            case R.id.login_weixin:
                sendWxAuth();
                break;
            //选择用户协议
            case R.id.img_user_service:
                choiceUserService();

                break;
            //获取验证码
            case R.id.tv_verify_code:
                fetchVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * Spans are placed by character offset. The 3-character prefix comes first, so the
     * 10-character user-agreement title covers [3, 13). One joining character is skipped, and the
     * 6-character privacy title covers [14, 20). Changing the text means recomputing these
     * offsets. LinkMovementMethod is what lets the spans receive taps.
     */
    private void setPrivacyClick() {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String fullText = "请确认《示例应用用户协议》和《隐私政策》";
        builder.append(fullText);

        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(LoginActivity.this, UrlConstant.USER_PROTOCOL_URL, "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the default link colour and underline, which the next two lines then
                // override.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E87FF"));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(LoginActivity.this, "https://mall.example/m/#/privacy", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E87FF"));
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(userSpan, 3, 3 + "《示例应用用户协议》".length(), 0);
        builder.setSpan(privacySpan, 3 + "《示例应用用户协议》".length() + 1
                , 3 + "《示例应用用户协议》".length() + 1 + "《隐私政策》".length(), 0);
        tvUserService.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserService.setText(builder, TextView.BufferType.SPANNABLE);

    }

    /**
     * Confirm toggles agreement. The dialog only opens while agreement is off, so the toggle
     * always turns it on, and the replayed go2login or sendWxAuth passes the gate instead of
     * reopening the dialog. Cancel leaves agreement off.
     */
    private void showPrivacyDialog() {
        PrivacyHintPop dialog = new PrivacyHintPop(this);
        dialog.setOnItemClickListener(new PrivacyHintPop.onItemClickListener() {
            @Override
            public void onConfirm() {

                dialog.dismiss();
                choiceUserService();
                switch (nextOperation) {
                    case COMMON_LOGIN:
                        go2login(btnGetCode.getVisibility()==View.GONE);
                        break;
                    case WECHAT_LOGIN:
                        sendWxAuth();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Toggles the flag rather than setting it, so callers depend on the current state; the icon is
     * kept in step.
     */
    private void choiceUserService() {
        checkUserService = !checkUserService;
        imgCheckUserService.setImageResource(checkUserService ? R.drawable.oval_check : R.drawable.oval_uncheck);
    }

    /**
     * Releases event registration and the height animation before super, then stops any running
     * countdown from writing to the button.
     */
    @Override
    protected void onDestroy() {

        EventManager.unregister(this);
        if (expandAnimator != null) {
            if (expandAnimator.isRunning()) {
                expandAnimator.cancel();

            }
            expandAnimator = null;
        }

        super.onDestroy();
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }

    /**
     * Applies the same phone checks as go2login, then disables the button before the request. It
     * is re-enabled only by getVerifyFail or by the end of the countdown.
     */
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

        btnGetCode.setEnabled(false);
        mPresenter.getVerifyCode(phone);



    }

    @Override
    public void getVerifySuccess() {
        hideLoading();
        ToastUtils.show("获取验证码成功");
        etPassword.requestFocus();
        // Emits 0 to 60, the first at once and then one per second, and shows 60 minus the value,
        // so after 15 seconds the label reads 45. Completion comes about 60 seconds in and
        // re-enables the button with its label restored.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> btnGetCode.setText(60 - aLong + ""))
                .doOnComplete(() -> {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("获取验证码");
                }).subscribe();

    }

    @Override
    public void getVerifyFail(String msg) {
        // Stops any countdown in progress and restores the button so the user can retry at once.
        hideLoading();
        ToastUtils.show(msg);
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        btnGetCode.setEnabled(true);
        btnGetCode.setText("获取验证码");
    }

    @OnClick({R.id.verify_login, R.id.password_login})
    public void onSwtichClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_login:
                changeLoginType(true);
                break;
            case R.id.password_login:
                changeLoginType(false);
                break;
            default:
                break;

        }
    }

    /**
     * true selects code mode: the get-code button and its divider show, the mode links swap, the
     * input shows plain text and the referral row expands. false reverses all of this with masked
     * input. go2login reads the mode back from btnGetCode's visibility, so that visibility must
     * stay in step with this method.
     */
    private void changeLoginType(boolean toCode) {
        if (toCode) {
            passwordLogin.setVisibility(View.VISIBLE);
            verifyLogin.setVisibility(View.GONE);
            imgPassword.setImageResource(R.drawable.icon_verify_code);
            etPassword.setHint("请输入验证码");
            verifyLine.setVisibility(View.VISIBLE);
            btnGetCode.setVisibility(View.VISIBLE);
            etPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            expand(true);
        } else {
            passwordLogin.setVisibility(View.GONE);
            verifyLogin.setVisibility(View.VISIBLE);
            imgPassword.setImageResource(R.drawable.icon_input_password);
            etPassword.setHint("请输入密码");
            verifyLine.setVisibility(View.GONE);
            btnGetCode.setVisibility(View.GONE);
            etPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            expand(false);
        }
    }
}
