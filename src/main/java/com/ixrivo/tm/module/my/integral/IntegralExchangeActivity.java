/*
 * Opens a screen built from the integral-exchange layout through start. initView adds no
 * behaviour, so only the layout's own content appears.
 */
package com.ixrivo.tm.module.my.integral;

import android.content.Context;
import android.content.Intent;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;

public class IntegralExchangeActivity extends BaseMvpActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, IntegralExchangeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    protected void initView() {

    }

}
