// Stand-in for the NIM SDK's MsgService.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    int getTotalUnreadCount();

    /** One entry per account that wrote, latest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();
}
