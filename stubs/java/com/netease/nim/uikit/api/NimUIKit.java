// Stand-in for NIM UIKit's NimUIKit: login and logout through the in-memory NIM stand-in, and the bubbles of custom messages.
package com.netease.nim.uikit.api;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public final class NimUIKit {
    private static android.content.Context context;

    public static void init(android.content.Context appContext) {
        context = appContext;
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NimStandIn.login(loginInfo, callback);
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }

    /** Opens the chat with the account: no chat screen is stood in, so only its messages are marked read. */
    public static void startP2PSession(android.content.Context context, String account) {
        NimStandIn.read(account);
    }

    /** The bubble that shows messages carrying this attachment class. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attach, viewHolder);
    }
}
