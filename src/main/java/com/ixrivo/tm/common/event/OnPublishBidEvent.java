/*
 * Immutable event carrying one int index, set at construction and read through getIndex.
 */
package com.ixrivo.tm.common.event;

/**
 * 发布竞价后的回调：1 在竞价详情发布，2 在添加苗木页发布
 */
public class OnPublishBidEvent {

    private int index;

    public OnPublishBidEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
