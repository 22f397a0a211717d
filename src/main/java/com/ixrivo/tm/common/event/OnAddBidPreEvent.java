package com.ixrivo.tm.common.event;

/**
 * 当竞标的Item添加到报价栏后 推送消息
 */
public class OnAddBidPreEvent {
}
