// Stand-in for the NIM SDK's MsgAttachment: the custom content of a message.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
