/*
 * Receives the list of NewYearHistoryEntity records once a history load finishes.
 */
package com.belnelin.huluz.newyearactivity.callback;

import com.belnelin.huluz.newyearactivity.entity.NewYearHistoryEntity;

import java.util.List;

public interface HistoryCallback {
    void onHistoryLoaded(List<NewYearHistoryEntity> value);
}
