/*
 * Receives the response that the WeChat SDK delivers to this activity and turns an authorization
 * into an account login. initView passes the launching intent to the SDK, which calls back onResp.
 * A success of type 2 only shows a toast, and any other success is treated as an auth response
 * whose code goes to register. register sends the code with device details to the server and then
 * saves the login, opens a phone-binding screen with a temporary code, or shows the server
 * message. Every branch of the server result closes the activity.
 */
package com.ixrivo.tm.wxapi;

import androidx.lifecycle.Lifecycle;

import com.ixrivo.hmmylib.bean.user.LoginResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.wxapi.view.WeChatBandPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends BaseMvpActivity implements IWXAPIEventHandler {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxentry;
    }

    @Override
    protected void initView() {
        String wechet_appid = "YOUR_WECHAT_APP_ID";
        // The api object is local and used only to dispatch the intent that started this instance.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wechet_appid, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied or cancelled authorization closes the activity with no message. Other error codes
        // fall to default, which leaves the activity open.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //success
                if (baseResp.getType() == 2) {
                    ToastUtils.show("分享成功");
                    finish();
                } else {
                    // The auth code carried by the response is the only value passed on to
                    // register.
                    SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
                    String code = resp.code;
                    register(code);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 注册
     */
    private void register(String wxcode) {
        showLoading();
        Map<String, String> body = new HashMap<>();
        body.put("code", wxcode);
        String deviceId = UserSp.getDeviceid();
        // A missing or empty stored device id is sent as the literal "unKnow", so the request
        // always carries a deviceId field.
        body.put("deviceId", StringUtil.isEmpty(deviceId) ? "unKnow" : deviceId);
        body.put("deviceType", "Android");
        // AutoDispose binds the subscription to ON_DESTROY, so its callbacks stop once the
        // activity is destroyed.
        HttpClient.get().getUserApi().registerByWeiXin(body)
                .compose(RxScheduler.Obs_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        hideLoading();
                        // Result code 1 completes the login here. Code 3 passes the temporary code
                        // from the result data to the phone-binding screen. Any other code shows
                        // the server's message.
                        if (result.getResultCode() == 1){
                            loginSuccess(result);
                        } else if (result.getResultCode() == 3) {
                            String tempCode = result.getData().getWeChatTempCode();
                            WeChatBandPhoneActivity.start(WXEntryActivity.this, tempCode);
                            finish();
                        } else {
                            ToastUtils.show(result.getResultMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A network or parsing failure hides the indicator, shows the exception
                        // message and closes, the same as a rejected result.
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                        finish();
                    }
                });
    }


    /**
     * Broadcasts OnWxLoginSuccessEvent to listeners and shows a success toast. It then persists
     * the result through UserUtil with a true flag before closing, and here it is called only from
     * register's success branch.
     */
    public void loginSuccess(LoginResult loginResult) {
        EventManager.post(new OnWxLoginSuccessEvent());
        ToastUtils.showCustomSuccess("登录成功");
        UserUtil.saveUserInfo(loginResult, true);
        finish();
    }


}
