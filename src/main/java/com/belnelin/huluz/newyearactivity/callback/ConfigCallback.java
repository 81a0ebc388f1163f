/*
 * Receives a NewYearConfigEntity once a config load finishes.
 */
package com.belnelin.huluz.newyearactivity.callback;

import com.belnelin.huluz.newyearactivity.entity.NewYearConfigEntity;

public interface ConfigCallback {
    void onConfigLoaded(NewYearConfigEntity value);
}
