/*
 * Receives payment results from the WeChat SDK and closes itself on every outcome. initView
 * creates and registers the api and dispatches the launching intent. onNewIntent stores the new
 * intent and dispatches it through the same api, so it depends on initView having run first. Only
 * a successful response of the pay command type posts OnWxPaySuccessEvent.
 */
package com.ixrivo.tm.wxapi;

import android.content.Intent;

import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseMvpActivity implements IWXAPIEventHandler {
    /**
     * Kept as a field because onNewIntent reuses it.
     */
    private IWXAPI api;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void initView() {
        String wechet_appid = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(this, wechet_appid, true);
        api.registerApp(wechet_appid);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivered intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        HLog.d("onPayFinish, errCode = " + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    // finish only requests closing, so the event post that follows still runs.
                    finish();
                    EventManager.post(new OnWxPaySuccessEvent());
                } else {
                    finish();
                }

                break;
            default:
                // Unlike the login entry, unknown error codes also close the activity here.
                finish();
                break;
        }
    }
}
