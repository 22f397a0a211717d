/*
 * Opens the inherited fan-list screen for the current member by putting that member's WyId into
 * the intent under the extra key memberId.
 */
package com.ixrivo.tm.module.my.view;

import android.content.Context;
import android.content.Intent;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreFansActivity;

/**
 * 我的粉丝：当前登录会员的粉丝列表，可回关或取消关注
 */
public class FansActivity extends PersonalCentreFansActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, FansActivity.class);
        starter.putExtra("memberId", UserInfo.get().getWyId());
        context.startActivity(starter);
    }
}
