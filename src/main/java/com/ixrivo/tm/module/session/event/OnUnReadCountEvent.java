/*
 * Carries an unread message count as a value that is set once at construction and then only read.
 */
package com.ixrivo.tm.module.session.event;

/**
 * 未读消息个数
 */
public class OnUnReadCountEvent {
    private int count;

    public OnUnReadCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
