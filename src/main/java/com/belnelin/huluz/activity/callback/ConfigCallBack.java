/*
 * Hands a list of strings to the implementer through configCallBack.
 */
package com.belnelin.huluz.activity.callback;

import java.util.List;

public interface ConfigCallBack {
    void configCallBack(List<String> list);
}
