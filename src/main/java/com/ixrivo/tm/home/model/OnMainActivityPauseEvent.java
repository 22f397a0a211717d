package com.ixrivo.tm.home.model;

/**
 * 首页进入后台（onPause）时发出，视频页据此暂停播放
 */
public class OnMainActivityPauseEvent {
}
