/*
 * Callback with a plain notification and a variant carrying a string list.
 */
package com.belnelin.huluz.activity.callback;

import java.util.List;

public interface CallBackBackList {
    void callback();
    void callback(List<String> stringList);
}
