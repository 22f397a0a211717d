package com.ixrivo.tm.module.my.event;

/**
 * 修改用户资料刷新
 *
 */
public class OnUserInfoChangeEvent {
}
