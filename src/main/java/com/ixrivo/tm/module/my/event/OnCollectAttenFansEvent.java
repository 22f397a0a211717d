package com.ixrivo.tm.module.my.event;

/**
 * Describe:关注，收藏、粉丝刷新列表事件
 */

public class OnCollectAttenFansEvent {
}
