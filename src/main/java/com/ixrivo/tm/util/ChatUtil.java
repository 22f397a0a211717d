/*
 * Both chat entry points only show the same toast through ToastUtils and open no conversation,
 * whatever context, session id or goods bean is passed.
 */
package com.ixrivo.tm.util;

import android.content.Context;

import com.ixrivo.hmmylib.util.ToastUtils;
import com.netease.nim.uikit.api.model.GoodsMessageBean;

public class ChatUtil {

    /**
     * 仅提示开通会员
     */
    public static void chatP2p(Context context, int sessionId) {
        ToastUtils.show("请开通会员后尝试");
    }

    /**
     * 仅提示开通会员
     */
    public static void chatP2pWithSupply(Context context, int sessionId, GoodsMessageBean bean) {
        ToastUtils.show("请开通会员后尝试");
    }
}
