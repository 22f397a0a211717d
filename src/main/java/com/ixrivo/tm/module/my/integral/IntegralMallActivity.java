/*
 * Hosts a WebViewFragment that loads UrlConstant.COMMON_PROBLEM in the web_frame container of the
 * integral-mall layout. The status bar is made translucent so the content draws beneath it. start
 * launches the activity without extras.
 */
package com.ixrivo.tm.module.my.integral;

import android.content.Context;
import android.content.Intent;

import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.web.WebViewFragment;
import com.jaeger.library.StatusBarUtil;

/**
 * Describe: 积分商城界面
 */
public class IntegralMallActivity extends BaseMvpActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, IntegralMallActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void setStateBarColor() {
        // Alpha 0 makes the bar fully transparent. The null view means no view is shifted down to
        // clear the bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);//沉浸式状态栏
    }

    @Override
    protected void initView() {
        // The URL is fixed by the constant and is never read from the intent.
        WebViewFragment webViewFragment = WebViewFragment.newInstance(UrlConstant.COMMON_PROBLEM);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.web_frame, webViewFragment)
                .commit();
    }

}
