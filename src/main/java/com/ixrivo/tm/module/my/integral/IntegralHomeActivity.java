/*
 * Shows a web page in a WebViewFragment placed in the web_frame container of the integral-home
 * layout. The status bar is light grey with dark icons. start launches the activity with no
 * extras, and initView adds the fragment loading UrlConstant.COMMON_PROBLEM.
 */
package com.ixrivo.tm.module.my.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.web.WebViewFragment;
import com.jaeger.library.StatusBarUtil;

public class IntegralHomeActivity extends BaseMvpActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, IntegralHomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_home;
    }

    @Override
    protected void setStateBarColor() {
        StatusBarUtil.setLightMode(this); //设置黑色字体
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
    }

    @Override
    protected void initView() {
        // The URL comes from a constant, not from the intent. The fragment is added rather than
        // replaced, so each call to initView puts in another fragment.
        WebViewFragment webViewFragment = WebViewFragment.newInstance(UrlConstant.COMMON_PROBLEM);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.web_frame, webViewFragment)
                .commit();
    }
}
