/*
 * Event object that EventPoster.postText posts; it keeps text in a public field.
 */
package com.belnelin.huluz.event;

/**
 * 单个数据的事件通信类
 */
public class TextEvent {
    public String text;

    public TextEvent(String text, String text2){
        this.text=text;
    }
}
