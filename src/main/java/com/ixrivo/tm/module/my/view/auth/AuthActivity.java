/*
 * Shows the authentication hub screen and sends each tapped entry to its destination. The back
 * control closes the screen and the help icon opens a web page. The personal and company entries
 * start their own screens, while the shortlist entry opens only after an auth check calls back.
 * getLayoutId and initView supply the layout and the status-bar styling to BaseMvpActivity.
 */
package com.ixrivo.tm.module.my.view.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.view.wallet.ShortlistActivity;
import com.ixrivo.tm.util.UserUtil;
import com.jaeger.library.StatusBarUtil;

public class AuthActivity extends BaseMvpActivity {

    /**
     * Every id listed here must exist in activity_auth, because the binding looks each one up as
     * required. A case added to the switch below also needs its id here, or it never fires.
     */
    @OnClick({R.id.auth_issue, R.id.img_back, R.id.auth_personal, R.id.auth_company, R.id.auth_shortlist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.auth_issue:
                // 实名认证说明
                WebViewActivity.start(this, UrlConstant.REAL_NAME_INTRODUCE, "实名认证");
                break;
            case R.id.auth_personal:
                // 个人认证
                AuthPersonalActivity.start(this);
                break;
            case R.id.auth_company:
                // 公司认证
                AuthCompanyActivity.start(this);
                break;
            case R.id.auth_shortlist:
                // 入围名单
                UserUtil.checkPersonOrCompanyAuth(this, new UserUtil.CheckCallBack() {
                    @Override
                    public void onSuccess() {
                        ShortlistActivity.start(AuthActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Light mode draws dark status-bar icons on the light grey bar. The last argument is the
        // overlay alpha, and 0 draws the colour without darkening.
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
    }

    /**
     * Builds an explicit intent with no extras, so the screen takes no input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AuthActivity.class);
        context.startActivity(intent);
    }
}
