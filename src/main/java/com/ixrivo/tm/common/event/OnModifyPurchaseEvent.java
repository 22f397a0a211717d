package com.ixrivo.tm.common.event;

/**
 * 修改采购后回调
 */
public class OnModifyPurchaseEvent {
}
