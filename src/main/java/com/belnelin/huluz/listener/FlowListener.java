/*
 * Callbacks for a flow's begin and end, and its tagged success or error.
 */
package com.belnelin.huluz.listener;

public interface FlowListener {
    void onBegin();

    void onEnd();

    void onSucc(String tag, String result);

    void onErr(String tag);
}
