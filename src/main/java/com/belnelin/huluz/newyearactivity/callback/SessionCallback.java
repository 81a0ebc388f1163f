/*
 * Receives a NewYearCurrentSessionEntity with a code and a message; here the code comes before the
 * message, unlike SecondCallback.
 */
package com.belnelin.huluz.newyearactivity.callback;

import com.belnelin.huluz.newyearactivity.entity.NewYearCurrentSessionEntity;

public interface SessionCallback {
    void onSessionLoaded(NewYearCurrentSessionEntity value, int code, String message);
}
