package com.ixrivo.hmmylib.event;

/**
 * 云信登录成功（粘性事件）
 */
public class OnImLoginSuccessEvent {
}
