package com.ixrivo.tm.wxapi;

/**
 * 微信登录成功事件
 */
public class OnWxLoginSuccessEvent {

}
