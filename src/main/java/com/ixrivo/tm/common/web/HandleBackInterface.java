package com.ixrivo.tm.common.web;

/**
 * 处理fragment自身的回退事件
 */
public interface HandleBackInterface {
    /**
     * @return true 代表已经对back事件进行了处理
     * false 代表没有处理,让外部activity进行
     */
    boolean onBackPressed();
}
