// Stand-in for the NIM SDK's IMMessage: one chat message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

public interface IMMessage {
    MsgAttachment getAttachment();

    MsgDirectionEnum getDirect();
}
