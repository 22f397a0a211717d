/*
 * Opens a screen built from the integral-calendar layout through start. initView adds no
 * behaviour, so the screen shows only what the layout itself defines.
 */
package com.ixrivo.tm.module.my.integral;

import android.content.Context;
import android.content.Intent;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;

/**
 * Describe: 积分日历界面
 */
public class IntegralCalendarActivity extends BaseMvpActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, IntegralCalendarActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_calendar;
    }

    @Override
    protected void initView() {

    }

}
