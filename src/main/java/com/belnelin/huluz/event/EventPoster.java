/*
 * Wraps EventBus's default bus behind a single, lazily created instance. postValue sends a
 * ValueEvent with two strings and postText sends a TextEvent. Subscribers registered on
 * EventBus.getDefault() receive them.
 */
package com.belnelin.huluz.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线的发送类
 */
public class EventPoster {
    private static EventPoster instance;

    private EventPoster() {
    }

    /**
     * Checks for null outside the lock to skip locking once the instance exists, and again inside,
     * so two threads that both saw null create only one instance.
     */
    public static EventPoster getInstance() {
        // 单例二次检查模式
        if (instance == null) {
            synchronized (EventPoster.class) {
                if (instance == null) {
                    instance = new EventPoster();
                }
            }
        }
        return instance;
    }

    public void postValue(String first, String second) {
        EventBus.getDefault().post(new ValueEvent(first, second));
    }


    public void postText(String text, String text2) {
        EventBus.getDefault().post(new TextEvent(text, text2));
    }

}
