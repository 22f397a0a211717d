// Stand-in for the NIM SDK's RecentContact: one conversation with its latest message.
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {
    String getContactId();

    String getContent();

    long getTime();

    int getUnreadCount();
}
