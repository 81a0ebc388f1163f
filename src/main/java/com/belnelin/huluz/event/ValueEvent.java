/*
 * Event that EventPoster.postValue posts, holding both strings exactly as given.
 */
package com.belnelin.huluz.event;

/**
 * 两个数据的事件通信类
 */
public class ValueEvent {
    public String first;
    public String second;

    public ValueEvent(String first, String second){
        this.first=first;
        this.second=second;
    }
}
