package com.ixrivo.tm.common.event;

/**
 * 发布供应后回调
 */
public class OnPublishSupplyEvent {
}
