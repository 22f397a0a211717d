/*
 * Singleton that sets up NetEase Yunxin IM. config hands any stored account and token to
 * NIMClient. init starts the UI kit and binds the goods attachment type to its message view
 * holder. The two calls are separate steps because they belong to different processes.
 */
package com.ixrivo.tm.common.nim;

import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.app.HmmyApp;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.session.extension.GoodsAttachment;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderGoods;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 网易云信 IM 的配置与初始化
 */
public class ImUtil {

    private static final ImUtil INSTANCE = new ImUtil();

    private ImUtil() {
    }

    public static ImUtil get() {
        return INSTANCE;
    }

    /**
     * 每个进程都要配置；已保存的账号（UserUtil.saveUserInfo 写入）用于自动登录
     */
    public void config() {
        String account = UserSp.getString("user_accid");
        String token = UserSp.getString("user_token");
        // LoginInfo is built only when both the account and the token are non-empty; otherwise
        // null is passed rather than a half-filled login.
        LoginInfo loginInfo = StringUtil.isNotEmpty(account) && StringUtil.isNotEmpty(token)
                ? new LoginInfo(account, token) : null;
        NIMClient.config(HmmyApp.getApp(), loginInfo);
    }

    /**
     * 主进程中初始化 UIKit，并注册商品卡片消息的气泡
     */
    public void init() {
        NimUIKit.init(HmmyApp.getApp());
        NimUIKit.registerMsgItemViewHolder(GoodsAttachment.class, MsgViewHolderGoods.class);
    }
}
