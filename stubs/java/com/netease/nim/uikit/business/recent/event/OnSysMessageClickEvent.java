// Stand-in for the NIM UIKit fork's OnSysMessageClickEvent: a system message was tapped; its send time is "yyyy-MM-dd HH:mm:ss".
package com.netease.nim.uikit.business.recent.event;

public class OnSysMessageClickEvent {
    private final String sendTime;

    public OnSysMessageClickEvent(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTime() {
        return sendTime;
    }
}
