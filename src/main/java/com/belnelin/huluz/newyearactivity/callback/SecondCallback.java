/*
 * Receives a NewYearSecondEntity together with a message and an integer code.
 */
package com.belnelin.huluz.newyearactivity.callback;

import com.belnelin.huluz.newyearactivity.entity.NewYearSecondEntity;

public interface SecondCallback {
    void onSecondLoaded(NewYearSecondEntity value, String message, int code);
}
