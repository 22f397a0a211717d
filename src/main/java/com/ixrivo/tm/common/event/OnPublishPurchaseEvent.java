package com.ixrivo.tm.common.event;

/**
 * 发布采购后回调
 */
public class OnPublishPurchaseEvent {
}
