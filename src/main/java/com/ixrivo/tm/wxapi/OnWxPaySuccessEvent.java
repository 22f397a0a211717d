package com.ixrivo.tm.wxapi;

/**
 * 描述：微信订单支付成功
 */
public class OnWxPaySuccessEvent {

}
