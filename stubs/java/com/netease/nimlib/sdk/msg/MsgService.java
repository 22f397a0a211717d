// Stand-in for the NIM SDK's MsgService.
package com.netease.nimlib.sdk.msg;

public interface MsgService {
    int getTotalUnreadCount();
}
