package com.melvavex.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps the default EventBus. Subscribers take an InfoEvent in an @Subscribe method.
 */
public class EventUtil {

    /**
     * Registering an object that is already registered does nothing.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postInfoEvent(int id, Object obj) {
        EventBus.getDefault().post(new InfoEvent(id, obj));
    }
}
