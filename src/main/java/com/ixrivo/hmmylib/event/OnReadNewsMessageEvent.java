package com.ixrivo.hmmylib.event;

/**
 * 系统消息已读
 */
public class OnReadNewsMessageEvent {
}
