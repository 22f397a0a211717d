/*
 * Static wrappers around EventBus.getDefault(), so all callers share one bus. Register and
 * unregister check isRegistered first, and a repeated call does nothing.
 */
package com.ixrivo.hmmylib.widget.swipe.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus默认总线的封装：重复注册、未注册时解绑都不报错
 */
public class EventManager {

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        // A sticky event is also kept by the bus and delivered to matching subscribers that
        // register later.
        EventBus.getDefault().postSticky(event);
    }
}
